// Stand-in for an outside library interface (obfuscated as c.d.a.g.a_2) that declares nothing
// the app implements.
package c.d.a.g;

public interface a_2 {
}

// Stand-in for the push SDK's opened result (obfuscated as c.e.p0): the notification and the
// action taken on it.
package c.e;

public class p0 {

    public n0 a;
    public o0 b;
}

// Stand-in for the push SDK's notification (obfuscated as c.e.n0): holds its payload.
package c.e;

public class n0 {

    public q0 a;
}

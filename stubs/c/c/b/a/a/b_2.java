// Stand-in for the ads SDK's ad listener (obfuscated as c.c.b.a.a.b_2); ads are a service that
// is not rebuilt here.
package c.c.b.a.a;

public abstract class b_2 {

    /** Called when the ad closes. */
    public void a() {
    }
}

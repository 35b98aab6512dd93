// Stand-in for the ads SDK's ad request (obfuscated as c.c.b.a.a.d_2); ads are a service that
// is not rebuilt here. Field a is the request's targeting extras, built by d_2.a_2.
package c.c.b.a.a;

import android.os.Bundle;

public class d_2 {

    public final Bundle a;

    public d_2(Bundle extras) {
        a = extras;
    }

    /** Builder of an ad request. */
    public static class a_2 {
        public final Bundle extras = new Bundle();

        public d_2 a() {
            return new d_2(extras);
        }
    }
}

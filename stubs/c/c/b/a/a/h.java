// Stand-in for the ads SDK's interstitial ad (obfuscated as c.c.b.a.a.h); ads are a service that
// is not rebuilt here. Loading a request marks the ad loaded; showing it closes it at once and
// tells the listener, so the app's after-ad paths run.
package c.c.b.a.a;

import android.content.Context;
import android.os.Bundle;

public class h {

    public final Context context;
    public final Ad a = new Ad();
    public String unitId;
    public b_2 listener;

    public h(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** The ad itself: load, loaded state and show. */
    public class Ad {
        public boolean loaded;

        public void a(Bundle request) {
            loaded = true;
        }

        public boolean b() {
            return loaded;
        }

        public void c() {
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}

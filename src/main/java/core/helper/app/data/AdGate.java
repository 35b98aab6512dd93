/*
 * Reports whether there is an active, connected network; MainActivity builds its interstitial only
 * when this is true.
 */
package core.helper.app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Decides whether ads may be shown: they need a connected network.
 */
public class AdGate {

    public Context context;

    public AdGate(Context context) {
        this.context = context;
    }

    public boolean canShowAds() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network, as when nothing is up, counts as no ads, just like one that is
        // not connected.
        return network != null && network.isConnected();
    }
}

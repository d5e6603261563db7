/*
 * Answers whether the device has a connected network by asking the platform's ConnectivityManager
 * for its active network.
 */
package ir.selvelio.selvelio.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetConnection {

    /**
     * True while a network is connected.
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as unavailable, and so does a network that
        // exists but is not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }

}

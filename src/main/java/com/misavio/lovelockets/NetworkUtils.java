/*
 * Stateless helper for a one-off connectivity check. getActiveNetworkInfo returns null when there
 * is no default network, and that yields false instead of an exception.
 */
package com.misavio.lovelockets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * True when the ConnectivityManager reports an active, connected network.
 */
class NetworkUtils {

    static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

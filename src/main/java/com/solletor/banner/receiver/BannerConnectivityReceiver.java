/*
 * Turns connectivity broadcasts into a yes/no callback for the screen held in the shared static
 * listener. A screen sets networkListener and registers a fresh receiver on resume, then calls
 * release on pause. Broadcasts that arrive while no listener is set are ignored.
 */
package com.solletor.banner.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.solletor.banner.app.DigitalBanner;

public class BannerConnectivityReceiver extends BroadcastReceiver {
    /**
     * Shared by every receiver instance and holds at most one screen, the one that set it last;
     * null means broadcasts do nothing.
     */
    public static NetworkStateListener networkListener;

    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        NetworkStateListener listener = networkListener;
        if (listener != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) DigitalBanner.getInstance().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            boolean isConnected = false;
            // From API 29 the active network's transports decide: Wi-Fi, cellular or Ethernet
            // count as connected, while no active network or any other transport gives false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        isConnected = true;
                    } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        isConnected = true;
                    }
                }
            } else {
                // Older devices use NetworkInfo, where a connection still being set up already
                // counts as connected.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
            }
            listener.onNetworkStateChanged(isConnected);
        }
    }

    /**
     * Undoes a screen's registration when it pauses: its receiver goes, and so does the listener
     * while it is still that screen.
     */
    public static void release(Context context, BannerConnectivityReceiver receiver, NetworkStateListener screen) {
        context.unregisterReceiver(receiver);
        // The identity check keeps a listener that another screen set after this one.
        if (networkListener == screen) networkListener = null;
    }

    public interface NetworkStateListener {
        void onNetworkStateChanged(boolean isConnected);
    }
}

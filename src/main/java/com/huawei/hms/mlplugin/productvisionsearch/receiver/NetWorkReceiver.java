/*
 * Turns each connectivity broadcast into exactly one of two listener calls. It asks
 * ConnectivityManager for the active network when the broadcast arrives instead of reading the
 * intent's extras, so each broadcast reports the state at that moment.
 */
package com.huawei.hms.mlplugin.productvisionsearch.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for CONNECTIVITY_ACTION: tells its listener whether the device has a connected network.
 */
public class NetWorkReceiver extends BroadcastReceiver {

    public interface NetStateListener {
        void onNetDisconnected();

        void onNetConnected();
    }

    private final NetStateListener listener;

    /**
     * A listener is required: a null one would fail on the first broadcast.
     */
    public NetWorkReceiver(NetStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager and a missing active network both count as disconnected, so every
        // broadcast ends in one listener call.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            listener.onNetConnected();
        } else {
            listener.onNetDisconnected();
        }
    }
}

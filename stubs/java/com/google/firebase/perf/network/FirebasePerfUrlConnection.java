package com.google.firebase.perf.network;

/**
 * Stand-in for Firebase Performance Monitoring's URL-connection wrapper (firebase-perf is not served): it
 * records no trace and hands back the connection it is given, which the caller then opens as it asks.
 */
public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) {
        return connection;
    }
}

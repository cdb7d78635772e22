// Stand-in for Facebook Audience Network's com.facebook.ads.AudienceNetworkAds (SDK set-up). The
// real SDK's set-up loads a dex at run time, which fails under Robolectric, and then reports the
// failure over the network. This set-up only marks the stand-in ready and tells the listener that
// ads come from the no-fill stand-ins.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /**
     * Has only a message; the SDK's InitResult also tells success through isSuccess.
     */
    public static final class InitResult {

        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static final class InitSettingsBuilder {

        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            if (listener != null) {
                listener.onInitialized(new InitResult("Audience Network stand-in: every ad request answers no fill"));
            }
        }
    }
}

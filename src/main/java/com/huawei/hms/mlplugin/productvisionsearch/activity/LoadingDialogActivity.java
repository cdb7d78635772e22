/*
 * Groups two listener interfaces under a class that cannot be instantiated; the private
 * constructor keeps it a pure namespace.
 */
package com.huawei.hms.mlplugin.productvisionsearch.activity;

/**
 * The listeners of the plugin's loading indicator (shown by util.LoadingDialogUtil while a search
 * runs without the scanner).
 */
public final class LoadingDialogActivity {

    private LoadingDialogActivity() {
    }

    public interface SkipListener {
        void onSkip(int type);
    }

    public interface CancelListener {
        void onCancel();
    }
}

/*
 * Resets TakePhotoActivity's flags when the bottom panel closes, depending on who closed it.
 */
package com.huawei.hms.mlplugin.productvisionsearch;

import com.huawei.hms.mlplugin.productvisionsearch.activity.TakePhotoActivity;

/**
 * Puts the capture screen back in step when its result panel closes: the next search's results go
 * to the results fragment again, and if the user only closed the panel (the image stays, so another
 * object can be picked), that next search runs under the loading dialog, as the scanner is gone.
 */
public class DialogCallback {

    private final TakePhotoActivity activity;

    public DialogCallback(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onDialogClosed(boolean cancelled) {
        // Runs on every close. detectionDone is cleared only when cancelled is false, that is,
        // when the user closed the panel rather than the screen.
        TakePhotoActivity.setResultsDisplayed(activity, false);
        if (!cancelled) {
            TakePhotoActivity.setDetectionDone(activity, false);
        }
    }
}

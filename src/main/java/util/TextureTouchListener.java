/*
 * Touch listener on the camera preview that calls startFocus(1000) on the screen's cameraManager
 * when a finger lifts. It stores each accepted event time in the screen's lastEventTime.
 */
package util;

import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.mlplugin.productvisionsearch.activity.TakePhotoActivity;

/** Tap to focus on the camera preview, at most once a second. */
public class TextureTouchListener implements View.OnTouchListener {

    private final TakePhotoActivity activity;

    public TextureTouchListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP counts, only with a camera, and only when more than 1000 ms of event time
        // have passed. After an accepted lift at 5000, one at 5800 is ignored and one at 6001
        // focuses.
        if (event.getAction() == MotionEvent.ACTION_UP && activity.cameraManager != null
            && event.getEventTime() - activity.lastEventTime > 1000) {
            activity.lastEventTime = event.getEventTime();
            activity.cameraManager.startFocus(1000);
        }
        // Returning true consumes every event, downs included, so the preview handles the whole
        // gesture.
        return true;
    }
}

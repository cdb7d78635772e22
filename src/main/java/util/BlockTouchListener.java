/*
 * Touch listener that returns true for every event, consuming it so no view behind receives it.
 */
package util;

import android.view.MotionEvent;
import android.view.View;

/** Keeps touches on the shown image from reaching the camera preview beneath it. */
public class BlockTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}

/*
 * Click handler that moves the three shadow bars to their neutral positions and leaves the text
 * update to the bars' own change listeners.
 */
package s4;

import android.view.View;
import android.widget.SeekBar;

/**
 * The shadow sheet's Reset: no blur and no offset (both offset bars back in the middle); the
 * bars' listeners pass it on to the text.
 */
public class ShadowResetClickListener implements View.OnClickListener {

    private final SeekBar blur, leftRight, upDown;

    public ShadowResetClickListener(SeekBar blur, SeekBar leftRight, SeekBar upDown) {
        this.blur = blur;
        this.leftRight = leftRight;
        this.upDown = upDown;
    }

    @Override
    public void onClick(View view) {
        blur.setProgress(0);
        // 50 is the middle of the bar, which the offset listeners turn into an offset of 0.
        leftRight.setProgress(50);
        upDown.setProgress(50);
    }
}

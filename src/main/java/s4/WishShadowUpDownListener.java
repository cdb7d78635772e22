/*
 * Seek bar listener that turns the bar's progress into a signed vertical shadow offset for
 * setTextShadowY, on every change, whether the user or code made it.
 */
package s4;

import android.widget.SeekBar;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * The wish text's shadow sheet, its up/down bar: the selected text's shadow offset, the middle of
 * the bar being none.
 */
public class WishShadowUpDownListener implements SeekBar.OnSeekBarChangeListener {

    private final CreateWishTextActivity activity;

    public WishShadowUpDownListener(CreateWishTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Subtracting 50 centres the offset on the bar. Progress 50 gives 0, progress 20 gives
        // -30, and progress 90 gives 40.
        activity.setTextShadowY(progress - 50);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Seek bar listener that turns progress into a signed horizontal shadow offset for the selected
 * text; its touch callbacks are empty.
 */
package s4;

import android.widget.SeekBar;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The shadow sheet's left/right bar: the selected text's shadow offset, the middle of the bar
 * being none.
 */
public class ShadowXListener implements SeekBar.OnSeekBarChangeListener {

    private final CustomBannerActivity activity;

    public ShadowXListener(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Subtracting 50 centres the range: progress 0 gives -50, 50 gives 0 and 80 gives 30.
        activity.setTextShadowX(progress - 50);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

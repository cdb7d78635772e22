/*
 * Seek bar listener that forwards progress to the editor's shadow blur; the touch callbacks are
 * empty.
 */
package s4;

import android.widget.SeekBar;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The shadow sheet's blur bar: the selected text's shadow blur (0 to 26).
 */
public class ShadowBlurListener implements SeekBar.OnSeekBarChangeListener {

    private final CustomBannerActivity activity;

    public ShadowBlurListener(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is not scaled and fromUser is not checked, so a reset done in code reaches the
        // text as well.
        activity.setTextShadowBlur(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Seek bar listener that acts only in onProgressChanged, passing each progress value straight to
 * setTextShadowRadius.
 */
package s4;

import android.widget.SeekBar;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * The wish text's shadow sheet, its blur bar: the selected text's shadow blur (0 to 26).
 */
public class WishShadowBlurListener implements SeekBar.OnSeekBarChangeListener {

    private final CreateWishTextActivity activity;

    public WishShadowBlurListener(CreateWishTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used without scaling and whatever fromUser says, so setProgress calls from
        // code, such as a reset, change the shadow too. For example, progress 13 sets radius 13.
        activity.setTextShadowRadius(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

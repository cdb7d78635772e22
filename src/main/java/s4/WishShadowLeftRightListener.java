/*
 * Seek bar listener that turns the bar's progress into a signed horizontal shadow offset for
 * setTextShadowX, on every change, whether the user or code made it.
 */
package s4;

import android.widget.SeekBar;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * The wish text's shadow sheet, its left/right bar: the selected text's shadow offset, the middle of
 * the bar being none.
 */
public class WishShadowLeftRightListener implements SeekBar.OnSeekBarChangeListener {

    private final CreateWishTextActivity activity;

    public WishShadowLeftRightListener(CreateWishTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Subtracting 50 centres the offset on the bar. Progress 50 gives 0, progress 0 gives -50,
        // and progress 80 gives 30.
        activity.setTextShadowX(progress - 50);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

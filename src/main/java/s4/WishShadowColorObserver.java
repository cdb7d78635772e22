/*
 * Colour picker observer that forwards every reported colour to setTextShadowColor. It ignores
 * fromUser and shouldPropagate, so colours set from code reach the shadow as well.
 */
package s4;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

import top.defaults.colorpicker.ColorObserver;

/**
 * The wish text's shadow sheet's colour picker: the selected text's shadow colour.
 */
public class WishShadowColorObserver implements ColorObserver {

    private final CreateWishTextActivity activity;

    public WishShadowColorObserver(CreateWishTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        activity.setTextShadowColor(color);
    }
}

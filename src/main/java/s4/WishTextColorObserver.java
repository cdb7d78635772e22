/*
 * Colour picker observer that passes every reported colour to setTextColor on the wish text
 * screen, whether the user or code picked it and whatever shouldPropagate says.
 */
package s4;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

import top.defaults.colorpicker.ColorObserver;

/**
 * The wish text's font sheet's colour picker: the selected text's colour.
 */
public class WishTextColorObserver implements ColorObserver {

    private final CreateWishTextActivity activity;

    public WishTextColorObserver(CreateWishTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        activity.setTextColor(color);
    }
}

/*
 * Forwards every colour the picker reports to setTextColor, whether or not the user moved it,
 * since fromUser and shouldPropagate are not checked.
 */
package s4;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import top.defaults.colorpicker.ColorObserver;

/**
 * The font sheet's colour picker: the selected text's colour.
 */
public class FontSheetColorObserver implements ColorObserver {

    private final CustomBannerActivity activity;

    public FontSheetColorObserver(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        activity.setTextColor(color);
    }
}

/*
 * Colour picker observer that sends every reported colour to the editor as the text shadow colour,
 * whether or not the user made the change.
 */
package s4;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import top.defaults.colorpicker.ColorObserver;

/**
 * The shadow sheet's colour picker: the selected text's shadow colour.
 */
public class ShadowSheetColorObserver implements ColorObserver {

    private final CustomBannerActivity activity;

    public ShadowSheetColorObserver(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        activity.setTextShadowColor(color);
    }
}

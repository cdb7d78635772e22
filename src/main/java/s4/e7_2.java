package s4;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import top.defaults.colorpicker.ColorObserver;

/**
 * The font sheet's colour picker: the selected text's colour.
 */
public class e7_2 implements ColorObserver {

    private final CustomBannerActivity activity;

    public e7_2(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        activity.setTextColor(color);
    }
}

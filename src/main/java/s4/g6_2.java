package s4;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

import top.defaults.colorpicker.ColorObserver;

/**
 * The wish text's font sheet's colour picker: the selected text's colour.
 */
public class g6_2 implements ColorObserver {

    private final CreateWishTextActivity activity;

    public g6_2(CreateWishTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
        activity.setTextColor(color);
    }
}

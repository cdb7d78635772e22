package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import r3.Font;

/**
 * The Line tool: steps the selected text's line height through 1.0, 1.2, 1.5 and 2.0.
 */
public class z0_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public z0_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Font font = EditorActions.font(activity);
        if (font != null) {
            font.lineSpacing = font.lineSpacing < 1.1f ? 1.2f : font.lineSpacing < 1.4f ? 1.5f : font.lineSpacing < 1.9f ? 2f : 1f;
            EditorActions.restyle(activity);
        }
    }
}

package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import r3.Font;

/**
 * The Case tool: shows the selected text as typed, in capitals, then in small letters.
 */
public class b1_2 implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public b1_2(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Font font = EditorActions.font(activity);
        if (font != null) {
            font.textCase = (font.textCase + 1) % 3;
            EditorActions.restyle(activity);
        }
    }
}

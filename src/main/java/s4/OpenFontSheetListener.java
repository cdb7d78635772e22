/*
 * Click handler that passes the font layout, the font sheet and the font-style tab id to the
 * shared tab opener, so the sheet opens showing its font list.
 */
package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The Fonts tool and the text card's Font: open the font sheet on its font list.
 */
public class OpenFontSheetListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public OpenFontSheetListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditorActions.openTab(activity.fontLayout, activity.fontSheet, R.id.text_font_style);
    }
}

/*
 * Splits by caseNo: 1 adds a fresh text to the wish text editor, and any other value steps the
 * line spacing of the banner editor's selected text. owner is cast to match.
 */
package s4;

import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CreateWishTextActivity;
import com.solletor.banner.ui.activity.CustomBannerActivity;

import r3.Font;
import r3.TextLayer;

/**
 * The Line tool: steps the selected text's line height through 1.0, 1.2, 1.5 and 2.0.
 * Case 1, the wish text's Add text: a new text in the middle, selected, and Next shown.
 */
public class LineHeightAddTextClickListener implements View.OnClickListener {

    /** The editor or, for case 1, the wish text editor. */
    private final Object owner;
    private final int caseNo;

    public LineHeightAddTextClickListener(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        if (caseNo == 1) {
            CreateWishTextActivity wish = (CreateWishTextActivity) owner;
            TextLayer layer = new TextLayer();
            layer.font = new Font();
            layer.text = wish.getString(R.string.double_tap_to_edit_text);
            // The entity is sized against motionView's current width and height, which are both 0
            // before layout.
            q3.TextEntity entity = new q3.TextEntity(layer, wish.motionView.getWidth(), wish.motionView.getHeight());
            wish.motionView.addEntityAndPosition(entity);
            // Selecting the new text makes the wish editor's tools, such as Edit and Flip, act on
            // it.
            wish.motionView.selectEntity(entity, true);
            wish.binding.layoutIcons.setVisibility(View.VISIBLE);
            return;
        }
        CustomBannerActivity activity = (CustomBannerActivity) owner;
        Font font = EditorActions.font(activity);
        if (font != null) {
            // Thresholds sit between the steps, so any value lands on the next one: below 1.1 goes
            // to 1.2, below 1.4 to 1.5, below 1.9 to 2, and anything else back to 1. For example,
            // 1.7 becomes 2.
            font.lineSpacing = font.lineSpacing < 1.1f ? 1.2f : font.lineSpacing < 1.4f ? 1.5f : font.lineSpacing < 1.9f ? 2f : 1f;
            EditorActions.restyle(activity);
        }
    }
}

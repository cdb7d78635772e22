/*
 * Handles the Footer button and the text card's Undo by caseNo. Undo copies the selected text's
 * style into static fields before calling resetTextStyle. The saved style therefore outlives this
 * listener and is visible across the package, and each Undo overwrites the state saved before.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import q3.TextEntity;

import r3.Font;
import r3.TextLayer;

/**
 * Case 0, the Footer button: opens the footer sheet. Case 1, the text card's Undo: resets the
 * selected text's style and keeps the old one for Redo.
 */
public class FooterOrUndoListener implements View.OnClickListener {

    /** The text whose style Undo took away, that style and its rotation, for Redo. */
    static TextEntity undoneText;
    static Font undoneFont;
    static float undoneRotation;

    private final CustomBannerActivity activity;
    private final int caseNo;

    public FooterOrUndoListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        switch (caseNo) {
            case 0:
                activity.toggleSheet(activity.mainSheet);
                break;
            case 1:
                TextEntity text = activity.getSelectedTextEntity();
                if (text != null) {
                    Font font = ((TextLayer) text.layer).font;
                    undoneText = text;
                    // Copies into a new Font so the saved values stay as they were, whatever
                    // resetTextStyle does to the live object. Only the colour, the typeface and
                    // the four shadow values are copied; the other Font fields keep their
                    // defaults.
                    undoneFont = new Font();
                    undoneFont.color = font.color;
                    undoneFont.typeface = font.typeface;
                    undoneFont.shadowColor = font.shadowColor;
                    undoneFont.shadowRadius = font.shadowRadius;
                    undoneFont.shadowDx = font.shadowDx;
                    undoneFont.shadowDy = font.shadowDy;
                    // Rotation lives on the layer, not the font, so it is saved separately.
                    undoneRotation = text.layer.rotation;
                    activity.resetTextStyle();
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Click handler that saves the editor state first and only then unselects the entity in
 * motionView.
 */
package s4;

import android.view.View;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The text card's Done: stores the layout, lets go of the text and closes the card.
 */
public class TextCardDoneListener implements View.OnClickListener {

    private final CustomBannerActivity activity;

    public TextCardDoneListener(CustomBannerActivity activity, int caseNo) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Saving comes first, so the state is written while the text is still the selected entity,
        // before the selection is dropped.
        activity.saveEditorState();
        activity.motionView.unselectEntity();
    }
}

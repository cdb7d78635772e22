/*
 * Toggles folderRecycler between VISIBLE and GONE on each click of the title text.
 */
package o4;

import android.view.View;

import com.solletor.banner.pickimage.PickImagesActivity;

/**
 * The folder name in the gallery's title bar: shows or hides the folder list.
 */
public class ActionTextClickListener implements View.OnClickListener {

    private final PickImagesActivity activity;

    public ActionTextClickListener(PickImagesActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        View folders = activity.folderRecycler;
        // Only VISIBLE counts as shown: an INVISIBLE list becomes VISIBLE, and a VISIBLE one
        // becomes GONE.
        folders.setVisibility(folders.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}

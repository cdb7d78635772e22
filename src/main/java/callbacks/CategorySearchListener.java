/*
 * Maps a search result back to the event list by title and reuses the screen's cell-tap handling.
 */
package callbacks;

import com.solletor.banner.model.BannerCategory;
import com.solletor.banner.ui.activity.SeeAllEventActivity;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

/**
 * An entry picked in an event list's search dialog opens like a tap on its cell.
 */
public class CategorySearchListener implements SearchResultListener<BannerCategory> {

    private final SeeAllEventActivity activity;

    /**
     * The screen builds it only with 1.
     */
    public CategorySearchListener(SeeAllEventActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onSelected(SimpleSearchDialogCompat<BannerCategory> dialog, BannerCategory item, int position) {
        // The dialog closes even when no cell matches.
        dialog.dismiss();
        for (int i = 0; i < activity.categoryDataList.size(); i++) {
            // Compares the result's title with each category's name. The first equal one wins, so
            // duplicate names resolve to the earliest cell; no match does nothing beyond closing
            // the dialog.
            if (item.getTitle().equals(activity.categoryDataList.get(i).getName())) {
                // A null view is passed because the tap comes from the dialog, not from a cell.
                activity.onItemClick(null, i);
                return;
            }
        }
    }
}

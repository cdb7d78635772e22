/*
 * Search result handler that finds the picked item in activity.categories by title and forwards
 * its index to the screen's own item-click handler.
 */
package handlers;

import com.solletor.banner.model.BannerCategory;
import com.solletor.banner.ui.activity.BannerCategoryActivity;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

/**
 * A category picked in the category screen's search dialog opens like a tap on its cell.
 */
public class SearchSelectListener implements SearchResultListener<BannerCategory> {

    private final BannerCategoryActivity activity;

    public SearchSelectListener(BannerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(SimpleSearchDialogCompat<BannerCategory> dialog, BannerCategory item, int position) {
        dialog.dismiss();
        for (int i = 0; i < activity.categories.size(); i++) {
            // The first category whose name equals the item's title wins; with no match the dialog
            // just closes. The view passed on is null.
            if (item.getTitle().equals(activity.categories.get(i).getName())) {
                activity.onItemClick(null, i);
                return;
            }
        }
    }
}

/*
 * Replaces the activity's category list in place on each change, so the adapter keeps the same
 * list object.
 */
package handlers;

import androidx.lifecycle.Observer;

import com.solletor.banner.model.Category;
import com.solletor.banner.ui.activity.BannerCategoryActivity;

import java.util.List;

/**
 * Puts the loaded categories into the grid's list and ends the refresh spinner.
 */
public class CategoryObserver implements Observer<List<Category>> {

    private final BannerCategoryActivity activity;

    public CategoryObserver(BannerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<Category> loaded) {
        activity.categories.clear();
        // A null value is treated as no categories, and the grid empties.
        if (loaded != null) {
            activity.categories.addAll(loaded);
        }
        activity.adapter.notifyDataSetChanged();
        // Runs on every change, empty or not, so the refresh spinner always stops.
        activity.swipeRefresh.setRefreshing(false);
    }
}

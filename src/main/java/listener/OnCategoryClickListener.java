/*
 * Adapter click handler that opens the category's teaser screen, passing the whole category object
 * under CATEGORY_DATA.
 */
package listener;

import android.content.Intent;

import adapters.VideoCategoryAdapter;

import com.solletor.banner.ui.activity.video.TeaserActivity;
import com.solletor.banner.ui.activity.video.TeaserCategoryActivity;

/**
 * A tap on a category in TeaserActivity's strip opens TeaserCategoryActivity for it.
 */
public class OnCategoryClickListener implements VideoCategoryAdapter.OnItemClickListener {

    private final TeaserActivity activity;

    public OnCategoryClickListener(TeaserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position indexes activity.categoryList directly, so the adapter must show that same list
        // in that order; the item must be Serializable or Parcelable for putExtra to accept it.
        activity.startActivity(new Intent(activity, TeaserCategoryActivity.class)
                .putExtra("CATEGORY_DATA", activity.categoryList.get(position)));
    }
}

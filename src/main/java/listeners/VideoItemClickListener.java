/*
 * Forwards a teaser tap to VideoClickListener.open with the activity's videoList, categoryId,
 * currentPage and lastPage as they stand at tap time, so videos loaded by later pages are
 * included.
 */
package listeners;

import adapter.CategoryVideoAdapter;

import callbacks.VideoClickListener;

import com.solletor.banner.ui.activity.video.TeaserCategoryActivity;

/**
 * A tap on a teaser in TeaserCategoryActivity opens DigitalVideoActivity on that video, paging on
 * within the category.
 */
public class VideoItemClickListener implements CategoryVideoAdapter.OnItemClickListener {

    private final TeaserCategoryActivity activity;

    public VideoItemClickListener(TeaserCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        VideoClickListener.open(activity, activity.videoList, position, activity.categoryId, activity.currentPage, activity.lastPage);
    }
}

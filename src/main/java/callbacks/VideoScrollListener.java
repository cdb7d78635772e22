/*
 * Pages TeaserActivity's video grid by calling its loadVideos with the next page number.
 */
package callbacks;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.ui.activity.video.TeaserActivity;

import utils.EndlessScrollListener;

/**
 * Near the end of TeaserActivity's grid, asks for the next page of videos while there is one.
 */
public class VideoScrollListener extends EndlessScrollListener {

    private final TeaserActivity activity;

    public VideoScrollListener(TeaserActivity activity, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        if (activity.videoPage < activity.totalVideoPage) {
            // The pre-increment raises the activity's videoPage before the call, so loadVideos
            // receives the new value. For example, on page 2 of 5 it loads page 3.
            activity.loadVideos(++activity.videoPage);
        }
    }
}

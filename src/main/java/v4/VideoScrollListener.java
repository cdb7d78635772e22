/*
 * When the grid nears its end, counts the fragment's non-ad rows and asks the fragment for the
 * next page only while that count is below the server's total. It reads the fragment's fields
 * directly, so the fragment must keep videos, totalCount, categoryId and currentPage up to date.
 */
package v4;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.model.BannerData;
import com.solletor.banner.ui.fragment.VideoFragment;

import utils.EndlessScrollListener;

/**
 * Near the end of a category's videos, loads the next page while fewer videos than the server's
 * total are listed (ad slots not counted).
 */
public class VideoScrollListener extends EndlessScrollListener {

    private final VideoFragment fragment;

    public VideoScrollListener(VideoFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
        int videos = 0;
        for (BannerData item : fragment.videos) {
            // A null isAd counts as a video, the same rule VideoAdapter uses.
            if (item.getIsAd() == null || item.getIsAd() != 1) {
                videos++;
            }
        }
        // For example, 24 videos listed next to 4 ad rows with totalCount 30 loads currentPage +
        // 1; once 30 videos are listed, nothing more is requested.
        if (videos < fragment.totalCount) {
            fragment.loadVideos(fragment.categoryId, fragment.currentPage + 1);
        }
    }
}

/*
 * Item click handler for the video fragment that delegates to BannerClickListener.openEditor with
 * the fragment's video list, category id and wishes flag.
 */
package listener;

import android.view.View;

import com.solletor.banner.ui.fragment.VideoFragment;

import listeners.BannerClickListener;

/**
 * A tap on a video of a category: opens the same editor as a tap on a banner, on the video's
 * banner, with the videos loaded so far.
 */
public class AdapterListener implements ItemClickListener {

    private final VideoFragment fragment;

    /**
     * The fragment builds it only with 2.
     */
    public AdapterListener(VideoFragment fragment, int action) {
        this.fragment = fragment;
    }

    /**
     * currentPage goes in as both page arguments; the fragment's fields are read at tap time, so
     * the latest loaded videos are passed.
     */
    @Override
    public void onItemClick(View view, int position) {
        // the videos' pages are not the banners' pages, so the editor is told there are no more
        BannerClickListener.openEditor(fragment.getContext(), fragment.videos, position, fragment.categoryId,
                fragment.currentPage, fragment.currentPage, fragment.isWishes);
    }
}

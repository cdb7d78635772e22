/*
 * Supplies ViewPager2 with one new VideoFragments per entry of videoList, passing the entry as a
 * parcelable argument, and reports the list's size as the page count.
 */
package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.ui.activity.video.fragment.VideoFragments;

import java.util.List;

/**
 * The pages of DigitalVideoActivity: one VideoFragments per video, handed its VideoData in the
 * VIDEO_DATA argument. The activity swaps in a longer videoList as pages load.
 */
public class VideoPageAdapter extends FragmentStateAdapter {

    /**
     * getItemCount reads this field on every call, so assigning a longer list changes the page
     * count the pager sees once it is told the data changed.
     */
    public List<? extends VideoData> videoList;

    public VideoPageAdapter(FragmentActivity activity, List<? extends VideoData> videoList) {
        super(activity);
        this.videoList = videoList;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        // The fragment gets its video under the VIDEO_DATA key. The pager passes a position below
        // getItemCount.
        args.putParcelable("VIDEO_DATA", videoList.get(position));
        VideoFragments fragment = new VideoFragments();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }
}

/*
 * Creates a new fragment for each tab position and reports tabCount as the page count. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the fragment of the tab on screen is resumed.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solletor.banner.ui.fragment.DownloadImageFragment;
import com.solletor.banner.ui.fragment.DownloadTeaserFragment;
import com.solletor.banner.ui.fragment.DownloadVideoFragment;

/**
 * The tabs of the Downloads screen, in the order the screen names them: Images, Videos, Teaser.
 */
public class DownloadPagerAdapter extends FragmentPagerAdapter {

    private final int tabCount;

    public DownloadPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 1 gives videos and 2 gives teasers; 0 and any other value fall back to images,
        // so a tabCount of 4 would show images twice.
        if (position == 1) {
            return new DownloadVideoFragment();
        } else if (position == 2) {
            return new DownloadTeaserFragment();
        }
        return new DownloadImageFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

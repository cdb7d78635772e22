/*
 * Gives the category pager an ImageFragment at page 0 and a VideoFragment at every other page, all
 * sharing one argument Bundle. tabCount decides how many pages exist, so a count of 1 shows only
 * the banners.
 */
package v3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solletor.banner.ui.fragment.ImageFragment;
import com.solletor.banner.ui.fragment.VideoFragment;

/**
 * The category details' pages: banners first, then videos when there is a second tab. Both get
 * the screen's CATEGORY_ID and IS_WISHES.
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final int tabCount;
    private final Bundle args;

    public CategoryPagerAdapter(FragmentManager fragmentManager, int tabCount, Bundle args) {
        // Only the visible page is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
        this.args = args;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new ImageFragment(args) : new VideoFragment(args);
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}

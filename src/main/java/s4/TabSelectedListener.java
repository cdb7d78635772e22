/*
 * Ties tab picks to the category screen's viewPager by passing it to the Material
 * ViewPagerOnTabSelectedListener, which moves the pager to the picked tab's position.
 */
package s4;

import com.google.android.material.tabs.TabLayout;
import com.solletor.banner.ui.activity.CategoryDetailActivity;

/**
 * A tab picked in the category details shows its page.
 */
public class TabSelectedListener extends TabLayout.ViewPagerOnTabSelectedListener {

    public TabSelectedListener(CategoryDetailActivity activity) {
        super(activity.viewPager);
    }
}

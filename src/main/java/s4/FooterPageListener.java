/*
 * Keeps the banner's footer pager on the same page as the sheet's design pager. The jump is
 * unanimated, so the banner changes at once.
 */
package s4;

import androidx.viewpager.widget.ViewPager;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The footer sheet's design pager: the design picked there becomes the footer on the banner.
 */
public class FooterPageListener extends ViewPager.SimpleOnPageChangeListener {

    private final CustomBannerActivity activity;

    public FooterPageListener(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.mainPager.setCurrentItem(position, false);
    }
}

/*
 * Opens CategoryDetailActivity for categories from StandInServer's data. It checks the tabs, the
 * paged banner list, the videos tab, the intent to the banner editor, and that recreated pages
 * keep their category id.
 */
package com.solletor.banner.categories;

import static com.solletor.banner.categories.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solletor.banner.model.BannerListParser;
import com.solletor.banner.ui.activity.CategoryDetailActivity;
import com.solletor.banner.ui.fragment.ImageFragment;
import com.solletor.banner.ui.fragment.VideoFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Passes the category under the same extra names that BannerCategoryActivity sends.
     */
    private static ActivityController<CategoryDetailActivity> open(int id, String name) {
        Intent intent = new Intent().putExtra("CATEGORY_ID", id).putExtra("CATEGORY_NAME", name);
        return Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup();
    }

    /**
     * Returns the first attached fragment of that type, or null while the pager has not created it
     * yet.
     */
    private static <T extends Fragment> T page(CategoryDetailActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void showsTheBannersPageByPageAVideosTabWhenThereAreVideosAndOpensTheEditor() throws Exception {
        ActivityController<CategoryDetailActivity> controller = open(1, "Business");
        CategoryDetailActivity activity = controller.get();
        // Category 1 has videos, so two tabs are expected; the title shows the name upper-cased.
        waitFor(() -> activity.binding.tabLayout.getTabCount() == 2 && page(activity, ImageFragment.class) != null);
        assertEquals("BUSINESS", activity.binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.tabLayout.getVisibility());

        // banners: the first page of 10 and an ad slot; scrolling to its end loads page 2
        ImageFragment banners = page(activity, ImageFragment.class);
        // Eleven entries: the ten banners of page 1 plus one ad slot.
        waitFor(() -> banners.items.size() == 11);
        // Showing the last entry triggers the next page, after which the list holds 13 entries and
        // currentPage is 2.
        banners.recyclerView.scrollToPosition(10);
        waitFor(() -> banners.items.size() == 13);
        assertEquals(2, banners.currentPage);
        assertEquals(13, banners.recyclerView.getAdapter().getItemCount());

        // videos: the category's two
        activity.binding.tabLayout.getTabAt(1).select();
        // Selecting the second tab moves the pager to page 1 and creates VideoFragment, which
        // loads the category's two videos.
        VideoFragment videos = page(activity, VideoFragment.class);
        waitFor(() -> videos.videos.size() == 2);
        assertEquals(1, activity.viewPager.getCurrentItem());

        // a tap on a banner opens the banner editor on it, with the list loaded so far
        banners.recyclerView.scrollToPosition(0);
        // Scrolled back so position 2 has a bound view holder to tap.
        waitFor(() -> banners.recyclerView.findViewHolderForAdapterPosition(2) != null);
        banners.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The editor gets the category id, the tapped banner's image, and a BannerListParser
        // holding the tapped position and all 13 entries loaded so far.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.solletor.banner.ui.activity.CreateBannerActivity", editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("CATEGORY_ID", 0));
        assertTrue(editor.getStringExtra("BANNER_IMAGE").endsWith("/banner_3.png"));
        BannerListParser list = editor.getParcelableExtra("BANNER_LIST");
        assertEquals(2, list.getPosition());
        assertEquals(13, list.getBannerDataList().size());
        controller.pause().stop().destroy();

        // a category without videos has the banners only
        ActivityController<CategoryDetailActivity> offers = open(2, "Offers and Sale");
        // Category 2 has no videos, so the pager shows a single tab and a single page.
        waitFor(() -> offers.get().viewPager != null && offers.get().viewPager.getAdapter() != null);
        assertEquals(1, offers.get().binding.tabLayout.getTabCount());
        assertEquals(1, offers.get().viewPager.getAdapter().getCount());
        offers.pause().stop().destroy();
    }

    @Test
    public void pagesThatTheSystemRecreatesKeepTheirCategory() throws Exception {
        ActivityController<CategoryDetailActivity> controller = open(1, "Business");
        waitFor(() -> page(controller.get(), VideoFragment.class) != null && page(controller.get(), ImageFragment.class) != null);

        // a rotation: the pages come back through their empty constructors
        controller.recreate();
        // After the rebuild from saved state, both pages must still report categoryId 1.
        CategoryDetailActivity again = controller.get();
        waitFor(() -> page(again, VideoFragment.class) != null && page(again, ImageFragment.class) != null);
        assertEquals(1, page(again, ImageFragment.class).categoryId);
        assertEquals(1, page(again, VideoFragment.class).categoryId);
        controller.pause().stop().destroy();
    }
}

/*
 * Builds TeaserActivity under Robolectric, waits until its categories and first teaser page have
 * loaded, then lays out both RecyclerViews by hand so rows exist to click. A teaser tap is checked
 * through the intent the activity starts. A category tap starts a second intent, and
 * TeaserCategoryActivity is then built from that intent and checked for its own list. The first
 * controller is destroyed before the second activity is built, and StandInServer is started before
 * each test because every wait depends on its replies.
 */
package com.solletor.banner.video;

import static com.solletor.banner.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.solletor.banner.R;
import com.solletor.banner.model.video.CategoryData;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.model.video.VideoListParse;
import com.solletor.banner.ui.activity.video.DigitalVideoActivity;
import com.solletor.banner.ui.activity.video.TeaserActivity;
import com.solletor.banner.ui.activity.video.TeaserCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.StandInServer;

/**
 * TeaserActivity shows the teaser categories and the teaser grid; a category opens
 * TeaserCategoryActivity with that category's teasers; a teaser opens the video pager on it.
 */
@RunWith(RobolectricTestRunner.class)
public class TeaserActivityTest {

    @Before
    public void startServer() {
        // Runs before every test method, so each freshly built activity has something to answer
        // its loads.
        StandInServer.start();
    }

    @Test
    public void showsCategoriesAndTeasersAndOpensACategory() throws Exception {
        // setup() drives create, start and resume, which is what starts the category and teaser
        // loads the wait below polls for.
        ActivityController<TeaserActivity> controller = Robolectric.buildActivity(TeaserActivity.class).setup();
        TeaserActivity activity = controller.get();
        // 3 categories; the first page of 10 teasers and the ad slot after a full page
        assertTrue(waitFor(() -> activity.categoryList.size() == 3 && activity.videoList.size() == 11, 5000));
        // Index 10 is the eleventh entry: 10 teasers fill indexes 0 to 9, and the slot appended
        // after the full page is the one flagged with isAd() == 1.
        assertEquals(1, activity.videoList.get(10).isAd());
        assertEquals(2, activity.totalVideoPage);
        // Robolectric does not lay views out by itself, so without this measure and layout the
        // RecyclerView binds no rows and getChildAt returns null.
        activity.binding.recyclerViewVideo.measure(0, 0);
        activity.binding.recyclerViewVideo.layout(0, 0, 1080, 1800);
        activity.binding.recyclerViewCategory.measure(0, 0);
        activity.binding.recyclerViewCategory.layout(0, 0, 1080, 200);
        TextView firstName = activity.binding.recyclerViewVideo.getChildAt(0).findViewById(R.id.text_video_name);
        assertEquals("Shop Opening 1", firstName.getText().toString());

        // a teaser opens the video pager on it, with the loaded videos minus the ad slot
        activity.binding.recyclerViewVideo.getChildAt(2).performClick();
        // getNextStartedActivity removes the intent it returns, so the category click below reads
        // only its own intent.
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(DigitalVideoActivity.class.getName(), video.getComponent().getClassName());
        VideoListParse parse = video.getParcelableExtra("VIDEO_DATA");
        // The 11 loaded entries arrive as 10 because the ad slot is dropped, and position stays 2
        // because no ad precedes the tapped teaser. Category 0 marks the unfiltered list, and the
        // page count of 2 is passed on unchanged.
        assertEquals(10, parse.getVideoDataList().size());
        assertEquals(2, parse.getPosition());
        assertEquals(0, parse.getCategoryId());
        assertEquals(2, parse.getTotalPage());

        // a category opens its own screen
        activity.binding.recyclerViewCategory.getChildAt(1).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeaserCategoryActivity.class.getName(), category.getComponent().getClassName());
        controller.pause().stop().destroy();

        // The captured intent is handed to the new activity as is, so the category id and title
        // come only from what the tap put in it.
        ActivityController<TeaserCategoryActivity> categoryController = Robolectric.buildActivity(TeaserCategoryActivity.class, category).setup();
        TeaserCategoryActivity categoryActivity = categoryController.get();
        assertEquals("Festival Offers", categoryActivity.binding.textTitle.getText().toString());
        // All four teasers carry category 2 and lastPage is 1, so this category fits on a single
        // page.
        assertTrue(waitFor(() -> categoryActivity.videoList.size() == 4, 5000));
        for (VideoData teaser : categoryActivity.videoList) {
            assertEquals(2, teaser.getCategoryId().intValue());
        }
        assertEquals(1, categoryActivity.lastPage);
        categoryController.pause().stop().destroy();
    }
}

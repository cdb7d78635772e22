/*
 * Opens BannerTutorialsActivity for category 1 and first checks that the guide points at the name
 * field. It then pages the banner strip from 10 to 12 entries by scrolling to the last row and
 * taps row 9 to select it and load its picture. Finally it adds a text entity to the motion view,
 * double-taps it and types through the Wishes helpers.
 */
package com.solletor.banner.wishes;

import static com.solletor.banner.editor.EditorTestBase.clickRow;
import static com.solletor.banner.editor.EditorTestBase.doubleTap;
import static com.solletor.banner.wishes.Wishes.input;
import static com.solletor.banner.wishes.Wishes.type;
import static com.solletor.banner.wishes.Wishes.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.BannerTutorialsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import q3.TextEntity;
import r3.Font;
import r3.TextLayer;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BannerTutorialsActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void pagesThroughTheCategorysBannersWithTheGuideOverTheNameAndEditsATextOnDoubleTap() throws Exception {
        // The category id decides which banners the strip pages through, and the image URL is the
        // banner shown first.
        Intent intent = new Intent().putExtra("CATEGORY_ID", 1).putExtra("BANNER_IMAGE", RetrofitClients.BANNER_IMG_URL + "banner_1.png");
        BannerTutorialsActivity activity = Robolectric.buildActivity(BannerTutorialsActivity.class, intent).setup().get();

        // the guide points at the name field
        assertTrue(activity.guide.isShowing());
        assertSame(activity.binding.textName, activity.guide.target);
        assertEquals("Person Name", activity.guide.title);

        // the category's banners, page by page
        waitFor(() -> activity.banners.size() == 10);
        // Index 9 is the last row of the first page of 10, and reaching it loads the next page,
        // which adds 2 more for 12 in all.
        activity.recyclerView.scrollToPosition(9);
        waitFor(() -> activity.banners.size() == 12);
        assertEquals(12, activity.adapter.getItemCount());
        // the new page leaves the strip where it was scrolled to, so the row there takes the tap
        clickRow(activity.recyclerView, 9);
        assertEquals(9, activity.adapter.getSelectedPosition());
        waitFor(() -> activity.bannerImage.getDrawable() != null);

        // a double tap on a text opens the text input, and the text takes what is typed
        TextLayer layer = new TextLayer();
        layer.font = new Font();
        layer.text = "Your text";
        // The entity is sized to the motion view, so the double tap below can turn the layer's x
        // and y into pixels by multiplying them by the view's width and height.
        TextEntity text = new TextEntity(layer, activity.motionView.getWidth(), activity.motionView.getHeight());
        activity.motionView.addEntity(text);
        doubleTap(activity.motionView, layer.x * activity.motionView.getWidth(), layer.y * activity.motionView.getHeight());
        assertNotNull(input(activity));
        type(activity, "Diwali offer");
        // The typed text is written into the same layer object the test created, so the layer
        // itself is what gets checked.
        assertEquals("Diwali offer", layer.text);
    }
}

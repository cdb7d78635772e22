/*
 * Drives the real banner editor with the same saved profile and ticks that FooterDesignsTest uses.
 * It moves the design sheet's pager with the next and previous buttons and by a swipe, clicks rows
 * in the two colour lists, and runs the export. Each time it inspects the fragment the banner's
 * main pager is showing. Every step is followed by idling the main looper so that posted work has
 * run before anything is asserted.
 */
package com.solletor.banner.footer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.editor.EditorTestBase;
import com.solletor.banner.model.FooterColor;
import com.solletor.banner.ui.activity.CustomBannerActivity;
import com.solletor.banner.ui.fragment.footer.old.FooterOne;
import com.solletor.banner.ui.fragment.footer.old.FooterThree;
import com.solletor.banner.ui.fragment.footer.old.FooterTwo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import dao.SelectedOptionDao;
import standin.StandInServer;
import utils.FileUtils;

/**
 * The footer designs in the banner editor: the design sheet's pager picks the footer printed on
 * the banner, the sheet's colour lists recolour it, and the export captures it.
 */
@RunWith(RobolectricTestRunner.class)
public class FooterEditorTest {

    private ActivityController<CustomBannerActivity> controller;
    private CustomBannerActivity editor;
    private ViewPager designs;

    @BeforeClass
    public static void startServer() {
        // The server is started once for the class, not before each test.
        StandInServer.start();
    }

    @Before
    public void openEditor() {
        String id = String.valueOf(EditorTestBase.saveProfile("Asha Traders", "0123 456789", "12 Market Road", "asha@example.com", "asha.example.com").id);
        SelectedOptionDao ticks = DigitalBannerRoom.instance.getSelectedOptionDao();
        ticks.updateName(true, id); ticks.updatePhone(true, id); ticks.updateAddress(true, id); ticks.updateEmail(true, id);
        controller = Robolectric.buildActivity(CustomBannerActivity.class).setup();
        editor = controller.get();
        // The design pager lives inside the footer bottom sheet, not in the banner layout.
        designs = editor.binding.includeFooterSheet.bottomSheet.findViewById(R.id.footer_view_pager);
        idle();
    }

    @After
    public void close() throws Exception {
        controller.pause().stop().destroy();
        // Blocks until an empty task submitted after the activity is destroyed has run, and only
        // then closes the database.
        editor.repository.executor.submit(() -> { }).get();
        DigitalBannerRoom.instance.close();
        DigitalBannerRoom.instance = null;
    }

    @Test
    public void pickingADesignChangesTheFooterOnTheBanner() {
        // Design 0 of the sheet is FooterOne, so that is what the banner shows first.
        assertTrue(bannerFooter() instanceof FooterOne);

        editor.binding.includeFooterSheet.bottomSheet.findViewById(R.id.image_view_next).performClick();
        idle();
        assertEquals(1, designs.getCurrentItem());
        assertTrue(bannerFooter() instanceof FooterTwo);
        assertTrue(FooterDesignsTest.find(bannerFooter().getView(), "Asha Traders").isShown());

        editor.binding.includeFooterSheet.bottomSheet.findViewById(R.id.image_view_previous).performClick();
        idle();
        assertTrue(bannerFooter() instanceof FooterOne);

        // Starts back on page 0, so a single swipe should land on page 1 again.
        swipeLeft(designs);
        assertEquals(1, designs.getCurrentItem());
        assertTrue(bannerFooter() instanceof FooterTwo);
    }

    @Test
    public void theSheetsColourListsRecolourTheFooter() {
        FooterColor theme = editor.footerColorList.get(3);
        int[] themeColours = {Color.parseColor(theme.getFirstColor()), Color.parseColor(theme.getSecondColor())};
        assertFalse(FooterDesignsTest.paints(bannerFooter().getView(), themeColours));
        clickRow(editor.binding.includeFooterSheet.bottomSheet.findViewById(R.id.footer_layout_colors).findViewById(R.id.recycler_view_footer_color), 3);
        assertTrue(FooterDesignsTest.paints(bannerFooter().getView(), themeColours));

        // Both colour lists share the recycler id, so each is reached through its own parent
        // layout.
        clickRow(editor.binding.includeFooterSheet.bottomSheet.findViewById(R.id.text_layout_color).findViewById(R.id.recycler_view_footer_color), 2);
        assertEquals(Color.parseColor(editor.footerColors.get(2)), FooterDesignsTest.find(bannerFooter().getView(), "Asha Traders").getCurrentTextColor());
    }

    @Test
    public void theExportedBannerCarriesTheChosenFooter() {
        View next = editor.binding.includeFooterSheet.bottomSheet.findViewById(R.id.image_view_next);
        // Two clicks move the pager to page 2, which is FooterThree, the design asserted below.
        next.performClick();
        next.performClick();
        idle();
        ShadowActivity.IntentForResult picker = null;
        editor.binding.buttonGallery.performClick();
        picker = shadowOf(editor).getNextStartedActivityForResult();
        File banner = new File(System.getProperty("banner.server.data"), "public/upload/images/banner_1.png");
        // The picker's result carries the path of an image file through the IMG_PATH extra. The
        // file is located under the directory set by the banner.server.data property.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("IMG_PATH", banner.getAbsolutePath()));
        idle();

        editor.shareBanner();
        idle();

        // the capture is the banner's layout with the footer pager on the picked design
        Fragment footer = bannerFooter();
        assertTrue(footer instanceof FooterThree);
        assertTrue(inside(footer.getView(), editor.binding.layoutCapture));
        // The footer's left edge equals the main pager's scroll offset, so the picked page is the
        // one scrolled into view inside the captured layout.
        assertEquals(editor.mainPager.getScrollX(), footer.getView().getLeft());
        assertTrue(FooterDesignsTest.find(footer.getView(), "Asha Traders").isShown());
        Intent shared = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, shared.getAction());
        // The chooser wraps the send intent, and that intent's EXTRA_STREAM URI names the exported
        // file.
        android.net.Uri image = ((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The exported file must exist in the app folder under that last path segment and must not
        // be empty.
        assertTrue(new File(FileUtils.getFolder(editor, "").getParentFile(), FileUtils.appFolder + "/" + image.getLastPathSegment()).length() > 0);
    }

    /** The footer on the banner: the banner pager's current page. */
    private Fragment bannerFooter() {
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives each
        // page, so this finds the fragment at the pager's current item.
        return editor.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager_main + ":" + editor.mainPager.getCurrentItem());
    }

    private static boolean inside(View view, View ancestor) {
        // Starts at the parent, so a view is never counted as inside itself.
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drags from 90% to 10% of the width in eight moves of 10% each, 10 ms apart, and lifts at 100
     * ms. This leftward fling moves the pager forward one page.
     */
    private static void swipeLeft(ViewPager pager) {
        int width = pager.getWidth(), y = pager.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, width * (0.9f - 0.1f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        // The list is given a 320x600 size and laid out, so rows exist for
        // findViewHolderForAdapterPosition. Without that it can return null, and the click would
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static void idle() {
        // Runs everything queued on the paused main looper, including delayed work already due.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

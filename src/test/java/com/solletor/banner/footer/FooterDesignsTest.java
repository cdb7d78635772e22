/*
 * Runs the same checks against each of the 25 footer designs, one parameterized run per design.
 * Before each run a profile is saved with four of its five fields ticked, and the design's
 * fragment is hosted alone in a 1080x300 frame. The tests then post ContentEvent, VisibilityEvent,
 * ColorEvent and ThemeColorEvent on the bus and look for the results by searching the view tree
 * for exact texts. find() and paints() are static and are reused by FooterEditorTest.
 */
package com.solletor.banner.footer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.editor.EditorTestBase;
import com.solletor.banner.model.FooterColor;
import com.solletor.banner.ui.fragment.footer.latest.*;
import com.solletor.banner.ui.fragment.footer.old.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collection;
import java.util.function.Supplier;

import bus.BusProvider;
import dao.SelectedOptionDao;
import k4.FooterContent;
import l4.ColorEvent;
import l4.ContentEvent;
import l4.ThemeColorEvent;
import l4.VisibilityEvent;
import standin.StandInServer;
import t3.VectorShape;

/**
 * Each footer design hosted on its own, with the selected profile in the database, receiving the
 * bus events the banner editor posts.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class FooterDesignsTest {

    /**
     * Supplies the content_layout container the fragment is added to. setTheme runs before
     * super.onCreate so the AppCompat activity starts with the app theme already in place.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.content_layout);
            setContentView(frame, new ViewGroup.LayoutParams(1080, 300));
        }
    }

    /**
     * The "{0}" pattern names each run after its design, so a failure shows which footer broke.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> designs() {
        return Arrays.asList(new Object[][]{
                {"FooterOne", (Supplier<Fragment>) FooterOne::new}, {"FooterTwo", (Supplier<Fragment>) FooterTwo::new},
                {"FooterThree", (Supplier<Fragment>) FooterThree::new}, {"FooterFour", (Supplier<Fragment>) FooterFour::new},
                {"FooterFive", (Supplier<Fragment>) FooterFive::new}, {"FooterSix", (Supplier<Fragment>) FooterSix::new},
                {"LatestFooterOne", (Supplier<Fragment>) LatestFooterOne::new}, {"LatestFooterTwo", (Supplier<Fragment>) LatestFooterTwo::new},
                {"LatestFooterThree", (Supplier<Fragment>) LatestFooterThree::new}, {"LatestFooterFour", (Supplier<Fragment>) LatestFooterFour::new},
                {"LatestFooterFive", (Supplier<Fragment>) LatestFooterFive::new}, {"LatestFooterSix", (Supplier<Fragment>) LatestFooterSix::new},
                {"LatestFooterSeven", (Supplier<Fragment>) LatestFooterSeven::new}, {"LatestFooterEight", (Supplier<Fragment>) LatestFooterEight::new},
                {"LatestFooterNine", (Supplier<Fragment>) LatestFooterNine::new}, {"LatestFooterTen", (Supplier<Fragment>) LatestFooterTen::new},
                {"LatestFooterEleven", (Supplier<Fragment>) LatestFooterEleven::new}, {"LatestFooterTwelve", (Supplier<Fragment>) LatestFooterTwelve::new},
                {"LatestFooterThirteen", (Supplier<Fragment>) LatestFooterThirteen::new}, {"LatestFooterFourteen", (Supplier<Fragment>) LatestFooterFourteen::new},
                {"LatestFooterFifteen", (Supplier<Fragment>) LatestFooterFifteen::new}, {"LatestFooterSixteen", (Supplier<Fragment>) LatestFooterSixteen::new},
                {"LatestFooterSeventeen", (Supplier<Fragment>) LatestFooterSeventeen::new}, {"LatestFooterEighteen", (Supplier<Fragment>) LatestFooterEighteen::new},
                {"LatestFooterNineteen", (Supplier<Fragment>) LatestFooterNineteen::new},
        });
    }

    private final String design;
    private final Supplier<Fragment> footer;
    private ActivityController<Host> host;
    private View root;
    /**
     * The saved profile's id in the string form the selected-option DAO takes.
     */
    private String profileId;

    public FooterDesignsTest(String design, Supplier<Fragment> footer) {
        this.design = design;
        this.footer = footer;
    }

    /**
     * Builds the FooterContent that ContentEvent carries. Empty, blank or null values are allowed,
     * and the tests use them to clear fields.
     */
    static FooterContent profile(String name, String phone, String address, String email, String website) {
        FooterContent profile = new FooterContent();
        profile.name = name;
        profile.phone = phone;
        profile.address = address;
        profile.email = email;
        profile.website = website;
        return profile;
    }

    @Before
    public void showFooter() {
        StandInServer.start();
        profileId = String.valueOf(EditorTestBase.saveProfile("Asha Traders", "0123 456789", "12 Market Road", "asha@example.com", "asha.example.com").id);
        // four fields ticked in the editor: name, phone, address, email (not the website)
        SelectedOptionDao ticks = DigitalBannerRoom.instance.getSelectedOptionDao();
        // The ticks are written before the fragment is created. The first test expects the footer
        // to start with the website hidden and the other four fields shown.
        ticks.updateName(true, profileId); ticks.updatePhone(true, profileId); ticks.updateAddress(true, profileId); ticks.updateEmail(true, profileId);

        host = Robolectric.buildActivity(Host.class).setup();
        Fragment fragment = footer.get();
        // commitNow runs the transaction at once, so getView() on the next line already returns
        // the inflated view.
        host.get().getSupportFragmentManager().beginTransaction().add(R.id.content_layout, fragment).commitNow();
        root = fragment.getView();
    }

    @After
    public void close() {
        // The activity is destroyed before the database closes. The static instance is then
        // cleared so nothing can reach the closed database through it.
        host.pause().stop().destroy();
        DigitalBannerRoom.instance.close();
        DigitalBannerRoom.instance = null;
    }

    @Test
    public void showsTheProfileAndAPlaceholderWhenNothingCanShow() {
        for (String shown : new String[]{"Asha Traders", "0123 456789", "12 Market Road", "asha@example.com"}) {
            assertTrue(shown, text(shown).isShown());
        }
        // The website is the one field left unticked, and the placeholder stays hidden while any
        // field shows.
        assertFalse(text("asha.example.com").isShown());
        assertFalse(placeholder().isShown());

        // Every field is empty, a single space or null, so nothing is left to display and the
        // placeholder must appear.
        BusProvider.getBus().post(new ContentEvent(profile("", " ", null, "", "")));

        assertTrue(placeholder().isShown());
    }

    @Test
    public void tickingFieldsShowsAndHidesThem() {
        // Field indexes follow the profile order name 0, phone 1, address 2, email 3, website 4.
        // In each event the third number equals how many fields stay ticked afterwards: 3, 4, 3,
        // 2, 1, then 0 when the placeholder shows.
        BusProvider.getBus().post(new VisibilityEvent(false, 1, 3));
        assertFalse(text("0123 456789").isShown());
        assertTrue(text("Asha Traders").isShown());

        BusProvider.getBus().post(new VisibilityEvent(true, 4, 4));
        assertTrue(text("asha.example.com").isShown());
        assertTrue(text("12 Market Road").isShown());

        BusProvider.getBus().post(new VisibilityEvent(false, 0, 3));
        BusProvider.getBus().post(new VisibilityEvent(false, 2, 2));
        BusProvider.getBus().post(new VisibilityEvent(false, 3, 1));
        BusProvider.getBus().post(new VisibilityEvent(false, 4, 0));
        assertTrue(placeholder().isShown());
    }

    @Test
    public void textAndThemeColoursRecolourIt() {
        // The colour must reach all five fields, including the hidden website, and the placeholder
        // as well. getCurrentTextColor reads a view's colour even when it is not shown.
        BusProvider.getBus().post(new ColorEvent("#FF123456"));
        for (String field : new String[]{"Asha Traders", "0123 456789", "12 Market Road", "asha@example.com", "asha.example.com"}) {
            assertEquals(field, 0xFF123456, text(field).getCurrentTextColor());
        }
        assertEquals(0xFF123456, placeholder().getCurrentTextColor());

        int[] theme = {0xFF0A0B0C, 0xFF1A1B1C, 0xFF2A2B2C};
        // Confirms the theme colours are absent first, so the later check proves the event is what
        // painted them.
        assertFalse(paints(root, theme));
        BusProvider.getBus().post(new ThemeColorEvent(new FooterColor("#FF0A0B0C", "#FF1A1B1C", "#FF2A2B2C")));
        // FooterThree is the one design without theme colours.
        assertEquals(!design.equals("FooterThree"), paints(root, theme));
    }

    @Test
    public void switchingOrEditingTheProfileUpdatesIt() {
        BusProvider.getBus().post(new ContentEvent(profile("Ravi Stores", "0999 111222", "4 Station Lane", "ravi@example.com", "ravi.example.com")));

        for (String shown : new String[]{"Ravi Stores", "0999 111222", "4 Station Lane", "ravi@example.com"}) {
            assertTrue(shown, text(shown).isShown());
        }
        // The old name is in no view at all, so the fields were replaced rather than added
        // alongside the old ones.
        assertEquals(null, find(root, "Asha Traders"));
    }

    @Test
    public void aBlankFieldLeavesTheOthersOnShow() {
        // With the website ticked too, all five fields are selected before one of them is blanked.
        DigitalBannerRoom.instance.getSelectedOptionDao().updateWeb(true, profileId);

        BusProvider.getBus().post(new ContentEvent(profile("Asha Traders", "0123 456789", "", "asha@example.com", "asha.example.com")));
        for (String shown : new String[]{"Asha Traders", "0123 456789", "asha@example.com", "asha.example.com"}) {
            assertTrue(shown, text(shown).isShown());
        }

        BusProvider.getBus().post(new ContentEvent(profile("Asha Traders", "0123 456789", "12 Market Road", "asha@example.com", "")));
        for (String shown : new String[]{"Asha Traders", "0123 456789", "12 Market Road", "asha@example.com"}) {
            assertTrue(shown, text(shown).isShown());
        }
    }

    @Test
    public void aClearedNameTakesItsIconAlong() {
        // LatestFooterThree and LatestFooterTwelve show the name on a line with an icon of its own
        View icon = root.findViewById(R.id.fax_icon);
        // Where the design has this view, it must be shown. Where it has none, both sides are
        // false and the check passes.
        assertEquals(icon != null, icon != null && icon.isShown());

        BusProvider.getBus().post(new ContentEvent(profile("", "0123 456789", "12 Market Road", "asha@example.com", "")));
        assertFalse(icon != null && icon.isShown());
    }

    /**
     * Fails with the design's name in the message, instead of returning null.
     */
    private TextView text(String text) {
        TextView view = find(root, text);
        assertNotNull(design + " has no view with " + text, view);
        return view;
    }

    private TextView placeholder() {
        // The placeholder is found by the text of its string resource, since it has no id to look
        // up.
        return text(root.getContext().getString(R.string.footer_placeholder));
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text matches
     * exactly. contentEquals compares characters, so styled text matches plain text, and a
     * substring does not count.
     */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether any view of the footer is painted in one of these colours. */
    static boolean paints(View view, int[] colours) {
        for (int colour : colours) {
            if (view.getBackgroundTintList() != null && view.getBackgroundTintList().getDefaultColor() == colour
                    || view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == colour
                    || view.getBackground() instanceof GradientDrawable && ((GradientDrawable) view.getBackground()).getColor() != null
                    && ((GradientDrawable) view.getBackground()).getColor().getDefaultColor() == colour
                    || view instanceof TextView && ((TextView) view).getCurrentTextColor() == colour
                    || view instanceof CardView && ((CardView) view).getCardBackgroundColor().getDefaultColor() == colour) {
                return true;
            }
            if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof VectorShape) {
                // A one-element array lets the anonymous canvas record a hit.
                boolean[] drawn = {false};
                ((ImageView) view).getDrawable().draw(new Canvas() {
                    @Override
                    public void drawPath(Path path, Paint paint) {
                        // Alpha is masked off: 0xFF0A0B0C & 0xFFFFFF is 0x0A0B0C, so a path
                        // painted 0x800A0B0C still counts as a match.
                        drawn[0] |= (paint.getColor() & 0xFFFFFF) == (colour & 0xFFFFFF);
                    }
                });
                if (drawn[0]) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (paints(((ViewGroup) view).getChildAt(i), colours)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Exercises the DigitalBannerRoom database under Robolectric: the profile table, each profile's
 * SELECTED_OPTION visibility row, and its text history. Each test takes the singleton from
 * getDatabase, and close() both closes it and clears the static instance. addProfile repeats the
 * app's own steps for storing a new profile, so both tests start from the same kind of state.
 */
package com.solletor.banner.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import k4.FooterContent;
import k4.FooterVisibility;
import k4.TextHistory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DigitalBannerRoomTest {

    private DigitalBannerRoom database;

    @Before
    public void open() {
        database = DigitalBannerRoom.getDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Clearing instance makes the next test's getDatabase open a new database instead of returning
     * this closed one.
     */
    @After
    public void close() {
        database.close();
        DigitalBannerRoom.instance = null;
    }

    /** Stores a profile the way CustomBannerActivity does when a new one comes back from its form. */
    private FooterContent addProfile(int id, String name) {
        // The order matters. setSelected and reset clear any earlier selection first, then the new
        // profile is inserted with selected = 1, so it is the only selected profile. Its
        // visibility row uses the profile's id for both ids and starts with every flag false.
        FooterContent profile = new FooterContent();
        profile.setId(id);
        profile.name = name;
        profile.phone = "0123";
        profile.selected = 1;
        database.getProfileDao().setSelected(1, profile.id);
        database.getProfileDao().reset();
        database.getProfileDao().insert(profile);
        database.getSelectedOptionDao().insert(new FooterVisibility(id, id, false, false, false, false, false, profile.selected));
        return profile;
    }

    @Test
    public void storesAndReadsTheSelectedProfileAndDropsItsRowsWithIt() {
        addProfile(7, "Asha Traders");
        // Turns showName on for profile "7". showPhone stays false, as addProfile inserted it.
        database.getSelectedOptionDao().updateName(true, String.valueOf(7));

        FooterContent selected = database.getProfileDao().getSelectedProfile();
        assertEquals(Integer.valueOf(7), selected.id);
        assertEquals("Asha Traders", selected.name);
        assertEquals("0123", selected.phone);
        FooterVisibility visibility = database.getSelectedOptionDao().getVisibility();
        assertTrue(visibility.showName);
        assertFalse(visibility.showPhone);

        // The returned key is used as both the history row's id and its profileId, and is the key
        // that getText and getHistory read below.
        int key = database.getProfileDao().getCategoryId(selected.id);
        TextHistory history = new TextHistory();
        history.id = key;
        history.profileId = key;
        history.text = "Since 1990";
        history.fontName = "abril_fatface";
        database.getTextPointDao().insert(history);
        // The tagline is written to both the profile table and the history table, and each is read
        // back from its own table.
        database.getProfileDao().updateText(selected.id, "Best prices");
        database.getTextPointDao().updateText(selected.id, "Best prices");
        assertEquals("Best prices", database.getTextPointDao().getText(key));
        assertEquals("Best prices", database.getProfileDao().getSelectedProfile().tagline);

        // Raw SQL skips the DAOs. The three checks below need the history and SELECTED_OPTION rows
        // to be deleted along with the profile.
        database.getOpenHelper().getWritableDatabase()
                .execSQL("DELETE FROM PROFILE WHERE PROFILE_ID = ?", new Object[]{7});
        assertTrue(database.getProfileDao().getAll().isEmpty());
        assertNull(database.getTextPointDao().getHistory(key));
        // try-with-resources closes the cursor. COUNT(*) always returns one row, so moveToFirst
        // has a row to read.
        try (Cursor options = database.query("SELECT COUNT(*) FROM SELECTED_OPTION", null)) {
            options.moveToFirst();
            assertEquals(0, options.getInt(0));
        }
    }

    @Test
    public void theSelectionFollowsTheLastChosenProfile() {
        // The second addProfile's reset clears the first profile's selection, so profile 2 is the
        // selected one, and the visibility read follows it.
        addProfile(1, "First");
        addProfile(2, "Second");
        assertEquals(Integer.valueOf(2), database.getProfileDao().getSelectedProfile().id);
        assertEquals(2, database.getSelectedOptionDao().getVisibility().profileId);

        // With no profile selected, both reads return null, so getVisibility returns only the
        // selected profile's row.
        database.getProfileDao().reset();
        assertNull(database.getProfileDao().getSelectedProfile());
        assertNull(database.getSelectedOptionDao().getVisibility());

        // Selects profile 1 again. The visibility read follows it without its row being touched.
        database.getProfileDao().setSelected(1, 1);
        assertEquals("First", database.getProfileDao().getSelectedProfile().name);
        assertEquals(1, database.getSelectedOptionDao().getVisibility().profileId);
    }
}

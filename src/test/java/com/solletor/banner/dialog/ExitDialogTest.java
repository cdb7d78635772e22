/*
 * Checks ExitDialog: Cancel closes it and leaves the screen running, while Exit posts an ExitEvent
 * on the Otto bus and finishes the screen. Screen is a bare AppCompatActivity that records each
 * event's exit flag. It is registered on the bus for the whole test and unregistered at the end.
 */
package com.solletor.banner.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solletor.banner.R;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import bus.BusProvider;
import l4.ExitEvent;
import w4.ExitDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    /**
     * The AppCompat theme is set before super.onCreate, because AppCompat needs its theme in place
     * from that call onward.
     */
    public static class Screen extends AppCompatActivity {
        final List<Boolean> exits = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        /**
         * Otto calls this for each ExitEvent posted while the screen is registered. The list keeps
         * the flags in the order they arrived.
         */
        @Subscribe
        public void getMessage(ExitEvent event) {
            exits.add(event.exit);
        }
    }

    @Test
    public void cancelStaysAndExitTellsTheScreenAndFinishesIt() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        BusProvider.getBus().register(screen);
        ExitDialog exitDialog = new ExitDialog(screen);

        exitDialog.show();
        click(R.id.cancel_button);
        assertFalse(screen.isFinishing());

        exitDialog.show();
        click(R.id.exit_button);
        // Exactly one event, with true, which shows the Cancel click posted nothing.
        assertEquals(List.of(true), screen.exits);
        assertTrue(screen.isFinishing());
        BusProvider.getBus().unregister(screen);
    }

    /**
     * Clicks a button in the most recently shown dialog. Idling the main looper lets any dismissal
     * posted by the click run before the dialog is checked as closed.
     */
    private static void click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}

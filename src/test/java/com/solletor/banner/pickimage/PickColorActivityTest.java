/*
 * Checks the colour picker. It shows the first colour before any pick and updates its preview when
 * a swatch is tapped. When Done is pressed, it returns the picked colour as a hex string under
 * BG_COLOR with RESULT_OK.
 */
package com.solletor.banner.pickimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickColorActivityTest {

    @Test
    public void pickedColourGoesBackAsTheBackground() {
        PickColorActivity activity = Robolectric.buildActivity(PickColorActivity.class).setup().get();
        // Idling lets the swatch list lay out so the view holder at position 2 exists.
        shadowOf(Looper.getMainLooper()).idle();
        // before a pick the preview shows the first colour
        assertEquals(Color.parseColor("#FFFFFF"), activity.binding.colorPreview.getCardBackgroundColor().getDefaultColor());

        // Position 2 is the third swatch, whose colour is #F44336.
        View swatch = activity.colorRecycler.findViewHolderForAdapterPosition(2).itemView;
        swatch.performClick();
        activity.doneButton.performClick();

        assertEquals(Color.parseColor("#F44336"), activity.binding.colorPreview.getCardBackgroundColor().getDefaultColor());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The extra is #F44336 as text, not an int colour.
        assertEquals("#F44336", shadowOf(activity).getResultIntent().getStringExtra("BG_COLOR"));
    }
}

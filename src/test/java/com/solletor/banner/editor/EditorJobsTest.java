package com.solletor.banner.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.CustomBannerActivity;
import com.solletor.banner.ui.fragment.InputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import k4.FooterContent;
import q3.TextEntity;
import r3.TextLayer;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest extends EditorTestBase {

    @Test
    public void backgroundFromTheGalleryOrAColour() throws Exception {
        storeProfile("Ravi", "Fresh bakes daily", "98765 11111", "ravi@example.com");
        CustomBannerActivity editor = open();
        assertEquals(View.VISIBLE, editor.binding.layoutAddImage.getVisibility());

        editor.binding.buttonGallery.performClick();
        Intent picker = answer(editor, Activity.RESULT_OK, new Intent().putExtra("IMG_PATH", BANNER.getAbsolutePath()));
        assertEquals("com.solletor.banner.pickimage.PickImagesActivity", picker.getComponent().getClassName());
        assertEquals(1500, picker.getIntExtra("WIDTH", 0));
        assertNotNull(editor.backgroundBitmap);
        assertNotNull(editor.binding.imageViewBanner.getDrawable());
        assertEquals(View.GONE, editor.binding.layoutAddImage.getVisibility());
        assertEquals(View.VISIBLE, editor.binding.toolsTop.getVisibility());
        // the profile's tagline comes onto the banner with it
        assertEquals("Fresh bakes daily", ((TextLayer) editor.motionView.getEntities().get(0).layer).text);

        editor.binding.buttonCamera.performClick();
        Intent colours = answer(editor, Activity.RESULT_OK, new Intent().putExtra("BG_COLOR", "#FF8800"));
        assertEquals("com.solletor.banner.pickimage.PickColorActivity", colours.getComponent().getClassName());
        assertEquals(0xFFFF8800, ((ColorDrawable) editor.binding.imageViewBanner.getBackground()).getColor());
        assertEquals(1500, editor.backgroundBitmap.getWidth());
        // a second background keeps the one tagline
        assertEquals(1, editor.motionView.getEntities().size());
    }

    @Test
    public void taglineAddedEditedStyledMovedAndDeleted() throws Exception {
        storeProfile("Ravi", null, "98765 11111", "ravi@example.com");
        CustomBannerActivity editor = open();
        pickBackground(editor);
        assertTrue(editor.motionView.getEntities().isEmpty());

        editor.binding.buttonAddText.performClick();
        TextEntity text = (TextEntity) editor.motionView.getEntities().get(0);
        PointF center = onCanvas(editor, text);
        doubleTap(editor.motionView, center.x, center.y);
        InputFragment input = (InputFragment) editor.getSupportFragmentManager().findFragmentByTag(InputFragment.class.getName());
        assertEquals("", input.editText.getText().toString());
        input.editText.setText("Open on Sundays");
        input.binding.doneButton.performClick();
        waitFor(() -> "Open on Sundays".equals(editor.currentProfile.tagline));
        assertEquals("Open on Sundays", ((TextLayer) text.layer).text);
        assertEquals("Open on Sundays", database().getBannerDao().getSelectedProfile().tagline);
        assertEquals(View.VISIBLE, editor.textToolsCard.getVisibility());

        // style: a font from the list, a colour, a shadow, alignment, case, spacing, opacity
        editor.binding.buttonFont.performClick();
        androidx.recyclerview.widget.RecyclerView fonts = editor.fontLayout.findViewById(R.id.font_recycler_View);
        fonts.measure(0, 0);
        fonts.layout(0, 0, 300, 600);
        fonts.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, editor.fontAdapter.getSelectedPosition());
        View picker = editor.fontLayout.findViewById(R.id.shadow_color_picker);
        picker.layout(0, 0, 360, 200);
        tap(picker, 0, 100);
        assertEquals(Color.RED, ((TextLayer) text.layer).font.color);
        ((android.widget.SeekBar) editor.shadowLayout.findViewById(R.id.seek_bar_blur)).setProgress(9);
        assertEquals(9f, ((TextLayer) text.layer).font.shadowRadius, 0f);
        editor.binding.buttonTextAlign.performClick();
        editor.binding.buttonTextCase.performClick();
        editor.binding.buttonTextSpace.performClick();
        editor.binding.buttonOpacityLeft.performClick();
        assertEquals("OPEN ON SUNDAYS", text.shownText());
        assertEquals(0.05f, ((TextLayer) text.layer).font.letterSpacing, 0.001f);
        assertEquals(0.9f, text.layer.opacity, 0.001f);

        // move, rotate, flip, delete
        center = onCanvas(editor, text);
        drag(editor.motionView, center.x, center.y, center.x + 40, center.y + 30);
        assertEquals(center.x + 40, onCanvas(editor, text).x, 1f);
        assertEquals(center.y + 30, onCanvas(editor, text).y, 1f);
        editor.binding.buttonRotateText.performClick();
        editor.binding.buttonFlip.performClick();
        assertEquals(15f, text.layer.rotation, 0f);
        assertTrue(text.layer.flipped);
        editor.binding.buttonCancel.performClick();
        assertTrue(editor.motionView.getEntities().isEmpty());
        assertFalse(editor.textToolsCard.getVisibility() == View.VISIBLE);
    }
}

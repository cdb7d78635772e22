/*
 * Drives CreateWishTextActivity from a saved wish image and a background URL. The first test adds
 * a text, types into it and styles it through the font, colour and shadow sheets. It then checks
 * that destroying the activity stores the texts in the wish_editor preferences and that a rebuilt
 * activity restores them. Last, Next must merge everything into a PNG and start
 * CreateBannerActivity with it. The second test checks that without a saved image the merged
 * picture is 1500 px wide.
 */
package com.solletor.banner.wishes;

import static com.solletor.banner.editor.EditorTestBase.clickRow;
import static com.solletor.banner.wishes.Wishes.type;
import static com.solletor.banner.wishes.Wishes.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.CreateBannerActivity;
import com.solletor.banner.ui.activity.CreateWishTextActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import q3.TextEntity;
import r3.Font;
import r3.TextLayer;
import standin.StandInServer;
import top.defaults.colorpicker.ColorPickerView;

@RunWith(RobolectricTestRunner.class)
public class CreateWishTextActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** The wish image as the wish image screen leaves it: a picture file. */
    private static File wishImage() throws Exception {
        // Writes a 300 by 300 solid blue PNG, whose width reappears as the width of the merged
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wish_image.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void addsStyledTextsKeepsThemAndMergesThemIntoAPngForTheBanner() throws Exception {
        Intent intent = new Intent().putExtra("CATEGORY_ID", 8)
                .putExtra("BANNER_IMAGE", RetrofitClients.BANNER_IMG_URL + "banner_40.png")
                .putExtra("SAVE_FILE_PATH", wishImage().getPath())
                .putExtra("BACKGROUND_PATH", RetrofitClients.BANNER_IMG_URL + "banner_41.png");
        ActivityController<CreateWishTextActivity> controller = Robolectric.buildActivity(CreateWishTextActivity.class, intent).setup();
        CreateWishTextActivity activity = controller.get();
        // Next needs the background picture, which loads in the background, so the test waits for
        // it before going on.
        waitFor(() -> activity.backgroundBitmap != null);

        // add a text and write it
        activity.binding.buttonMore.performClick();
        // buttonMore adds a text and leaves it selected, and buttonEdit then opens the input for
        // that text.
        TextEntity text = activity.getSelectedtTextEntity();
        activity.binding.buttonEdit.performClick();
        type(activity, "Happy Birthday");
        TextLayer layer = (TextLayer) text.layer;
        assertEquals("Happy Birthday", layer.text);

        // font, colour and shadow from the sheets
        activity.binding.buttonFont.performClick();
        clickRow(activity.fontSheetLayout.findViewById(R.id.font_recycler_View), 2);
        assertNotNull(layer.font.typeface);
        activity.binding.buttonColor.performClick();
        ColorPickerView picker = activity.fontSheetLayout.findViewById(R.id.shadow_color_picker);
        // The picker has no size until laid out, so it is given 360 by 160 to make a touch at (0,
        // 150) map to x 0 and height fraction 150/160 = 0.9375.
        picker.layout(0, 0, 360, 160);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 150, 0));
        assertEquals(ColorPickerView.colorAt(0, 150 / 160f), layer.font.color);
        activity.binding.buttonShadow.performClick();
        ((SeekBar) activity.shadowSheetLayout.findViewById(R.id.seek_bar_blur)).setProgress(12);
        ((SeekBar) activity.shadowSheetLayout.findViewById(R.id.seek_bar_left_right)).setProgress(60);
        // Blur progress 12 reads back as radius 12, but left-right progress 60 reads back as dx
        // 10, so only the blur bar is taken one to one.
        assertEquals(12f, layer.font.shadowRadius, 0f);
        assertEquals(10f, layer.font.shadowDx, 0f);

        // kept in the preferences: the screen opened again shows the text in its colour
        controller.pause().stop().destroy();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("wish_editor", Context.MODE_PRIVATE)
                .getString("text_point", "").contains("Happy Birthday"));
        // Rebuilt from the same intent, the new activity selects the restored text, so its colour
        // and shadow must match what was set before.
        CreateWishTextActivity again = Robolectric.buildActivity(CreateWishTextActivity.class, intent).setup().get();
        Font restored = ((TextLayer) again.getSelectedtTextEntity().layer).font;
        assertEquals("Happy Birthday", ((TextLayer) again.getSelectedtTextEntity().layer).text);
        assertEquals(layer.font.color, restored.color);
        assertEquals(12f, restored.shadowRadius, 0f);

        // Next merges the wish, its background and the texts into a PNG and opens the banner on it
        waitFor(() -> again.backgroundBitmap != null);
        // layoutIcons acts as Next here and starts CreateBannerActivity with the merged file in
        // FILE_PATH.
        again.binding.layoutIcons.performClick();
        Intent banner = shadowOf(again).getNextStartedActivity();
        assertEquals(CreateBannerActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(8, banner.getIntExtra("CATEGORY_ID", 0));
        assertEquals(RetrofitClients.BANNER_IMG_URL + "banner_40.png", banner.getStringExtra("BANNER_IMAGE"));
        Bitmap merged = BitmapFactory.decodeFile(banner.getStringExtra("FILE_PATH"));
        // The merged width equals the 300 px saved wish image, which shows the result takes its
        // size from that image.
        assertEquals(300, merged.getWidth());
    }

    @Test
    public void withoutTheSavedWishImageTheTextsAreMergedAlone() throws Exception {
        // With no SAVE_FILE_PATH extra, savedImageBitmap stays null, and the merged picture falls
        // back to 1500 px wide.
        Intent intent = new Intent().putExtra("CATEGORY_ID", 8).putExtra("BANNER_IMAGE", RetrofitClients.BANNER_IMG_URL + "banner_40.png");
        CreateWishTextActivity activity = Robolectric.buildActivity(CreateWishTextActivity.class, intent).setup().get();
        assertNull(activity.savedImageBitmap);
        activity.binding.buttonMore.performClick();
        activity.binding.layoutIcons.performClick();
        Bitmap merged = BitmapFactory.decodeFile(shadowOf(activity).getNextStartedActivity().getStringExtra("FILE_PATH"));
        assertEquals(1500, merged.getWidth());
    }
}

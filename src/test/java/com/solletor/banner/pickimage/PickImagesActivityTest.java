/*
 * Drives the gallery picker over GalleryProvider, registered under the media authority. The grid
 * lists a Camera tile and the existing images, and the folder list filters it. A picked image or a
 * camera photo goes on to the app's crop screen with the requested size, and the crop's result is
 * passed back. openGallery() rebuilds the provider rows before each test, since they live in a
 * static list, and waits for the image adapter before any tap. Rows are tapped through item(),
 * which lays out the RecyclerView so the view holders exist.
 */
package com.solletor.banner.pickimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.ui.activity.CropCutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class PickImagesActivityTest {

    private PickImagesActivity activity;

    @Before
    public void openGallery() throws Exception {
        // Row ids 1 to 4 are front, beach and sign, each with its file written, then deleted.png,
        // which has no file.
        GalleryProvider.rows.clear();
        write(GalleryProvider.add("Shop", "front.png"));
        write(GalleryProvider.add("Holidays", "beach.png"));
        write(GalleryProvider.add("Shop", "sign.png"));
        GalleryProvider.add("Shop", "deleted.png"); // a row whose file is gone
        // The provider is registered before the activity starts so the activity's first media
        // query reaches it.
        Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PickImagesActivity.STORAGE_PERMISSION);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickImagesActivity.class)
                .putExtra("HEIGHT", 1500).putExtra("WIDTH", 1500);
        activity = Robolectric.buildActivity(PickImagesActivity.class, intent).setup().get();
        // Polls until imageAdapter is set, then idles once more so any posted list updates are
        // applied.
        for (int i = 0; i < 100 && activity.imageAdapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void foldersAreListedAndAPickedImageGoesToTheCrop() {
        // the grid: the Camera tile, then every existing image newest first
        assertEquals("Camera", activity.images.get(0).name);
        // Newest first puts sign.png (id 3) right after the Camera tile. The 4 entries are the
        // tile plus the three existing files, so deleted.png is left out.
        assertEquals("sign.png", activity.images.get(1).name);
        assertEquals(4, activity.images.size());

        activity.actionText.performClick();
        assertEquals(View.VISIBLE, activity.folderRecycler.getVisibility());
        // The folder list is All Image plus the two folders Shop and Holidays. Their order isn't
        // fixed here, so Shop's position is looked up.
        assertEquals(3, activity.folders.size());
        assertEquals("All Image", activity.folders.get(0).name);
        int shop = activity.folders.get(1).name.equals("Shop") ? 1 : 2;
        item(activity.folderRecycler, shop).performClick();

        assertEquals("Shop", activity.actionText.getText().toString());
        assertEquals(View.GONE, activity.folderRecycler.getVisibility());
        // The Shop grid holds 3 entries after the filter.
        assertEquals(3, activity.images.size());
        item(activity.imageRecycler, 2).performClick();

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropCutActivity.class.getName(), crop.getComponent().getClassName());
        // The crop receives the tapped entry's path and the size this picker was started with.
        assertEquals(activity.images.get(2).path, crop.getStringExtra("IMG_PATH"));
        assertEquals(1500, crop.getIntExtra("HEIGHT", 0));
        assertEquals(1500, crop.getIntExtra("WIDTH", 0));

        // the crop's file goes back to the editor with the size it asked for
        shadowOf(activity).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra("IMG_PATH", "/crop.png"));
        // The crop's RESULT_OK is passed on with its path and the width this picker was given, and
        // then the picker finishes.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/crop.png", shadowOf(activity).getResultIntent().getStringExtra("IMG_PATH"));
        assertEquals(1500, shadowOf(activity).getResultIntent().getIntExtra("WIDTH", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cameraTileStartsTheCameraAndItsPhotoGoesToTheCrop() throws IOException {
        // Position 0 is the Camera tile.
        item(activity.imageRecycler, 0).performClick();

        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(122, camera.requestCode);
        // The output URI is the one the provider's insert returned, so the capture goes into the
        // file of the newly added last row.
        assertEquals(activity.imageUri, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // the camera writes its photo into the row made for it
        File photo = new File((String) GalleryProvider.rows.get(GalleryProvider.rows.size() - 1)[2]);
        write(photo);
        shadowOf(activity).getNextStartedActivity(); // the camera, in the plain list too
        // The result carries no data. The crop still gets the photo's path, so the picker takes it
        // from the row made for the capture.
        shadowOf(activity).receiveResult(camera.intent, android.app.Activity.RESULT_OK, null);

        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropCutActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(photo.getPath(), crop.getStringExtra("IMG_PATH"));
    }

    /**
     * Measuring and laying out at 1080 by 1920 makes the RecyclerView bind its view holders.
     * Without that, findViewHolderForAdapterPosition finds nothing to return.
     */
    private static View item(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void write(File file) throws IOException {
        // The folder under Pictures may not exist yet. Each file is an 8 by 8 PNG, enough to
        // decode.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

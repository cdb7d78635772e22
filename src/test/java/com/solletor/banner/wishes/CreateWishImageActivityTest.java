/*
 * Covers CreateWishImageActivity when opened from a push intent and when opened from a category
 * tap. The first test pages the banners and checks that a premium row only brings up the unlock
 * dialog and keeps Next closed. It then picks a free row, asks for and is granted the media
 * permission, adds a gallery photo as a sticker and checks the extras Next passes to
 * CreateWishTextActivity. The second test checks that a premium banner opened from the category
 * list shows the unlock dialog exactly once and keeps Next closed. premiumDialogShowing tells the
 * unlock dialog apart from others by its watch_button view.
 */
package com.solletor.banner.wishes;

import static com.solletor.banner.editor.EditorTestBase.clickRow;
import static com.solletor.banner.wishes.Wishes.idle;
import static com.solletor.banner.wishes.Wishes.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.editor.MediaStoreHost;
import com.solletor.banner.model.BannerData;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.CreateWishImageActivity;
import com.solletor.banner.ui.activity.CreateWishTextActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import listeners.BannerClickListener;
import p3.StickerEntity;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CreateWishImageActivityTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** A banner's picture as the category screens pass it on. */
    private static String banner(String image) {
        // Builds the resized 1500X1500 URL form of a banner, which is the form the extras are
        // compared against.
        return RetrofitClients.BANNER_IMG_URL + "resize/1500X1500/" + image;
    }

    /** A photo in the phone's gallery. */
    private static File galleryPhoto() throws Exception {
        // Writes a 200 by 120 solid red PNG into the cache dir, for MediaStoreHost to expose as a
        // gallery item.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery_photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static boolean premiumDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog might be a different one, such as the photo source chooser, so the
        // watch_button view is what marks it as the unlock offer.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.watch_button) != null;
    }

    @Test
    public void pagesTheCategorysBannersAddsAGalleryPhotoAndGoesOnToTheWishText() throws Exception {
        // opened as the push service opens it
        Intent push = new Intent().putExtra("CATEGORY_ID", 1).putExtra("CATEGORY_NAME", "Business")
                .putExtra("IS_WISHES", true).putExtra("BANNER_IMAGE", banner("banner_3.png"));
        // The opened banner_3.png is the third of the category's banners, which is why the
        // selection is expected at position 2.
        CreateWishImageActivity activity = Robolectric.buildActivity(CreateWishImageActivity.class, push).setup().get();

        // the category's banners from the server, page by page, the opened one selected
        waitFor(() -> activity.bannerList.size() == 10);
        assertEquals(2, activity.bannerAdapter.getSelectedPosition());
        // Scrolling to index 9, the last of the first 10, loads the next page, which brings the
        // list to 12.
        activity.recyclerView.scrollToPosition(9);
        waitFor(() -> activity.bannerList.size() == 12);
        assertEquals(12, activity.bannerAdapter.getItemCount());

        // a premium banner from the strip is offered for unlocking only; Next stays closed
        activity.recyclerView.scrollToPosition(4);
        clickRow(activity.recyclerView, 4);
        assertTrue(premiumDialogShowing());
        ShadowDialog.getLatestDialog().dismiss();
        activity.binding.nextLayout.performClick();
        // Idling a full second of looper time lets any delayed work from the Next click run before
        // checking that nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(premiumDialogShowing());
        assertEquals(1, (int) activity.bannerList.get(4).getIsPremium());
        ShadowDialog.getLatestDialog().dismiss();
        // Row 5 is banner_6.png, which is not premium, and it is the banner the wish text later
        // receives.
        activity.recyclerView.scrollToPosition(5);
        clickRow(activity.recyclerView, 5);

        // a photo from the gallery: first the photos must be readable (READ_MEDIA_IMAGES on SDK 35)
        activity.binding.cameraButton.performClick();
        // Without the permission, the first click only requests READ_MEDIA_IMAGES, and the second
        // click, after the grant, shows the source list.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.binding.cameraButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // List item 1 is the entry that leads to an ACTION_PICK request, as the next assertion
        // checks.
        dialog.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked photo comes back as a URI that MediaStoreHost registers for the file,
        // delivered with RESULT_OK to the pending request.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(MediaStoreHost.register().add(galleryPhoto())));
        // Draining the looper lets the photo finish loading into a sticker before the entity count
        // is read.
        idle();
        StickerEntity photo = activity.getSelectedStickerEntity();
        assertNotNull(photo);
        assertEquals(1, activity.motionView.getEntities().size());
        assertEquals(View.VISIBLE, activity.stickerToolbar.getVisibility());

        // Next: the photos as a picture under the chosen banner, in the wish text
        shadowOf(activity).clearNextStartedActivities();
        activity.binding.nextLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateWishTextActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(1, text.getIntExtra("CATEGORY_ID", 0));
        // Both the banner and the background extras carry the resized URL of the banner chosen in
        // the strip, banner_6.png.
        assertEquals(banner("banner_6.png"), text.getStringExtra("BANNER_IMAGE"));
        assertEquals(banner("banner_6.png"), text.getStringExtra("BACKGROUND_PATH"));
        assertNotNull(BitmapFactory.decodeFile(text.getStringExtra("SAVE_FILE_PATH")));
        CreateWishTextActivity wishText = Robolectric.buildActivity(CreateWishTextActivity.class, text).setup().get();
        assertNotNull(wishText.savedImageBitmap);
    }

    @Test
    public void aPremiumBannerTappedInAWishesCategoryOpensLocked() throws Exception {
        // The list comes from the app's own API client, called synchronously, so the test taps
        // what the activity itself would load.
        List<BannerData> banners = RetrofitClients.getApi().getBannerByCategory(DigitalBanner.getApiKey(), 1, 1)
                .execute().body().getImages().getData();
        Activity category = Robolectric.buildActivity(Activity.class).setup().get();
        // The same openEditor call as in CreateBannerActivityTest, but with true as the last
        // argument, starts CreateWishImageActivity instead.
        BannerClickListener.openEditor(category, banners, 4, 1, 1, 2, true);
        Intent started = shadowOf(category).getNextStartedActivity();
        assertEquals(CreateWishImageActivity.class.getName(), started.getComponent().getClassName());

        CreateWishImageActivity activity = Robolectric.buildActivity(CreateWishImageActivity.class, started).setup().get();
        assertTrue(premiumDialogShowing());
        waitFor(() -> activity.bannerList.size() == 12);
        assertEquals(4, activity.bannerAdapter.getSelectedPosition());
        // the offer is made once, not again when the next page comes
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(shown -> shown.findViewById(R.id.watch_button) != null).count());
        activity.binding.nextLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, (int) activity.bannerList.get(4).getIsPremium());
    }
}

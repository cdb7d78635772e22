/*
 * Drives CustomBannerActivity end to end under Robolectric: each test stores one or more business
 * profiles through the server API and the local database, opens the editor through
 * EditorTestBase.open, and works it with clicks, synthetic touches and replies to the screens it
 * starts. It then checks both the entities on the motion view and what the database kept. Most
 * tests call pickBackground first, because the editing tools and the tagline appear only once a
 * background is set. Work that finishes on other threads is awaited with waitFor, or by blocking
 * on an empty task submitted to the repository executor, used as a barrier behind work already
 * queued there.
 */
package com.solletor.banner.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.footer.FooterDesignsTest;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.CustomBannerActivity;
import com.solletor.banner.ui.fragment.InputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.UUID;

import k4.FooterContent;
import k4.FooterVisibility;
import k4.LogoEntity;
import p3.FrameEntity;
import q3.ImageEntity;
import q3.TextEntity;
import r3.TextLayer;
import utils.FileUtils;

/**
 * Robolectric simulates the views, main looper, dialogs and toasts on the JVM; server start-up and
 * per-test teardown come from EditorTestBase.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest extends EditorTestBase {

    @Test
    public void backgroundFromTheGalleryOrAColour() throws Exception {
        // The profile has a tagline, so setting a background is expected to also place that
        // tagline as the first entity.
        storeProfile("Ravi", "Fresh bakes daily", "98765 11111", "ravi@example.com");
        CustomBannerActivity editor = open();
        // With no background yet, only the add-image prompt is offered.
        assertEquals(View.VISIBLE, editor.binding.layoutAddImage.getVisibility());

        // The gallery button starts a picker for a result; answer replies with the path of BANNER
        // under IMG_PATH and returns the started intent, so its target class and WIDTH extra of
        // 1500 can be checked.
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

        // Despite its name, the camera button starts the colour picker; the BG_COLOR reply is
        // parsed into the view background, while the background bitmap stays 1500 wide.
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
        // No tagline here, so after the background the canvas holds no entities.
        storeProfile("Ravi", null, "98765 11111", "ravi@example.com");
        CustomBannerActivity editor = open();
        pickBackground(editor);
        assertTrue(editor.motionView.getEntities().isEmpty());

        // Add text places an empty text entity; a double tap at its on-canvas centre opens
        // InputFragment, found by the tag of its class name.
        editor.binding.buttonAddText.performClick();
        TextEntity text = (TextEntity) editor.motionView.getEntities().get(0);
        PointF center = onCanvas(editor, text);
        doubleTap(editor.motionView, center.x, center.y);
        InputFragment input = (InputFragment) editor.getSupportFragmentManager().findFragmentByTag(InputFragment.class.getName());
        assertEquals("", input.editText.getText().toString());
        input.editText.setText("Open on Sundays");
        input.binding.doneButton.performClick();
        // The tagline is saved off the main thread, so the test waits for currentProfile to carry
        // it before checking the entity and the stored profile.
        waitFor(() -> "Open on Sundays".equals(editor.currentProfile.tagline));
        assertEquals("Open on Sundays", ((TextLayer) text.layer).text);
        assertEquals("Open on Sundays", database().getProfileDao().getSelectedProfile().tagline);
        assertEquals(View.VISIBLE, editor.textToolsCard.getVisibility());

        // style: a font from the list, a colour, a shadow, alignment, case, spacing, opacity
        editor.binding.buttonFont.performClick();
        // clickRow lays the font list out first so that row 2 has a view holder to click.
        clickRow(editor.fontLayout.findViewById(R.id.font_recycler_View), 2);
        assertEquals(2, editor.fontAdapter.getSelectedPosition());
        // The colour picker has no size until laid out; a tap at its left edge halfway down is
        // expected to give red.
        View picker = editor.fontLayout.findViewById(R.id.shadow_color_picker);
        picker.layout(0, 0, 360, 200);
        tap(picker, 0, 100);
        assertEquals(Color.RED, ((TextLayer) text.layer).font.color);
        ((android.widget.SeekBar) editor.shadowLayout.findViewById(R.id.seek_bar_blur)).setProgress(9);
        assertEquals(9f, ((TextLayer) text.layer).font.shadowRadius, 0f);
        // Each button applies one step; the asserts then expect upper-case text, letter spacing
        // 0.05 and opacity 0.9.
        editor.binding.buttonTextAlign.performClick();
        editor.binding.buttonTextCase.performClick();
        editor.binding.buttonTextSpace.performClick();
        editor.binding.buttonOpacityLeft.performClick();
        assertEquals("OPEN ON SUNDAYS", text.shownText());
        assertEquals(0.05f, ((TextLayer) text.layer).font.letterSpacing, 0.001f);
        assertEquals(0.9f, text.layer.opacity, 0.001f);

        // move, rotate, flip, delete
        center = onCanvas(editor, text);
        // drag moves in five steps; the centre should follow by 40 and 30 px to within a pixel,
        // because layer x and y are fractions of the view size.
        drag(editor.motionView, center.x, center.y, center.x + 40, center.y + 30);
        assertEquals(center.x + 40, onCanvas(editor, text).x, 1f);
        assertEquals(center.y + 30, onCanvas(editor, text).y, 1f);
        // One click of rotate gives 15 degrees, and flip sets flipped.
        editor.binding.buttonRotateText.performClick();
        editor.binding.buttonFlip.performClick();
        assertEquals(15f, text.layer.rotation, 0f);
        assertTrue(text.layer.flipped);
        // Cancel removes the selected text entity and hides the text tools.
        editor.binding.buttonCancel.performClick();
        assertTrue(editor.motionView.getEntities().isEmpty());
        assertFalse(editor.textToolsCard.getVisibility() == View.VISIBLE);
    }

    @Test
    public void logoFromTheGalleryOrTheCameraStoredOnTheProfileTurnedFlippedAndDeleted() throws Exception {
        // Registers a media provider that serves BANNER as a gallery photo and returns its content
        // uri.
        Uri photo = MediaStoreHost.register().add(BANNER);
        storeProfile("Ravi", null, "98765 11111", "ravi@example.com");
        CustomBannerActivity editor = open();
        pickBackground(editor);

        // The drawer's gallery entry starts ACTION_PICK; the reply hands back the photo uri, and
        // idle lets the image load.
        editor.navigationView.getMenu().performIdentifierAction(R.id.menu_logo_gallery, 0);
        assertEquals(Intent.ACTION_PICK, answer(editor, Activity.RESULT_OK, new Intent().setData(photo)).getAction());
        idle();
        assertEquals(800, first(editor, ImageEntity.class).getWidth());

        // A camera logo replaces the gallery one, leaving one entity 120 wide from takeLogoPhoto's
        // 120 by 80 bitmap; its file name reaches the database asynchronously, hence the wait.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, takeLogoPhoto(editor).getAction());
        waitFor(() -> editor.currentProfile.logo.equals(database().getProfileDao().getSelectedProfile().logo));
        ImageEntity logo = first(editor, ImageEntity.class);
        assertEquals(120, logo.getWidth());
        assertEquals(1, editor.motionView.getEntities().size());
        String stored = database().getProfileDao().getSelectedProfile().logo;
        assertEquals(editor.currentProfile.logo, stored);
        // The profile keeps a name relative to logoFolderPath, so joining the two must point at an
        // existing file.
        assertTrue(new File(editor.logoFolderPath + stored).exists());
        assertEquals(View.VISIBLE, editor.binding.logoDelete.getVisibility());

        PointF center = onCanvas(editor, logo);
        drag(editor.motionView, center.x, center.y, center.x - 30, center.y + 10);
        assertEquals(center.x - 30, onCanvas(editor, logo).x, 1f);
        editor.binding.buttonRotateRight.performClick();
        editor.binding.logoFlip.performClick();
        assertEquals(15f, logo.layer.rotation, 0f);
        assertTrue(logo.layer.flipped);
        // Deleting the logo leaves no image entity and brings back the add-logo hint.
        editor.binding.logoDelete.performClick();
        assertNull(first(editor, ImageEntity.class));
        assertEquals(View.VISIBLE, editor.binding.addLogoHint.getVisibility());
    }

    @Test
    public void stickersFromTheServerAddedColouredAndRemoved() throws Exception {
        storeProfile("Ravi", null, "98765 11111", "ravi@example.com");
        CustomBannerActivity editor = open();
        pickBackground(editor);

        // The sticker entry expands the sticker sheet; settle gives the sheet time to reach
        // STATE_EXPANDED.
        editor.navigationView.getMenu().performIdentifierAction(R.id.menu_stickers, 0);
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, editor.stickerSheet.getState());
        RecyclerView stickers = editor.stickerLayout.findViewById(R.id.recycler_view_sticker);
        // The server lists eight stickers.
        assertEquals(8, stickers.getAdapter().getItemCount());
        clickRow(stickers, 0);
        // The sticker is loaded before it is placed, so wait until a FrameEntity appears.
        waitFor(() -> first(editor, FrameEntity.class) != null);
        FrameEntity sticker = first(editor, FrameEntity.class);
        assertNotNull(sticker);

        PointF center = onCanvas(editor, sticker);
        // A single tap on the sticker selects it and shows the frame tools.
        tap(editor.motionView, center.x, center.y);
        assertEquals(View.VISIBLE, editor.frameCard.getVisibility());
        // The colour button tints the sticker white.
        editor.binding.buttonFrameColor.performClick();
        assertEquals(Color.WHITE, sticker.layer.tint);
        // The sticker's top-right corner, (width, 0) in its own space, is mapped to view
        // coordinates by its matrix; a tap 6 px right of and above it removes the sticker, as
        // asserted.
        float[] cross = {sticker.getWidth(), 0};
        sticker.matrix(editor.motionView.getWidth(), editor.motionView.getHeight()).mapPoints(cross);
        tap(editor.motionView, cross[0] + 6, cross[1] - 6);
        assertNull(first(editor, FrameEntity.class));
    }

    @Test
    public void profilesListedSelectedEditedAndAdded() throws Exception {
        FooterContent asha = storeProfile("Asha", "Asha Prints", "98765 43210", "asha@example.com");
        storeProfile("Ravi", "Ravi Bakes", "98765 11111", "");
        CustomBannerActivity editor = open();
        // The editor shows the profile stored last; its empty email hides the email tick box while
        // the phone box shows.
        assertEquals("Ravi", editor.binding.textViewProfileName.getText().toString());
        assertEquals(View.VISIBLE, editor.phoneCheckBox.getVisibility());
        assertEquals(View.GONE, editor.emailCheckBox.getVisibility());

        // Tapping the profile name expands the list; choosing row 0, the first profile, makes it
        // the selected one in the database and on screen.
        editor.binding.layoutProfileName.performClick();
        settle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, editor.profileListSheet.getState());
        clickRow(editor.profileListLayout.findViewById(R.id.recycler_view_profile), 0);
        assertEquals(asha.id, database().getProfileDao().getSelectedProfile().id);
        assertEquals("Asha", editor.binding.textViewProfileName.getText().toString());
        assertEquals(View.VISIBLE, editor.emailCheckBox.getVisibility());

        // The profile form is filled from the selected profile; saving a changed name keeps the
        // other fields such as email.
        EditText name = editor.profileLayout.findViewById(R.id.name_tiet);
        assertEquals("Asha", name.getText().toString());
        name.setText("Asha S.");
        editor.profileLayout.findViewById(R.id.save_button).performClick();
        assertEquals("Asha S.", database().getProfileDao().getSelectedProfile().name);
        assertEquals("asha@example.com", database().getProfileDao().getSelectedProfile().email);

        // The new-profile entry starts the profile screen for a result with NEW_PROFILE true; the
        // reply, with request code 1100, carries the new profile as JSON under USER_PROFILE, its
        // id 100 past the first.
        editor.profileListLayout.findViewById(R.id.text_view_new_profile).performClick();
        FooterContent meera = new FooterContent();
        meera.setId(asha.id + 100);
        meera.name = "Meera";
        meera.phone = "98765 22222";
        Intent form = answer(editor, 1100, new Intent().putExtra("USER_PROFILE", new Gson().toJson(meera)));
        assertEquals("com.solletor.banner.ui.activity.ProfileActivity", form.getComponent().getClassName());
        assertTrue(form.getBooleanExtra("NEW_PROFILE", false));
        // The list grows to three, the new profile becomes selected and shown, and a footer
        // visibility row now exists.
        assertEquals(3, editor.profiles.size());
        assertEquals("Meera", database().getProfileDao().getSelectedProfile().name);
        assertNotNull(database().getSelectedOptionDao().getVisibility());
        assertEquals("Meera", editor.binding.textViewProfileName.getText().toString());
    }

    @Test
    public void footerFieldTicksOfAProfileFromTheFormAreStoredShownAndKept() throws Exception {
        // Made through the profile form, so all five footer fields are filled and every tick box
        // shows.
        saveProfile("Asha", "98765 43210", "4 Market Street", "asha@example.com", "shop.example");
        CustomBannerActivity editor = open();
        // Ticking all five: the fifth, address, is refused with a toast, since at most four may be
        // ticked.
        for (CheckBox box : new CheckBox[]{editor.nameCheckBox, editor.phoneCheckBox, editor.emailCheckBox, editor.webCheckBox, editor.addressCheckBox}) {
            assertEquals(View.VISIBLE, box.getVisibility());
            box.performClick();
        }
        assertFalse(editor.addressCheckBox.isChecked());
        assertEquals("You can select only four option.", ShadowToast.getTextOfLatestToast());
        assertEquals(4, editor.selectedOptionCount);
        // The four accepted ticks are stored in the single visibility row.
        FooterVisibility shown = database().getSelectedOptionDao().getVisibility();
        assertTrue(shown.showName && shown.showPhone && shown.showEmail && shown.showWeb);
        assertFalse(shown.showAddress);
        assertFooterShows(editor);

        // After closing and opening again, the ticks and the count come back from that row.
        close(editor);
        CustomBannerActivity again = open();
        assertTrue(again.nameCheckBox.isChecked() && again.phoneCheckBox.isChecked() && again.emailCheckBox.isChecked() && again.webCheckBox.isChecked());
        assertEquals(4, again.selectedOptionCount);
        assertFooterShows(again);
        // With four ticked, address is still refused; unticking phone frees a slot, so address can
        // be ticked and the count stays four.
        again.addressCheckBox.performClick();
        assertFalse(again.addressCheckBox.isChecked());
        again.phoneCheckBox.performClick();
        again.addressCheckBox.performClick();
        assertTrue(database().getSelectedOptionDao().getVisibility().showAddress);
        assertEquals(4, again.selectedOptionCount);
    }

    /** The footer design on the banner shows the four ticked fields and not the address. */
    private static void assertFooterShows(CustomBannerActivity editor) {
        // mainPager holds the footer design; isShown is true only when the view and all its
        // parents are visible.
        View footer = editor.mainPager;
        for (String field : new String[]{"Asha", "98765 43210", "asha@example.com", "shop.example"}) {
            assertTrue(field, FooterDesignsTest.find(footer, field).isShown());
        }
        assertFalse(FooterDesignsTest.find(footer, "4 Market Street").isShown());
    }

    @Test
    public void exportSharesAndDownloadsTheBannerWithTheWatermark() throws Exception {
        // Registers the media provider as in the logo tests, before share and download run.
        MediaStoreHost.register();
        storeProfile("Ravi", "Fresh bakes daily", "98765 11111", "ravi@example.com");
        CustomBannerActivity editor = open();
        pickBackground(editor);

        // the reward comes only from the ad network; with no video the watermark stays
        editor.binding.layoutBackground.performClick();
        editor.videoLayout.findViewById(R.id.watch_video_button).performClick();
        assertEquals(editor.getString(R.string.editor_no_video), ShadowToast.getTextOfLatestToast());
        // skipResourceScale stays false and the background layout stays visible, so nothing was
        // unlocked.
        assertFalse(editor.skipResourceScale);
        assertEquals(View.VISIBLE, editor.binding.layoutBackground.getVisibility());

        // Share makes the banner image after a delay, so the main looper is run 1.6 s ahead before
        // the chooser is read.
        shadowOf(editor).clickMenuItem(R.id.nav_share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped in the chooser's EXTRA_INTENT; its stream uri comes from the
        // app's provider, and its last segment names a non-empty file in the app folder beside
        // FileUtils.getFolder.
        Uri banner = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.solletor.banner.provider", banner.getAuthority());
        assertTrue(new File(FileUtils.getFolder(editor, "").getParentFile(), FileUtils.appFolder + "/" + banner.getLastPathSegment()).length() > 0);

        // Download takes longer, 3.2 s; then exactly one non-empty BIMG_ file must be in the
        // download directory.
        shadowOf(editor).clickMenuItem(R.id.nav_download);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200));
        File[] saved = new File(FileUtils.getDownloadDirectory()).listFiles((dir, file) -> file.startsWith("BIMG_"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals(editor.getString(R.string.editor_downloaded), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void layoutComesBackAndExitAsksFirst() throws Exception {
        storeProfile("Ravi", "Fresh bakes daily", "98765 11111", "ravi@example.com");
        CustomBannerActivity editor = open();
        pickBackground(editor);
        // Changes that must survive a restart: text moved, font row 3, a camera logo scaled by 1.5
        // and turned 15 degrees.
        TextEntity text = first(editor, TextEntity.class);
        PointF center = onCanvas(editor, text);
        drag(editor.motionView, center.x, center.y, center.x + 30, center.y + 10);
        clickRow(editor.fontLayout.findViewById(R.id.font_recycler_View), 3);
        takeLogoPhoto(editor);
        waitFor(() -> database().getProfileDao().getSelectedProfile().logo != null);
        ImageEntity logo = first(editor, ImageEntity.class);
        logo.layer.scale *= 1.5f;
        editor.binding.buttonRotateRight.performClick();

        // Back does not finish at once but shows a dialog; only its exit button finishes the
        // editor.
        editor.onBackPressed();
        assertFalse(editor.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.exit_button).performClick();
        assertTrue(editor.isFinishing());
        // close then destroys the activity and waits for the stored layout.
        close(editor);

        // A fresh editor restores text position, font, logo position, scale and rotation once a
        // background is picked.
        CustomBannerActivity again = open();
        pickBackground(again);
        TextEntity restoredText = first(again, TextEntity.class);
        assertEquals("Fresh bakes daily", ((TextLayer) restoredText.layer).text);
        assertEquals(text.layer.x, restoredText.layer.x, 0.001f);
        assertEquals(text.layer.y, restoredText.layer.y, 0.001f);
        assertEquals(3, again.fontAdapter.getSelectedPosition());
        ImageEntity restoredLogo = first(again, ImageEntity.class);
        assertEquals(logo.layer.x, restoredLogo.layer.x, 0.001f);
        assertEquals(logo.layer.scale, restoredLogo.layer.scale, 0.001f);
        assertEquals(15f, restoredLogo.layer.rotation, 0f);
    }

    @Test
    public void aLaterProfileReplyKeepsThePickedProfileSelected() throws Exception {
        // A fresh device id, so the server holds only the two profiles posted next.
        newDevice();
        for (String name : new String[]{"Asha", "Ravi"}) {
            RetrofitClients.getApi().addBusinessInfo(DigitalBanner.getApiKey(), name, null, "2", null, "4 Market Street",
                    "shop.example", "98765 43210", "", DigitalBanner.getAndroidId(), null).execute();
        }
        // the local list is empty, so the editor fetches both profiles
        CustomBannerActivity editor = open();
        waitFor(() -> editor.profiles.size() == 2);
        // Waits behind whatever the repository queued while storing the fetched list, before a row
        // is picked.
        editor.repository.executor.submit(() -> { }).get();
        clickRow(editor.profileListLayout.findViewById(R.id.recycler_view_profile), 0);
        assertEquals(editor.profiles.get(0).id, database().getProfileDao().getSelectedProfile().id);

        // a second reply, as when the screen resumes before the first is in; it stores them all as selected again
        editor.fetchBusinessInfo();
        // Once every stored row is marked selected, the adapter must still mark row 0, the profile
        // picked.
        waitFor(() -> database().getProfileDao().getAll().stream().allMatch(p -> p.selected == 1));
        editor.repository.executor.submit(() -> { }).get();
        assertEquals(0, editor.profileAdapter.getSelectedPosition());
    }

    @Test
    public void logoOfNoProfileComesBackFromTheLogoFolder() throws Exception {
        newDevice();
        // the logo row kept with no profile: id 1, its path relative to the Logo folder
        Context context = RuntimeEnvironment.getApplication();
        // A 120 by 80 logo saved under the Logo folder; the row keeps only the path relative to
        // that folder, with id 1 and scale 1.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        String file = FileUtils.saveBitmap(context, "Logo", photo, "/banner_10_00_00.png", Bitmap.CompressFormat.PNG, 100);
        LogoEntity logo = new LogoEntity();
        logo.id = 1;
        logo.path = file.replace(FileUtils.getFolderPath(context, "Logo"), "");
        logo.scale = 1f;
        database().getImageEntityDao().insertLogo(logo);

        CustomBannerActivity editor = open();
        pickBackground(editor);
        // No profile is selected, yet the 120-wide logo is shown from the folder.
        assertNull(database().getProfileDao().getSelectedProfile());
        assertEquals(120, first(editor, ImageEntity.class).getWidth());
    }

    @Test
    public void galleryEntryThatNoProviderServesLeavesTheEditorWorking() throws Exception {
        Uri photo = MediaStoreHost.register().add(BANNER);
        storeProfile("Ravi", null, "98765 11111", "ravi@example.com");
        CustomBannerActivity editor = open();
        pickBackground(editor);
        // its query answers null: no path, and no crash
        editor.navigationView.getMenu().performIdentifierAction(R.id.menu_logo_gallery, 0);
        // The first reply points at a uri that no provider serves.
        answer(editor, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nothing.here/images/1")));
        // The next pick from the gallery still works and places the 800-wide logo.
        editor.navigationView.getMenu().performIdentifierAction(R.id.menu_logo_gallery, 0);
        answer(editor, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        assertEquals(800, first(editor, ImageEntity.class).getWidth());
    }

    /** A device of its own, for which the server keeps no profiles yet. */
    private static void newDevice() {
        // Each call sets a random ANDROID_ID, so the server keeps no profiles for it yet.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-" + UUID.randomUUID());
    }
}

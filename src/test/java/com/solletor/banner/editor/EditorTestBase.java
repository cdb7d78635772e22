/*
 * Shared harness for the editor tests: it starts the server once per class, opens
 * CustomBannerActivity through Robolectric and records every controller so closeAll can tear them
 * down after each test. It also offers helpers to store profiles, answer the screens the editor
 * starts, run the main looper and synthesise touches. Replies arrive on other threads while
 * Robolectric runs the main looper only when told, so helpers that wait call idle or waitFor.
 * After each test the database instance is closed and cleared, so database() builds a new one for
 * the next test.
 */
package com.solletor.banner.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.CustomBannerActivity;
import com.solletor.banner.ui.activity.ProfileActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import k4.FooterContent;
import q3.MotionEntity;
import standin.StandInServer;

/**
 * Opens the banner editor the way the app does, with the stand-in server up and business
 * profiles stored on the server and in the database; closes everything after each test.
 */
public abstract class EditorTestBase {

    /** A banner image that the stand-in server ships. */
    static final File BANNER = new File(System.getProperty("banner.server.data"), "public/upload/images/banner_1.png");

    /**
     * Every controller made by open, in order; close and closeAll find activities here.
     */
    private final List<ActivityController<CustomBannerActivity>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // Started once per test class, before any editor or profile call reaches the API.
        StandInServer.start();
    }

    @After
    public void closeAll() throws Exception {
        for (ActivityController<CustomBannerActivity> controller : opened) {
            // Activities already destroyed by close are skipped; the empty task then waits behind
            // work queued during destroy, before the database below is closed.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
            controller.get().repository.executor.submit(() -> { }).get();
        }
        // Clearing the static instance makes database() build a fresh one next time.
        if (DigitalBannerRoom.instance != null) DigitalBannerRoom.instance.close();
        DigitalBannerRoom.instance = null;
    }

    static DigitalBannerRoom database() {
        // Always the shared instance that the app also uses, built for the Robolectric
        // application.
        return DigitalBannerRoom.getDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * A profile the server keeps for a device of its own, stored locally as the selected one, as the editor
     * stores the profiles it fetches (with no shown-fields row).
     */
    static FooterContent storeProfile(String name, String tagline, String phone, String email) throws Exception {
        // A random device id keeps each profile apart on the server; the first profile in the
        // reply is marked selected and inserted after the DAO's reset.
        String device = "editor-" + UUID.randomUUID();
        FooterContent profile = RetrofitClients.getApi().addBusinessInfo(DigitalBanner.getApiKey(), name, tagline, "2", null,
                "4 Market Street", "shop.example", phone, email, device, null).execute().body().getProfileEntity().get(0);
        profile.selected = 1;
        database().getProfileDao().reset();
        database().getProfileDao().insert(profile);
        return profile;
    }

    /** A profile made in the app's profile form (a new one, as the editor's list asks for), saved as the selected one. */
    public static FooterContent saveProfile(String name, String phone, String address, String email, String website) {
        // Opens the profile form as a new profile, waits until save is enabled, fills every field,
        // saves and waits until the form finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("NEW_PROFILE", true).putExtra("UPDATE", true).putExtra("IS_NEW", true);
        ProfileActivity form = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        waitFor(() -> form.saveButton.isEnabled());
        form.nameInput.setText(name);
        form.phoneInput.setText(phone);
        form.addressInput.setText(address);
        form.emailInput.setText(email);
        form.websiteInput.setText(website);
        form.saveButton.performClick();
        waitFor(form::isFinishing);
        // Read back from the database, so the returned profile carries the id it was stored with.
        return database().getProfileDao().getSelectedProfile();
    }

    CustomBannerActivity open() {
        // setup runs create through resume; a non-empty sticker list from the server is taken as
        // the sign that the editor's start-up requests have answered.
        ActivityController<CustomBannerActivity> controller = Robolectric.buildActivity(CustomBannerActivity.class).setup();
        opened.add(controller);
        waitFor(() -> controller.get().binding.includeStickerSheet.recyclerViewSticker.getAdapter().getItemCount() > 0);
        return controller.get();
    }

    /** Closes the editor the way the system does and waits for its stored layout. */
    void close(CustomBannerActivity activity) throws Exception {
        for (ActivityController<CustomBannerActivity> controller : opened) {
            // Only the matching, not yet destroyed activity is torn down; the empty task then
            // waits for the layout it stores on the repository executor.
            if (controller.get() == activity && !activity.isDestroyed()) controller.pause().stop().destroy();
        }
        activity.repository.executor.submit(() -> { }).get();
    }

    /** Takes a photo for the logo through the drawer's camera entry. */
    static Intent takeLogoPhoto(CustomBannerActivity activity) {
        // Answers the camera request with a 120 by 80 bitmap under data, the extra in which an
        // ACTION_IMAGE_CAPTURE reply returns its thumbnail.
        activity.navigationView.getMenu().performIdentifierAction(com.solletor.banner.R.id.menu_logo_camera, 0);
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(120, 80, android.graphics.Bitmap.Config.ARGB_8888);
        return answer(activity, Activity.RESULT_OK, new Intent().putExtra("data", photo));
    }

    static <T> T first(CustomBannerActivity activity, Class<T> kind) {
        // Returns the first entity of the given class in the motion view's order, or null when
        // none.
        for (MotionEntity entity : activity.motionView.getEntities()) {
            if (kind.isInstance(entity)) return kind.cast(entity);
        }
        return null;
    }

    /** Lays out a list so that its rows can be clicked, and clicks one. */
    public static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        // A RecyclerView makes view holders only after measure and layout; without this, or if the
        // row falls outside 320 by 600, the holder lookup returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Runs the main looper until the condition holds or 10 s have passed (replies come from other threads). */
    static void waitFor(BooleanSupplier condition) {
        // 200 rounds of 50 ms give the 10 s bound; on timeout it returns quietly and the caller's
        // assertions fail instead.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A last run picks up tasks posted by the reply that made the condition true.
        idle();
    }

    /** Lets sheets slide into place. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the screen the editor started last, as that screen would. */
    static Intent answer(Activity activity, int resultCode, Intent data) {
        // Takes the next intent started for a result and delivers the reply through receiveResult
        // with its request code; throws NullPointerException if nothing was started.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        idle();
        return started.intent;
    }

    /** Picks the banner image through the empty banner's Image button. */
    static void pickBackground(CustomBannerActivity activity) {
        // The editor's background flow as in the tests: the gallery button, then a reply with
        // BANNER's path.
        activity.binding.buttonGallery.performClick();
        answer(activity, Activity.RESULT_OK, new Intent().putExtra("IMG_PATH", BANNER.getAbsolutePath()));
    }

    /** Where the entity's centre is on the editor's canvas. */
    static PointF onCanvas(CustomBannerActivity activity, MotionEntity entity) {
        // Layer x and y are fractions of the view size; for example, x 0.5 on a 1000 px wide view
        // gives 500.
        return new PointF(entity.layer.x * activity.motionView.getWidth(), entity.layer.y * activity.motionView.getHeight());
    }

    public static void touch(View view, int action, long downTime, long time, float x, float y) {
        // A single-pointer event with no meta state, recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    public static void tap(View view, float x, float y) {
        // Down and up at the same spot 40 ms apart.
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 40, x, y);
        idle();
    }

    public static void doubleTap(View view, float x, float y) {
        // The second down comes 120 ms after the first, within the double-tap window, so a gesture
        // detector sees a double tap.
        long now = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, now, now, x, y);
        touch(view, MotionEvent.ACTION_UP, now, now + 40, x, y);
        touch(view, MotionEvent.ACTION_DOWN, now + 120, now + 120, x, y);
        touch(view, MotionEvent.ACTION_UP, now + 120, now + 160, x, y);
        idle();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // Five moves 20 ms apart, each a fifth of the way: from (0, 0) to (40, 30) the third lands
        // at (24, 18); the up comes at 120 ms on the end point.
        touch(view, MotionEvent.ACTION_DOWN, now, now, fromX, fromY);
        for (int i = 1; i <= 5; i++) {
            touch(view, MotionEvent.ACTION_MOVE, now, now + 20 * i, fromX + (toX - fromX) * i / 5, fromY + (toY - fromY) * i / 5);
        }
        touch(view, MotionEvent.ACTION_UP, now, now + 120, toX, toY);
        idle();
    }
}

/*
 * Exercises the product-search capture screen, started with the exact intent its example caller
 * sends. The tests cover the preview size, taking a photo and detecting its objects, picking an
 * album image, tapping another detected object, network loss and closing. The search runs on a
 * real thread, so waitFor polls the text of the results fragment until it names the expected
 * product folder. Meanwhile it alternates idling the main looper with real waiting.
 */
package com.solletor.banner.huawei;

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
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.mlplugin.productvisionsearch.R;
import com.huawei.hms.mlplugin.productvisionsearch.activity.TakePhotoActivity;
import com.huawei.hms.mlplugin.productvisionsearch.example.ProductSearchExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TakePhotoActivityTest {

    @Test
    public void showsTheCameraPreviewOverTheWholeScreen() {
        TakePhotoActivity screen = start();
        assertNotNull(screen.textureView.getBitmap());
        assertTrue(screen.textureView.getWidth() >= screen.screenSize.x);
        assertTrue(screen.textureView.getHeight() >= screen.screenSize.y);
    }

    @Test
    public void takesAPhotoDetectsItsObjectsAndHandsTheFirstOnesResultsToTheConfigsFragment() {
        TakePhotoActivity screen = start();
        screen.findViewById(R.id.ml_pvs_img_bt_take_photo).performClick();
        waitFor(() -> results(screen).startsWith("example-products/red"));
        assertEquals(View.VISIBLE, screen.productLayout.getVisibility());
        // The photo yields three objects, and the first one's results, from the red folder, are
        // the ones shown.
        assertEquals(3, screen.detectedObjects.size());
        assertTrue(screen.loadingDialog.getDialog().isShowing());
    }

    @Test
    public void searchesTheObjectOfAnAlbumImage() throws Exception {
        TakePhotoActivity screen = start();
        Bitmap picture = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFFFFFFF);
        int[] yellow = new int[80 * 60];
        java.util.Arrays.fill(yellow, 0xFFFFEB3B);
        // Paints an 80x60 yellow block at (60, 120) into the white 200x300 picture, so the block
        // is centred at (100, 150), the middle of the picture.
        picture.setPixels(yellow, 0, 80, 60, 120, 80, 60);
        File file = new File(screen.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.ml_pvs_img_bt_album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> results(screen).startsWith("example-products/yellow"));
        assertEquals(1, screen.detectedObjects.size());
        Rect box = screen.detectedObjects.get(0).getBorder();
        // the 200x300 picture is scaled to the 320 px wide screen: the box is 128x96 at (96, 192)
        assertTrue(Math.abs(box.centerX() - 160) < 8 && Math.abs(box.centerY() - 240) < 8);
    }

    @Test
    public void anotherPickedObjectIsSearchedOnceTheResultPanelIsClosed() {
        TakePhotoActivity screen = start();
        screen.findViewById(R.id.ml_pvs_img_bt_take_photo).performClick();
        waitFor(() -> results(screen).startsWith("example-products/red"));
        // Cancelling the dialog closes the result panel, which lets a tap pick another object.
        screen.loadingDialog.getDialog().cancel();
        idle();
        Rect disc = screen.detectedObjects.get(1).getBorder();
        // Taps the centre of the second object's border. The test relies on productImageView
        // taking border coordinates as its own touch coordinates.
        tap(screen.productImageView, disc.exactCenterX(), disc.exactCenterY());
        assertEquals(1, screen.productImageView.getSelectedIndex());
        waitFor(() -> results(screen).startsWith("example-products/blue"));
        assertTrue(screen.loadingDialog.getDialog().isShowing());
    }

    @Test
    public void withTheNetworkDownShowsTheNetworkErrorPanelAndWaitsToDetect() {
        TakePhotoActivity screen = start();
        setNetwork(false);
        assertEquals(View.VISIBLE, screen.netErrorLayout.getVisibility());
        assertEquals(screen.getString(R.string.ml_pvs_net_disconnected),
            ((TextView)screen.findViewById(R.id.ml_pvs_tv_net_tips)).getText().toString());
        screen.findViewById(R.id.ml_pvs_img_bt_take_photo).performClick();
        idle();
        // Nothing was detected while the network was down.
        assertNull(screen.detectedObjects);

        setNetwork(true);
        assertEquals(View.GONE, screen.netErrorLayout.getVisibility());
        // After reconnecting, detection runs with no further click.
        waitFor(() -> results(screen).startsWith("example-products/red"));
    }

    @Test
    public void closeFinishesTheScreen() {
        TakePhotoActivity screen = start();
        screen.findViewById(R.id.ml_pvs_img_close).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Starts the capture screen as the example caller does. */
    private static TakePhotoActivity start() {
        // Creating the example activity starts the capture intent. Reusing that intent gives the
        // screen the same extras a real caller passes.
        Activity caller = Robolectric.buildActivity(ProductSearchExampleActivity.class).create().get();
        Intent capture = shadowOf(caller).getNextStartedActivity();
        TakePhotoActivity screen = Robolectric.buildActivity(TakePhotoActivity.class, capture).setup().get();
        idle();
        // The screen would finish at once if it rejected the intent.
        assertFalse(screen.isFinishing());
        return screen;
    }

    private static String results(TakePhotoActivity screen) {
        View view = screen.productFragment.getView();
        // Returns an empty string until the fragment has a view, so startsWith simply fails
        // instead of throwing.
        return view == null ? "" : ((TextView)view).getText().toString();
    }

    private static void setNetwork(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true,
            connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The broadcast lets the screen's connectivity receiver react, and idling delivers it
        // before returning.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point, 50 ms apart, in the view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Tries at most 100 rounds, each with about 50 ms of real waiting. A result that has not
        // appeared within roughly five seconds fails the last assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            SystemClock.sleep(50);
            // the search runs on a real thread: give it real time too, so a busy machine does not fail the wait
            LockSupport.parkNanos(50_000_000L);
        }
        idle();
        assertTrue(condition.getAsBoolean());
    }
}

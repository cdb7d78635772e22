/*
 * Runs the whole app inside Robolectric as one scripted walk. It picks a first intent, then
 * repeatedly builds the activity for the current intent, lets it settle, types and taps as the
 * system properties say, reports it, and moves to the next activity that screen started. The texts
 * and clicks lists are shared across screens and consumed as they are used. The walk ends when
 * nothing is started, an intent leaves the app, or MAX_SCREENS is reached.
 */
package com.solletor.banner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/**
 * The host's part of a run: starts the stand-in server, then the app from its launcher activity (or the
 * activity named by -Dstart.activity, with -Dstart.extras="KEY=value,KEY=int:1,KEY=bool:true"), and
 * follows the screens that the app itself starts. For each screen it prints the class and the visible
 * texts and saves a screenshot to target/screens/. -Dstart.clicks="id_name,..." taps those views, in
 * order, on the screens where they are found, as a user would; -Dstart.texts="id_name=text,..." types into those
 * fields first. -Dstart.push="key=value,..." delivers a push
 * message with those data keys instead and follows a tap on its notification.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Upper bound on followed screens, so an app that keeps starting activities still ends the
     * run.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void run() throws Exception {
        // Started before any activity exists, so the app's first requests find it.
        StandInServer.start();
        // the user allows what the app asks for
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS);
        // Granting every permission the manifest requests lets screens that check permissions go
        // on as if the user had accepted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
        Intent intent = System.getProperty("start.push", "").isEmpty() ? startIntent() : push(System.getProperty("start.push"));
        List<String> clicks = new ArrayList<>();
        // Empty entries are skipped; with the property unset the split yields one empty string and
        // the list stays empty.
        for (String id : System.getProperty("start.clicks", "").split(",")) {
            if (!id.isEmpty()) clicks.add(id);
        }
        // Copied into an ArrayList because type removes entries and List.of is immutable. An unset
        // property leaves one empty entry that never matches: indexOf gives -1, the key becomes
        // empty, getIdentifier returns 0, and the entry is kept.
        List<String> texts = new ArrayList<>(List.of(System.getProperty("start.texts", "").split(",")));
        File screens = new File(System.getProperty("banner.screens", "target/screens"));
        screens.mkdirs();
        // Set only when the previous screen started this one for a result, so the next screen can
        // read its calling activity.
        android.content.ComponentName caller = null;
        for (int screen = 1; intent != null && screen <= MAX_SCREENS; screen++) {
            // An intent with no component names no activity of the app, so it cannot be built
            // here.
            if (intent.getComponent() == null) {
                System.out.println("-> " + intent + " (handled outside the app)");
                break;
            }
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // The caller must be set before setup so it is already visible during onCreate.
            if (caller != null) shadowOf(controller.get()).setCallingActivity(caller);
            Activity activity = controller.setup().get();
            settle();
            // Typing comes before tapping, so a tap that submits a form sees the entered text.
            type(activity, texts);
            // Pops the earliest activity the screen started while loading. Plain startActivity
            // calls are recorded too, with a negative request code.
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            // Taps continue only while no activity has been started. A click whose id is not on
            // this screen stops the loop and stays queued for a later screen, which keeps the
            // order.
            while (next == null && !clicks.isEmpty() && click(activity, clicks.get(0))) {
                clicks.remove(0);
                settle();
                next = shadowOf(activity).getNextStartedActivityForResult();
            }
            report(activity, new File(screens, String.format("%02d_%s.png", screen, cls.getSimpleName())));
            // Only the first started activity is followed; any later ones are ignored.
            intent = next == null ? null : next.intent;
            caller = next != null && next.requestCode >= 0 ? activity.getComponentName() : null;
        }
    }

    /**
     * Delivers a push message with these data keys ("key=value,...") to the app's messaging service, as
     * Firebase does, prints the notification it shows and returns what a tap on it opens.
     */
    private static Intent push(String keyValues) throws Exception {
        java.util.Map<String, String> data = new java.util.HashMap<>();
        for (String pair : keyValues.split(",")) {
            // Each pair splits at its first '=', so "a=b=c" gives key a and value "b=c". Pairs
            // without '=' are dropped.
            if (pair.contains("=")) data.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        // setupService creates the service and runs its onCreate before the message is delivered.
        com.solletor.banner.service.BannerFcmService service = Robolectric.setupService(com.solletor.banner.service.BannerFcmService.class);
        service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        // Only the first posted notification is printed and followed, since the method returns
        // from inside the loop.
        for (android.app.Notification notification : shadowOf(manager).getAllNotifications()) {
            System.out.println("== notification: " + notification.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " | " + notification.extras.getCharSequence(android.app.Notification.EXTRA_SUMMARY_TEXT)
                    + (notification.extras.get(android.app.Notification.EXTRA_PICTURE) != null ? " | with picture" : ""));
            System.out.println("   tap");
            // getSavedIntent gives the intent the content PendingIntent would launch, which
            // becomes the first screen.
            return shadowOf(notification.contentIntent).getSavedIntent();
        }
        System.out.println("== no notification");
        // A null return makes run skip the screen loop entirely.
        return null;
    }

    /**
     * With no start.activity, it asks the package manager for the launcher intent, which is null
     * if the app has none.
     */
    private static Intent startIntent() throws Exception {
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        }
        // A bare class name is looked up in the app's activity package; a name with a dot is used
        // as the full class name.
        if (!name.contains(".")) name = "com.solletor.banner.ui.activity." + name;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (!extra.contains("=")) continue;
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
            // "KEY=int:3" puts Integer 3 and "KEY=bool:true" puts Boolean true; anything else is a
            // String. A malformed int throws NumberFormatException.
            if (value.startsWith("int:")) intent.putExtra(key, Integer.parseInt(value.substring(4)));
            else if (value.startsWith("bool:")) intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
            else intent.putExtra(key, value);
        }
        return intent;
    }

    /** Lets the main looper run its delayed work and the network answer, for about three seconds. */
    private static void settle() throws InterruptedException {
        // Each round advances the main looper's clock 100 ms, running what is due. It then sleeps
        // 100 ms of real time so background threads can post their results for the next round.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** Types each "id_name=text" into that field where the screen has it, as a user would. */
    private static void type(Activity activity, List<String> texts) {
        // removeIf consumes each entry on the first screen that has a matching TextView, EditText
        // included; the rest wait for later screens.
        texts.removeIf(pair -> {
            int id = activity.getResources().getIdentifier(pair.substring(0, Math.max(0, pair.indexOf('='))), "id", activity.getPackageName());
            if (id == 0 || !(activity.findViewById(id) instanceof TextView)) return false;
            System.out.println("   type " + pair);
            ((TextView) activity.findViewById(id)).setText(pair.substring(pair.indexOf('=') + 1));
            return true;
        });
    }

    /**
     * Returns false when the id name is unknown in the app's resources or the view is not in this
     * activity's hierarchy. performClick runs the listener synchronously.
     */
    private static boolean click(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) return false;
        System.out.println("   tap " + idName);
        view.performClick();
        return true;
    }

    /**
     * The latest dialog's texts follow a [dialog] marker, and only while that dialog is still
     * showing.
     */
    private static void report(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collectTexts(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("   " + String.join(" | ", texts));
        // A window that was never laid out has zero size, and createBitmap rejects zero
        // dimensions, so no screenshot is written then.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   screenshot " + png);
        }
    }

    /**
     * Depth-first walk. A hidden or off-screen view is skipped together with its whole subtree,
     * and line breaks become spaces so each text stays on one report line.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

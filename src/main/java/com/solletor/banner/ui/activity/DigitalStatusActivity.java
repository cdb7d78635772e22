/*
 * Plays a list of status files full-screen, one per page, in a timed sequence. The list and start
 * index arrive in the intent as JSON and an int. Each selected page starts a circular progress
 * animation and posts an AutoScrollRunnable on a Handler, timed to the clip's duration for .mp4
 * files and to 5 seconds otherwise. A touch-down pauses both and a touch-up resumes them with the
 * time left, and vertical flings change pages because direct pager input is off. Share and
 * download act at once, or show a dialog and run an ad runnable after 1.5 seconds when an
 * interstitial is loaded.
 */
package com.solletor.banner.ui.activity;

import bus.BusProvider;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.reflect.TypeToken;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import util.MessageUtils;

import databinding.ActivityDigitalStatusBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import l4.PauseTask;

import interfaces.ItemActionListener;

import listeners.DownloadImageAdRunnable;
import listeners.DownloadVideoAdRunnable;
import listeners.DownloadInterstitialCallback;
import listeners.ProgressUpdateListener;
import listeners.ShareInterstitialCallback;
import listeners.ShareImageAdRunnable;
import listeners.ShareVideoAdRunnable;
import listeners.ThumbnailCallback;

import adapters.StatusPagerAdapter;

import utils.FileUtils;
import utils.ImagePicker;

import ads.AdLoader;
import ads.AdManager;

import runnables.AutoScrollRunnable;

public class DigitalStatusActivity extends AppCompatActivity implements ItemActionListener {

    /**
     * A null value means no interstitial is ready, and onActionClick then shares or downloads at
     * once instead of going through an ad runnable.
     */
    public com.google.android.gms.ads.InterstitialAd downloadAd, shareAd;
    // the runnables show the ads and go on at once: nothing waits for their close
    public final AdLoader downloadAds = new AdLoader(new Object()), shareAds = new AdLoader(new Object());
    public ViewPager2 viewPager;
    public ImagePicker progressDialog;
    public ActivityDigitalStatusBinding binding;
    public ImageView thumbnailView;

    public CircularProgressIndicator progressIndicator;
    /**
     * Milliseconds left on the current page's animation when it was last paused; setPaused(false)
     * uses this as the delay before the next advance.
     */
    public long pausedRemaining;
    public ValueAnimator progressAnimator;
    /**
     * Index of the page on screen, updated on every page selection and used by onResume to restart
     * that page's timer.
     */
    public int currentPosition = DEFAULT_INDEX;
    public Handler handler;
    /**
     * Every post of this runnable is preceded by removeCallbacks, except in onResume, which
     * follows the removal done in onPause.
     */
    public Runnable autoScrollRunnable;

    public Context context;
    /**
     * Replaced in onCreate by the list decoded from the intent; an entry whose path is "/ad" is
     * treated as the ad marker and gets no thumbnail.
     */
    public List<File> statusFiles = new ArrayList<>();


    static {
        DEFAULT_INDEX = 0;
    }

    public static final int DEFAULT_INDEX;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_digital_status);
        context = getApplicationContext();

        progressIndicator = binding.progressIndicator;
        viewPager = binding.viewPager;

        Bundle bundle = getIntent().getExtras();

        TextView textView = binding.toolbarTitle;
        Toolbar toolbar = binding.toolbar;
        thumbnailView = binding.thumbnailImage;
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        Objects.requireNonNull(actionbar).setDisplayHomeAsUpEnabled(true);
        textView.setText("  ");

        AdManager.loadBanner(binding.bannerContainer, getString(R.string.LIVE_ADMOB_BANNER_TWO), getString(R.string.FB_BANNER_TWO));

        if (bundle != null) {
            // The registered deserializer turns each JSON string element into a File built from
            // that path.
            Gson gson = new GsonBuilder().registerTypeAdapter(File.class, (JsonDeserializer<File>) (json, type, c) -> new File(json.getAsString())).create();
            statusFiles = gson.fromJson(bundle.getString("STATUS_LIST"), new TypeToken<List<File>>() {
            }.getType());

            // Defaults to 0 when the extra is absent, and the thumbnail behind the pager is loaded
            // for that page straight away.
            currentPosition = bundle.getInt("LIST_POSITION", 0);
            loadThumbnail(statusFiles.get(currentPosition).getAbsolutePath());
        }


        if (statusFiles.size() > 0) {
            StatusPagerAdapter statusPagerAdapter = new StatusPagerAdapter(this, statusFiles, this);
            viewPager.setAdapter(statusPagerAdapter);
            // Passing false jumps to the start page without a scroll animation.
            viewPager.setCurrentItem(currentPosition, false);

            handler = new Handler();
            // The runnable receives this activity and 4, and is posted after each page's display
            // time.
            autoScrollRunnable = new AutoScrollRunnable(this, 4);

            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    // Any path containing .mp4 counts as a video. A 12000 ms clip posts the
                    // advance at 12000 ms and animates over that time, while an image always gets
                    // 5000 ms. The pending advance is removed first so that switching pages never
                    // leaves two advances queued.
                    if (statusFiles.get(position).getAbsolutePath().contains(".mp4")) {
                        handler.removeCallbacks(autoScrollRunnable);
                        handler.postDelayed(autoScrollRunnable, getVideoDurationMs(context, statusFiles.get(position)));
                        startProgressAnimation(getVideoDurationMs(context, statusFiles.get(position)));
                    } else {
                        handler.removeCallbacks(autoScrollRunnable);
                        handler.postDelayed(autoScrollRunnable, 5000);
                        startProgressAnimation(5000);
                    }


                    // The ad marker page keeps the previous page's thumbnail.
                    if (!statusFiles.get(position).getAbsolutePath().equals("/ad")) {
                        loadThumbnail(statusFiles.get(position).getAbsolutePath());
                    }

                }
            });
        }


        // Built-in swiping is off, so user paging happens only through the gesture listener
        // created below.
        viewPager.setUserInputEnabled(false);

        // Add gesture listener
        new PagerGestureTouchListener(this, viewPager);
        progressDialog = new ImagePicker(this);
    }

    @Override
    public void onDestroy() {
        AdManager.destroyBanner(DigitalBanner.counter);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }


    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        // Detaching the update listeners stops further progress callbacks from this animator while
        // the screen closes.
        progressAnimator.removeAllUpdateListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts the timer for the current page. onPause removed the pending advance and
        // cancelled the animation, so the full duration runs again rather than the time that was
        // left.
        if (statusFiles.get(currentPosition).getAbsolutePath().contains(".mp4")) {
            handler.postDelayed(autoScrollRunnable, getVideoDurationMs(context, statusFiles.get(currentPosition)));
            startProgressAnimation(getVideoDurationMs(context, statusFiles.get(currentPosition)));
        } else {
            handler.postDelayed(autoScrollRunnable, 5000);
            startProgressAnimation(5000);
        }

        // Both interstitials are requested on every resume, each with its own callback that
        // receives this activity.
        downloadAds.load(getResources().getString(R.string.LIVE_ADMOB_INTERSTITIAL_TWO), getString(R.string.FB_INTERSTITIAL_TWO), new DownloadInterstitialCallback(this));

        shareAds.load(getResources().getString(R.string.LIVE_ADMOB_INTERSTITIAL_ONE), getString(R.string.FB_INTERSTITIAL_ONE), new ShareInterstitialCallback(this));
    }

    /**
     * Installs itself as the view's touch listener in its constructor, so creating an instance is
     * enough to wire it up.
     */
    public class PagerGestureTouchListener implements View.OnTouchListener {
        public final GestureDetector gestureDetector;

        public PagerGestureTouchListener(Context context, View view) {
            gestureDetector = new GestureDetector(context, new SwipeGestureListener());
            view.setOnTouchListener(this);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                setPaused(true); // Pause progress
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                setPaused(false); // Resume progress
                // Ensure auto-scroll is restarted
            }

            // Every event still goes to the detector so that the down, move and up events can be
            // recognised together as a fling.
            return gestureDetector.onTouchEvent(event);
        }
        public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
            private static final int SWIPE_THRESHOLD = 100;
            private static final int SWIPE_VELOCITY_THRESHOLD = 100;

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes the detector keep tracking the gesture, which
                // onFling needs in order to be reported.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                try {
                    // A positive diffY means the finger moved down the screen.
                    float diffY = e2.getY() - e1.getY();
                    float diffX = e2.getX() - e1.getX();
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        // Horizontal swipes are not handled
                    } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        // Both thresholds are 100. A 150 px upward drag at 800 px/s goes to the
                        // next page, while a 60 px drag does nothing at any speed.
                        if (diffY > 0) {
                            onSwipeDown();
                        } else {
                            onSwipeUp();
                        }
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // Always false; the touch listener's return value comes from the detector
                // regardless.
                return result;
            }
        }
    }


    private void onSwipeUp() {
        // ViewPager2 clamps the index to the adapter's range, so swiping past either end stays on
        // the last or the first page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    private void onSwipeDown() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }


    //-------------------START IMAGE THUMBNAIL----------------------

    public final void loadThumbnail(String videoUrl) {
        // Glide decodes the path as a bitmap and centre-crops it, showing the placeholder both
        // while loading and on failure. The same call serves both image and video files.
        Glide.with(context)
                .asBitmap()
                .load(videoUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_place_holder_bg)
                .error(R.drawable.ic_place_holder_bg)
                .into(thumbnailView);
    }

//-------------------END IMAGE THUMBNAIL----------------------


    @Override
    public void onActionClick(View view, int position) {
        // Both buttons pause the progress first, so the page does not advance while a dialog,
        // chooser or ad is up.
        if (view.getId() == R.id.fab_share) {

            setPaused(true); // Pause progress

            if (!statusFiles.get(position).getAbsolutePath().contains(".mp4")) {

                if (shareAd != null) {
                    // With an ad loaded, a progress dialog appears and the ad runnable is posted
                    // 1500 ms later on the handler that showProgress returns.
                    MessageUtils.showProgress(progressDialog, "Showing Add...").postDelayed(new ShareImageAdRunnable(this, position), 1500);
                } else {
                    shareImage(statusFiles.get(position));
                }
            } else {

                if (shareAd != null) {
                    MessageUtils.showProgress(progressDialog, "Showing Add...").postDelayed(new ShareVideoAdRunnable(this, position), 1500);
                } else {
                    shareVideo(statusFiles.get(position));
                }
            }
        }

        if (view.getId() == R.id.fab_download) {

            setPaused(true); // Pause progress

            if (!statusFiles.get(position).getAbsolutePath().contains(".mp4")) {

                if (downloadAd != null) {
                    MessageUtils.showProgress(progressDialog, "Showing Add...").postDelayed(new DownloadImageAdRunnable(this, position), 1500);
                } else {

                    File sourceFile = statusFiles.get(position);

                    // Images are copied into the download directory with a BIMG_ prefix on the
                    // original file name.
                    String dirPath = FileUtils.getDownloadDirectory() + File.separator + "BIMG_" + statusFiles.get(position).getName();

                    boolean copied = FileUtils.copyFile(sourceFile, new File(dirPath));

                    // The scan registers the copy as a JPEG with the media store so it shows up in
                    // galleries; it runs even when the copy failed.
                    MediaScannerConnection.scanFile(context, new String[]{
                            new File(dirPath).getPath()
                    }, new String[]{"image/jpeg"}, null);

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (copied) {
                        Toast.makeText(context, "Status download successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Something went wrong download status", Toast.LENGTH_SHORT).show();
                    }

                }
            } else {

                if (downloadAd != null) {
                    MessageUtils.showProgress(progressDialog, "Showing Add...").postDelayed(new DownloadVideoAdRunnable(this, position), 1500);
                } else {
                    // Videos go to the public Pictures directory with a DBVID_ prefix instead.
                    String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "DBVID_" + statusFiles.get(position).getName();
                    File mediaDestination = new File(dirPath);
                    boolean copied = FileUtils.copyFile(statusFiles.get(position), mediaDestination);

                    MediaScannerConnection.scanFile(context, new String[]{
                            new File(dirPath).getPath()
                    }, new String[]{"video/mp4"}, null);

                    // A first-frame PNG of the copied video is written to the Thumbnail folder
                    // under the same name, so DBVID_x.mp4 gives DBVID_x.png.
                    extractVideoFrame(mediaDestination.getPath(), new File(FileUtils.getFolder(context, "Thumbnail"), mediaDestination.getName().replace(".mp4", ".png")).getAbsolutePath());

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    if (copied) {
                        Toast.makeText(context, "Status download successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Something went wrong download status", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }


    // region THUMBNAIL EXTRACT

    public void extractVideoFrame(String videoPath, String outputImagePath) {
        // -y overwrites an existing output and -vframes 1 keeps a single frame. Spaces in the
        // input path become %20 because the command is one space-separated string.
        String command = "-y -i " + videoPath.replace(" ", "%20") + " -vframes 1 " + outputImagePath;
        // Runs in the background; ThumbnailCallback receives the output path when FFmpeg finishes.
        FFmpeg.executeAsync(command, new ThumbnailCallback(outputImagePath));
    }


    // endregion THUMBNAIL EXTRACT

    public final void shareImage(File file) {
        // The file is exposed through the app's FileProvider authority, and the read grant lets
        // the chosen app open the URI.
        Uri uri = FileProvider.getUriForFile(context, "com.solletor.banner.provider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(intent, "Share Digital Banner"));
    }

    /**
     * Opens a new retriever on every call and reads the duration metadata, which is in
     * milliseconds.
     */
    public final long getVideoDurationMs(Context context, File file) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Uri contentUri = Uri.fromFile(file);
            retriever.setDataSource(context, contentUri);
            String timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long durationMs = Long.parseLong(timeStr);
            retriever.release();
            return durationMs;
        } catch (Throwable throwable) {
            // Any failure reaches the caller unchecked through sneakyThrow, including a missing
            // duration that makes parseLong throw. The throw keyword only satisfies the compiler,
            // since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unwrapped, and callers need
        // not declare it.
        throw (T) thrown;
    }

    public final void shareVideo(File file) {
        Uri uri = FileProvider.getUriForFile(context, "com.solletor.banner.provider", file);
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent shareIntent = new Intent();
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("video/mp4");
        // The chooser title joins the app name and the file name.
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.app_name) + ": " + file.getName()));
    }

    // region PROGRESS INDICATOR ANIMATION FUNCTION

    public final void startProgressAnimation(long durationInMillis) {
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
        progressIndicator.setProgress(0);
        progressIndicator.setVisibility(View.VISIBLE);

        // This is integer division, so 5999 ms counts as 5 seconds.
        long totalSeconds = durationInMillis / 1000;

        // The maximum sets how many steps the animation counts. 5000 ms gives 100, a 15000 ms
        // video gives 200 and 25 s gives 250, while anything over 30 s falls back to 100.
        if (totalSeconds <= 5) {
            progressIndicator.setMax(100);
        } else if (totalSeconds <= 10) {
            progressIndicator.setMax(150);
        } else if (totalSeconds <= 20) {
            progressIndicator.setMax(200);
        } else if (totalSeconds <= 30) {
            progressIndicator.setMax(250);
        } else {
            progressIndicator.setMax(100);
        }

        progressAnimator = ValueAnimator.ofInt(0, progressIndicator.getMax());
        // Runs one millisecond shorter than the page timer.
        progressAnimator.setDuration(durationInMillis - 1);
        progressAnimator.addUpdateListener(new ProgressUpdateListener(this));
        progressAnimator.start();
    }

    public final void setPaused(boolean paused) {
        progressIndicator.invalidate();
        // For videos, the pause state is also posted on the event bus as a PauseTask for its
        // subscribers.
        if (statusFiles.get(viewPager.getCurrentItem()).getAbsolutePath().contains(".mp4")) {
            BusProvider.getBus().post(new PauseTask(paused));
        }
        if (paused) {
            progressAnimator.pause();
            handler.removeCallbacks(autoScrollRunnable);
            // A 5000 ms page animates for 4999 ms, so pausing at 2000 ms leaves 2999 ms, which
            // becomes the delay used on resume.
            pausedRemaining = (progressAnimator.getDuration() - progressAnimator.getCurrentPlayTime());
        } else {
            progressAnimator.resume();
            handler.removeCallbacks(autoScrollRunnable);
            handler.postDelayed(autoScrollRunnable, pausedRemaining);
        }
    }

    // endregion PROGRESS INDICATOR ANIMATION FUNCTION

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the animator and dropping the pending advance keeps the page from changing
        // while the screen is hidden; onResume restarts both.
        progressAnimator.cancel();
        handler.removeCallbacks(autoScrollRunnable);
    }
}

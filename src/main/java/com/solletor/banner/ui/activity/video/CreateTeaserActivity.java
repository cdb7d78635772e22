/*
 * Loads a video template that has been unzipped under the app's files folder, previews its sample
 * render in a looping ExoPlayer, lets the user swap the template's images, and renders a
 * personalised copy with mobile-ffmpeg into the public Downloads folder. onCreate reads the
 * template's command.json twice: once to fill the adapter's list and build outputPath, and once to
 * fill teaserImages, texts, fixInputs and command, which exportVideo later joins into one FFmpeg
 * command. The share and download menu actions may first show an interstitial. Its close event
 * arrives over the Otto bus in getMessage and resumes the same action. After a successful render,
 * isExported plus a check that the file still exists let later actions reuse the file instead of
 * rendering again.
 */
package com.solletor.banner.ui.activity.video;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.arthenica.mobileffmpeg.Config;
import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.data.FixInput;
import com.solletor.banner.model.data.Image;
import com.solletor.banner.model.data.Texts;
import com.solletor.banner.model.data.VideoRes;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.network.RetrofitClients;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;

import adapters.TeaserImageAdapter;

import ads.AdLoader;

import com.solletor.banner.database.DigitalBannerRoom;

import bus.BusProvider;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityCreateTeaserBinding;

import utils.ImagePicker;
import w4.PremiumDialog;

import com.squareup.otto.Subscribe;

import l4.AdEvent;
import l4.PremiumEvent;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import com.arthenica.mobileffmpeg.FFmpeg;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import k4.FooterContent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import util.MessageUtils;

/**
 * Listens to its own player so it learns the preview's duration, which turns FFmpeg statistics
 * into a percentage, and so the preview loops.
 */
public class CreateTeaserActivity extends AppCompatActivity implements Player.Listener {

    /**
     * Created lazily by playVideo and released in onDestroy, so it is null before the first
     * preview; onPause, onResume and exportVideo check for that.
     */
    public ExoPlayer player;
    public ActivityCreateTeaserBinding binding;
    /**
     * Export inputs parsed by the second read of command.json. The adapter's pick callback writes
     * a new path into the entry at the same position, so this list must keep the same order as
     * imageList.
     */
    public List<Image> teaserImages;
    /**
     * Display list handed to the adapter, filled from the first read of command.json.
     */
    public List<Image> imageList;
    public List<FixInput> fixInputs;
    public List<Texts> texts;
    public TeaserImageAdapter adapter;
    /**
     * Loading dialog shown through MessageUtils.showProgress before an interstitial and dismissed
     * after the 1.5 second delay.
     */
    public ImagePicker progressDialog;
    public PlayerView playerView;
    public int progress = 0;
    public VideoData videoData;
    /**
     * Stays null unless command.json was read, and exportVideo refuses to render while it is null.
     */
    public String outputPath = null;
    /**
     * Preview length in milliseconds, set once the player is ready; it stays zero until then,
     * which keeps the progress percentage at 0 instead of dividing by zero.
     */
    public int duration;
    /**
     * Set true only after FFmpeg returns 0. Callers still check that the file exists, because it
     * can be deleted outside the app.
     */
    public boolean isExported = false;

    /**
     * Holds whatever object the share loader delivered; the two typed fields beside it split that
     * object by class, so once an ad has loaded exactly one of them is non-null.
     */
    public Object shareAdHandle = null;
    public com.google.android.gms.ads.InterstitialAd shareAdmobAd = null;
    public InterstitialAd shareFacebookAd = null;
    public Object downloadAdHandle = null;
    public com.google.android.gms.ads.InterstitialAd downloadAdmobAd = null;
    public InterstitialAd downloadFacebookAd = null;

    /**
     * FFmpeg argument tail from command.json. exportVideo places it after the input arguments and
     * before outputPath, with the text keys replaced by profileTexts.
     */
    public String command;

    /**
     * Stays 0 until an AdEvent with a code other than 2 or 3 arrives; the menu tries an
     * interstitial first only while it is 0.
     */
    public int adState = 0;

    // the interstitial before a share posts AdEvent(3) when closed, the one before a download AdEvent(2)
    public final AdLoader shareAds = new AdLoader(new AdEvent(3));
    public final AdLoader downloadAds = new AdLoader(new AdEvent(2));

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the base context routes this activity's view inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before any other setup so bus events such as PremiumEvent reach this
        // instance; the matching unregister is in onDestroy.
        BusProvider.getBus().register(this);
        super.onCreate(savedInstanceState);

        // Unless the screenshot flag in RetrofitClients is on, FLAG_SECURE blocks screenshots of
        // this window and hides its content in the recent apps screen.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_teaser);
        progressDialog = new ImagePicker(this);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        playerView = binding.playerView;
        // The player does not exist yet, so this sets null; playVideo attaches the real player
        // once it has created it.
        playerView.setPlayer(player);

        if (bundle != null) {
            videoData = bundle.getParcelable("VIDEO_DATA");

            // An isPremium value of 1 opens the PremiumDialog, and a later PremiumEvent sets the
            // flag back to 0.
            if (videoData.getIsPremium() == 1){
                new PremiumDialog(this).show();
            }
            imageList = new ArrayList<>();
            // The adapter gets the template folder name, derived from the zip name, and a callback
            // that stores each picked image path into teaserImages at the same position.
            adapter = new TeaserImageAdapter(videoData.getZipName().replace(".zip", ""), imageList,
                    (position, path) -> teaserImages.get(position).setImagePath(path));
            binding.recyclerView.setAdapter(adapter);

            String zipName = videoData.getZipName();
            String zipBase = zipName.replace(".zip", "");

            StringBuilder text = null;
            StringBuilder response = null;
            String line;

            try {
                // command.json sits inside the folder named after the zip without ".zip", so
                // "promo.zip" gives <filesDir>/promo/command.json. If the file is missing, text
                // stays null and the block below is skipped, which leaves outputPath null.
                File filepath = new File(this.getFilesDir() + File.separator + zipBase, "command.json");
                FileReader fileReader = new FileReader(filepath);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                text = new StringBuilder();
                while ((line = bufferedReader.readLine()) != null) {
                    text.append(line).append("\n");
                }
                bufferedReader.close();

            } catch (FileNotFoundException e) {
                e.getLocalizedMessage();
            } catch (IOException e) {
                e.getLocalizedMessage();
            }

            if (text != null) {

                response = text;

                VideoRes videos = new Gson().fromJson(response.toString(), VideoRes.class);
                List<Image> imageList = new ArrayList<>();

                imageList = videos.getImageList();
                List<Texts> texts = videos.getTexts();
                List<FixInput> fixInputs = videos.getFixInput();

                for (Image image : imageList) {
                    image.getPrefix();
                    this.getFilesDir();
                    File.separator.toString();
                    image.getImagePath();
                }

                for (FixInput fixInput : fixInputs) {
                    fixInput.getPrefix();
                    this.getFilesDir();
                    File.separator.toString();
                    fixInput.getImagePath();
                }

                // Spaces in the video name become underscores, and the current hour, minute and
                // second fields are appended. For example, "Summer Sale" becomes "Summer_Sale_"
                // plus the time plus ".mp4", so renders made at different times get different
                // names.
                String outputName = videoData.getVideoName().replace(" ", "_") + "_" + DateFormat.format("hh_mm_sss", new Date()).toString() + ".mp4";
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

                if (!dir.exists()) {
                    dir.mkdir();
                }

                // The final file is "DBTES_" plus that name, placed directly in the public
                // Downloads folder.
                outputPath = dir.getAbsolutePath() + File.separator + "DBTES_" + outputName.replace(" ", "_");

                String command = videos.getCommand();

                // Copied into the list the adapter holds, then only the new range is announced; it
                // starts at 0 because the list was empty.
                this.imageList.addAll(imageList);

                adapter.notifyItemRangeInserted(0, imageList.size());
            }

            // The template ships a sample render, output.mp4, in the same folder, and it is
            // previewed as a local file path.
            String url = String.valueOf(this.getFilesDir()) + File.separator + videoData.getZipName().replace(".zip", "") + File.separator + "output.mp4";
            playVideo(url);

            String videoZipName = videoData.getZipName();
            String videoZipBase = videoZipName.replace(".zip", "");

            StringBuilder commandText = null;
            String commandLine;
            try {
                // Second read of the same file. The objects parsed here are separate from the ones
                // the adapter shows, and they feed exportVideo.
                File filepath = new File(this.getFilesDir() + File.separator + videoZipBase, "command.json");
                FileReader fileReader = new FileReader(filepath);
                BufferedReader bufferedReader = new BufferedReader(fileReader);
                commandText = new StringBuilder();
                while ((commandLine = bufferedReader.readLine()) != null) {
                    commandText.append(commandLine).append("\n");
                }
                bufferedReader.close();

            } catch (IOException e) {
                e.getLocalizedMessage();
            }

            // When the file cannot be read, an empty VideoRes is used instead of null, so the
            // fields below are still assigned from its getters.
            VideoRes videoResponse = new VideoRes();
            if (commandText != null) {
                videoResponse = new Gson().fromJson(commandText.toString(), VideoRes.class);
            }

            if (videoResponse != null) {
                teaserImages = videoResponse.getImageList();
                texts = videoResponse.getTexts();
                fixInputs = videoResponse.getFixInput();
                command = videoResponse.getCommand();
            }
        }
        binding.toolbarTitle.setText("");
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        binding.backButton.setOnClickListener(view -> {
            finish();
        });

        // Two loaders use the same unit ids so that share and download each get their own
        // interstitial. The callback files a Facebook InterstitialAd under the Facebook field and
        // any other ad under the AdMob field.
        shareAds.load(getString(R.string.LIVE_ADMOB_INTERSTITIAL_ONE), getString(R.string.FB_INTERSTITIAL_ONE),
                ad -> {
                    shareAdHandle = ad;
                    shareAdmobAd = ad instanceof InterstitialAd ? null : (com.google.android.gms.ads.InterstitialAd) ad;
                    shareFacebookAd = ad instanceof InterstitialAd ? (InterstitialAd) ad : null;
                });
        downloadAds.load(getString(R.string.LIVE_ADMOB_INTERSTITIAL_ONE), getString(R.string.FB_INTERSTITIAL_ONE),
                ad -> {
                    downloadAdHandle = ad;
                    downloadAdmobAd = ad instanceof InterstitialAd ? null : (com.google.android.gms.ads.InterstitialAd) ad;
                    downloadFacebookAd = ad instanceof InterstitialAd ? (InterstitialAd) ad : null;
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow goes through onBackPressed, so it also cancels a running FFmpeg
        // job.
        if (id == android.R.id.home){

            onBackPressed();

        } else if (id == R.id.nav_share){
            // With adState 0 the ad is tried first after a 1.5 second message; when no ad is
            // loaded the action runs directly. The share path checks shareFacebookAd and the
            // download path checks downloadFacebookAd.
            if (adState == 0) {
                // show the loading message, then the ad
                MessageUtils.showProgress(progressDialog, "Showing Add...").postDelayed(() -> {
                    // Dismissed before choosing what to show, so the dialog does not stay over the
                    // ad, the share sheet or the export progress.
                    progressDialog.dismiss();
                    if (shareFacebookAd != null && shareFacebookAd.isAdLoaded()) {
                        shareFacebookAd.show();
                    } else if (isExported && new File(outputPath).exists()) {
                        shareVideo(new File(outputPath));
                    } else {
                        exportVideo(1);
                    }
                }, 1500L);
            }else {
                // When adState is not 0, no ad is shown, and the exported file is reused only
                // while it still exists on disk.
                if (isExported){
                    if (new File(outputPath).exists()) {
                        shareVideo(new File(outputPath));
                    } else {
                        exportVideo(1);
                    }
                }else {
                    exportVideo(1);
                }
            }

        }else if (id == R.id.nav_download){

            // Same flow as share, but it checks downloadFacebookAd and renders in mode 2. A file
            // that already exists is only announced with a toast and a notification, because it
            // already sits in Downloads.
            if (adState == 0){
                // show the loading message, then the ad
                MessageUtils.showProgress(progressDialog, "Showing Add...").postDelayed(() -> {
                    progressDialog.dismiss();
                    if (downloadFacebookAd != null && downloadFacebookAd.isAdLoaded()) {
                        downloadFacebookAd.show();
                    } else if (isExported && new File(outputPath).exists()) {
                        Toast.makeText(getApplicationContext(), "Your video is downloaded...", Toast.LENGTH_SHORT).show();
                        showDownloadNotification();
                    } else {
                        exportVideo(2);
                    }
                }, 1500L);
            }else {
                if (isExported){
                    if (new File(outputPath).exists()) {
                        Toast.makeText(getApplicationContext(), "Your video is downloaded...", Toast.LENGTH_SHORT).show();
                        showDownloadNotification();
                    }else {
                        exportVideo(2);
                    }
                }else {
                    exportVideo(2);
                }
            }
        }

        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.video_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {

        // Clearing the statistics callback stops late FFmpeg progress updates from touching this
        // activity's views after it is gone.
        BusProvider.getBus().unregister(this);
        Config.enableStatisticsCallback(null);
        downloadAds.destroy();
        shareAds.destroy();
        shareAdHandle = null;
        downloadAdHandle = null;
        shareAdmobAd = null;
        downloadAdmobAd = null;
        shareFacebookAd = null;
        downloadFacebookAd = null;
        if (player != null){
            // Releasing the player frees its decoders and buffers.
            player.release();
            player = null;
        }

        super.onDestroy();
    }

    /**
     * Mode 1 shares the result when FFmpeg finishes; any other value announces it as downloaded.
     */
    public void exportVideo(int mode) {
        // outputPath is set only when the template's command.json was read: without it the
        // template can be previewed but not rendered.
        if (outputPath == null) {
            Toast.makeText(getApplicationContext(), R.string.teaser_no_command, Toast.LENGTH_SHORT).show();
            return;
        }
        if (player != null) {
            // The preview is paused so it does not keep playing during a render.
            player.setPlayWhenReady(false);
        }
        binding.progressBar.setProgress(0);
        binding.progressText.setText("0 %");
        binding.progressLayout.setVisibility(View.VISIBLE);

        // FFmpeg reports processed time in milliseconds, the same unit as the player's duration.
        // For example, 4500 ms of a 15000 ms template gives 4500 * 100 / 15000 = 30 %. The update
        // is posted to the UI thread because it changes views.
        Config.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            int percent = duration > 0 ? statistics.getTime() * 100 / duration : 0;
            binding.progressBar.setProgress(percent);
            binding.progressText.setText(percent + " %");
        }));

        String zipName = videoData.getZipName();
        String zipBase = zipName.replace(".zip", "");

        StringBuilder commandBuilder = new StringBuilder();
        // -y makes FFmpeg overwrite an existing file at outputPath without prompting.
        commandBuilder.append("-y ");

        for (Image image : teaserImages) {
            // Relative paths are template files resolved inside the unzipped
            // folder; for example "img1.png" from "promo.zip" becomes <filesDir>/promo/img1.png,
            // while a picked device path is quoted, so a space in it stays within one argument.
            if (!new File(image.getImagePath()).isAbsolute()) {
                commandBuilder.append(image.getPrefix()).append(" ").append(getFilesDir()).append(File.separator).append(zipBase).append(File.separator).append(image.getImagePath()).append(" ");
            } else {
                commandBuilder.append(image.getPrefix()).append(" \"").append(image.getImagePath()).append("\" ");
            }
        }
        for (FixInput fixInput : fixInputs) {
            // The watermark is not in the template folder but directly in the files folder, so any
            // fixed input whose path contains "watermark.webp" is pointed there instead.
            if (!fixInput.getImagePath().contains("watermark.webp")) {
                commandBuilder.append(fixInput.getPrefix()).append(" ").append(getFilesDir()).append(File.separator).append(zipBase).append(File.separator).append(fixInput.getImagePath()).append(" ");
            } else {
                commandBuilder.append(fixInput.getPrefix()).append(" ").append(getFilesDir().getPath()).append(File.separator).append("watermark.webp").append(" ");
            }
        }

        // Final argument order: -y, image inputs, fixed inputs, the command with its texts filled
        // in, then outputPath as the last argument.
        String ffmpegCommand = commandBuilder.append(profileTexts(command)).append(outputPath).toString();

        FFmpeg.executeAsync(ffmpegCommand, (executionId, returnCode) -> {
            binding.progressLayout.setVisibility(View.GONE);
            // Only return code 0 counts as success. Any other code, including a run cancelled by
            // back, only hides the progress layout and leaves isExported unchanged.
            if (returnCode == 0) {
                isExported = true;
                if (mode == 1) {
                    shareVideo(new File(outputPath));
                } else {
                    Toast.makeText(getApplicationContext(), "Your video is downloaded...", Toast.LENGTH_SHORT).show();
                    showDownloadNotification();
                }
            }
        });
    }

    /**
     * Announces a finished download with a notification that opens the system downloads list.
     */
    public final void showDownloadNotification() {

        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification;
        Notification.Builder builder;

        // From API 26 a notification needs a channel. Creating the channel again with the same id
        // does not add a duplicate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String channelId = "DOWNLOAD_01";
            CharSequence channelName = "DOWNLOAD";

            builder = new Notification.Builder(getApplicationContext(), channelId);

            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);

            notificationManager.createNotificationChannel(channel);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        // Tapping the notification opens the system's downloads list, and auto-cancel removes the
        // notification at that point.
        notification = builder
                .setContentTitle("Digital Banner")
                .setContentText("Your video is downloaded...")
                .setSmallIcon(R.drawable.ic_stat_startup)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(
                        this, 0, new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS), PendingIntent.FLAG_CANCEL_CURRENT)).build();

        // With the fixed id 1, each new download notification replaces the previous one.
        notificationManager.notify(1, notification);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        // Both branches set REPEAT_MODE_ONE so the preview loops. On READY the duration is also
        // cached, truncated to int, for the progress percentage.
        if (state == Player.STATE_ENDED) {
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else if (state == Player.STATE_READY) {
            duration = (int) player.getDuration();
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) { }

    @Override
    public void onLoadingChanged(boolean b) { }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) { }

    @Override
    public void onRepeatModeChanged(int i) { }

    @Override
    public void onPlayerError(PlaybackException error) { }

    public void onSeekProcessed() { }

    @Override
    public void onPositionDiscontinuity(int i) { }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters params) { }

    @Override
    public void onTimelineChanged(Timeline timeline,int reason) { }

    /**
     * Creates the player only on the first call; later calls reuse it and just prepare a new
     * source.
     */
    public final void playVideo(String path) {

        if (player == null) {

            DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

            // Buffer durations are in milliseconds: keep between 32768 ms and 65536 ms buffered,
            // and start or resume playback once 1024 ms are buffered.
            int minBufferMs = 32 * 1024;
            int maxBufferMs = 64 * 1024;
            int bufferForPlaybackMs = 1024;
            int bufferForPlaybackAfterRebufferMs = 1024;


            // The allocator hands out 65536-byte segments, and true makes it free unused memory
            // when it is reset.
            DefaultAllocator allocator = new DefaultAllocator(true, 64 * 1024);

            player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).setLoadControl(new DefaultLoadControl.Builder().setAllocator(allocator).setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs).build()).build();
            playerView.setPlayer(player);
        }

        Uri mp4VideoUri = Uri.parse(path);
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this,
                getString(R.string.app_name)), DefaultBandwidthMeter.getSingletonInstance(this));
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        // The source checks whether to keep loading after every 1048576 bytes (1 MiB) read.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(1024 * 1024).createMediaSource(MediaItem.fromUri(mp4VideoUri));

        // With resetPosition and resetState both true, a new source starts from the beginning and
        // drops the previous playlist state.
        player.prepare(videoSource, true, true);
        player.setPlayWhenReady(true);
        // addListener keeps this activity registered only once even when playVideo runs again.
        player.addListener(this);
    }

    public final void shareVideo(File file) {

        // getUriForFile requires the authority to match a provider declared by the app and the
        // file to lie under one of its configured paths; otherwise it throws.
        Uri videoUri = FileProvider.getUriForFile(getApplicationContext(), "com.solletor.banner.provider", file);
        // This grant names the app's own package; the receiving app gets read and write access
        // through the flags set on the intent.
        grantUriPermission(getPackageName(), videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, videoUri);
        // The shared text is the app's message followed by its store page address, built from the
        // package name.
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.string_message) + " "
                + "http://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("video/mp4");

        startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name) + ": " + file.getName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Playback pauses when the activity leaves the foreground and resumes in onResume.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onResume() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        super.onResume();
    }

    public final void requestMediaDownload(String path) {

        RetrofitClients.getApi().downloadMedia(DigitalBanner.getApiKey(), path).enqueue(new Callback<Object>() {
            @Override
            public void onFailure(Call<Object> request, Throwable t) { }
            @Override
            public void onResponse(Call<Object> response, Response<Object> t) { }
        });
    }

    @Override
    public void onBackPressed() {
        // Cancels any running export before leaving, so its callback gets a non-zero code instead
        // of sharing or announcing a download.
        FFmpeg.cancel();
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The selected business profile's texts put into the command where the template's texts name
     * their replace_key (a date for an is_time text); without a profile value the template's own.
     */
    public final String profileTexts(String command) {
        // The Room query runs on the calling thread. If no profile is selected, only dates and the
        // template's own values are used.
        FooterContent profile = DigitalBannerRoom.getDatabase(this).getProfileDao().getSelectedProfile();
        for (Texts text : texts == null ? new ArrayList<Texts>() : texts) {
            // Types map to profile fields, with "company" taking the profile's tagline; unknown or
            // null types give null. For example, type "name" with profile name "Sam" and transform
            // "uppercase" puts "SAM" where the key was.
            String value = profile == null || text.getType() == null ? null : text.getType().equals("name") ? profile.name
                    : text.getType().equals("company") ? profile.tagline : text.getType().equals("phone") ? profile.phone
                    : text.getType().equals("email") ? profile.email : text.getType().equals("website") ? profile.website
                    : text.getType().equals("address") ? profile.address : null;
            // Boolean.TRUE.equals treats a null isTime as false. A time text replaces any profile
            // value with the current date in the text's own format.
            if (Boolean.TRUE.equals(text.getIsTime())) {
                value = DateFormat.format(text.getFormat(), new Date()).toString();
            }
            // An empty profile value counts as missing, so a blank field falls back to the
            // template's value, or to "" when that is null.
            if (value == null || value.isEmpty()) {
                value = text.getValue() == null ? "" : text.getValue();
            }
            if ("uppercase".equals(text.getTextTransform())) {
                value = value.toUpperCase();
            } else if ("lowercase".equals(text.getTextTransform())) {
                value = value.toLowerCase();
            }
            // String.replace substitutes every occurrence of the key. Texts are applied in list
            // order, so a key that appears inside an earlier replacement value is replaced too.
            command = command.replace(text.getReplaceKey(), value);
        }
        return command;
    }

    @Subscribe
    public void getMessage(PremiumEvent event) {
        // Clears the premium flag on this template's data after a PremiumEvent.
        videoData.setIsPremium(0);
    }

    @Subscribe
    public void getMessage(AdEvent event) {
        // Codes 2 and 3 are the close events of the download and share interstitials, and they
        // resume that action just as the menu would without an ad. Any other code is stored in
        // adState and turns off the ad step.
        int state = event.code;

        if (state == 2){
            if (isExported){
                if (new File(outputPath).exists()) {
                    Toast.makeText(getApplicationContext(), "Your video is downloaded...", Toast.LENGTH_SHORT).show();
                    showDownloadNotification();
                }else {
                    exportVideo(2);
                }
            }else {
                exportVideo(2);
            }
        }else if (state == 3){
            if (isExported){
                if (new File(outputPath).exists()) {
                    shareVideo(new File(outputPath));
                }else {
                    exportVideo(1);
                }
            }else {
                exportVideo(1);
            }
        }else {
            adState = state;
        }
    }
}

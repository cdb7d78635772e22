/*
 * Turns each incoming Firebase message into either a cache purge or a single high-priority
 * notification. onMessageReceived serializes the data map to JSON, or the notification part when
 * there is no data, and hands it to showNotification, which parses it into BannerNotifications. A
 * present cacheClear field selects the purge path. Otherwise the openEdit and customize fields
 * choose the screen a tap opens, downloadBitmap fetches the poster picture, and the notification
 * is posted under a fixed id. Every exception is caught and dropped, so a message that fails
 * anywhere shows nothing.
 */
package com.solletor.banner.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.solletor.banner.R;
import com.solletor.banner.model.BannerNotifications;
import com.solletor.banner.model.video.CategoryData;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.model.video.VideoListParse;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.activity.CategoryDetailActivity;
import com.solletor.banner.ui.activity.CreateBannerActivity;
import com.solletor.banner.ui.activity.CreateWishImageActivity;
import com.solletor.banner.ui.activity.video.DigitalVideoActivity;
import com.solletor.banner.ui.activity.video.TeaserCategoryActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import utils.FileUtils;

public class BannerFcmService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getData().size() > 0) {
            Gson gson = new Gson();
            // The data map becomes a flat JSON object whose keys must match BannerNotifications'
            // field names. Every map value is a string, so the numeric and boolean fields depend
            // on Gson reading quoted values.
            String json = gson.toJson(remoteMessage.getData());
            showNotification(json);
        } else {
            Gson gson = new Gson();
            // Without a notification part Gson writes "null", which parses to no object and ends
            // silently in showNotification's catch.
            String json = gson.toJson(remoteMessage.getNotification());
            showNotification(json);
        }
    }

    /**
     * Fetches and decodes an image over HTTP on the calling thread, with the connection wrapped
     * for Firebase Performance monitoring. Returns null when the URL is malformed, the request
     * fails or the body cannot be decoded as an image.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConnection.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
        } catch (Exception exception) {
            String msg = exception.getLocalizedMessage();
        }
        return bitmap;
    }

    public final void showNotification(String msg) {
        try {
            Gson gson = new Gson();
            String bannerJson = gson.toJson(gson.fromJson(msg, BannerNotifications.class));

            NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
            BannerNotifications notifications = new Gson().fromJson(msg, BannerNotifications.class);
            // Any message that carries cacheClear takes this branch and never shows a
            // notification, whether the value is true or false; only true deletes files.
            Boolean isCacheClear = notifications.getCacheClear();
            if (isCacheClear != null) {
                // Clear Cache
                if (notifications.getCacheClear()) {
                    Context context = getApplicationContext();
                    String appFolder = FileUtils.appFolder;
                    // Only regular files directly inside DIGI_APP_CATCH under the internal files
                    // directory are deleted, and subfolders keep their contents. A missing folder
                    // makes listFiles return null, and then nothing is deleted.
                    File fileOrDirectory = new File(context.getFilesDir(), "DIGI_APP_CATCH");
                    File[] children = fileOrDirectory.listFiles();
                    if (children != null && children.length > 0) {
                        for (File entity : children) {
                            String absolutePath = entity.getAbsolutePath();
                            if (!entity.isDirectory()) {
                                absolutePath = entity.getAbsolutePath();
                                entity.delete();
                            }
                        }
                    }
                }
            } else { // Show Notification
                // These extras are set for every target before the switch adds the screen-specific
                // ones.
                Bundle bundle = new Bundle();
                bundle.putInt("CATEGORY_ID", notifications.getCategoryId());
                bundle.putString("CATEGORY_NAME", notifications.getCategoryName());
                Intent i = new Intent();
                // openEdit chooses between opening a single item and opening a listing, and
                // customize then chooses the screen. A customize value outside 0 to 3 leaves i as
                // the bare Intent created above.
                if (notifications.getOpenEdit()) { // Edit
                    // Example: a bannerImage of "a.jpg" gives BANNER_IMG_URL followed by
                    // "resize/1500X1500/a.jpg".
                    bundle.putString("BANNER_IMAGE", RetrofitClients.BANNER_IMG_URL + "resize/1500X1500/" + notifications.getBannerImage());
                    switch (notifications.getCustomize()) {
                        case 0:
                            bundle.putBoolean("IS_WISHES", false);
                            i = new Intent(this, CreateBannerActivity.class);
                            break;
                        case 1:
                            bundle.putBoolean("IS_WISHES", true);
                            i = new Intent(this, CreateWishImageActivity.class);
                            break;
                        case 2:
                            // DigitalVideoActivity receives a VideoListParse that holds this one
                            // item at position 0. A missing id becomes 0, and the item is marked
                            // as not premium.
                            VideoData videoData = new VideoData();
                            videoData.setId(notifications.getId() != null ? notifications.getId() : 0);
                            videoData.setCategoryId(notifications.getCategoryId());
                            videoData.setCategoryName(notifications.getCategoryName());
                            videoData.setVideo(notifications.getVideo());
                            videoData.setVideoName(notifications.getVideoName());
                            videoData.setZipName(notifications.getZipName());
                            videoData.setImage(notifications.getBannerImage());
                            videoData.setThumbnailImage(notifications.getBannerImage());
                            videoData.setIsPremium(0);

                            ArrayList<VideoData> videoDataList = new ArrayList<>();
                            videoDataList.add(videoData);
                            VideoListParse videoListParse = new VideoListParse();
                            videoListParse.setVideoDataList(videoDataList);
                            videoListParse.setPosition(0);

                            bundle.putParcelable("VIDEO_DATA", videoListParse);
                            i = new Intent(this, DigitalVideoActivity.class);
                            break;
                        case 3:
                            i = new Intent(Intent.ACTION_VIEW);
                            // When bannerType is present it is used as the target URL; without it,
                            // the app's own store listing opens.
                            String appUrl = (notifications.getBannerType() != null) ? notifications.getBannerType() : "https://play.google.com/store/apps/details?id=com.solletor.banner";
                            i.setData(Uri.parse(appUrl));
                            break;
                    }
                } else { // Category, Video Teaser, Play Store
                    switch (notifications.getCustomize()) {
                        case 0:
                            bundle.putBoolean("IS_WISHES", false);
                            bundle.putString("CATEGORY_IMAGE", RetrofitClients.CAT_IMG_URL + "resize/1500X1500/" + notifications.getCategoryImage());
                            i = new Intent(this, CategoryDetailActivity.class);
                            break;
                        case 1:
                            bundle.putBoolean("IS_WISHES", true);
                            bundle.putString("CATEGORY_IMAGE", RetrofitClients.CAT_IMG_URL + "resize/1500X1500/" + notifications.getCategoryImage());
                            i = new Intent(this, CategoryDetailActivity.class);
                            break;
                        case 2:
                            // Only the id and name carry data; icon and image are empty strings.
                            CategoryData cat = new CategoryData();
                            cat.setId(notifications.getCategoryId());
                            cat.setCategoryName(notifications.getCategoryName());
                            cat.setIcon("");
                            cat.setImage("");

                            bundle.putParcelable("CATEGORY_DATA", cat);
                            i = new Intent(this, TeaserCategoryActivity.class);
                            break;
                        case 3:
                            i = new Intent(Intent.ACTION_VIEW);
                            String appUrl = (notifications.getBannerType() != null) ? notifications.getBannerType() : "https://play.google.com/store/apps/details?id=com.solletor.banner";
                            i.setData(Uri.parse(appUrl));
                            break;
                    }
                }
                // With CLEAR_TOP, if the target screen is already in the task, the screens above
                // it are closed rather than another copy being stacked.
                i.putExtras(bundle);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // With request code 0 and FLAG_UPDATE_CURRENT, each new notification overwrites
                // the extras of the previous pending intent; FLAG_IMMUTABLE is required from API 31.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                String channelId = getString(R.string.default_notification_channel_id);

                // Prepare Sound URL
                final String PACKAGE_NAME = getApplicationContext().getPackageName();
                // The sound is a raw resource addressed by an android.resource URI built from the
                // package name and the resource id.
                final Uri SOUND_URI = Uri.parse("android.resource://" + PACKAGE_NAME + "/" + R.raw.digitalsuperqw);

                // Notification Builder
                if (notifications.getIsBanner()) {
                    pictureStyle.bigPicture(downloadBitmap(RetrofitClients.BANNER_IMG_URL + "resize/1024X512/" + notifications.getPosterImage()));  // For Poster Pic
                    pictureStyle.bigLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_water_mark_logo));
                    pictureStyle.setSummaryText(notifications.getBody());
                }
                // Text
                else {
                    pictureStyle.bigPicture(downloadBitmap(RetrofitClients.NOTIFICATION_IMG_URL + notifications.getPosterImage())); // For Poster Pic
                    pictureStyle.bigLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_water_mark_logo));
                    pictureStyle.setSummaryText(notifications.getBody());
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
                builder.setSmallIcon(R.drawable.app_icon_png);  // For Status Bar Icon
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_water_mark_logo)); // Large icon
                // A missing title falls back to the fixed app name.
                String title = (notifications.getTitle() != null) ? notifications.getTitle() : "Digital Banner";
                builder.setContentTitle(title);
                builder.setAutoCancel(true);
                builder.setStyle(pictureStyle);
                builder.setSound(SOUND_URI);
                builder.setPriority(NotificationCompat.PRIORITY_HIGH); // High priority
                builder.setContentIntent(pendingIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // From API 26, sound, lights, vibration and importance belong to the channel. Once
                // a channel exists, calling createNotificationChannel again does not change those
                // settings, so edits here only reach fresh installs or a new channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .build();
                    NotificationChannel channel = new NotificationChannel(channelId, getString(R.string.default_notification_channel_name),
                            NotificationManager.IMPORTANCE_HIGH);
                    channel.enableLights(true);
                    channel.enableVibration(true);
                    channel.setSound(SOUND_URI, audioAttributes);
                    notificationManager.createNotificationChannel(channel);
                }
                // Because the id is always 1, each new notification replaces the one still
                // showing.
                notificationManager.notify(1, builder.build());
            }

        } catch (Exception exception) {
            String msg1 = exception.getLocalizedMessage();
        }

    }

}

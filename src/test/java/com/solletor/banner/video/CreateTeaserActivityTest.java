/*
 * Runs the teaser templates through the real screens under Robolectric. The first test follows the
 * whole route: a DigitalVideoActivity page's Create button, downloading and unpacking
 * teaser_1.zip, CreateTeaserActivity, an image pick, the ffmpeg render and sharing. The other
 * tests cover a template that cannot be saved, a template without command.json and a render that
 * fails. open() skips the download by unzipping a zip from stubs/server/data into the files dir
 * itself. Background steps are awaited with waitFor timeouts, and idling the main looper lets
 * delayed UI steps run.
 */
package com.solletor.banner.video;

import static com.solletor.banner.video.VideoTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.model.video.VideoData;
import com.solletor.banner.ui.activity.video.CreateTeaserActivity;
import com.solletor.banner.ui.activity.video.DigitalVideoActivity;
import com.solletor.banner.ui.activity.video.fragment.VideoFragments;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Collectors;

import archive.ZipUtils;
import k4.FooterContent;
import standin.StandInServer;

/**
 * Create: the template zip comes from the server and is unpacked, CreateTeaserActivity previews it,
 * takes a picked picture for one of its images and the profile's texts, and renders the teaser
 * with ffmpeg into the downloads folder.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTeaserActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StandInServer.start();
    }

    @Test
    public void downloadsATemplateAndRendersItWithAPickedImageAndTheProfileTexts() throws Exception {
        // The profile database is reset so this is the only selected profile. Only a name is set,
        // so the template's own phone text must survive the render.
        FooterContent profile = new FooterContent();
        profile.selected = 1;
        profile.name = "Asha Prints";
        DigitalBannerRoom.getDatabase(context).getProfileDao().reset();
        DigitalBannerRoom.getDatabase(context).getProfileDao().insert(profile);

        // the Create button of the first video page downloads teaser_1.zip and unpacks it
        ActivityController<DigitalVideoActivity> pager = Robolectric.buildActivity(DigitalVideoActivity.class,
                new Intent(context, DigitalVideoActivity.class).putExtra("VIDEO_DATA", firstPage())).setup();
        // page comes from DigitalVideoActivityTest and stays null until ViewPager2 has added the
        // current fragment, hence the poll.
        assertTrue(waitFor(() -> DigitalVideoActivityTest.page(pager.get()) != null, 5000));
        VideoFragments page = DigitalVideoActivityTest.page(pager.get());
        page.binding.layoutCreate.performClick();
        // The download and unzip run in the background, so this polls up to 10 s for a started
        // activity. peek leaves the intent in place so that the next line can take it.
        assertTrue(waitFor(() -> shadowOf(pager.get()).peekNextStartedActivity() != null, 10000));
        Intent create = shadowOf(pager.get()).getNextStartedActivity();
        assertEquals(CreateTeaserActivity.class.getName(), create.getComponent().getClassName());
        // The zip was unpacked into a folder named after it without .zip, and that folder holds
        // the template's command.json.
        assertTrue(new File(context.getFilesDir(), "teaser_1/command.json").isFile());
        // The pager is torn down before the create screen is built from the captured intent.
        pager.pause().stop().destroy();

        ActivityController<CreateTeaserActivity> controller = Robolectric.buildActivity(CreateTeaserActivity.class, create).setup();
        CreateTeaserActivity activity = controller.get();
        assertNotNull(activity.player);
        // The two entries correspond to the template's images; img_2.png is later expected among
        // the ffmpeg inputs.
        assertEquals(2, activity.imageList.size());

        // the first template image is replaced by a picked picture, its name holding a space
        File picked = new File(context.getExternalFilesDir(null), "picked photo.png");
        Files.copy(Paths.get("stubs/server/data/images/image_1.png"), picked.toPath());
        // Measuring and laying out the list creates child 0. Clicking it starts a picker for a
        // result, which is answered here with the file's Uri.
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1080, 300);
        activity.binding.recyclerView.getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked Uri is stored as the absolute file path, not as a Uri string.
        assertEquals(picked.getAbsolutePath(), activity.teaserImages.get(0).getImagePath());

        // Download: after the ad message (no ad here) ffmpeg renders into the downloads folder
        ShadowLog.clear();
        shadowOf(activity).clickMenuItem(R.id.nav_download);
        // Idling the looper 1500 ms lets the step after the ad message run. The render itself
        // finishes off the main thread, so isExported is polled for up to 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(waitFor(() -> activity.isExported, 30000));
        File output = new File(activity.outputPath);
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), output.getParentFile());
        // The output name starts with DBTES_, then the video name with underscores in place of
        // spaces, then a further underscore.
        assertTrue(output.getName().startsWith("DBTES_Shop_Opening_1_"));
        assertTrue(output.length() > 0);
        assertEquals(View.GONE, activity.binding.progressLayout.getVisibility());
        assertEquals("Your video is downloaded...", ShadowToast.getTextOfLatestToast());
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // Exactly one notification is posted once the download finishes.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());

        // ffmpeg got the picked picture, the template's own images and the profile's name; the
        // template's phone text stays, as the profile has no phone
        String arguments = ShadowLog.getLogsForTag("mobile-ffmpeg").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
        assertTrue(arguments, arguments.contains("-i, " + picked.getAbsolutePath() + ","));
        assertTrue(arguments, arguments.contains("-i, " + new File(context.getFilesDir(), "teaser_1/img_2.png") + ","));
        assertTrue(arguments, arguments.contains("text='Asha Prints'"));
        assertTrue(arguments, arguments.contains("text='0000000000'"));
        assertFalse(arguments, arguments.contains("{name}"));

        // Share: the rendered file goes to the chooser as video/mp4, through the app's provider
        shadowOf(activity).clickMenuItem(R.id.nav_share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Share starts a chooser, and the real send intent is inside it as EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.solletor.banner.provider", shared.getAuthority());
        assertTrue(shared.getPath().endsWith(output.getName()));
        controller.pause().stop().destroy();
    }

    @Test
    public void aTemplateThatCannotBeSavedOpensNothing() throws Exception {
        // a folder in the way of teaser_1.zip: the download cannot be saved
        assertTrue(new File(context.getFilesDir(), "teaser_1.zip").mkdirs());
        ActivityController<DigitalVideoActivity> pager = Robolectric.buildActivity(DigitalVideoActivity.class,
                new Intent(context, DigitalVideoActivity.class).putExtra("VIDEO_DATA", firstPage())).setup();
        assertTrue(waitFor(() -> DigitalVideoActivityTest.page(pager.get()) != null, 5000));
        VideoFragments page = DigitalVideoActivityTest.page(pager.get());
        // The toast record is reset so the assertion can only see a toast from this click.
        ShadowToast.reset();
        page.binding.layoutCreate.performClick();
        assertTrue(waitFor(() -> page.binding.layoutDownload.getVisibility() == View.GONE, 10000));
        assertNull(shadowOf(pager.get()).peekNextStartedActivity());
        assertEquals("The template could not be downloaded.", ShadowToast.getTextOfLatestToast());
        pager.pause().stop().destroy();
    }

    @Test
    public void aTemplateWithoutItsCommandFileIsOnlyPreviewed() throws Exception {
        // teaser_3.zip has no command.json. The player is still built for a preview, but there are
        // no replaceable images and no output path.
        CreateTeaserActivity activity = open("teaser_3.zip");
        assertNotNull(activity.player);
        assertEquals(0, activity.imageList.size());
        assertNull(activity.outputPath);

        shadowOf(activity).clickMenuItem(R.id.nav_share);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Share on such a template only shows the teaser_no_command toast, with no progress layout
        // and no export.
        assertEquals(context.getString(R.string.teaser_no_command), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.progressLayout.getVisibility());
        assertFalse(activity.isExported);
    }

    @Test
    public void aFailedRenderIsNotTakenForAVideo() throws Exception {
        // img_1.png is deleted after the screen opens, so the command still names it and ffmpeg
        // fails partway through.
        CreateTeaserActivity activity = open("teaser_2.zip");
        // the template's image is gone: ffmpeg ends with an error code
        assertTrue(new File(context.getFilesDir(), "teaser_2/img_1.png").delete());
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.nav_download);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Right after the download click the progress layout is showing. It is hidden once the
        // failed run returns.
        assertEquals(View.VISIBLE, activity.binding.progressLayout.getVisibility());
        assertTrue(waitFor(() -> activity.binding.progressLayout.getVisibility() == View.GONE, 30000));
        assertFalse(activity.isExported);
        // outputPath is set, but no file is left there. The toasts were reset before the click, so
        // a null toast means none was shown.
        assertFalse(new File(activity.outputPath).exists());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Unpacks the zip into files/<name without .zip> exactly as the download would, then opens
     * CreateTeaserActivity with a non-premium VideoData whose zip name points at that folder.
     */
    private CreateTeaserActivity open(String zipName) throws Exception {
        File zip = new File("stubs/server/data/public/upload/zip_file", zipName);
        ZipUtils.unzip(zip.getAbsolutePath(), new File(context.getFilesDir(), zipName.replace(".zip", "")).getAbsolutePath());
        VideoData video = new VideoData();
        video.setId(1);
        video.setCategoryId(1);
        video.setVideoName("Shop Opening 1");
        video.setZipName(zipName);
        video.setIsPremium(0);
        return Robolectric.buildActivity(CreateTeaserActivity.class,
                new Intent(context, CreateTeaserActivity.class).putExtra("VIDEO_DATA", video)).setup().get();
    }

    /**
     * Fetches page 1 of all videos through the API the app itself uses and wraps it with
     * currentPage 1 and totalPage taken from lastPage. Position and category are left unset.
     */
    private static com.solletor.banner.model.video.VideoListParse firstPage() throws Exception {
        com.solletor.banner.model.video.Videos videos = com.solletor.banner.network.RetrofitClients.getApi()
                .getAllVideoList(DigitalBanner.getApiKey(), 1).execute().body().getVideos();
        com.solletor.banner.model.video.VideoListParse parse = new com.solletor.banner.model.video.VideoListParse();
        parse.setVideoDataList(videos.getVideoDataList());
        parse.setCurrentPage(1);
        parse.setTotalPage(videos.getLastPage());
        return parse;
    }
}

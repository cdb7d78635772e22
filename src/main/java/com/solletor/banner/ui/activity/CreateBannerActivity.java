/*
 * Builds a shareable banner picture. onCreate loads the picture with Glide, fills the contact
 * footer from the profile selected in the local database, and once the MotionView is laid out adds
 * a movable tagline text entity to it. The tagline is edited through InputFragment, whose
 * callbacks update the entity as the text changes and, on confirm, save the text to the profile.
 * Share and download both first pass through unlocked, then draw layoutCapture into a bitmap with
 * captureBanner. The activity registers with the Otto bus in onCreate and unregisters in
 * onDestroy, so PremiumEvent can only reach it between those two calls.
 */
package com.solletor.banner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.csiw.motionview.mtion.MotionView;
import com.solletor.banner.R;
import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.model.BannerData;
import com.solletor.banner.model.BannerListParser;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.ui.fragment.InputFragment;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import bus.BusProvider;
import databinding.ActivityCreateBannerBinding;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import k4.FooterContent;
import l4.PremiumEvent;
import q3.MotionEntity;
import q3.TextEntity;
import r3.Font;
import r3.TextLayer;
import utils.FileUtils;
import w4.BitmapLoader;
import w4.PremiumDialog;

/**
 * The banner made from a server template: the banner (BANNER_IMAGE, or the wish made in
 * CreateWishTextActivity, FILE_PATH) with the selected profile's contact footer and a tagline
 * text, shared or downloaded as one picture. Started by a category's banners (BannerClickListener,
 * with BANNER_LIST), by CreateWishTextActivity and by the push service. A premium banner (the
 * BANNER_LIST banner at its position) is shared or downloaded only after the reward of
 * PremiumDialog's video.
 */
public class CreateBannerActivity extends AppCompatActivity implements InputFragment.InputListener {

    public ActivityCreateBannerBinding binding;
    /**
     * Same view as binding.motionView, kept in a field for shorter access.
     */
    public MotionView motionView;
    /** The selected profile, or null when there is none. */
    public FooterContent profile;
    /**
     * Set only once the MotionView has a size; until then it is null, which editTagline and
     * onTextChanged2 check for.
     */
    public TextEntity taglineEntity;
    public int categoryId;
    /**
     * True only for a premium banner found in BANNER_LIST; onPremium clears it, and share and
     * download check it first.
     */
    public boolean locked;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recordings of this window unless the
        // RetrofitClients flag allows capture.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_banner);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // An empty Bundle in place of missing extras keeps every lookup below free of null checks;
        // absent keys read as null, or as 0 for getInt.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        categoryId = extras.getInt("CATEGORY_ID");
        if (extras.getString("CATEGORY_NAME") != null) {
            getSupportActionBar().setTitle(extras.getString("CATEGORY_NAME"));
        }
        // A local file from the wish editor takes precedence over a remote image address.
        String filePath = extras.getString("FILE_PATH");
        if (filePath != null) {
            Glide.with(this).load(new File(filePath)).into(binding.imageBanner);
        } else {
            Glide.with(this).load(extras.getString("BANNER_IMAGE")).into(binding.imageBanner);
        }
        BannerListParser list = extras.getParcelable("BANNER_LIST");
        // The position is compared with the list size before get, so an out-of-range position
        // leaves locked false instead of throwing.
        if (list != null && list.getBannerDataList() != null && list.getPosition() < list.getBannerDataList().size()) {
            BannerData banner = list.getBannerDataList().get(list.getPosition());
            // isPremium is boxed: only exactly 1 locks the banner, while 0, null or any other
            // value leaves it free.
            locked = banner.getIsPremium() != null && banner.getIsPremium() == 1;
        }

        // When there is no profile, the footer's visibility stays as the layout defines it.
        profile = DigitalBannerRoom.getDatabase(this).getProfileDao().getSelectedProfile();
        if (profile != null) {
            showContact(binding.textName, profile.name);
            showContact(binding.textPhone, profile.phone);
            showContact(binding.textEmail, profile.email);
            showContact(binding.textWeb, profile.website);
            // The footer is shown as a whole, and showContact hides only the lines that are empty.
            binding.layoutContactInfo.setVisibility(View.VISIBLE);
        }

        motionView = binding.motionView;
        motionView.setMotionViewCallback(new MotionView.MotionViewCallback() {
            @Override
            public void onEntitySelected(MotionEntity entity) {
                // The text edit bar is visible only while a TextEntity is selected.
                binding.layoutTextEdit.setVisibility(entity instanceof TextEntity ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onEntityDoubleTap(MotionEntity entity) {
                // Only the tagline opens the editor; double taps on other entities are ignored.
                if (entity == taglineEntity) {
                    editTagline();
                }
            }
        });
        // Deferred with post so the MotionView has been measured; adding the entity during
        // onCreate would size it from a width and height of 0.
        motionView.post(this::addTagline);
        binding.buttonTagline.setOnClickListener(v -> editTagline());
        binding.buttonShare.setOnClickListener(v -> shareBanner());
        binding.buttonDownload.setOnClickListener(v -> downloadBanner());
        // Registered last, after the views exist, so a PremiumEvent handled here finds the
        // activity fully set up.
        BusProvider.getBus().register(this);
    }

    @Override
    public void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * Blank or whitespace-only values hide the line: a value of two spaces gives empty text and
     * GONE.
     */
    private static void showContact(TextView view, String value) {
        boolean shown = value != null && !value.trim().isEmpty();
        view.setText(shown ? value : "");
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /** The tagline text near the top: the profile's tagline, else the placeholder. */
    public void addTagline() {
        TextLayer layer = new TextLayer();
        layer.font = new Font();
        layer.font.color = Color.WHITE;
        layer.font.shadowColor = Color.BLACK;
        layer.font.shadowRadius = 4;
        // An empty or missing profile tagline falls back to the placeholder asking for a double
        // tap.
        layer.text = profile != null && profile.tagline != null && !profile.tagline.isEmpty()
                ? profile.tagline : getString(R.string.double_tap_to_edit_text);
        layer.y = 0.15f;
        // The entity is sized against the MotionView's current width and height, which is why this
        // runs after layout.
        taglineEntity = new TextEntity(layer, motionView.getWidth(), motionView.getHeight());
        motionView.addEntity(taglineEntity);
        motionView.unselectEntity();
    }

    public void editTagline() {
        if (taglineEntity != null) {
            // Seeds the dialog with the current text, which may be the placeholder.
            InputFragment.newInstance(((TextLayer) taglineEntity.layer).text)
                    .show(getSupportFragmentManager(), InputFragment.class.getName());
        }
    }

    @Override
    public void onTextChanged2(String text) {
        if (taglineEntity != null) {
            ((TextLayer) taglineEntity.layer).text = text.isEmpty() ? getString(R.string.double_tap_to_edit_text) : text;
            taglineEntity.updateEntity(true);
            // Forces a redraw so the new text shows at once.
            motionView.invalidate();
        }
    }

    /** The tagline is kept in the selected profile (COMPANY_NAME), as the banner editor keeps it. */
    @Override
    public void onInputConfirmed(String text) {
        onTextChanged2(text);
        // Saved only for a stored profile with an id and only for non-empty text; clearing the
        // field shows the placeholder but keeps the saved tagline.
        if (profile != null && profile.id != null && !text.isEmpty()) {
            profile.tagline = text;
            // Both the in-memory profile and the database row are updated, so they agree for the
            // rest of this screen.
            DigitalBannerRoom.getDatabase(this).getProfileDao().updateText(profile.id, text);
        }
    }

    /** The banner as it shows (picture, texts, contact footer), 1500 px wide. */
    public Bitmap captureBanner() {
        // Deselecting first means selection drawing is not copied into the picture.
        motionView.unselectEntity();
        View view = binding.layoutCapture;
        // Math.max(1, ...) keeps the bitmap size at 1 or more, since createBitmap rejects a width
        // or height of 0, which an unmeasured layout would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return BitmapLoader.resize(bitmap);
    }

    /**
     * Returns whether sharing or saving may go ahead; while locked it also shows a toast and the
     * PremiumDialog, and the caller stops there.
     */
    private boolean unlocked() {
        if (locked) {
            Toast.makeText(this, R.string.wish_locked, Toast.LENGTH_SHORT).show();
            new PremiumDialog(this).show();
        }
        return !locked;
    }

    public void shareBanner() {
        if (!unlocked()) return;
        // The name carries the time down to the second, so two shares within the same second
        // produce the same file name.
        String name = "BIMG_" + DateFormat.format("yyyyMMdd_HHmmss", new Date()) + ".png";
        File file = new File(FileUtils.saveImage(this, captureBanner(), name, Bitmap.CompressFormat.PNG, 100));
        // The authority must match the FileProvider declared for this package; the read grant
        // below lets the receiving app open the file.
        Uri uri = FileProvider.getUriForFile(this, "com.solletor.banner.provider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // The message text and a store link for this package go along with the image.
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.string_message) + " http://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share Digital Banner"));
    }

    /** Saves the banner as BIMG_<time>.jpg in DCIM/Camera, where the downloads list finds it. */
    public void downloadBanner() {
        if (!unlocked()) return;
        // Saved as JPEG at quality 100, unlike share's PNG, into FileUtils.getDownloadDirectory.
        File file = new File(FileUtils.getDownloadDirectory(), "BIMG_" + DateFormat.format("yyyyMMdd_HHmmss", new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            captureBanner().compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // On a write failure the message is shown, and no scan and no success toast follow.
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Scanning adds the file to the media store so that galleries see it right away.
        MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, new String[]{"image/jpeg"}, null);
        Toast.makeText(this, R.string.wish_downloaded, Toast.LENGTH_SHORT).show();
    }

    /** Only the reward of PremiumDialog's video unlocks a premium banner. */
    @Subscribe
    public void onPremium(PremiumEvent event) {
        // Unlocks only this screen's current banner; the flag is not stored anywhere, so a new
        // launch with the same premium banner starts locked again.
        locked = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and simply closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

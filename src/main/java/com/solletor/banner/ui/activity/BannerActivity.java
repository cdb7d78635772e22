/*
 * Home screen that wires each button to a screen launch. Most buttons go through open, which
 * starts the target activity and passes eventName as the EVENT_NAME extra, so SeeAllEventActivity
 * serves seven buttons with a different value for each. The videos button goes through
 * VideoClickListener.openFirstPage instead. No state is kept beyond the binding.
 */
package com.solletor.banner.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.video.TeaserActivity;

import callbacks.VideoClickListener;

import databinding.ActivityBannerBinding;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/** Home: starts the screens that no other screen starts. */
public class BannerActivity extends AppCompatActivity {

    public ActivityBannerBinding binding;

    /**
     * Wrapping the base context with ViewPump lets its inflation interceptors apply to this
     * activity's views; it has to happen here, before any layout is inflated.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and exposes its views as fields, which every listener
        // below relies on.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_banner);
        setSupportActionBar(binding.toolbar);
        // Buttons that pass null still set the EVENT_NAME key, with a null value.
        binding.buttonCategories.setOnClickListener(v -> open(BannerCategoryActivity.class, null));
        binding.buttonToday.setOnClickListener(v -> open(SeeAllEventActivity.class, "EVENT_TODAY"));
        binding.buttonQuotes.setOnClickListener(v -> open(SeeAllEventActivity.class, "EVENT_QUOTES"));
        binding.buttonWishes.setOnClickListener(v -> open(SeeAllEventActivity.class, "EVENT_WISHES"));
        binding.buttonWeekly.setOnClickListener(v -> open(SeeAllEventActivity.class, "EVENT_WEEKLY"));
        binding.buttonMonthly.setOnClickListener(v -> open(SeeAllEventActivity.class, "EVENT_MONTHLY"));
        binding.buttonGreetings.setOnClickListener(v -> open(SeeAllEventActivity.class, "EVENT_GREETINGS"));
        binding.buttonAllCategories.setOnClickListener(v -> open(SeeAllEventActivity.class, "CATEGORY_LIST"));
        binding.buttonBusinessProfile.setOnClickListener(v -> open(BusinessProfileActivity.class, null));
        binding.buttonTeasers.setOnClickListener(v -> open(TeaserActivity.class, null));
        // The only button that does not go through open; VideoClickListener decides what screen to
        // start.
        binding.buttonVideos.setOnClickListener(v -> VideoClickListener.openFirstPage(this));
        binding.buttonDownloads.setOnClickListener(v -> open(DownloadActivity.class, null));
        binding.buttonStatuses.setOnClickListener(v -> open(DigitalListActivity.class, null));
        binding.buttonCustomBanner.setOnClickListener(v -> open(CustomBannerActivity.class, null));
    }

    /**
     * A null eventName still adds the EVENT_NAME key with a null value, so the target screen reads
     * null for it.
     */
    public void open(Class<?> screen, String eventName) {
        startActivity(new Intent(this, screen).putExtra("EVENT_NAME", eventName));
    }
}

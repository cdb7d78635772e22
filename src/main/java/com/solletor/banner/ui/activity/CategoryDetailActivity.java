/*
 * Shows one category's detail screen. The launching intent supplies the title, the category id and
 * a wishes flag, and the id and flag are packed into fragmentArgs for the pager's fragments.
 * onCreate then requests the category's first page of videos with a VideoCallback bound to this
 * activity. setupTabs builds a Banner tab, adds a Videos tab when hasVideos is set, and gives the
 * tab count and fragmentArgs to CategoryPagerAdapter. Between onResume and onPause the activity is
 * the connectivity receiver's static listener, and it swaps the content and no-internet layouts as
 * the network state changes.
 */
package com.solletor.banner.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.receiver.BannerConnectivityReceiver;
import com.google.android.material.tabs.TabLayout;

import androidx.appcompat.app.AppCompatActivity;

import databinding.CategoryDetailActivityBinding;

import java.util.Objects;

import o4.ActivityClickListener;

import androidx.activity.result.contract.ActivityResultContracts;
import s4.TabSelectedListener;
import s4.VideoCallback;

import v3.CategoryPagerAdapter;

/**
 * Implementing the receiver's listener interface is what lets onResume install this screen as the
 * static BannerConnectivityReceiver.networkListener.
 */
public class CategoryDetailActivity extends AppCompatActivity implements BannerConnectivityReceiver.NetworkStateListener {

    public CategoryDetailActivityBinding binding;
    public ViewPager viewPager;
    public int categoryId;
    /**
     * Shared by every page the pager creates. It is built only when a launching intent is present;
     * otherwise it stays null, and the adapter receives null.
     */
    public Bundle fragmentArgs;

    public ProgressBar progressBar;

    /**
     * Read by setupTabs. It starts false, so the Videos tab appears only if the flag is set before
     * setupTabs runs.
     */
    public boolean hasVideos = false;
    /** The connectivity receiver registered while the screen is resumed. */
    public BannerConnectivityReceiver connectivityReceiver;

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity reaches the started state; its callback does nothing with the result.
     */
    public androidx.activity.result.ActivityResultLauncher<Intent> pickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(io.github.inflationx.viewpump.ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots unless screen capture is allowed
        if(!RetrofitClients.CAPTURE_SCREEN_SHORT)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.category_detail_activity);

        TextView titleText = binding.titleText;

        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        Objects.requireNonNull(actionbar);
        actionbar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing CATEGORY_NAME extra throws here. The title is upper-cased with the default
            // locale, so "news" shows as "NEWS".
            titleText.setText(Objects.requireNonNull(
                            intent.getStringExtra("CATEGORY_NAME"))
                    .toUpperCase());
            // Without the extra the id is 0, and that 0 is still sent in the video request below.
            categoryId = intent.getIntExtra("CATEGORY_ID", 0);

            boolean isWishes = intent.getBooleanExtra("IS_WISHES", false);


            fragmentArgs = new Bundle();
            fragmentArgs.putInt("CATEGORY_ID", categoryId);
            fragmentArgs.putBoolean("IS_WISHES", isWishes);
        }

        progressBar = binding.progressBar;

        progressBar.setVisibility(View.VISIBLE);


        // Asks for page 1 of this category's videos with DigitalBanner's API key; the response
        // goes to a VideoCallback holding this activity.
        RetrofitClients.getApi()
                .getVideoByCategory(DigitalBanner.getApiKey(), categoryId , 1)
                .enqueue(new VideoCallback(this));


    }

    /**
     * Static, and takes the activity explicitly. It sets a listener on the retry button, passes
     * the ad container and two banner ids to AdManager.loadBanner, builds the tabs from hasVideos
     * and attaches a pager adapter sized to them.
     */
    public static void setupTabs(CategoryDetailActivity categoryDetailActivity){
        categoryDetailActivity.binding.noInternetLayout.retryButton.setOnClickListener(
                new ActivityClickListener(categoryDetailActivity, 1));

        ads.AdManager.loadBanner(categoryDetailActivity.binding.adContainer,
                categoryDetailActivity.getString(R.string.LIVE_ADMOB_BANNER_TWO),
                categoryDetailActivity.getString(R.string.FB_BANNER_TWO));

        TabLayout tabLayout = categoryDetailActivity.binding.tabLayout;
        categoryDetailActivity.viewPager = categoryDetailActivity.binding.viewPager;


        // On an empty layout the second argument is true, so Banner becomes the selected tab. For
        // Videos the count is already 1, so that tab is added unselected.
        tabLayout.addTab(tabLayout.newTab()
                .setText("Banner"), tabLayout.getTabCount() == 0);
        if (categoryDetailActivity.hasVideos) {
            tabLayout.addTab(tabLayout.newTab()
                            .setText("Videos"),
                    tabLayout.getTabCount() == 0);
        }


        // With the Banner tab alone the strip keeps the visibility set in the layout; it is forced
        // visible only when there are two tabs.
        if (tabLayout.getTabCount() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        final CategoryPagerAdapter adapter =
                new CategoryPagerAdapter(
                        categoryDetailActivity.getSupportFragmentManager(),
                        tabLayout.getTabCount(),
                        categoryDetailActivity.fragmentArgs);
        categoryDetailActivity.viewPager.setAdapter(adapter);

        categoryDetailActivity.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        TabSelectedListener listener =
                new TabSelectedListener(categoryDetailActivity);
        tabLayout.addOnTabSelectedListener(listener);
    }



    @Override
    public void onDestroy() {
        ads.AdManager.destroyBanner(DigitalBanner.counter);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the up button finishes the screen, but true is returned for every item.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(DigitalBanner.getInstance());
        // A static field, so only the most recently resumed screen gets network callbacks. It is
        // set before registration, so the receiver has a listener from its first broadcast.
        BannerConnectivityReceiver.networkListener = this;

        // A fresh receiver is created on every resume and handed to release in onPause, so each
        // registration is paired with one release.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        connectivityReceiver = new BannerConnectivityReceiver();
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public void onPause() {
        // The receiver and the listener are set again on the next resume.
        BannerConnectivityReceiver.release(this, connectivityReceiver, this);
        super.onPause();
    }

    @Override
    public void onNetworkStateChanged(boolean isConnection) {
        // Disconnected hides both the content and the pager and shows the no-internet container;
        // connected restores the reverse.
        if(!isConnection) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.pagerLayout.setVisibility(View.GONE);
            binding.noInternetLayout.container.setVisibility(View.VISIBLE);
        }else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.pagerLayout.setVisibility(View.VISIBLE);
            binding.noInternetLayout.container.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows downloaded media in three tabs, Images, Videos and Teaser, backed by a
 * DownloadPagerAdapter on a ViewPager. The tab layout and the pager are linked in both directions,
 * so a swipe moves the tab indicator and a tab tap moves the pager. As on the other screens,
 * screenshots may be blocked by a flag, and a banner ad lives from creation to destruction.
 */
package com.solletor.banner.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;
import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityDownloadBinding;

import java.util.Objects;

import adapters.DownloadPagerAdapter;

import ads.AdManager;

public class DownloadActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public ActivityDownloadBinding binding;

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

        binding = DataBindingUtil.setContentView(this, R.layout.activity_download);

        TextView textView = binding.toolbarTitle;
        Toolbar mToolbar = binding.toolbar;
        setSupportActionBar(mToolbar);
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        Objects.requireNonNull(actionbar).setDisplayHomeAsUpEnabled(true);
        textView.setText("Downloaded Banner".toUpperCase());

        TabLayout tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;

        tabLayout.addTab(tabLayout.newTab().setText("Images"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Teaser"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter takes the tab count, so it has to be built after the three tabs are added.
        viewPager.setAdapter(new DownloadPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // The offscreen limit equals the tab count, so all three pages stay created once they have
        // been shown.
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        // This listener and the tab-selected listener below keep tabs and pages in step in both
        // directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        AdManager.loadBanner(binding.bannerContainer, getString(R.string.LIVE_ADMOB_BANNER_THREE), getString(R.string.FB_BANNER_THREE));

    }

    @Override
    public void onDestroy() {
        // The banner is torn down before the superclass finishes destruction, with
        // DigitalBanner.counter passed to AdManager.
        AdManager.destroyBanner(DigitalBanner.counter);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Every item counts as handled, though only Up closes the screen.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

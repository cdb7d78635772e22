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

import ee.f_2;

import f.h_2;

import databinding.DownloadActivityBinding;

import java.util.Objects;

import listeners.TabSelectionListener;

import adapters.DownloadPagerAdapter;

import ads.AdManager;

public class DownloadActivity extends h_2 {

    public ViewPager viewPager;
    public DownloadActivityBinding binding;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(f_2.c.a(context));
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
        N(mToolbar);
        f.a_2 actionbar = L();
        Objects.requireNonNull(actionbar).m(true);
        textView.setText("Downloaded Banner".toUpperCase());

        TabLayout tabLayout = binding.tabLayout;
        viewPager = binding.viewPager;

        tabLayout.addTab(tabLayout.newTab().setText("Images"));
        tabLayout.addTab(tabLayout.newTab().setText("Videos"));
        tabLayout.addTab(tabLayout.newTab().setText("Teaser"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager.setAdapter(new DownloadPagerAdapter(H(), tabLayout.getTabCount()));
        viewPager.setOffscreenPageLimit(tabLayout.getTabCount());
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        AdManager.loadBanner(binding.bannerContainer, getString(R.string.LIVE_ADMOB_BANNER_THREE), getString(R.string.FB_BANNER_THREE));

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
    public void onResume() {
        super.onResume();
    }
}

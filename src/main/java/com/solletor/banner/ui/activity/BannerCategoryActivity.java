/*
 * Shows the app's categories in a two-column staggered grid, inside a screen with side drawers,
 * search, a banner ad and an offline panel. The categories list starts empty, and the screen
 * observes CategoryViewModel's categoryList through CategoryObserver. The adapter is given the
 * same list object, so the grid, item clicks and search all read the same entries. Between
 * onResume and onPause this screen is the connectivity receiver's listener, and
 * onNetworkStateChanged swaps the content for the no-internet panel.
 */
package com.solletor.banner.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.CategoryAdapter;

import ads.AdManager;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.BannerCategory;
import com.solletor.banner.model.Category;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.receiver.BannerConnectivityReceiver;
import com.google.android.material.navigation.NavigationView;

import databinding.ActivityBannerCategoryBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import handlers.ActionButtonListener;
import androidx.activity.result.contract.ActivityResultContracts;
import handlers.CategoryObserver;
import handlers.DrawerButtonListener;
import handlers.MenuButtonListener;
import handlers.NavigationListener;
import handlers.RefreshListener;
import handlers.RetryClickListener;
import handlers.SearchSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import listener.ItemClickListener;

import utils.SpacingItemDecoration;

import viewmodel.CategoryViewModel;

public class BannerCategoryActivity extends AppCompatActivity implements ItemClickListener, BannerConnectivityReceiver.NetworkStateListener {
    public Context context;
    public ActivityBannerCategoryBinding binding;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public List<Category> categories;
    public CategoryViewModel viewModel;
    /** The connectivity receiver registered while the screen is resumed. */
    public BannerConnectivityReceiver connectivityReceiver;

    public ActivityResultLauncher<Intent> activityLauncher;
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        Context newContext = ViewPumpContextWrapper.wrap(newBase);
        super.attachBaseContext(newContext);
    }

    public BannerCategoryActivity() {
        super();
        // The launcher is registered in the constructor because result launchers must be
        // registered before the activity is started; its callback ignores the result.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
    }

    @Override
    public void onBackPressed() {
        // Image loading pauses on every back press, even when the press only closes a drawer.
        com.bumptech.glide.Glide.with(getApplicationContext()).pauseRequests();
        // A back press first closes an open drawer, checking the start side before the end side,
        // and leaves the screen only when both are closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unless CAPTURE_SCREEN_SHORT is set, FLAG_SECURE blocks screenshots and hides the window
        // content in the recents view.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_banner_category);
        setSupportActionBar(binding.toolbar);

        // requireNonNull fails early if the toolbar did not become the action bar, which the next
        // line relies on.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        context = getApplicationContext();

        categories = new ArrayList<>();

        // Navigation Drawer
        drawerLayout = binding.drawerLayout;
        navigationView = binding.navigationView;
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));
        Menu nav_Menu = navigationView.getMenu();
        nav_Menu.findItem(R.id.menu_how_it_work).setVisible(false);

        // RecyclerView
        recyclerView = binding.recyclerView;
        adapter = new CategoryAdapter(context, categories, this);
        // Two vertical columns with independent heights, so items of different sizes pack without
        // lining up in rows.
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(4));
        recyclerView.setAdapter(adapter);

        // SwipeRefresh
        swipeRefresh = binding.swipeRefresh;
        // The spinner shows from the start, before any list data has arrived.
        swipeRefresh.setRefreshing(true);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));

        //Get ViewModel
        viewModel = new ViewModelProvider(this).get(CategoryViewModel.class);
        viewModel.categoryList.observe(this, new CategoryObserver(this)); // Observer

        binding.noInternet.retryButton.setOnClickListener(new RetryClickListener(this, 0));

        // Show Banner Ad
        AdManager.loadBanner(binding.adContainer, getString(R.string.LIVE_ADMOB_BANNER_TWO), getString(R.string.FB_BANNER_TWO));

        // Navigation Button Listeners
        binding.drawerButton.setOnClickListener(new DrawerButtonListener(this, 0));
        binding.menuButton.setOnClickListener(new MenuButtonListener(this, 0));
        binding.actionButton.setOnClickListener(new ActionButtonListener(this, 1));

        // Copy Rights
        binding.copyrightText.setText(getString(R.string.copy_rights, Calendar.getInstance().get(Calendar.YEAR)));
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent i = new Intent(context, CategoryDetailActivity.class);
        // position indexes the categories list that the adapter was built with, so both must keep
        // using the same list object.
        i.putExtra("CATEGORY_ID", categories.get(position).getId());
        i.putExtra("CATEGORY_NAME", categories.get(position).getName());
        i.putExtra("CATEGORY_IMAGE", categories.get(position).getImage());
        i.putExtra("IS_WISHES", false);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.right_menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // nav_menu closes this screen. The home button toggles the end drawer, while back presses
        // close the start drawer first.
        if (id == R.id.nav_menu) {
            finish();
        } else if (id == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            } else {
                drawerLayout.openDrawer(GravityCompat.END);
            }
        } else if (id == R.id.nav_search) {
            // The search dialog gets a new list holding only the names of the categories loaded so
            // far.
            List<BannerCategory> searchItems = new ArrayList<>();
            for (Category entry : categories) {
                BannerCategory category = new BannerCategory(entry.getName());
                searchItems.add(category);
            }
            ir.mirrajabi.searchdialog.SimpleSearchDialogCompat<BannerCategory> dialog = new ir.mirrajabi.searchdialog.SimpleSearchDialogCompat<>(this, "Search by category.",
                    null, null, searchItems, new SearchSelectListener(this));
            dialog.show();
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Objects.requireNonNull(DigitalBanner.getInstance());
        // The screen becomes the shared listener before registering, so the first broadcast
        // already reaches it. CONNECTIVITY_ACTION is a sticky broadcast, so registering usually
        // brings an immediate callback with the current state.
        BannerConnectivityReceiver.networkListener = this;
        BannerConnectivityReceiver receiver = new BannerConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Configuration changes also trigger a connectivity recheck.
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        registerReceiver(receiver, filter);
        // Kept so that onPause unregisters this exact instance; a new receiver is made on each
        // resume.
        connectivityReceiver = receiver;
    }

    @Override
    public void onPause() {
        // The receiver and the listener are set again on the next resume.
        BannerConnectivityReceiver.release(this, connectivityReceiver, this);
        super.onPause();
    }

    // Callback will be called when there is change in network connectivity
    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // When offline, the whole content area is hidden and the retry panel is shown; coming back
        // online reverses this.
        if (!isConnected) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.noInternet.container.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.noInternet.container.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a two-column grid of festival or category entries for the event type passed in the
 * EVENT_NAME extra, one page at a time. onCreate builds the grid, drawers, ad banner and
 * view-model observer, then calls loadEvents. loadEvents picks one Retrofit endpoint by event
 * name, and each successful page is posted to EventViewModel and passed to appendCategory, which
 * grows categoryDataList and notifies the adapter. categoryDataList, page, lastPage and eventName
 * are public fields, and the scroll, search, empty-view and drawer listeners are all given this
 * activity. A connectivity receiver is registered on each resume and released on each pause; it
 * swaps the content for a no-internet view.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CategoryDataAdapter;

import ads.AdManager;

import callbacks.CategorySearchListener;
import callbacks.DrawerActionClickListener;
import callbacks.EmptyViewClickListener;
import callbacks.EventAdapterListener;
import androidx.activity.result.contract.ActivityResultContracts;
import callbacks.EventScrollListener;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.model.BannerCategory;
import com.solletor.banner.model.Category;
import com.solletor.banner.model.CategoryData;
import com.solletor.banner.model.CategoryFestivalRes;
import com.solletor.banner.network.RetrofitClients;
import com.solletor.banner.receiver.BannerConnectivityReceiver;
import com.solletor.banner.receiver.BannerConnectivityReceiver.NetworkStateListener;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import databinding.ActivitySeeAllEventBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import listener.ItemClickListener;

import retrofit2.Call;
import retrofit2.Response;

import viewmodel.EventViewModel;

import utils.SpacingItemDecoration;

public class SeeAllEventActivity extends AppCompatActivity implements ItemClickListener, NetworkStateListener {

    /**
     * Zero, used as the bound when checking whether a page has any items.
     */
    public static final int DEFAULT_INT = 0;
    public ActivitySeeAllEventBinding binding;
    public Context context;
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Starts as an empty list in onCreate.
     */
    public List<Category> categories;
    public RecyclerView recyclerView;
    public CategoryDataAdapter adapter;
    /**
     * Set from the EVENT_NAME extra. It stays null when the activity starts without extras, and
     * onItemClick then sends IS_WISHES as false.
     */
    public String eventName;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Backs the grid. It holds the real entries of every loaded page, and after each page of more
     * than five items an ad placeholder whose isAd is 1. onItemClick indexes this list and the
     * search dialog filters it.
     */
    public List<CategoryData> categoryDataList;
    public EventViewModel viewModel;
    /** The connectivity receiver registered while the screen is resumed. */
    public BannerConnectivityReceiver connectivityReceiver;
    /**
     * Page number that onCreate passes as the offset of the first request, so the first call asks
     * for page 1.
     */
    public int page = 1;
    /**
     * Copied from getLastPage() of each appended page; it stays zero until the first non-empty
     * page arrives.
     */
    public int lastPage;

    public SeeAllEventActivity() {
        // registerForActivityResult must run before the activity reaches STARTED, so the launcher
        // is created in the constructor. Its callback does nothing with the result.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes categoryDataList, the list the grid shows.
        Intent intent = new Intent(context, CategoryDetailActivity.class);
        // All three extras come from the same entry. For an ad placeholder they are null, because
        // appendCategory sets its id, name and image to null.
        intent.putExtra("CATEGORY_ID", categoryDataList.get(position).getId());
        intent.putExtra("CATEGORY_NAME", categoryDataList.get(position).getName());
        intent.putExtra("CATEGORY_IMAGE", categoryDataList.get(position).getImage());
        // The match ignores case, so event_wishes also counts. A null eventName gives false
        // without equalsIgnoreCase being called.
        intent.putExtra("IS_WISHES", eventName != null && eventName.equalsIgnoreCase("EVENT_WISHES"));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Glide requests are paused before any back handling, even when back only closes a drawer;
        // onResume resumes them.
        com.bumptech.glide.Glide.with(getApplicationContext()).pauseAllRequests();
        // Back closes the start drawer first, then the end drawer, and leaves the screen only when
        // neither drawer is open.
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

        // Unless screen capture is enabled in RetrofitClients, FLAG_SECURE blocks screenshots and
        // shows the window blank in recordings and in the recent-apps list.
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Every later view reference goes through binding, so the layout must be inflated before
        // any of them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_see_all_event);

        // Created before the adapter, which is constructed with this list further down.
        categoryDataList = new ArrayList<>();

        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if setting the toolbar produced no action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // onItemClick and the drawer item listener build their intents from this application
        // context.
        SeeAllEventActivity.this.context = getApplicationContext();
        categories = new ArrayList<>();

        recyclerView = binding.recyclerView;
        viewModel = new ViewModelProvider(this).get(EventViewModel.class);
        // Runs for every page that loadEvents posts. A non-null response with at least one item
        // shows the grid; anything else shows the empty view. Only the latest page is checked, so
        // a later page with no items also switches the screen to the empty view.
        viewModel.festivalResponse.observe(this, categoryFestivalRes -> {
            if (categoryFestivalRes != null && categoryFestivalRes.getCategories().getCategoryData().size() != DEFAULT_INT) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                Category data = categoryFestivalRes.getCategories();
                if (data.getCategoryData() != null && data.getCategoryData().size() > DEFAULT_INT)
                    new Gson().toJson(data.getCategoryData());
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyView.setVisibility(View.VISIBLE);
            }
        });

        binding.noInternetView.backButton.setOnClickListener(v -> finish());

        // Two-column vertical grid; 16 is passed to SpacingItemDecoration for the spacing between
        // cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.addItemDecoration(new SpacingItemDecoration(16));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter gets categoryDataList and this activity as its ItemClickListener.
        // appendCategory later reports each inserted range to it.
        adapter = new CategoryDataAdapter(categoryDataList, this, new EventAdapterListener(this));
        recyclerView.setAdapter(adapter);

        // loads the next page while scrolling
        recyclerView.addOnScrollListener(new EventScrollListener(this, gridLayoutManager));

        // Loads a banner into adContainer using two ad-unit strings from resources; onDestroy
        // calls AdManager.destroyBanner.
        AdManager.loadBanner(binding.adContainer, getString(R.string.LIVE_ADMOB_BANNER_ONE), getString(R.string.FB_BANNER_ONE));

        drawerLayout = binding.drawerLayout;
        navigationView = binding.navigationView;
        // Whichever drawer item is tapped, ContactUsActivity opens with request code 1. Returning
        // false leaves the item unselected.
        navigationView.setNavigationItemSelectedListener(item -> {
            startActivityForResult(new Intent(context, ContactUsActivity.class), 1);
            return false;
        });
        navigationView.getMenu().findItem(R.id.menu_how_it_work).setVisible(false);

        // The close button goes through onBackPressed, so it closes the open drawer (start first)
        // or leaves the screen if none is open.
        binding.drawerCloseButton.setOnClickListener(view -> onBackPressed());
        binding.drawerActionButton.setOnClickListener(new DrawerActionClickListener(this, 4));
        binding.emptyView.setOnClickListener(new EmptyViewClickListener(this, 1));

        binding.copyrightText.setText(getString(R.string.copy_rights, Calendar.getInstance().get(Calendar.YEAR)));

        // Without extras the generic category list is loaded, starting at page 1.
        if (getIntent().getExtras() != null) {
            eventName = getIntent().getExtras().getString("EVENT_NAME");
            loadEvents(eventName, page);
        } else {
            loadEvents("CATEGORY_LIST", page);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true makes the inflated menu show.
        getMenuInflater().inflate(R.menu.right_menu_home, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // The ad banner is destroyed before the activity itself is destroyed.
        AdManager.destroyBanner(DigitalBanner.counter);
        // The adapter's native ad manager may never have been created, hence the null check.
        if (adapter.nativeAdManager != null) adapter.nativeAdManager.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // The nav_menu item closes the screen rather than opening anything.
        if (id == R.id.nav_menu) {
            finish();
        } else if (id == android.R.id.home) {
            // The home button toggles only the end drawer; the start drawer is left as it is.
            if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                drawerLayout.closeDrawer(GravityCompat.END);
            } else {
                drawerLayout.openDrawer(GravityCompat.END);
            }
        } else if (id == R.id.nav_search) {
            // The search dialog lists the names of the grid's entries (not its ad slots), with
            // duplicates kept.
            ArrayList<BannerCategory> bannerCategories = new ArrayList<>();
            for (CategoryData category : categoryDataList) {
                if (category.getIsAd() != 1) bannerCategories.add(new BannerCategory(category.getName()));
            }
            // The dialog gets a fixed title, null for its two middle arguments and a
            // CategorySearchListener built with this activity to handle a pick.
            new ir.mirrajabi.searchdialog.SimpleSearchDialogCompat<>(SeeAllEventActivity.this,
                    "Search by category.",
                    null,
                    null,
                    bannerCategories,
                    new CategorySearchListener(this, 1)
            ).show();
        }

        // Returns true for every item, including ids not handled above, so no item is passed on to
        // the superclass.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes the pause made in onBackPressed, so images load again when the user returns.
        com.bumptech.glide.Glide.with(getApplicationContext()).resumeRequests();
        // Throws NullPointerException if the application instance has not been set.
        Objects.requireNonNull(DigitalBanner.getInstance());
        // The listener is a static field, so the activity resumed most recently is the one that
        // gets callbacks. It is set before the receiver is registered, so any broadcast delivered
        // after registration reaches this activity.
        BannerConnectivityReceiver.networkListener = this;
        BannerConnectivityReceiver receiver = new BannerConnectivityReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // A new receiver is created on each resume and kept in connectivityReceiver, so onPause
        // releases that same instance.
        registerReceiver(receiver, filter);
        connectivityReceiver = receiver;
    }

    @Override
    public void onPause() {
        // The receiver and the listener are set again on the next resume.
        BannerConnectivityReceiver.release(this, connectivityReceiver, this);
        super.onPause();
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // Content and the no-internet view are shown one at a time; the no-internet back button
        // closes the screen.
        if (!isConnected) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.noInternetView.container.setVisibility(View.VISIBLE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.noInternetView.container.setVisibility(View.GONE);
        }
    }

    /**
     * Static helper called from every successful loadEvents response that has items. It records
     * lastPage, appends the page, adds an ad placeholder after pages of more than five items, and
     * notifies only the new rows. Example: 10 rows shown and a page of 6 arrives, so the list
     * grows to 16, the placeholder makes 17, and notifyItemRangeInserted(10, 7) runs. A page of 4
     * gives 14 rows and (10, 4).
     */
    public static void appendCategory(SeeAllEventActivity activity, Category data) {
        activity.lastPage = data.getLastPage();
        // start is taken before adding, so the notified range begins at the first new row.
        int start = activity.categoryDataList.size();
        activity.categoryDataList.addAll(data.getCategoryData());

        // an ad slot follows every page of more than five items
        if (data.getCategoryData().size() > 5) {
            // The placeholder has null id, name, image and date and isAd set to 1. The search
            // dialog skips it by that flag.
            CategoryData adItem = new CategoryData();
            adItem.setId(null);
            adItem.setName(null);
            adItem.setImage(null);
            adItem.setDate(null);
            adItem.setIsAd(1);
            activity.categoryDataList.add(adItem);
        }

        // When called from loadEvents the list is never empty here, because only pages with items
        // are passed in, so insertIndex is always the new size.
        int insertIndex = 0;
        if (activity.categoryDataList.size() > 0) {
            insertIndex = activity.categoryDataList.size();
        }

        activity.adapter.notifyItemRangeInserted(start, insertIndex - start);
    }

    /**
     * Chooses one of seven endpoints by matching eventName without regard to case. Any name that
     * matches none of them, including CATEGORY_LIST, uses getCategoryList. eventName must not be
     * null. The API key and offset (the page number) are sent, and the call is enqueued, so the
     * callback runs later on the main thread.
     */
    public final void loadEvents(String eventName, int offset) {
        if (eventName.equalsIgnoreCase(("EVENT_GREETINGS"))) {
            RetrofitClients.getApi().getDailyGreetings(DigitalBanner.getApiKey(), offset).enqueue(new retrofit2.Callback<CategoryFestivalRes>() {
                @Override
                public void onResponse(Call<CategoryFestivalRes> call, Response<CategoryFestivalRes> response) {
                    // A response with a non-successful HTTP status is neither posted to the view
                    // model nor appended.
                    if (response.isSuccessful()) {
                        // The body is posted before appending, so the observer sees every
                        // successful page, even an empty or null one.
                        viewModel.festivalResponse.setValue(response.body());
                        // networkResponse() is null when OkHttp answered from its cache without
                        // reaching the server. Both branches append the page the same way.
                        if (response.raw().networkResponse() != null) {
                            CategoryFestivalRes uncompressedData = response.body();
                            if (uncompressedData != null) {
                                Category data = uncompressedData.getCategories();
                                // A null or empty page is not appended, so the list and adapter
                                // stay as they were.
                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        } else {
                            Object compressedData = response.body();
                            if (compressedData != null) {
                                CategoryFestivalRes uncompressedData = ((CategoryFestivalRes) compressedData);
                                Category data = uncompressedData.getCategories();

                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryFestivalRes> call, Throwable t) {
                    // Throws NullPointerException when the failure has no message; otherwise
                    // nothing is shown and no retry is made.
                    Objects.requireNonNull(t.getLocalizedMessage());
                }
            });
        } else if (eventName.equalsIgnoreCase(("EVENT_WEEKLY"))) {
            // Weekly festivals are handled exactly like greetings: post to the view model, then
            // append non-empty pages.
            RetrofitClients.getApi().getWeeklyFestivals(DigitalBanner.getApiKey(), offset).enqueue(new retrofit2.Callback<CategoryFestivalRes>() {
                @Override
                public void onResponse(Call<CategoryFestivalRes> call, Response<CategoryFestivalRes> response) {
                    if (response.isSuccessful()) {
                        viewModel.festivalResponse.setValue(response.body());
                        if (response.raw().networkResponse() != null) {
                            CategoryFestivalRes uncompressedData = response.body();
                            if (uncompressedData != null) {
                                Category data = uncompressedData.getCategories();
                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        } else {
                            Object compressedData = response.body();
                            if (compressedData != null) {
                                CategoryFestivalRes uncompressedData = ((CategoryFestivalRes) compressedData);
                                Category data = uncompressedData.getCategories();

                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryFestivalRes> call, Throwable t) {
                    Objects.requireNonNull(t.getLocalizedMessage());
                }
            });
        } else if (eventName.equalsIgnoreCase(("EVENT_MONTHLY"))) {
            // Monthly festivals: same posting and appending as the branches above.
            RetrofitClients.getApi().getMonthlyFestivals(DigitalBanner.getApiKey(), offset).enqueue(new retrofit2.Callback<CategoryFestivalRes>() {
                @Override
                public void onResponse(Call<CategoryFestivalRes> call, Response<CategoryFestivalRes> response) {
                    if (response.isSuccessful()) {
                        viewModel.festivalResponse.setValue(response.body());
                        if (response.raw().networkResponse() != null) {
                            CategoryFestivalRes uncompressedData = response.body();
                            if (uncompressedData != null) {
                                Category data = uncompressedData.getCategories();
                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        } else {
                            Object compressedData = response.body();
                            if (compressedData != null) {
                                CategoryFestivalRes uncompressedData = ((CategoryFestivalRes) compressedData);
                                Category data = uncompressedData.getCategories();

                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryFestivalRes> call, Throwable t) {
                    Objects.requireNonNull(t.getLocalizedMessage());
                }
            });
        } else if (eventName.equalsIgnoreCase(("EVENT_TODAY"))) {
            // Today's festivals: same posting and appending as the branches above.
            RetrofitClients.getApi().getTodayFestivals(DigitalBanner.getApiKey(), offset).enqueue(new retrofit2.Callback<CategoryFestivalRes>() {
                @Override
                public void onResponse(Call<CategoryFestivalRes> call, Response<CategoryFestivalRes> response) {
                    if (response.isSuccessful()) {
                        viewModel.festivalResponse.setValue(response.body());
                        if (response.raw().networkResponse() != null) {
                            CategoryFestivalRes uncompressedData = response.body();
                            if (uncompressedData != null) {
                                Category data = uncompressedData.getCategories();
                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        } else {
                            Object compressedData = response.body();
                            if (compressedData != null) {
                                CategoryFestivalRes uncompressedData = ((CategoryFestivalRes) compressedData);
                                Category data = uncompressedData.getCategories();

                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryFestivalRes> call, Throwable t) {
                    Objects.requireNonNull(t.getLocalizedMessage());
                }
            });
        } else if (eventName.equalsIgnoreCase(("EVENT_WISHES"))) {
            // Wishes: same handling; onItemClick marks entries opened from this list with
            // IS_WISHES true.
            RetrofitClients.getApi().getWishes(DigitalBanner.getApiKey(), offset).enqueue(new retrofit2.Callback<CategoryFestivalRes>() {
                @Override
                public void onResponse(Call<CategoryFestivalRes> call, Response<CategoryFestivalRes> response) {
                    if (response.isSuccessful()) {
                        viewModel.festivalResponse.setValue(response.body());
                        if (response.raw().networkResponse() != null) {
                            CategoryFestivalRes uncompressedData = response.body();
                            if (uncompressedData != null) {
                                Category data = uncompressedData.getCategories();
                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        } else {
                            Object compressedData = response.body();
                            if (compressedData != null) {
                                CategoryFestivalRes uncompressedData = ((CategoryFestivalRes) compressedData);
                                Category data = uncompressedData.getCategories();

                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryFestivalRes> call, Throwable t) {
                    Objects.requireNonNull(t.getLocalizedMessage());
                }
            });
        } else if (eventName.equalsIgnoreCase(("EVENT_QUOTES"))) {
            // Quotes: same posting and appending as the branches above.
            RetrofitClients.getApi().getQuotesRes(DigitalBanner.getApiKey(), offset).enqueue(new retrofit2.Callback<CategoryFestivalRes>() {
                @Override
                public void onResponse(Call<CategoryFestivalRes> call, Response<CategoryFestivalRes> response) {
                    if (response.isSuccessful()) {
                        viewModel.festivalResponse.setValue(response.body());
                        if (response.raw().networkResponse() != null) {
                            CategoryFestivalRes uncompressedData = response.body();
                            if (uncompressedData != null) {
                                Category data = uncompressedData.getCategories();
                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        } else {
                            Object compressedData = response.body();
                            if (compressedData != null) {
                                CategoryFestivalRes uncompressedData = ((CategoryFestivalRes) compressedData);
                                Category data = uncompressedData.getCategories();

                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryFestivalRes> call, Throwable t) {
                    Objects.requireNonNull(t.getLocalizedMessage());
                }
            });
        } else {
            // Fallback for CATEGORY_LIST and any unmatched name; the handling is identical to the
            // other branches.
            RetrofitClients.getApi().getCategoryList(DigitalBanner.getApiKey(), offset).enqueue(new retrofit2.Callback<CategoryFestivalRes>() {
                @Override
                public void onResponse(Call<CategoryFestivalRes> call, Response<CategoryFestivalRes> response) {
                    if (response.isSuccessful()) {
                        viewModel.festivalResponse.setValue(response.body());
                        if (response.raw().networkResponse() != null) {
                            CategoryFestivalRes uncompressedData = response.body();
                            if (uncompressedData != null) {
                                Category data = uncompressedData.getCategories();
                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        } else {
                            Object compressedData = response.body();
                            if (compressedData != null) {
                                CategoryFestivalRes uncompressedData = ((CategoryFestivalRes) compressedData);
                                Category data = uncompressedData.getCategories();

                                if (data.getCategoryData() != null && data.getCategoryData().size() > 0) {
                                    new Gson().toJson(data.getCategoryData());
                                    appendCategory(SeeAllEventActivity.this, data);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CategoryFestivalRes> call, Throwable t) {
                    // Same failure handling as every other branch.
                    Objects.requireNonNull(t.getLocalizedMessage());
                }
            });
        }
    }
}

/*
 * Lists the saved business profiles and offers select, edit and delete for each one through a
 * popup menu. onCreate reads every profile synchronously from the Room DAO and hands the list,
 * together with the logo folder path, to the adapter. The adapter reports option taps to
 * onOptionClick, which builds a new popup whose buttons delegate to handler classes that receive
 * the row position. Each onResume shows the loading view and requests business info for this
 * device's ANDROID_ID, which BusinessInfoCallback handles. A banner ad loads in onCreate and is
 * destroyed in onDestroy.
 */
package com.solletor.banner.ui.activity;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.database.DigitalBannerRoom;
import com.solletor.banner.network.RetrofitClients;

import adapter.BusinessProfileAdapter;

import ads.AdManager;

import databinding.ActivityBusinessProfileBinding;
import databinding.OptionMenuViewBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import k4.FooterContent;

import handlers.BusinessInfoCallback;
import handlers.CreateProfileClickListener;
import handlers.ProfileDeleteClickListener;
import handlers.ProfileEditClickListener;
import handlers.ProfileSelectClickListener;

import interfaces.OnProfileOptionClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import utils.FileUtils;

public class BusinessProfileActivity extends AppCompatActivity implements OnProfileOptionClickListener {

    public static final int defaultIndex = 0;
    public Context appContext;
    public ActivityBusinessProfileBinding binding;
    public RecyclerView recyclerView;
    public List<FooterContent> profiles;
    public BusinessProfileAdapter adapter;
    public DigitalBannerRoom database;
    public int selectedPosition = -1;
    /**
     * Replaced by a new popup on every onOptionClick call.
     */
    public PopupWindow optionsPopup;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onOptionClick(View view, int position) {
        LayoutInflater inflater =
                (LayoutInflater) Objects.requireNonNull(getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE));
        OptionMenuViewBinding optionsBinding =
                DataBindingUtil.inflate(inflater, R.layout.option_menu_view, null, false);
        // Type 1 profiles offer select only. INVISIBLE keeps the space of the hidden buttons, so
        // the popup keeps the same size.
        if (profiles.get(position).getType() == 1) {
            optionsBinding.optionDelete.setVisibility(View.INVISIBLE);
            optionsBinding.optionEdit.setVisibility(View.INVISIBLE);
        } else {
            optionsBinding.optionDelete.setVisibility(View.VISIBLE);
            optionsBinding.optionEdit.setVisibility(View.VISIBLE);
        }
        // Each handler receives the tapped row position, which indexes profiles.
        optionsBinding.optionSelect.setOnClickListener(new ProfileSelectClickListener(this, position));
        optionsBinding.optionEdit.setOnClickListener(new ProfileEditClickListener(this, position));
        optionsBinding.optionDelete.setOnClickListener(new ProfileDeleteClickListener(this, position));
        View root = optionsBinding.getRoot();
        optionsPopup = new PopupWindow(
                root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Tapping the popup background dismisses it, while the option buttons keep their own
        // listeners.
        optionsPopup.getContentView().setOnClickListener(contentView -> {
            if (optionsPopup != null && optionsPopup.isShowing()) {
                optionsPopup.dismiss();
            }
        });

        // Offsets are in pixels and are chosen by density. For example, 320 dpi uses -154,-74, 400
        // dpi uses -220,-100, and 480 dpi drops straight below the anchor.
        int screenDensity = getResources().getDisplayMetrics().densityDpi;

        if (screenDensity <= 320) {
            optionsPopup.showAsDropDown(view, -154, -74);
        } else if (screenDensity <= 360) {
            optionsPopup.showAsDropDown(view, -266, -140);
        } else if (screenDensity <= 420) {
            optionsPopup.showAsDropDown(view, -220, -100);
        } else {
            optionsPopup.showAsDropDown(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_business_profile);

        appContext = getApplicationContext();
        database = DigitalBannerRoom.getDatabase(appContext);

        Application application = getApplication();
        Executors.newSingleThreadExecutor();
        DigitalBannerRoom.getDatabase(application);

        profiles = new ArrayList<>();
        final TextView textView = binding.toolbarTitle;

        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        textView.setText(getResources().getString(R.string.string_business_profile));
        Button createProfile = binding.buttonCreateProfile;
        recyclerView = binding.recyclerProfiles;
        LinearLayoutManager layoutManager = new LinearLayoutManager(appContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        (profiles = database.getProfileDao().getAll()).size();
        // The logo folder path ends with a separator so the adapter can append file names
        // directly.
        adapter = new BusinessProfileAdapter(profiles, FileUtils.getFolderPath(appContext, "Logo") + File.separator, this);
        recyclerView.setAdapter(adapter);

        createProfile.setOnClickListener(new CreateProfileClickListener(this, 1));
            AdManager.loadBanner(binding.adContainer, getString(R.string.LIVE_ADMOB_BANNER_ONE),
                    getString(R.string.FB_BANNER_ONE));
    }

    @Override
    public void onDestroy() {
            // The banner is destroyed before the superclass teardown.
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
        binding.loadingView.setVisibility(View.VISIBLE);
        // The request runs on every resume, including returns from other screens, and is keyed by
        // this device's ANDROID_ID.
        RetrofitClients.getApi().getBusinessInfo(DigitalBanner.getApiKey(),
                Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID))
                .enqueue(new BusinessInfoCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * Lists the files of a status folder in a two-column staggered grid. Each time the screen resumes,
 * it picks the first existing folder among four candidate paths from FileUtils and collects that
 * folder's visible regular files. It then appends one marker entry for an ad slot and hands the
 * list to StatusListAdapter together with a StatusItemCallback. Screenshots may be blocked
 * depending on a flag, and a banner ad is loaded at creation and torn down at destruction.
 */
package com.solletor.banner.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.solletor.banner.network.RetrofitClients;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivityDigitalListBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listeners.StatusItemCallback;

import adapters.StatusListAdapter;

import utils.FileUtils;

import ads.AdManager;

public class DigitalListActivity extends AppCompatActivity {

    /**
     * Rebuilt from scratch on every onResume and passed by reference to the adapter created there.
     */
    public final List<File> statusFiles = new ArrayList<>();
    public ActivityDigitalListBinding binding;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public void attachBaseContext(Context context) {
        // ViewPump wraps the base context so its inflation interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!RetrofitClients.CAPTURE_SCREEN_SHORT) {
            // FLAG_SECURE keeps the window out of screenshots and screen recordings whenever
            // RetrofitClients.CAPTURE_SCREEN_SHORT is false.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_digital_list);

        TextView textView = binding.toolbarTitle;
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        Objects.requireNonNull(actionbar).setDisplayHomeAsUpEnabled(true);
        textView.setText(getResources().getString(R.string.string_download_status));

        AdManager.loadBanner(binding.bannerContainer, getString(R.string.LIVE_ADMOB_BANNER_ONE), getString(R.string.FB_BANNER_ONE));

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
        // Returns true for every item, so all menu selections count as handled, though only Up
        // closes the screen.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (statusFiles != null && statusFiles.size() > 0) {
            // Clearing first keeps a second resume from listing each file twice.
            statusFiles.clear();
        }
        // Fall back through the known status folders until one exists
        File statusDir;
        statusDir = new File(FileUtils.STATUS_DIR_ONE);
        statusDir.getAbsolutePath();
        if (!statusDir.isDirectory()) {
            statusDir = new File(FileUtils.STATUS_DIR_TWO);
            statusDir.getAbsolutePath();
        }
        if (!statusDir.isDirectory()) {
            statusDir = new File(FileUtils.STATUS_DIR_THREE);
            statusDir.getAbsolutePath();
        }
        if (!statusDir.isDirectory()) {
            // If none of the four paths is a directory, the fourth is kept anyway, listFiles below
            // returns null and the list stays empty.
            statusDir = new File(FileUtils.STATUS_DIR_FOUR);
            statusDir.getAbsolutePath();
        }

        if (statusDir.listFiles() != null) {
            if (Objects.requireNonNull(statusDir.listFiles()).length > 0) {
                for (File file : Objects.requireNonNull((Objects.requireNonNull(statusDir.listFiles())))) {
                    // Hidden files and subfolders are skipped, so only visible regular files are
                    // shown.
                    if (!file.isHidden() && !file.isDirectory()) {
                        statusFiles.add(file);
                    }
                }
                // Extra entry that marks the ad slot
                statusFiles.add(new File("ad"));
            }
        }

        // The marker is added whenever the folder has any entry, so a folder holding only hidden
        // files still yields a one-entry list and a grid.
        if (statusFiles.size() > 0) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            binding.recyclerView.setLayoutManager(layoutManager);
            // A new adapter is built on every resume, so the grid reflects the folder as it was
            // just read.
            StatusListAdapter statusListAdapter = new StatusListAdapter(this, statusFiles, new StatusItemCallback(this));
            binding.recyclerView.setAdapter(statusListAdapter);

        } else {
            // Reached when no folder was found or the chosen folder had no entries.
            Toast.makeText(this, "Please Open WhatsApp Show Status", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Collects the absolute paths of the list activity's status files, skipping the ad slot. Gson
 * turns them into a JSON array string, and DigitalStatusActivity is started with that string and
 * the tapped position.
 */
package listeners;

import android.content.Intent;

import com.google.gson.Gson;
import com.solletor.banner.ui.activity.DigitalListActivity;
import com.solletor.banner.ui.activity.DigitalStatusActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the status viewer at the tapped status, with the list's statuses (their paths, as JSON)
 * to go through.
 */
public class StatusItemCallback {

    private final DigitalListActivity activity;

    public StatusItemCallback(DigitalListActivity activity) {
        this.activity = activity;
    }

    /**
     * The list ends with new File("ad"), the slot of an ad.
     */
    public static boolean isAdSlot(File file) {
        // The path is compared as given, so only a File built from exactly "ad" matches; a file
        // named ad inside a folder has a longer path.
        return file.getPath().equals("ad");
    }

    public void onStatusClick(int position) {
        List<String> paths = new ArrayList<>();
        for (File file : activity.statusFiles) {
            // Because the ad slot is the last entry, dropping it leaves every earlier index
            // unchanged, so position still points at the tapped status in the JSON list.
            if (!isAdSlot(file)) {
                paths.add(file.getAbsolutePath());
            }
        }
        activity.startActivity(new Intent(activity, DigitalStatusActivity.class)
                .putExtra("STATUS_LIST", new Gson().toJson(paths))
                .putExtra("LIST_POSITION", position));
    }
}

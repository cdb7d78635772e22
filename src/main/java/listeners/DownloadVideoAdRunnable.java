/*
 * Runs StatusAdRunnable for fab_download: the download interstitial is shown, then the download
 * tap for that position is replayed.
 */
package listeners;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.DigitalStatusActivity;

public class DownloadVideoAdRunnable extends StatusAdRunnable {

    public DownloadVideoAdRunnable(DigitalStatusActivity activity, int position) {
        super(activity, position, R.id.fab_download);
    }
}

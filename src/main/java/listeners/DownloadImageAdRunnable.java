/*
 * Binds StatusAdRunnable to fab_download, so running it shows the download interstitial and then
 * repeats the download tap for the given position.
 */
package listeners;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.DigitalStatusActivity;

public class DownloadImageAdRunnable extends StatusAdRunnable {

    public DownloadImageAdRunnable(DigitalStatusActivity activity, int position) {
        super(activity, position, R.id.fab_download);
    }
}

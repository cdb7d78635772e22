/*
 * Binds StatusAdRunnable to fab_share: running it shows the share interstitial, then replays the
 * share tap for the position.
 */
package listeners;

import com.solletor.banner.R;
import com.solletor.banner.ui.activity.DigitalStatusActivity;

public class ShareImageAdRunnable extends StatusAdRunnable {

    public ShareImageAdRunnable(DigitalStatusActivity activity, int position) {
        super(activity, position, R.id.fab_share);
    }
}

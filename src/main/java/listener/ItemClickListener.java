/*
 * Single-method callback; AdapterListener implements it for video taps.
 */
package listener;

import android.view.View;

/**
 * Told which row of a list or grid was tapped.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}

/*
 * Single-method callback; position identifies the page, view the tapped button.
 */
package interfaces;

import android.view.View;

/**
 * Told which button of which page was tapped.
 */
public interface ItemActionListener {
    void onActionClick(View view, int position);
}

/*
 * Single-method callback, so it can be given as a lambda.
 */
package interfaces;

import android.view.View;

/**
 * A profile row's options button tapped: view is the button, position the row.
 */
public interface OnProfileOptionClickListener {
    void onOptionClick(View view, int position);
}

/*
 * On click, closes the InputFragment through forceGarbageCollect without passing anything to its
 * host.
 */
package listeners;

import android.view.View;

import com.solletor.banner.ui.fragment.InputFragment;

/**
 * The input dialog's Close: closes it without confirming the text.
 */
public class CloseClickListener implements View.OnClickListener {

    private final InputFragment fragment;

    public CloseClickListener(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Unlike Done, no text reaches fragment.listener before this call.
        fragment.forceGarbageCollect();
    }
}

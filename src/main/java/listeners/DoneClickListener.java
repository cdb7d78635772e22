/*
 * On click, hands the EditText's current text to the fragment's listener, if one is set, and then
 * closes the fragment through forceGarbageCollect.
 */
package listeners;

import android.view.View;

import com.solletor.banner.ui.fragment.InputFragment;

/**
 * The input dialog's Done: hands the typed text to the host and closes the dialog.
 */
public class DoneClickListener implements View.OnClickListener {

    private final InputFragment fragment;

    public DoneClickListener(InputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // With no listener the typed text is dropped, but the dialog still closes.
        if (fragment.listener != null) {
            fragment.listener.onInputConfirmed(fragment.editText.getText().toString());
        }
        fragment.forceGarbageCollect();
    }
}

/*
 * A DialogFragment whose view is an empty frame pinned to the bottom half of the screen; in the
 * result state it places the caller's productFragment into that frame. The caller sets the public
 * fields before showing it. Nothing is reported back except through dialogCallback when the panel
 * is dismissed.
 */
package com.huawei.hms.mlplugin.productvisionsearch;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The capture screen's bottom panel. With dialogStatus 6 it is the result panel: it hosts the
 * caller's results fragment. When it closes it tells the screen through dialogCallback; cancelled
 * says the screen itself closed it (back to the camera).
 */
public class LoadingDialogFragment extends DialogFragment {

    public static final int STATUS_RESULT = 6;

    public MLProductVisionSearchCapture.AbstractProductFragment productFragment;

    public DialogCallback dialogCallback;

    public int dialogStatus;

    public boolean cancelled;

    /**
     * The tag under which productFragment is added to the child fragment manager.
     */
    private final String tag;

    public LoadingDialogFragment(String tag) {
        this.tag = tag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        FrameLayout panel = new FrameLayout(inflater.getContext());
        // The frame is built in code, not from a layout, so it gets a generated id for the child
        // transaction to target.
        panel.setId(View.generateViewId());
        if (dialogStatus == STATUS_RESULT && productFragment != null) {
            // commitNow adds the child at once, while the view is being created. When the status
            // is not 6 or no fragment was set, nothing is added and the panel stays empty.
            getChildFragmentManager().beginTransaction().replace(panel.getId(), productFragment, tag).commitNow();
        }
        return panel;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and half the display height in pixels, for example 1080 on a display 2160
            // pixels tall. This is set in onStart, when the dialog's window exists.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a callback that was set is told.
        if (dialogCallback != null) {
            dialogCallback.onDialogClosed(cancelled);
        }
        // Reset after reporting, so the next close counts as the user's unless the screen sets
        // cancelled again.
        cancelled = false;
    }
}

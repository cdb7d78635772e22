/*
 * Shows one message dialog per instance, with no title and no way to cancel it. The dialog is
 * built on the first show and reused after that, so later calls only change the text. dismiss
 * hides it but keeps it, so a later show brings the same dialog back with the new message.
 */
package utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import databinding.DownloadDialogLayoutBinding;

/**
 * A progress dialog with a message ("Please wait.", "Downloading...", "Showing Add..."), shown
 * while a screen saves, downloads or waits for an ad. Despite its name it picks no image.
 */
public class ImagePicker {

    private final Context context;
    private Dialog dialog;
    private DownloadDialogLayoutBinding binding;

    public ImagePicker(Context context) {
        this.context = context;
    }

    /**
     * Shows the dialog with this message, or changes the message of the one showing.
     */
    public void show(String message) {
        // The binding and the dialog are created together here, so binding is never null once
        // dialog is set.
        if (dialog == null) {
            binding = DownloadDialogLayoutBinding.inflate(LayoutInflater.from(context));
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(false);
        }
        binding.messageText.setText(message);
        // Calling show only when the dialog is hidden lets callers update the message of a visible
        // dialog without showing it again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

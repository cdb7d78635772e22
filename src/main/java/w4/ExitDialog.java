/*
 * Builds a fresh dialog and binding on every show call; only the activity is kept between calls.
 */
package w4;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import bus.BusProvider;
import databinding.ExitAppDialogLayoutBinding;
import l4.ExitEvent;

/**
 * Asks whether to leave the screen. Exit posts {@link ExitEvent} (screens that listen save their
 * state first) and finishes the activity; Cancel only closes the dialog.
 */
public class ExitDialog {

    private final Activity activity;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        ExitAppDialogLayoutBinding binding = ExitAppDialogLayoutBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        // The title feature must be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        binding.cancelButton.setOnClickListener(view -> dialog.dismiss());
        // The dialog is dismissed before the activity finishes, so its window does not outlive the
        // activity. Subscribers receive the event before finish is called.
        binding.exitButton.setOnClickListener(view -> {
            dialog.dismiss();
            BusProvider.getBus().post(new ExitEvent(true));
            activity.finish();
        });
        dialog.show();
        // as wide as the screen allows, so that both buttons' labels show whole
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}

/*
 * Singleton, reached via Holder, that keeps at most one ProgressDialog per tag in a map. Showing a
 * tag first dismisses and forgets its old dialog. Dismissing a tag removes its entry whether or
 * not the dialog is still on screen.
 */
package util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.huawei.hms.mlplugin.productvisionsearch.R;
import com.huawei.hms.mlplugin.productvisionsearch.activity.LoadingDialogActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loading indicators of the product search plugin, one per tag. Cancelling one (back key) calls its
 * CancelListener.
 */
public class LoadingDialogUtil {

    public static class Holder {
        public static final LoadingDialogUtil INSTANCE = new LoadingDialogUtil();
    }

    private final Map<String, ProgressDialog> dialogs = new HashMap<>();

    public void showLoading(Activity activity, String tag, LoadingDialogActivity.SkipListener skipListener,
        final LoadingDialogActivity.CancelListener cancelListener) {
        // Dismissing first stops a second show for the same tag from leaving the earlier dialog on
        // screen with no map entry to reach it.
        dismissLoading(tag);
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.ml_pvs_searching));
        // Outside taps do nothing, so only the back key cancels the dialog and reaches
        // cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelListener.onCancel();
            }
        });
        dialogs.put(tag, dialog);
        dialog.show();
    }

    public void dismissLoading(String tag) {
        // A back-key cancel closes the dialog but leaves it in the map. Removing before the
        // isShowing test still drops that entry.
        ProgressDialog dialog = dialogs.remove(tag);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

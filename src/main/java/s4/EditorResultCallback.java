/*
 * Fills the result launcher's callback type with no behaviour: the constructor keeps no reference,
 * and onActivityResult ignores every result, whatever its code or data.
 */
package s4;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The result of resultLauncher; the editor starts no screen through it, so there is nothing to
 * take over.
 */
public class EditorResultCallback implements ActivityResultCallback<ActivityResult> {

    public EditorResultCallback(CustomBannerActivity activity) {
    }

    @Override
    public void onActivityResult(ActivityResult result) {
    }
}

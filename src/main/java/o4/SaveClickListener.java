/*
 * Returns the colour screen's selectedColor to the caller under BG_COLOR with RESULT_OK, then
 * finishes.
 */
package o4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solletor.banner.pickimage.PickColorActivity;

/**
 * The colour screen's done button: hands the selected colour to the editor as BG_COLOR.
 */
public class SaveClickListener implements View.OnClickListener {

    private final PickColorActivity activity;

    public SaveClickListener(PickColorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // setResult must come before finish, because the result is delivered when the activity
        // finishes; selectedColor is passed as it stands.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("BG_COLOR", activity.selectedColor));
        activity.finish();
    }
}

/*
 * Checks that CreateWishVideoActivity is declared in the manifest and that building it puts a
 * layout into the content view.
 */
package com.solletor.banner.wishes;

import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.solletor.banner.ui.activity.CreateWishVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreateWishVideoActivityTest {

    @Test
    public void isDeclaredAndShowsItsLayout() throws Exception {
        // getActivityInfo throws NameNotFoundException when the activity is not declared, so a
        // missing declaration fails the test with that exception.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), CreateWishVideoActivity.class), PackageManager.GET_META_DATA));
        CreateWishVideoActivity activity = Robolectric.buildActivity(CreateWishVideoActivity.class).setup().get();
        assertNotNull(activity.findViewById(android.R.id.content));
        // A first child under android.R.id.content means the activity really set a content view.
        assertNotNull(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}

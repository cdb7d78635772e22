/*
 * Puts each name into the spinner_text view of a designation_spinner_item row.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.solletor.banner.R;

import java.util.ArrayList;

/** The business-category names of the profile form's spinner. */
public class CategoryAdapter extends ArrayAdapter<String> {

    public CategoryAdapter(Context context, ArrayList<String> names) {
        super(context, R.layout.designation_spinner_item, R.id.spinner_text, names);
    }
}

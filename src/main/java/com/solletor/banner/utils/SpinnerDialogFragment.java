/*
 * Builds a dialog in code from a search field above a list. Typing filters the list. A tap reports
 * the item and its index in the unfiltered list to the listener, then closes the dialog.
 */
package com.solletor.banner.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** The list that SearchableSpinner opens: a search box over the spinner's items; a tap picks one. */
public class SpinnerDialogFragment extends DialogFragment {

    public interface Listener {
        void onItemPicked(Object item, int position);
    }

    /**
     * Set by the caller before a pick; if it is left null, a tap only closes the dialog.
     */
    public Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must hold a serializable List<String> under "items".
        List<String> items = (List<String>) getArguments().getSerializable("items");
        // The adapter gets its own copy, so filtering never changes items, which the index lookup
        // in the click handler relies on.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>(items));
        EditText search = new EditText(getActivity());
        search.setHint(android.R.string.search_go);
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            String item = adapter.getItem(position);
            // position counts rows of the filtered list, so it is mapped back: with items [A, B,
            // C] and "C" typed, C sits at position 0 but indexOf gives 2; for duplicates the first
            // index wins.
            if (listener != null) listener.onItemPicked(item, items.indexOf(item));
            dismiss();
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        return new AlertDialog.Builder(getActivity()).setView(layout).setNegativeButton(android.R.string.cancel, null).create();
    }
}

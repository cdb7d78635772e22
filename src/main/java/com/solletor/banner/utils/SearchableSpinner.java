/*
 * A spinner that replaces the stock dropdown with a SpinnerDialogFragment: releasing a touch
 * copies the adapter's items into the items list and shows the dialog, which reports the choice
 * back through onItemPicked. When the hintText attribute is set, a one-row adapter holding the
 * hint is displayed until the first pick, while the setAdapter override keeps the real adapter in
 * the adapter field. Until that pick, getSelectedItem and getSelectedItemPosition report that
 * nothing is selected.
 */
package com.solletor.banner.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

public class SearchableSpinner extends AppCompatSpinner implements View.OnTouchListener,
        SpinnerDialogFragment.Listener {
    public final Context context;
    public String hint;
    public List<String> items;
    public ArrayAdapter<String> adapter;
    public SpinnerDialogFragment dialog;
    public boolean itemSelected;
    /**
     * Set only by the constructor, so that its own hint adapter passes through setAdapter once
     * without replacing the adapter field.
     */
    public boolean hintPending;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, com.solletor.banner.R.styleable.SearchableSpinner);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);

            if (attr == com.solletor.banner.R.styleable.SearchableSpinner_hintText) {
                hint = ta.getString(attr);
            }
        }
        ta.recycle();

        items = new ArrayList<String>();
        dialog = new SpinnerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("items", (ArrayList<String>) items);
        dialog.setArguments(bundle);
        dialog.listener = this;
        setOnTouchListener(this);

        adapter = (ArrayAdapter<String>) getAdapter();

        if (!TextUtils.isEmpty(hint)) {
            ArrayAdapter<String> hintAdapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_list_item_1, new String[]{hint});
            hintPending = true;
            setAdapter(hintAdapter);
        }
    }

    /**
     * Walks the chain of base contexts until it finds an Activity, and returns null if the chain
     * ends without one.
     */
    public final Activity findActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    @Override
    public Object getSelectedItem() {
        // With a hint and no pick yet, the displayed row is the hint, so null is returned; without
        // a hint the spinner behaves normally.
        if (!TextUtils.isEmpty(hint) && !itemSelected)
            return null;
        return super.getSelectedItem();
    }

    @Override
    public int getSelectedItemPosition() {
        // Returns -1 under the same hint rule as getSelectedItem.
        if (!TextUtils.isEmpty(hint) && !itemSelected)
            return -1;
        return super.getSelectedItemPosition();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the dialog, and the isAdded check keeps it from being shown twice;
        // returning true consumes every touch, so the stock dropdown never opens.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (adapter != null) {
                items.clear();
                for (int i = 0; i < adapter.getCount(); i++) {
                    items.add(adapter.getItem(i));
                }
                if (!dialog.isAdded()) {
                    dialog.show(findActivity(context).getFragmentManager(), "TAG");
                }
            }
        }
        return true;
    }

    @Override
    public void onItemPicked(Object item, int position) {
        // The position comes from indexOf, so with duplicate items the first match is chosen.
        setSelection(items.indexOf(item));

        // On the first pick, the hint adapter is swapped for the real one, and the selection is
        // set again because the first call applied to the one-row hint adapter.
        if (!itemSelected) {
            itemSelected = true;
            setAdapter(adapter);
            setSelection(items.indexOf(item));

        }
        getItemAtPosition(position).toString();
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        // Adapters from other callers are stored in the field and must be ArrayAdapters, or the
        // cast throws ClassCastException; while a hint is waiting for the first pick, a fresh hint
        // adapter is shown in their place.
        if (!hintPending) {
            this.adapter = (ArrayAdapter) adapter;
            if (!TextUtils.isEmpty(hint) && !itemSelected) {
                ArrayAdapter<String> hintAdapter = new ArrayAdapter<String>(context,
                        android.R.layout.simple_list_item_1, new String[]{hint});
                super.setAdapter(hintAdapter);
            } else {
                super.setAdapter(adapter);
            }
        } else {
            // Clears the flag, so only the constructor's hint adapter skips this bookkeeping.
            hintPending = false;
            super.setAdapter(adapter);
        }
    }
}

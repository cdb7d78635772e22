/*
 * Shows the colors from the bg_color string array in a list and previews the starting color in a
 * card. Selection, scrolling, closing and saving are handled by separate listener objects that
 * each receive this activity. A banner ad is loaded on creation and released on destroy.
 */
package com.solletor.banner.pickimage;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solletor.banner.R;
import com.solletor.banner.app.DigitalBanner;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import databinding.ActivityPickColorBinding;

import o4.CloseClickListener;
import o4.ColorScrollListener;
import o4.ColorSelectListener;
import o4.SaveClickListener;

import p4.ColorAdapter;

import ads.AdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickColorActivity extends AppCompatActivity {

    /**
     * Index used when the adapter reports no selection.
     */
    public static final int DEFAULT_POSITION = 0;
    public ActivityPickColorBinding binding;
    public RecyclerView colorRecycler;
    /**
     * Holds the raw string from the color array, so every entry must be in a form Color.parseColor
     * accepts, or onCreate throws.
     */
    public String selectedColor;
    public FloatingActionButton doneButton;
    public List<String> colors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_color);

        ImageView backButton = binding.backButton;
        ImageView closeButton = binding.closeButton;
        colorRecycler = binding.colorRecycler;

        colors = new ArrayList<>();
        // Arrays.asList returns a fixed-size list backed by the resource array, so entries can be
        // replaced but adding or removing throws.
        colors = Arrays.asList(getResources().getStringArray(R.array.bg_color));
        Gson gson = new Gson();
        String json = gson.toJson(colors);


        // The adapter is built before selectedPosition is read, so the first preview follows the
        // adapter's own state.
        ColorAdapter colorAdapter = new ColorAdapter(colors, new ColorSelectListener(this));

        int position = colorAdapter.selectedPosition;
        // -1 means nothing selected yet, so the first color is shown
        if (position == -1) position = DEFAULT_POSITION;

        // For example, with selectedPosition at -1 the position becomes 0 and the first palette
        // entry colors the preview card.
        if (position > -1) {
            selectedColor = colors.get(position);
            binding.colorPreview.setCardBackgroundColor(Color.parseColor(selectedColor));
        }

        colorRecycler.setAdapter(colorAdapter);

        doneButton = binding.doneButton;

        backButton.setOnClickListener(view -> finish());
        closeButton.setOnClickListener(new CloseClickListener(this, 0));
        colorRecycler.addOnScrollListener(new ColorScrollListener(this));
        doneButton.setOnClickListener(new SaveClickListener(this, 0));
        AdManager.loadBanner(binding.adContainer,
                getString(R.string.LIVE_ADMOB_BANNER_TWO),
                getString(R.string.FB_BANNER_TWO));
    }

    @Override
    public void onDestroy() {
        // Releases the banner tracked by DigitalBanner.counter before the superclass tears the
        // activity down.
        AdManager.destroyBanner(DigitalBanner.counter);
        super.onDestroy();
    }


}

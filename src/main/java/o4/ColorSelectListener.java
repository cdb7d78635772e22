/*
 * Sets the colour screen's selectedColor to the string at the tapped position and paints
 * colorPreview with it.
 */
package o4;

import android.graphics.Color;

import com.solletor.banner.pickimage.PickColorActivity;

import p4.ColorAdapter;

/**
 * A swatch picked: it becomes the selected colour and the preview card shows it.
 */
public class ColorSelectListener implements ColorAdapter.OnColorSelectListener {

    private final PickColorActivity activity;

    public ColorSelectListener(PickColorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelect(int position) {
        // position indexes activity.colors, so this must be the same list the ColorAdapter shows.
        activity.selectedColor = activity.colors.get(position);
        // parseColor throws IllegalArgumentException if the string is not a colour it can read.
        activity.binding.colorPreview.setCardBackgroundColor(Color.parseColor(activity.selectedColor));
    }
}

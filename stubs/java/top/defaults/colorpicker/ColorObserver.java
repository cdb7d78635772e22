/*
 * Stand-in for top.defaults.colorpicker.ColorObserver (colour picker library served by no
 * registry): hears each colour the user picks on a ColorPickerView.
 */
package top.defaults.colorpicker;

public interface ColorObserver {
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}

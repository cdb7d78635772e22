/*
 * Immutable event carrying one colour string, set at construction.
 */
package l4;

/**
 * The footer text colour the user picked, as a colour string for Color.parseColor.
 */
public class ColorEvent {
    public final String color;

    public ColorEvent(String color) {
        this.color = color;
    }
}

package l4;

/**
 * The footer text colour the user picked, as a colour string for Color.parseColor.
 */
public class ColorEvent {
    public final String color;
    // the name two footer designs read it under
    public final String textColor;

    public ColorEvent(String color) {
        this.color = color;
        this.textColor = color;
    }
}

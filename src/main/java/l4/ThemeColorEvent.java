/*
 * Immutable event carrying one FooterColor, set at construction; the colour set object is passed
 * by reference.
 */
package l4;

import com.solletor.banner.model.FooterColor;

/**
 * The footer colour set the user picked; the footers paint their shapes with it.
 */
public class ThemeColorEvent {
    public final FooterColor theme;

    public ThemeColorEvent(FooterColor theme) {
        this.theme = theme;
    }
}

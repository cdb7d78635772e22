package l4;

import com.solletor.banner.model.FooterColor;

/**
 * The footer colour set the user picked; the footers paint their shapes with it.
 */
public class ThemeColorEvent {
    public final FooterColor theme;
    // the names the footer designs read it under
    public final FooterColor colors, themeColor;

    public ThemeColorEvent(FooterColor theme) {
        this.theme = theme;
        this.colors = this.themeColor = theme;
    }
}

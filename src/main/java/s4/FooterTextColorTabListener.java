package s4;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * The footer sheet's Text colour tab: marks the tab and shows its panel, as the Theme tab (FooterThemeTabListener) does.
 */
public class FooterTextColorTabListener extends FooterThemeTabListener {

    public FooterTextColorTabListener(CustomBannerActivity activity, TextView selectedTab, TextView otherTabOne, TextView otherTabTwo, TextView otherTabThree,
                  LinearLayout shownPanel, LinearLayout hiddenPanelOne, LinearLayout hiddenPanelTwo, LinearLayout hiddenPanelThree) {
        super(activity, selectedTab, otherTabOne, otherTabTwo, otherTabThree, shownPanel, hiddenPanelOne, hiddenPanelTwo, hiddenPanelThree);
    }
}

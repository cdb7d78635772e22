/*
 * Holds one tab and its panel along with the footer sheet's three other tabs and panels. On click,
 * it asks the editor to mark this tab and show this panel.
 */
package s4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * A tab of the footer sheet (Design, Theme, Text colour): marks the tab and shows its panel, the first of each four.
 */
public class FooterTabListener implements View.OnClickListener {

    private final CustomBannerActivity activity;
    /**
     * selectedTab and shownPanel belong to this tab, and the other three of each are the ones to
     * unmark and hide. Tabs and panels are passed to the editor in separate calls, so the chosen
     * tab and panel must both come first.
     */
    private final TextView selectedTab, otherTabOne, otherTabTwo, otherTabThree;
    private final LinearLayout shownPanel, hiddenPanelOne, hiddenPanelTwo, hiddenPanelThree;

    public FooterTabListener(CustomBannerActivity activity, TextView selectedTab, TextView otherTabOne, TextView otherTabTwo, TextView otherTabThree,
                  LinearLayout shownPanel, LinearLayout hiddenPanelOne, LinearLayout hiddenPanelTwo, LinearLayout hiddenPanelThree) {
        this.activity = activity;
        this.selectedTab = selectedTab;
        this.otherTabOne = otherTabOne;
        this.otherTabTwo = otherTabTwo;
        this.otherTabThree = otherTabThree;
        this.shownPanel = shownPanel;
        this.hiddenPanelOne = hiddenPanelOne;
        this.hiddenPanelTwo = hiddenPanelTwo;
        this.hiddenPanelThree = hiddenPanelThree;
    }

    @Override
    public void onClick(View view) {
        // Both editor calls take the chosen view first. Swapping the argument order would mark the
        // wrong tab or show the wrong panel.
        activity.setFooterTabSelected(selectedTab, otherTabOne, otherTabTwo, otherTabThree);
        activity.showFirstLayout(shownPanel, hiddenPanelOne, hiddenPanelTwo, hiddenPanelThree);
    }
}

/*
 * Click handler built with a pair of tabs and a pair of panels. A click marks the first tab
 * selected against the second and shows the first panel over the second, both through the editor
 * activity.
 */
package s4;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solletor.banner.ui.activity.CustomBannerActivity;

/**
 * A tab of the font sheet (Font, Colour) or of the shadow sheet (Shadow, Shadow colour): marks the
 * tab and shows its panel.
 */
public class SheetTabListener implements View.OnClickListener {

    private final CustomBannerActivity activity;
    private final TextView selectedTab, otherTab;
    private final ConstraintLayout shownPanel, hiddenPanel;

    /**
     * Which tab and panel count as chosen depends only on argument order, so the one class can
     * serve every tab of a sheet.
     */
    public SheetTabListener(CustomBannerActivity activity, TextView selectedTab, TextView otherTab, ConstraintLayout shownPanel, ConstraintLayout hiddenPanel) {
        this.activity = activity;
        this.selectedTab = selectedTab;
        this.otherTab = otherTab;
        this.shownPanel = shownPanel;
        this.hiddenPanel = hiddenPanel;
    }

    @Override
    public void onClick(View view) {
        activity.setTabSelected(selectedTab, otherTab);
        activity.showFirstConstraintLayout(shownPanel, hiddenPanel);
    }
}

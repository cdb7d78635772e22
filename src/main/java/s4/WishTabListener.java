/*
 * Click listener built with a fixed pair of tabs and a fixed pair of panels. For the user to
 * switch both ways, a sheet needs two instances with the roles swapped.
 */
package s4;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * A tab of the wish text's sheets (the font sheet's Font and Colour tabs, the shadow sheet's Shadow
 * and Shadow colour tabs): marks the tab and shows its panel.
 */
public class WishTabListener implements View.OnClickListener {

    private final CreateWishTextActivity activity;
    private final TextView selectedTab, otherTab;
    private final ConstraintLayout shownPanel, hiddenPanel;

    public WishTabListener(CreateWishTextActivity activity, TextView selectedTab, TextView otherTab, ConstraintLayout shownPanel, ConstraintLayout hiddenPanel) {
        this.activity = activity;
        this.selectedTab = selectedTab;
        this.otherTab = otherTab;
        this.shownPanel = shownPanel;
        this.hiddenPanel = hiddenPanel;
    }

    @Override
    public void onClick(View view) {
        // The highlight and the panel swap both go through the activity, highlightTab before
        // showPanel. The listener holds no state, so tapping the tab that is already marked just
        // repeats the same result.
        activity.highlightTab(selectedTab, otherTab);
        activity.showPanel(shownPanel, hiddenPanel);
    }
}

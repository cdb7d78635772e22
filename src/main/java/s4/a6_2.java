package s4;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solletor.banner.ui.activity.CreateWishTextActivity;

/**
 * The wish text's font sheet, its Font tab: marks the tab and shows its panel.
 */
public class a6_2 implements View.OnClickListener {

    private final CreateWishTextActivity activity;
    private final TextView selectedTab, otherTab;
    private final ConstraintLayout shownPanel, hiddenPanel;

    public a6_2(CreateWishTextActivity activity, TextView selectedTab, TextView otherTab, ConstraintLayout shownPanel, ConstraintLayout hiddenPanel) {
        this.activity = activity;
        this.selectedTab = selectedTab;
        this.otherTab = otherTab;
        this.shownPanel = shownPanel;
        this.hiddenPanel = hiddenPanel;
    }

    @Override
    public void onClick(View view) {
        activity.highlightTab(selectedTab, otherTab);
        activity.showPanel(shownPanel, hiddenPanel);
    }
}

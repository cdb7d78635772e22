/*
 * Posts on the shared event bus rather than calling the footers, so any subscriber to ColorEvent
 * gets the colour.
 */
package g1;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import bus.BusProvider;

import l4.ColorEvent;

import v3.TextColorAdapter;

/**
 * The footer text colour list: tells the footers the picked colour.
 */
public class FooterTextColorPickListener implements TextColorAdapter.Listener {

    private final CustomBannerActivity activity;

    public FooterTextColorPickListener(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // position must index footerColors, the list the adapter shows.
        BusProvider.getBus().post(new ColorEvent(activity.footerColors.get(position)));
    }
}

/*
 * Turns a tap in the theme list into a ThemeColorEvent posted on the shared bus. The event carries
 * the colour at that position in the editor's footerColorList. Subscribers to the bus react to it,
 * and this listener keeps no state.
 */
package s4;

import com.solletor.banner.ui.activity.CustomBannerActivity;

import bus.BusProvider;

import l4.ThemeColorEvent;

import v3.FooterColorAdapter;

/**
 * The footer theme list: tells the footers the picked theme.
 */
public class FooterThemePickListener implements FooterColorAdapter.Listener {

    private final CustomBannerActivity activity;

    public FooterThemePickListener(CustomBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        BusProvider.getBus().post(new ThemeColorEvent(activity.footerColorList.get(position)));
    }
}

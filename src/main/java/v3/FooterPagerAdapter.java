/*
 * Pages through the footer layouts in the fixed order of FOOTERS: six older footers first, then
 * nineteen newer ones. Each page's fragment is created from its Supplier when the pager first asks
 * for it. The page count is the smaller of the requested count and the list size, so asking for
 * more pages than there are footers never reads past the end of FOOTERS. As a
 * FragmentPagerAdapter, it keeps created fragments in the FragmentManager, so a position stays
 * tied to the same footer fragment while the pager lives.
 */
package v3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solletor.banner.ui.fragment.footer.latest.LatestFooterEight;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterEighteen;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterEleven;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterFifteen;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterFive;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterFour;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterFourteen;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterNine;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterNineteen;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterOne;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterSeven;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterSeventeen;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterSix;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterSixteen;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterTen;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterThirteen;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterThree;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterTwelve;
import com.solletor.banner.ui.fragment.footer.latest.LatestFooterTwo;
import com.solletor.banner.ui.fragment.footer.old.FooterFive;
import com.solletor.banner.ui.fragment.footer.old.FooterFour;
import com.solletor.banner.ui.fragment.footer.old.FooterOne;
import com.solletor.banner.ui.fragment.footer.old.FooterSix;
import com.solletor.banner.ui.fragment.footer.old.FooterThree;
import com.solletor.banner.ui.fragment.footer.old.FooterTwo;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

/**
 * The footer designs of the banner editor, one page each, in the order of FOOTERS; the editor
 * asks for 25 pages.
 */
public class FooterPagerAdapter extends FragmentPagerAdapter {

    /** Makes the footer of each page: each footer fragment is listed here (e.g. FooterOne::new). */
    public static final List<Supplier<Fragment>> FOOTERS = Arrays.asList(
            FooterOne::new, FooterTwo::new, FooterThree::new, FooterFour::new, FooterFive::new, FooterSix::new,
            LatestFooterOne::new, LatestFooterTwo::new, LatestFooterThree::new, LatestFooterFour::new,
            LatestFooterFive::new, LatestFooterSix::new, LatestFooterSeven::new, LatestFooterEight::new,
            LatestFooterNine::new, LatestFooterTen::new, LatestFooterEleven::new, LatestFooterTwelve::new,
            LatestFooterThirteen::new, LatestFooterFourteen::new, LatestFooterFifteen::new, LatestFooterSixteen::new,
            LatestFooterSeventeen::new, LatestFooterEighteen::new, LatestFooterNineteen::new
    );

    /**
     * The requested number of pages, which may be larger than FOOTERS.size().
     */
    private final int count;

    public FooterPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @Override
    public int getCount() {
        // With 25 footers, a count of 25 gives 25 pages and a count of 30 still gives 25.
        return Math.min(count, FOOTERS.size());
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; positions run from 0 to getCount() - 1, so index 0 is
        // FooterOne and index 6 is LatestFooterOne.
        return FOOTERS.get(position).get();
    }
}

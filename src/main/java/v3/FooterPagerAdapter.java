package v3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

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
    );

    private final int count;

    public FooterPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @Override
    public int getCount() {
        return Math.min(count, FOOTERS.size());
    }

    @Override
    public Fragment getItem(int position) {
        return FOOTERS.get(position).get();
    }
}

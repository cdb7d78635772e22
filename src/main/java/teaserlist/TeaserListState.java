/*
 * Class that cannot be instantiated, holding one process-wide flag that setRefresh overwrites with
 * the given value.
 */
package teaserlist;

/**
 * Whether the teaser list must be loaded again: set when a video page is created.
 */
public final class TeaserListState {

    private static boolean refresh;

    private TeaserListState() {
    }

    public static void setRefresh(boolean value) {
        refresh = value;
    }
}

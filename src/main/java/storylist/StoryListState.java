/*
 * Class that cannot be instantiated, holding one process-wide flag that setRefresh overwrites with
 * the given value.
 */
package storylist;

/**
 * Whether the story list must be loaded again: set when a video page is created.
 */
public final class StoryListState {

    private static boolean refresh;

    private StoryListState() {
    }

    public static void setRefresh(boolean value) {
        refresh = value;
    }
}

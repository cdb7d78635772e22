/*
 * Keeps one process-wide flag in a static field; the private constructor stops instances.
 */
package digitallist;

/**
 * Whether the digital list must be loaded again: set when a video page is created.
 */
public final class DigitalListState {

    private static boolean refresh;

    private DigitalListState() {
    }

    public static void setRefresh(boolean value) {
        refresh = value;
    }
}

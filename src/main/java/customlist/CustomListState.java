/*
 * Holds one static flag for the whole process, written through setRefresh.
 */
package customlist;

/**
 * Whether the custom list must be loaded again: set when a video page is created.
 */
public final class CustomListState {

    private static boolean refresh;

    private CustomListState() {
    }

    public static void setRefresh(boolean value) {
        refresh = value;
    }
}

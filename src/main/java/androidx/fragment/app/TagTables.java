/*
 * Stores four tag-to-id pairs in the given map in one call. The first id comes before the map in
 * the parameter list, while each later id follows its tag.
 */
package androidx.fragment.app;

import java.util.HashMap;

/**
 * The four-entry table fill that the release build outlined from the data-binding mapper's tag table (a
 * class of the app's own, placed in this package by the build).
 */
public final class TagTables {

    private TagTables() {
    }

    public static void putFour(int id1, HashMap<String, Integer> map, String tag1, int id2, String tag2, int id3, String tag3,
            int id4, String tag4) {
        // A repeated tag keeps the id put last, because HashMap.put replaces the earlier value.
        map.put(tag1, id1);
        map.put(tag2, id2);
        map.put(tag3, id3);
        map.put(tag4, id4);
    }
}

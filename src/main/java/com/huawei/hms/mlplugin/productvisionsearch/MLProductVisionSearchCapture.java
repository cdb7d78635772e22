/*
 * Defines what a caller's results fragment must handle: the screen calls onResult with the list
 * from a successful search and onError with the exception from a failed one, so the fragment must
 * be ready for either call before it has a view.
 */
package com.huawei.hms.mlplugin.productvisionsearch;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * The product visual search capture. A caller supplies its own results fragment, which the capture
 * screen shows in its result panel and hands the search results or the search error.
 */
public class MLProductVisionSearchCapture {

    /**
     * T fixes the element type of the list onResult receives; ProductSearchConfig stores this
     * fragment as a raw type, so that element type is not checked where the fragment is
     * registered.
     */
    public abstract static class AbstractProductFragment<T> extends Fragment {

        /**
         * Called after each search the screen shows, possibly before the fragment is attached.
         */
        public abstract void onResult(List<T> results);

        /**
         * Counterpart of onResult for a failed search; the example's ResultFragment drops its
         * earlier results here so that only the error shows.
         */
        public abstract void onError(Exception e);
    }
}

// Stand-in for the search-dialog library's ir.mirrajabi.searchdialog.core.SearchResultListener
// (com.github.mirrajabi:search-dialog, served only by JitPack): told which item the user picked.
package ir.mirrajabi.searchdialog.core;

import ir.mirrajabi.searchdialog.SimpleSearchDialogCompat;

public interface SearchResultListener<T extends Searchable> {
    /**
     * item is the picked item; position is its row in the filtered list the dialog showed.
     */
    void onSelected(SimpleSearchDialogCompat<T> dialog, T item, int position);
}

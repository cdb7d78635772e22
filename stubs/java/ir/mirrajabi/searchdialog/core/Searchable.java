// Stand-in for the search-dialog library's ir.mirrajabi.searchdialog.core.Searchable
// (com.github.mirrajabi:search-dialog, served only by JitPack): an item the search dialog lists
// and filters by its title.
package ir.mirrajabi.searchdialog.core;

public interface Searchable {
    String getTitle();
}

/*
 * Searchable item for the search dialog library that holds only a title; setTitle returns the same
 * object so calls can be chained.
 */
package com.solletor.banner.model;

import ir.mirrajabi.searchdialog.core.Searchable;

public class BannerCategory implements Searchable {

    private String title;

    public BannerCategory(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public BannerCategory setTitle(String title) {
        this.title = title;
        return this;
    }

}

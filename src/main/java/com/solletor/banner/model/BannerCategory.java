package com.solletor.banner.model;

import tg.e_2;

/**
 * Holds only a title. setTitle returns this, so calls can be chained.
 */
public class BannerCategory implements e_2 {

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

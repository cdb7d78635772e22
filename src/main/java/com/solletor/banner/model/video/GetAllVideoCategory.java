/*
 * Wrapper that maps the categories key to one Categories page.
 */
package com.solletor.banner.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of getCustomVideoCategoryList: one page of teaser categories under "categories".
 */
public class GetAllVideoCategory {

    /**
     * Null when the key is missing.
     */
    @SerializedName("categories")
    @Expose
    private Categories categories;

    public Categories getCategories() {
        return categories;
    }
}

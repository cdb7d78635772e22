/*
 * Response wrapper that maps the categories key to a flat list of Category.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of getCategories: the category records under "categories".
 */
public class CategoryRes {

    /**
     * Null, not empty, when the response lacks the key.
     */
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }
}

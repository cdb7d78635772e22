/*
 * Wrapper whose categories key holds a single Category page object, not a list as in CategoryRes.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the festival, quote, wish, greeting and category-list endpoints: one page of
 * categories under "categories".
 */
public class CategoryFestivalRes {

    /**
     * Null when the key is missing from the response.
     */
    @SerializedName("categories")
    @Expose
    private Category categories;

    public Category getCategories() {
        return categories;
    }
}

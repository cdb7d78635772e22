/*
 * Top-level response wrapper that holds only the category list.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of business-category-list: the categories under "categories". Gson fills an
 * ArrayList, so callers may append to it.
 */
public class BusinessCategoryRes {

    /**
     * Stays null when the response has no categories key, so check it before iterating.
     */
    @SerializedName("categories")
    @Expose
    private List<BusinessCategory> categories = null;

    public List<BusinessCategory> getCategories() {
        return categories;
    }
}

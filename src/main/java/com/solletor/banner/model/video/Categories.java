/*
 * Gson-mapped page whose data array fills categoryDataList; comparing currentPage with lastPage
 * tells whether more pages remain, and 3 of 3 is the last.
 */
package com.solletor.banner.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of teaser categories (current_page, data, last_page).
 */
public class Categories {

    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    /**
     * The JSON key data maps to a field with a different name; it is null when the key is missing.
     */
    @SerializedName("data")
    @Expose
    private List<CategoryData> categoryDataList = null;
    /**
     * Boxed, so it is null when the key is missing and must be checked before comparing it with
     * currentPage.
     */
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<CategoryData> getCategoryDataList() {
        return categoryDataList;
    }

    public Integer getLastPage() {
        return lastPage;
    }
}

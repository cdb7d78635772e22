/*
 * Gson-mapped page of banners; comparing currentPage with lastPage tells whether another page
 * exists, so page 2 of last_page 5 has more to load and page 5 of 5 does not.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of banners (current_page, data, last_page, total), paged like Category.
 */
public class Images {

    /**
     * The counters are boxed Integers: a missing field stays null, so unboxing them needs a null
     * check.
     */
    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    /**
     * Null, not empty, when the page has no data array.
     */
    @SerializedName("data")
    @Expose
    private List<BannerData> data = null;
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;
    @SerializedName("total")
    @Expose
    private Integer total;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<BannerData> getData() {
        return data;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public Integer getTotal() {
        return total;
    }
}

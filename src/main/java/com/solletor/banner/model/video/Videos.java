/*
 * Gson-mapped page whose data array fills videoDataList; a currentPage below lastPage means
 * another page can be fetched.
 */
package com.solletor.banner.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of teaser videos (current_page, data, last_page).
 */
public class Videos {

    /**
     * Boxed, so a missing value is null and unboxing it needs a check.
     */
    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    /**
     * Null, not empty, when data is missing.
     */
    @SerializedName("data")
    @Expose
    private List<VideoData> videoDataList = null;
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public List<VideoData> getVideoDataList() {
        return videoDataList;
    }

    public Integer getLastPage() {
        return lastPage;
    }
}

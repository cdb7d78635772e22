/*
 * Wrapper that Gson fills from the banners key; it has no paging fields, unlike Images.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of getbannerList: the home slider's banners under "banners".
 */
public class DigitalSliderRes {

    /**
     * Null when the response has no banners key.
     */
    @SerializedName("banners")
    @Expose
    private List<BannerData> banners = null;

    public List<BannerData> getBanners() {
        return banners;
    }
}

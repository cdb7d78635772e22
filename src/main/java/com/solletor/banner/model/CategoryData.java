/*
 * Gson model for one item in a category's data list. Wrapper fields stay null when their keys are
 * missing.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryData {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Filled from "other_banner_type", the same key Banner uses for its bannerType.
     */
    @SerializedName("other_banner_type")
    @Expose
    private String bannerType;

    /**
     * Filled from "customize"; null when the key is absent.
     */
    @SerializedName("customize")
    @Expose
    private Integer isCustomize;

    /**
     * Defaults to 0 because Gson builds through the public no-argument constructor, so this
     * initializer runs and a response without "is_ad" keeps 0 instead of null.
     */
    @SerializedName("is_ad")
    @Expose
    private Integer isAd = 0;

    public CategoryData() {
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsAd() {
        return isAd;
    }

    public Integer getIsCustomize() {
        return isCustomize;
    }

    public String getName() {
        return name;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsAd(Integer isAd) {
        this.isAd = isAd;
    }

    public void setIsCustomize(Integer isCustomize) {
        this.isCustomize = isCustomize;
    }

    public void setName(String name) {
        this.name = name;
    }

}

/*
 * Gson model for one banner entry in a JSON response. JSON keys are mapped onto fields, and the
 * getters and setters read and write those fields without checks or conversion.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("video")
    @Expose
    private String video;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("other_banner_type")
    @Expose
    private String bannerType;
    @SerializedName("category_image")
    @Expose
    private String categoryImage;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Integer rather than int, so a key missing from the JSON leaves the field null; callers must
     * check before unboxing.
     */
    @SerializedName("premium")
    @Expose
    private Integer isPremium;
    @SerializedName("thumbnail_image")
    @Expose
    private String thumbnailImage;

    /**
     * Also an Integer; it stays null when "customize" is absent.
     */
    @SerializedName("customize")
    @Expose
    private Integer isCustomize;

    public String getBannerType() {
        return bannerType;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsCustomize() {
        return isCustomize;
    }

    public Integer getIsPremium() {
        return isPremium;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getVideo() {
        return video;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsCustomize(Integer isCustomize) {
        this.isCustomize = isCustomize;
    }

    public void setIsPremium(Integer isPremium) {
        this.isPremium = isPremium;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}

/*
 * Gson model for a JSON object carrying notification-style fields: a title and body, image and
 * video URLs, ids, names and flags. Every field is a wrapper type or a String, so any key missing
 * from the JSON leaves its field null. The getters pass that null straight through, and there is
 * no other logic.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerNotifications {

    /**
     * This Boolean wrapper has three states: true, false, or null when "open_edit" is absent. An
     * if on getOpenEdit() unboxes the value and throws on null, so compare with Boolean.TRUE or
     * check for null first.
     */
    @SerializedName("open_edit")
    @Expose
    private Boolean openEdit;

    @SerializedName("customize")
    @Expose
    private Integer customize;

    /**
     * The JSON key "video_id" fills the field named id, so getId returns the value of video_id.
     */
    @SerializedName("video_id")
    @Expose
    private Integer id;

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    /**
     * A three-state Boolean like openEdit, filled only from "cache_clear".
     */
    @SerializedName("cache_clear")
    @Expose
    private Boolean cacheClear;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("poster_image")
    @Expose
    private String posterImage;

    @SerializedName("banner_image")
    @Expose
    private String bannerImage;

    @SerializedName("video")
    @Expose
    private String video;

    @SerializedName("thumbnail_image")
    @Expose
    private String thumbnailImage;

    /**
     * Read from "banner_type", whereas Banner and CategoryData fill their bannerType from
     * "other_banner_type".
     */
    @SerializedName("banner_type")
    @Expose
    private String bannerType;

    @SerializedName("body")
    @Expose
    private String body;

    @SerializedName("category_image")
    @Expose
    private String categoryImage;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("video_name")
    @Expose
    private String videoName;

    @SerializedName("zip_name")
    @Expose
    private String zipName;

    /**
     * Filled from "is_banner"; it may be null like the other flags.
     */
    @SerializedName("is_banner")
    @Expose
    private Boolean isBanner;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBody() {
        return body;
    }

    public Boolean getCacheClear() {
        return cacheClear;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getCustomize() {
        return customize;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the wrapper unchanged, so the result is null when the key was absent.
     */
    public Boolean getIsBanner() {
        return isBanner;
    }

    public Boolean getOpenEdit() {
        return openEdit;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getZipName() {
        return zipName;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCacheClear(Boolean cacheClear) {
        this.cacheClear = cacheClear;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCustomize(Integer customize) {
        this.customize = customize;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsBanner(Boolean isBanner) {
        this.isBanner = isBanner;
    }

    public void setOpenEdit(Boolean openEdit) {
        this.openEdit = openEdit;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setZipName(String zipName) {
        this.zipName = zipName;
    }

}

/*
 * A Gson model for a video entry holding an id, a name, a thumbnail, a URL and a premium marker,
 * each bound to its JSON key.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The JSON key "premium" maps to isPremium, held as a boxed Integer, so it is null when
     * absent.
     */
    @SerializedName("premium")
    @Expose
    private Integer isPremium;

    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    @SerializedName("video_name")
    @Expose
    private String videoName;

    @SerializedName("video_url")
    @Expose
    private String videoUrl;

    public String getId() {
        return id;
    }

    public Integer getIsPremium() {
        return isPremium;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsPremium(Integer isPremium) {
        this.isPremium = isPremium;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Sets every field except isPremium, which stays null; the argument order (id, name,
     * thumbnail, url) differs from the field order.
     */
    public Video(String id, String videoName, String thumbnail, String videoUrl) {
        this.id = id;
        this.videoName = videoName;
        this.thumbnail = thumbnail;
        this.videoUrl = videoUrl;
    }

    /**
     * Lets Gson and callers create an empty instance to fill through setters.
     */
    public Video() {
    }
}

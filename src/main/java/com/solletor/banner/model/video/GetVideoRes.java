/*
 * Response wrapper holding one Videos page from the videos key.
 */
package com.solletor.banner.model.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the teaser video endpoints: one page of videos under "videos".
 */
public class GetVideoRes {

    /**
     * Null when the response has no videos key.
     */
    @SerializedName("videos")
    @Expose
    private Videos videos;

    public Videos getVideos() {
        return videos;
    }
}

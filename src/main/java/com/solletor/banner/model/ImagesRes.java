/*
 * Wrapper around a single Images page read from the images key.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of getImages, getVideos and getAllImages: one page of banners under "images".
 */
public class ImagesRes {

    /**
     * Null when the response leaves out images.
     */
    @SerializedName("images")
    @Expose
    private Images images;

    public Images getImages() {
        return images;
    }
}

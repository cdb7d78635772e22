/*
 * Gson-mapped sticker read only through getters; both fields stay null when the response leaves
 * them out.
 */
package com.solletor.banner.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sticker; image is a file name under RetrofitClients.S_IMAGES.
 */
public class Sticker {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image")
    @Expose
    private String image;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}

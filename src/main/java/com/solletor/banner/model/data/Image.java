/*
 * A Gson model for an image entry read from the same four JSON keys as FixInput, so one payload
 * shape can parse into either type.
 */
package com.solletor.banner.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Image {

    /**
     * Height and width are boxed, so they stay null when their keys are missing.
     */
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("imagePath")
    @Expose
    private String imagePath;
    /**
     * Bound to the key "prifix", matching FixInput; changing one annotation without the other
     * makes the two types read different keys.
     */
    @SerializedName("prifix")
    @Expose
    private String prefix;
    @SerializedName("width")
    @Expose
    private Integer width;

    public Integer getHeight() {
        return height;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getPrefix() {
        return prefix;
    }

    public Integer getWidth() {
        return width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}

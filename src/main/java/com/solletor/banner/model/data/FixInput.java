/*
 * A Gson model for an image input with a path, a size and a prefix; Image reads the same four keys
 * in a separate type.
 */
package com.solletor.banner.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FixInput {
    @SerializedName("imagePath")
    @Expose
    private String imagePath;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("width")
    @Expose
    private Integer width;
    /**
     * The JSON key is spelled "prifix" while the Java field is prefix; the annotation value
     * decides which key is read and written.
     */
    @SerializedName("prifix")
    @Expose
    private String prefix;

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

/*
 * A top-level Gson response grouping a command string, a title, a thumbnail and three lists of
 * FixInput, Image and Texts entries.
 */
package com.solletor.banner.model.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoRes {

    @SerializedName("command")
    @Expose
    private String command;
    /**
     * The lists start explicitly null, and Gson leaves them null when the key is absent, so
     * callers must null-check before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("fixInput")
    @Expose
    private List<FixInput> fixInput = null;
    @SerializedName("imageList")
    @Expose
    private List<Image> imageList = null;
    @SerializedName("texts")
    @Expose
    private List<Texts> texts = null;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("title")
    @Expose
    private String title;

    public String getCommand() {
        return command;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public List<FixInput> getFixInput() {
        return fixInput;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public List<Texts> getTexts() {
        return texts;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setFixInput(List<FixInput> fixInput) {
        this.fixInput = fixInput;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public void setTexts(List<Texts> texts) {
        this.texts = texts;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

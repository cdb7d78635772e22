/*
 * Holds a pair of file path strings, one for a video and one for its thumbnail, set by the
 * constructor and changeable through the public fields or the setters.
 */
package com.solletor.banner.model.download;

public class Data {
    public String videoPath;

    public String thumbnailPath;

    public Data(String videoPath, String thumbnailPath) {

        this.videoPath = videoPath;

        this.thumbnailPath = thumbnailPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}

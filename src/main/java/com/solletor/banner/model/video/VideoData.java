/*
 * Describes one video item from the server's JSON, with its ids, names, image, video, thumbnail
 * and zip file names and a premium flag, mapped by Gson through the SerializedName keys. It also
 * implements Parcelable so it can be passed between Android components: writeToParcel writes the
 * fields in a fixed order, and the private Parcel constructor, reached through CREATOR, reads them
 * back in that same order. An extra isAd int, tied to no JSON key, rides along in the parcel.
 */
package com.solletor.banner.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoData implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("video")
    @Expose
    private String video;

    @SerializedName("thumbnail_image")
    @Expose
    private String thumbnailImage;

    @SerializedName("video_name")
    @Expose
    private String videoName;

    @SerializedName("zip_name")
    @Expose
    private String zipName;

    @SerializedName("premium")
    @Expose
    private Integer isPremium;

    /**
     * Starts at 0 and has no JSON key annotation; it is changed only through setAd and is the last
     * value in the parcel.
     */
    private int isAd = 0;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsPremium() {
        return isPremium;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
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

    public int isAd() {
        return isAd;
    }

    public void setAd(int ad) {
        isAd = ad;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsPremium(Integer isPremium) {
        this.isPremium = isPremium;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Integer fields may be null after JSON parsing, but a Parcel int cannot be, so null
        // is written as 0; after a round trip a missing id reads back as 0, not null.
        dest.writeInt(this.id != null ? this.id : 0);
        dest.writeInt(this.categoryId != null ? this.categoryId : 0);
        // Strings are written as they are, null included, and readString gives the null back.
        dest.writeString(this.categoryName);
        dest.writeString(this.image);
        dest.writeString(this.video);
        dest.writeString(this.thumbnailImage);
        dest.writeString(this.videoName);
        dest.writeString(this.zipName);
        dest.writeInt(this.isPremium != null ? this.isPremium : 0);
        dest.writeInt(this.isAd);
    }

    public VideoData() {
    }

    /**
     * Must read exactly the order writeToParcel writes: two ints, six strings, then two ints.
     * Adding a field means changing both places at the same position, or every later value is read
     * shifted.
     */
    private VideoData(Parcel in) {
        this.id = in.readInt();
        this.categoryId = in.readInt();
        this.categoryName = in.readString();
        this.image = in.readString();
        this.video = in.readString();
        this.thumbnailImage = in.readString();
        this.videoName = in.readString();
        this.zipName = in.readString();
        this.isPremium = in.readInt();
        this.isAd = in.readInt();
    }

    public static final Parcelable.Creator<VideoData> CREATOR = new Parcelable.Creator<VideoData>() {
        @Override
        public VideoData createFromParcel(Parcel source) {
            return new VideoData(source);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };
}

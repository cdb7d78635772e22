/*
 * Bundles a list of VideoData items with a position, a category id, the current page and the total
 * page count, so the set can travel between Android components as a Parcelable. writeToParcel
 * writes the list first and then the four ints; the Parcel constructor reads them back in that
 * same order, rebuilding each item through VideoData.CREATOR.
 */
package com.solletor.banner.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class VideoListParse implements Parcelable {
   public List<VideoData> videoDataList;
   public int position, categoryId, currentPage, totalPage;

    public VideoListParse() {
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPosition() {
        return position;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<VideoData> getVideoDataList() {
        return videoDataList;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setVideoDataList(List<VideoData> videoDataList) {
        this.videoDataList = videoDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each item is flattened by VideoData.writeToParcel, so that class's field order is part
        // of this parcel's layout too.
        dest.writeTypedList(this.videoDataList);
        dest.writeInt(this.position);
        dest.writeInt(this.categoryId);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.totalPage);
    }

    public VideoListParse(Parcel in) {
        // The list must exist before readTypedList, which fills the given list rather than
        // creating one; an empty or null list written on the other side yields an empty list here.
        this.videoDataList = new ArrayList<>();
        in.readTypedList(videoDataList, VideoData.CREATOR);
        this.position = in.readInt();
        this.categoryId = in.readInt();
        this.currentPage = in.readInt();
        this.totalPage = in.readInt();
    }

    public static final Parcelable.Creator<VideoListParse> CREATOR = new Parcelable.Creator<VideoListParse>() {
        @Override
        public VideoListParse createFromParcel(Parcel source) {
            return new VideoListParse(source);
        }

        @Override
        public VideoListParse[] newArray(int size) {
            return new VideoListParse[size];
        }
    };
}

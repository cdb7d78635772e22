/*
 * Parcelable bundle of a BannerData list together with a position, a category id and paging
 * numbers, all held in public fields. The Parcel constructor reads values back in the same order
 * that writeToParcel writes them: the typed list first, then the four ints.
 */
package com.solletor.banner.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BannerListParser implements Parcelable {

    /**
     * Null after the no-argument constructor until setBannerDataList is called; the Parcel
     * constructor always creates a new ArrayList.
     */
    public List<BannerData> bannerDataList;

    public int position;

    public int categoryId;

    public int currentPage;

    public int totalPage;


    public BannerListParser() {

    }

    public BannerListParser(Parcel in) {
        // Elements are rebuilt through BannerData.CREATOR, so each one follows BannerData's parcel
        // rules, including isAd coming back as 0.
        in.readTypedList(bannerDataList = new ArrayList<>(), BannerData.CREATOR);

        position = in.readInt();

        categoryId = in.readInt();

        currentPage = in.readInt();

        totalPage = in.readInt();
    }

    public static final Creator<BannerListParser> CREATOR = new Creator<BannerListParser>() {
        @Override
        public BannerListParser createFromParcel(Parcel in) {
            return new BannerListParser(in);
        }

        @Override
        public BannerListParser[] newArray(int size) {
            return new BannerListParser[size];
        }
    };

    public List<BannerData> getBannerDataList() {
        return bannerDataList;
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

    public void setBannerDataList(List<BannerData> bannerDataList) {
        this.bannerDataList = bannerDataList;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the Parcel constructor; a field added here must be read there at
        // the same place.
        parcel.writeTypedList(bannerDataList);

        parcel.writeInt(position);

        parcel.writeInt(categoryId);

        parcel.writeInt(currentPage);

        parcel.writeInt(totalPage);
    }
}

/*
 * Teaser category that is both Gson-mapped and Parcelable, so one object can be parsed from a
 * response and then passed between activities. The private Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them: id, categoryName, icon, image. CREATOR connects the
 * two for the platform when it rebuilds the object from a parcel.
 */
package com.solletor.banner.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One teaser category; passed to TeaserCategoryActivity as the "CATEGORY_DATA" extra. icon is a
 * file name under RetrofitClients.VIDEO_CATEGORY_ICON.
 */
public class CategoryData implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * A public no-argument constructor, so code can create one and fill it through the setters.
     */
    public CategoryData() {
    }

    private CategoryData(Parcel in) {
        // readValue pairs with writeValue, which carries a null id through as null where writeInt
        // could not.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        categoryName = in.readString();
        icon = in.readString();
        image = in.readString();
    }

    /**
     * Required by Parcelable: the platform looks up this static field by name to rebuild instances
     * and arrays.
     */
    public static final Creator<CategoryData> CREATOR = new Creator<CategoryData>() {
        @Override
        public CategoryData createFromParcel(Parcel in) {
            return new CategoryData(in);
        }

        @Override
        public CategoryData[] newArray(int size) {
            return new CategoryData[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Nothing here is a file descriptor, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order must match the Parcel constructor; a new field has to go in at the same
        // position in both, or every later field is read into the wrong slot.
        parcel.writeValue(id);
        parcel.writeString(categoryName);
        parcel.writeString(icon);
        parcel.writeString(image);
    }
}

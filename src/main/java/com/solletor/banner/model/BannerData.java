package com.solletor.banner.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.solletor.banner.app.DigitalBanner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import d3.f_2;

import e3.h_2;

import n2.l_2;
import n2.r_2;

import util.DelayedHandler;
import util.RandomUtils;

import w2.d_2;

/**
 * Parcelable Gson model. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: id, categoryId, image, name, video, isPremium, thumbnailImage.
 */
public class BannerData implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;

    @SerializedName("image")
    @Expose
    private String image;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("video")
    @Expose
    private String video;

    /**
     * Defaults to null. writeToParcel unboxes it through writeInt, so it must be set before the
     * object is parcelled.
     */
    @SerializedName("premium")
    @Expose
    private Integer isPremium = null;

    @SerializedName("thumbnail_image")
    @Expose
    private String thumbnailImage = null;

    /**
     * Stays 0 when the JSON has no "is_ad". It is not written to the parcel, so an unparcelled
     * copy always has 0.
     */
    @SerializedName("is_ad")
    @Expose
    private Integer isAd = 0;


    public BannerData() {
    }

    /**
     * Add any new field here and in writeToParcel at the same position, or every later field will
     * be read out of step.
     */
    private BannerData(Parcel in) {
        id = in.readInt();
        categoryId = in.readInt();
        image = in.readString();
        name = in.readString();
        video = in.readString();
        isPremium = in.readInt();
        thumbnailImage = in.readString();

    }

    public static final Creator<BannerData> CREATOR = new Creator<BannerData>() {
        @Override
        public BannerData createFromParcel(Parcel in) {
            return new BannerData(in);
        }

        @Override
        public BannerData[] newArray(int size) {
            return new BannerData[size];
        }
    };

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getIsAd() {
        return isAd;
    }

    public Integer getIsPremium() {
        return isPremium;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getVideo() {
        return video;
    }


    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsAd(Integer isAd) {
        this.isAd = isAd;
    }

    public void setIsPremium(Integer hasAudioVisual) {
        this.isPremium = hasAudioVisual;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnailImage(String thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // writeInt unboxes id, categoryId and isPremium, so all three must be non-null here.
        parcel.writeInt(id);
        parcel.writeInt(categoryId);
        parcel.writeString(image);
        parcel.writeString(name);
        parcel.writeString(video);
        parcel.writeInt(isPremium);
        parcel.writeString(thumbnailImage);
    }

    @SuppressLint("CheckResult")
    public static void loadImage(ImageView imageView, String imageUrl) {


        if (imageUrl != null) {

            DelayedHandler mHandler = new DelayedHandler();

            // Each failure calls this whole method again after 100 ms. Nothing counts the retries,
            // so a URL that always fails keeps retrying.
            Runnable r = () -> loadImage(imageView, imageUrl);

            f3.a_2 imageParameter = new f3.a_2(300, true);

            Context context = DigitalBanner.getInstance().getApplicationContext();
            b_2.e(context).k().M(imageUrl)
                    .P(d_2.d(imageParameter))
                    .i(l_2.b).p(new ColorDrawable(Color.argb(RandomUtils.nextInt(150, 256), RandomUtils.nextInt(1, 256), RandomUtils.nextInt(1, 256), RandomUtils.nextInt(1, 256))))
                    .K(new f_2<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, h_2<Drawable> target, l2.a_2 dataSource, boolean isFirstResource) {


                            // Returning false lets Glide deliver the drawable to the ImageView
                            // itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(r_2 e, Object model, h_2<Drawable> target, boolean isFirstResource) {

                            // retry loading after a short delay
                            mHandler.postDelayed(r, 100L);

                            for (Throwable th : e.e()) {
                                th.getLocalizedMessage();
                            }

                            e.f("GLIDE ERROR");

                            // Returning true tells Glide the failure was handled, so the target's
                            // own failure handling is skipped.
                            return true;
                        }
                    }).J(imageView);
        }
    }
}

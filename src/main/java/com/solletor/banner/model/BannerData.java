/*
 * Model for one banner item that Gson fills from JSON and that can be written to and read back
 * from a Parcel. writeToParcel and the private Parcel constructor handle the same seven fields in
 * the same order, and isAd is not among them. The static loadImage puts an image URL into an
 * ImageView through Glide, with a random coloured placeholder and a cross-fade. When a load fails,
 * it schedules the same call again for as long as DelayedHandler permits.
 */
package com.solletor.banner.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.solletor.banner.app.DigitalBanner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import util.DelayedHandler;
import org.apache.commons.lang3.RandomUtils;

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

    @SerializedName("premium")
    @Expose
    private Integer isPremium = null;

    @SerializedName("thumbnail_image")
    @Expose
    private String thumbnailImage = null;

    /**
     * Defaults to 0 because Gson builds through the public no-argument constructor, so this
     * initializer runs and a missing "is_ad" key keeps 0. isAd is not in the parcel, so a copy
     * read back from a Parcel also holds 0.
     */
    @SerializedName("is_ad")
    @Expose
    private Integer isAd = 0;


    /**
     * Gives Gson a constructor to call, which makes the field initializers apply to parsed
     * objects.
     */
    public BannerData() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one side without the other shifts
     * every following value. readInt always yields a number, so id, categoryId and isPremium are
     * non-null afterwards.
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

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // writeInt unboxes id, categoryId and isPremium, so all three must be non-null before
        // parceling; isPremium starts as null and has to be set first.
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


        // A null URL does nothing: no request is made and the view keeps its current content.
        if (imageUrl != null) {

            DelayedHandler retryHandler = new DelayedHandler();

            // Each failure calls this whole method again after 100 ms, DelayedHandler.MAX_RETRIES
            // times at most in a row, so a URL that always fails is given up.
            Runnable retry = () -> loadImage(imageView, imageUrl);

            // Sets a 300 ms fade; with cross-fading enabled, the placeholder fades out while the
            // image fades in.
            DrawableCrossFadeFactory.Builder crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true);

            // Uses the application context, so the request follows the application's lifecycle
            // rather than a screen's; this needs DigitalBanner.onCreate to have run.
            Context context = DigitalBanner.getInstance().getApplicationContext();
            // Nothing is saved to Glide's disk cache, so each load fetches from the source again
            // unless the image is still in memory. nextInt excludes its upper bound, so the
            // placeholder's alpha falls in 150 to 255 and red, green and blue each fall in 1 to
            // 255; for example, 150, 1, 1, 1 is the darkest and most transparent result.
            Glide.with(context).asDrawable().load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(crossFade))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(new ColorDrawable(Color.argb(RandomUtils.nextInt(150, 256), RandomUtils.nextInt(1, 256), RandomUtils.nextInt(1, 256), RandomUtils.nextInt(1, 256))))
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Reports success for this URL to DelayedHandler; returning false lets
                            // Glide put the drawable into the view.
                            DelayedHandler.loaded(imageUrl);


                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            // When DelayedHandler allows no more attempts for this URL, the causes
                            // are logged and true is returned, so the target's own failure
                            // handling is skipped and no further load is scheduled.
                            if (!DelayedHandler.mayRetry(imageUrl)) {
                                e.logRootCauses("GLIDE ERROR");
                                return true;
                            }
                            // retry loading after a short delay
                            retryHandler.postDelayed(retry, 100L);

                            for (Throwable th : e.getRootCauses()) {
                                th.getLocalizedMessage();
                            }

                            e.logRootCauses("GLIDE ERROR");

                            // Returns true here as well, so the view is left as it is until the
                            // scheduled attempt runs.
                            return true;
                        }
                    }).into(imageView);
        }
    }
}

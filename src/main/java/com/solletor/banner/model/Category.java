/*
 * Gson model holding two kinds of fields: the paging fields of a list response (current page, last
 * page, total and a data list) and the fields of a single category (such as name, image and colour
 * code). Either kind may be filled, depending on the JSON. The static loadImage loads a URL into
 * an ImageView through Glide with a random translucent placeholder and a 300 ms cross-fade. After
 * a failure, it posts the same call again 100 ms later while DelayedHandler allows it.
 */
package com.solletor.banner.model;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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

import java.util.List;

import util.DelayedHandler;
import org.apache.commons.lang3.RandomUtils;

public class Category {

    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    /**
     * Null when the response has no "data" array.
     */
    @SerializedName("data")
    @Expose
    private List<CategoryData> categoryData = null;
    @SerializedName("last_page")
    @Expose
    private Integer lastPage;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * id and status are int, so a missing key gives 0 rather than null, unlike the Integer paging
     * fields.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Kept as the raw string from "color_code"; no parsing happens here.
     */
    @SerializedName("color_code")
    @Expose
    private String colorCode;
    /**
     * Both timestamps are kept as raw strings; nothing here parses them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public List<CategoryData> getCategoryData() {
        return categoryData;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Integer getLastPage() {
        return lastPage;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public Integer getTotal() {
        return total;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCategoryData(List<CategoryData> categoryData) {
        this.categoryData = categoryData;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @SuppressLint("CheckResult")
    public static void loadImage(ImageView imageView, String imageUrl) {

        // A null URL does nothing: no request is made and the view is left unchanged.
        if (imageUrl != null) {
            // A new handler is made for each call, and each retry runs loadImage again, which
            // creates its own handler.
            DelayedHandler retryHandler = new DelayedHandler();

            // Each failure calls this method again after 100 ms, up to DelayedHandler.MAX_RETRIES times.
            Runnable retry = () -> loadImage(imageView, imageUrl);

            DrawableCrossFadeFactory.Builder crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true);

            // The application context ties the request to the application's lifecycle and needs
            // DigitalBanner.onCreate to have run. The disk cache is off. The placeholder's alpha
            // falls in 150 to 255 and each colour channel in 1 to 255, because nextInt's upper
            // bound is exclusive.
            Glide.with(DigitalBanner.getInstance().getApplicationContext()).asDrawable().load(imageUrl)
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

                            // Once DelayedHandler refuses another attempt for this URL, the error
                            // is logged and true is returned, so the target's failure handling is
                            // skipped and nothing more is scheduled.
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

                            // Returns true after scheduling the retry, so the view stays as it is
                            // until the next attempt.
                            return true;
                        }
                    }).into(imageView);
        }
    }

}

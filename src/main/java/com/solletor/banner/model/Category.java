package com.solletor.banner.model;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.solletor.banner.app.DigitalBanner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import d3.f_2;

import e3.h_2;

import java.util.List;

import n2.l_2;
import n2.r_2;

import util.DelayedHandler;
import util.RandomUtils;

import w2.d_2;

/**
 * Used for a paged response (current_page, data, last_page, total) and for a single category
 * record (id, name, image, colour and dates). Fields belonging to the other shape are left unset.
 */
public class Category {

    @SerializedName("current_page")
    @Expose
    private Integer currentPage;
    /**
     * Null when the JSON has no "data" key.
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
     * id and status are primitive ints, so a missing key reads as 0, not null.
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
    @SerializedName("color_code")
    @Expose
    private String colorCode;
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

    /**
     * Same loading steps as BannerData.loadImage; keep the two in step. A null URL does nothing.
     */
    @SuppressLint("CheckResult")
    public static void loadImage(ImageView imageView, String imageUrl) {

        if (imageUrl != null) {
            DelayedHandler mHandler = new DelayedHandler();

            // Each failure calls this method again after 100 ms. Nothing counts the retries.
            Runnable r = () -> loadImage(imageView, imageUrl);

            f3.a_2 imageParameter = new f3.a_2(300, true);

            b_2.e(DigitalBanner.getInstance().getApplicationContext()).k().M(imageUrl)
                    .P(d_2.d(imageParameter))
                    .i(l_2.b).p(new ColorDrawable(Color.argb(RandomUtils.nextInt(150, 256), RandomUtils.nextInt(1, 256), RandomUtils.nextInt(1, 256), RandomUtils.nextInt(1, 256))))
                    .K(new f_2<Drawable>() {

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, h_2<Drawable> target, l2.a_2 dataSource, boolean isFirstResource) {


                            // Returning false lets Glide put the drawable into the ImageView.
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

                            // Returning true marks the failure as handled, so Glide skips the
                            // target's failure handling.
                            return true;
                        }
                    }).J(imageView);
        }
    }

}

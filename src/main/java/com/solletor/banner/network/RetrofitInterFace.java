/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface, so a Retrofit instance
 * built elsewhere can generate the client. Each method returns an unexecuted Call that the caller
 * must enqueue or execute; calling the method alone sends nothing. Every request carries the given
 * key in the api-key header. Reads use GET with query parameters and writes use form-encoded POST
 * bodies, and responses are converted into the model named in each Call type, or into a plain
 * Object where no model is declared.
 */
package com.solletor.banner.network;

import com.solletor.banner.model.BusinessCategoryRes;
import com.solletor.banner.model.BusinessInfoRes;
import com.solletor.banner.model.CategoryFestivalRes;
import com.solletor.banner.model.CategoryRes;
import com.solletor.banner.model.DigitalSliderRes;
import com.solletor.banner.model.GetStickersRes;
import com.solletor.banner.model.GetUserInfoRes;
import com.solletor.banner.model.ImagesRes;
import com.solletor.banner.model.MobileDisclaimer;
import com.solletor.banner.model.video.GetAllVideoCategory;
import com.solletor.banner.model.video.GetVideoRes;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit resolves each one relative to the base URL given to the
 * builder that creates this interface.
 */
public interface RetrofitInterFace {
    /**
     * Returns the whole category list in one response; unlike most list calls here it takes no
     * page parameter.
     */
    @GET("getCategories")
    Call<CategoryRes> getCategoryRes(@Header("api-key") String apiKey);


    /**
     * Fetches one page of images for a category; both ints become query parameters, so the
     * arguments 5 and 2 produce ?category_id=5&page=2.
     */
    @GET("getImages")
    Call<ImagesRes> getBannerByCategory(@Header("api-key") String apiKey,
                                        @Query("category_id") int category_id, @Query("page") int page);


    /**
     * Uses the same ImagesRes model as the image calls, so videos by category arrive in the image
     * response shape.
     */
    @GET("getVideos")
    Call<ImagesRes> getVideoByCategory(@Header("api-key") String apiKey,
                                       @Query("category_id") int category_id, @Query("page") int page);

    /**
     * Pages through images from every category, with the page number as the only filter.
     */
    @GET("getAllImages")
    Call<ImagesRes> getBanners(@Header("api-key") String apiKey, @Query("page") int page);

    @GET("getStickers")
    Call<GetStickersRes> getStickers(@Header("api-key") String apiKey);

    /**
     * The festival, quote, wishes, greeting and category-list calls share the CategoryFestivalRes
     * model and differ only in the path they request and the page number.
     */
    @GET("gettodaysFestivalCategories")
    Call<CategoryFestivalRes> getTodayFestivals(@Header("api-key") String apiKey, @Query("page") int page);

    @GET("getQuotes")
    Call<CategoryFestivalRes> getQuotesRes(@Header("api-key") String apiKey, @Query("page") int page);


    @GET("getWishesCategories")
    Call<CategoryFestivalRes> getWishes(@Header("api-key") String apiKey, @Query("page") int page);


    @GET("getupcomingWeekFestivalCategories")
    Call<CategoryFestivalRes> getWeeklyFestivals(@Header("api-key") String apiKey, @Query("page") int page);

    @GET("getupcomingMonthFestivalCategories")
    Call<CategoryFestivalRes> getMonthlyFestivals(@Header("api-key") String apiKey, @Query("page") int page);

    @GET("getdailyGreetingsCategories")
    Call<CategoryFestivalRes> getDailyGreetings(@Header("api-key") String apiKey, @Query("page") int page);

    /**
     * Slider banners come back in a single unpaged response.
     */
    @GET("getbannerList")
    Call<DigitalSliderRes> getDigitalSlider(@Header("api-key") String apiKey);

    @GET("getCategoriesList")
    Call<CategoryFestivalRes> getCategoryList(@Header("api-key") String apiKey, @Query("page") int page);

    /**
     * Home videos use the GetVideoRes model shared with the other video calls below.
     */
    @GET("getHomeVideoList")
    Call<GetVideoRes> getHomeVideoList(@Header("api-key") String apiKey);

    ///********* video from retrofit from here***********

    @GET("getCustomVideoCategoryList")
    Call<GetAllVideoCategory> getVideoCategoryList(@Header("api-key") String apiKey,
                                                   @Query("page") int page);

    /**
     * The path is sent exactly as written, so its spelling must match the server route character
     * for character.
     */
    @GET("getVideoListByCategoriId")
    Call<GetVideoRes> getVideoListByCategoryId(@Header("api-key") String apiKey,
                                               @Query("category_id") int category_id,
                                               @Query("page") int page);

    /**
     * Sends the video id in a form-encoded POST body instead of a query string; Retrofit accepts
     * Field parameters only on a method marked FormUrlEncoded.
     */
    @FormUrlEncoded
    @POST("getVideoDetails")
    Call<GetVideoRes> getVideoDetails(@Header("api-key") String apiKey,
                                      @Field("video_id") int video_id);

    /**
     * Pages through all videos regardless of category.
     */
    @GET("getAllVideoList")
    Call<GetVideoRes> getAllVideoList(@Header("api-key") String apiKey,
                                      @Query("page") int page);

    ///********* video from retrofit To here ***********


    @GET("getMobileDisclaimer")
    Call<MobileDisclaimer> getMobileDisclaimer(@Header("api-key") String apiKey);

    /**
     * Returns the business categories in one unpaged response.
     */
    @GET("business-category-list")
    Call<BusinessCategoryRes> getBusinessCategoryRes(@Header("api-key") String apiKey);

    /**
     * The result type is Object, so callers get whatever the converter produces, with no typed
     * model.
     */
    @FormUrlEncoded
    @POST("download")
    Call<Object> downloadMedia(@Header("api-key") String apiKey,
                               @Field("id") String id);

    /**
     * Sends the device id and its FCM token as form fields; Retrofit leaves a null String field
     * out of the body instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("add-divice-fcm")
    Call<Object> setDeviceIdFcmId(@Header("api-key") String apiKey,
                                  @Field("device_id") String deviceId,
                                  @Field("fcm_id") String fcmId);

    /**
     * Looks up user info keyed only by the device id.
     */
    @FormUrlEncoded
    @POST("user-info")
    Call<GetUserInfoRes> getUserInfo(@Header("api-key") String apiKey,
                                     @Field("device_id") String deviceId);

    /**
     * Sends both the profile id and the device id, so the server receives the profile and the
     * device together.
     */
    @FormUrlEncoded
    @POST("set-default-business-profile")
    Call<Object> setDefaultProfile(@Header("api-key") String apiKey,
                                   @Field("id") String id,
                                   @Field("device_id") String deviceId);

    /**
     * Posts to the same path as addBusinessInfo; the only difference in the request is the extra
     * id field, and the response here is left untyped.
     */
    @FormUrlEncoded
    @POST("insert-user-business-profile")
    Call<Object> updateBusinessInfo(@Header("api-key") String apiKey,
                                    @Field("id") String id,
                                    @Field("person_name") String person_name,
                                    @Field("company_name") String company_name,
                                    @Field("category_id") String category_id,
                                    @Field("other_category") String other_category,
                                    @Field("address") String address,
                                    @Field("web_site") String web_site,
                                    @Field("phone") String phone,
                                    @Field("email") String email,
                                    @Field("device_id") String device_id,
                                    @Field("logo_name") String logo_name);

    /**
     * Same path and fields as updateBusinessInfo but without id, and the response is parsed into
     * BusinessInfoRes.
     */
    @FormUrlEncoded
    @POST("insert-user-business-profile")
    Call<BusinessInfoRes> addBusinessInfo(@Header("api-key") String apiKey,
                                          @Field("person_name") String person_name,
                                          @Field("company_name") String company_name,
                                          @Field("category_id") String category_id,
                                          @Field("other_category") String other_category,
                                          @Field("address") String address,
                                          @Field("web_site") String web_site,
                                          @Field("phone") String phone,
                                          @Field("email") String email,
                                          @Field("device_id") String device_id,
                                          @Field("logo_name") String logo_name);


    /**
     * Reads the business profile stored for the given device id.
     */
    @FormUrlEncoded
    @POST("get-user-business-profile")
    Call<BusinessInfoRes> getBusinessInfo(@Header("api-key") String apiKey,
                                          @Field("device_id") String deviceId);


    /**
     * Phone comes before address here, unlike in the profile calls, which has no effect because
     * form fields are matched by name, not position.
     */
    @FormUrlEncoded
    @POST("save-user-info")
    Call<Object> addUserInformation(@Header("api-key") String apiKey,
                                    @Field("person_name") String person_name,
                                    @Field("company_name") String company_name,
                                    @Field("category_id") String category_id,
                                    @Field("other_category") String other_category,
                                    @Field("phone") String phone,
                                    @Field("address") String address,
                                    @Field("email") String email,
                                    @Field("web_site") String web_site,
                                    @Field("device_id") String device_id);

    /**
     * Sends only the logo's file name with the profile and device ids; no file content travels in
     * this form-encoded request.
     */
    @FormUrlEncoded
    @POST("logo-upload")
    Call<Object> uploadLogo(@Header("api-key") String apiKey,
                            @Field("id") String id,
                            @Field("device_id") String device_id,
                            @Field("logo_name") String logo_name);

    /**
     * removeProfile and removeLogo send the same id and device_id pair and differ only in path.
     */
    @FormUrlEncoded
    @POST("remove-business-profile")
    Call<Object> removeProfile(@Header("api-key") String apiKey,
                               @Field("id") String id,
                               @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST("remove-business-logo")
    Call<Object> removeLogo(@Header("api-key") String apiKey,
                            @Field("id") String id,
                            @Field("device_id") String device_id);
}

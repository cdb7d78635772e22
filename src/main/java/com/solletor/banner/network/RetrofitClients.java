/*
 * Builds the app's single Retrofit API object and holds the header names and server URL strings
 * that other code joins to file names. getApi creates it lazily under a class lock; getRetrofit
 * wires an OkHttp client with a disk cache, the AppData request interceptor, the NetworkData
 * response interceptor, long timeouts and a Gson converter.
 */
package com.solletor.banner.network;

import android.os.Handler;
import android.os.Looper;

import com.solletor.banner.app.DigitalBanner;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClients {
    public static final String HEADER_PRAGMA = "Pragma";
    public static final String HEADER_CACHE_CONTROL = "Cache-Control";

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the disk limit handed to the OkHttp Cache.
     */
    private static final long cacheSize = 10 * 1024 * 1024;
    /**
     * Read once when the class initializes; every URL constant below is built from this value, so
     * none of them follow later changes to it.
     */
    public static final String BASE_URL = DigitalBanner.getBaseUrl();
    public static final String API_VERSION = "api/v3/";
    public static final boolean IS_TEST_DEVICE = false;

    public static final String I_PUBLIC = "public/upload/images/";
    public static final String S_IMAGES = "public/upload/stickers/";
    public static final String C_PUBLIC = "public/upload/category/";
    public static final String THUMB_PUBLIC = "public/upload/thumbnail/";

    public static final String CAT_IMG_URL = BASE_URL + C_PUBLIC;

    public static final String BANNER_IMG_URL = BASE_URL + I_PUBLIC;

    public static final String NOTIFICATION_IMG_URL = BASE_URL + "public/upload/notification_image/";

    public static final String URLS = BASE_URL + "images/";

    public static final String THUMBNAIL_URL = BASE_URL + THUMB_PUBLIC;
    public static final String VIDEO_URL = BASE_URL + "storage/videos_converted/";
    public static final String VIDEO_ZPI = BASE_URL + "public/upload/zip_file/";
    public static final String VIDEO_CATEGORY_ICON = BASE_URL + "public/upload/icon/";
    public static boolean CAPTURE_SCREEN_SHORT = false;

    private static RetrofitInterFace api;

    /**
     * Called once, by getApi, so one OkHttpClient and one Cache own the DIGI_APP_CATCH directory.
     */
    private static Retrofit getRetrofit() {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        Cache cache = new Cache(new File(DigitalBanner.getInstance().getFilesDir(), "DIGI_APP_CATCH"), cacheSize);
        clientBuilder.cache(cache);

        // Added as a network interceptor so it edits responses coming off the wire before the
        // cache stores them.
        Interceptor networkCacheInterceptor = new NetworkData();
        clientBuilder.addNetworkInterceptor(networkCacheInterceptor);

        Interceptor appCacheInterceptor = new AppData();
        // Added as an application interceptor so it changes each request before the cache looks it
        // up.
        clientBuilder.addInterceptor(appCacheInterceptor);
        clientBuilder.connectTimeout(240, TimeUnit.SECONDS);
        clientBuilder.readTimeout(240, TimeUnit.SECONDS);
        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(BASE_URL + API_VERSION);
        Gson gson = new Gson();
        retrofit.addConverterFactory(GsonConverterFactory.create(gson));
        retrofit.client(clientBuilder.build());
        // Replies reach the screens on the main thread, as Retrofit does by itself on a device.
        retrofit.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        return retrofit.build();
    }

    /**
     * synchronized keeps two threads from building two clients at once; after the first call the
     * same instance is returned.
     */
    public static synchronized RetrofitInterFace getApi() {
        if (api == null) {
            api = getRetrofit().create(RetrofitInterFace.class);
        }
        return api;
    }


}

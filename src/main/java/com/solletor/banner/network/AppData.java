package com.solletor.banner.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Application interceptor. It runs before the cache is consulted, so its request headers decide
 * whether a stale cached reply may be used.
 */
public class AppData implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request tempRequest = chain.request();

        // Accept cached responses up to a day past their expiry.
        CacheControl cacheControl = new CacheControl.Builder()
                .maxStale(1, TimeUnit.DAYS).build();

        tempRequest = tempRequest.newBuilder()
                .removeHeader(RetrofitClients.HEADER_PRAGMA)
                .removeHeader(RetrofitClients.HEADER_CACHE_CONTROL)
                .cacheControl(cacheControl)
                .build();

        return chain.proceed(tempRequest);
    }
}

package com.solletor.banner.network;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor. It sees only requests that actually reach the server, and changes each
 * response before the cache stores it.
 */
public class NetworkData implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        // Let the response be cached for one day regardless of server headers.
        CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(1, TimeUnit.DAYS)
                .build();
        // Both headers are removed first so that a server "no-cache" cannot survive next to the
        // new max-age.
        return originalResponse
                .newBuilder()
                .removeHeader(RetrofitClients.HEADER_PRAGMA)
                .removeHeader(RetrofitClients.HEADER_CACHE_CONTROL)
                .header(RetrofitClients.HEADER_CACHE_CONTROL, cacheControl.toString())
                .build();
    }
}

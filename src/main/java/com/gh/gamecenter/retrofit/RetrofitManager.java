/*
 * Builds the app's OkHttp clients and Retrofit services once and hands out GameCenterApi
 * instances. Each client chains an optional host rewrite, request shaping with an offline
 * fallback, retries and Chucker logging. It adds a network interceptor for cache headers over a 10
 * MiB OkHttp cache in the shared cache path. The regular client retries twice with no pings, while
 * the upload client retries once and pings every 20 seconds. The sensitive API is the same
 * instance as the regular one.
 */
package com.gh.gamecenter.retrofit;

import android.content.Context;

import com.gh.gamecenter.AppInitializer;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * The one API host setting: the Java system property gh.api.host (e.g. http://127.0.0.1:18080).
     * When set, every request made through these clients goes to its scheme, host and port, with
     * path and query kept; when unset the app's own hosts are used.
     */
    private static final String API_HOST = System.getProperty("gh.api.host");

    private static RetrofitManager sInstance;

    /**
     * An empty array used only as the monitor for the double-checked creation in getInstance.
     */
    private static final byte[] LOCK = new byte[0];

    public static RetrofitManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // Only the first Context passed is used to build the clients; later calls
                    // return the existing instance.
                    sInstance = new RetrofitManager(context);
                }
            }
        }
        return sInstance;
    }

    private RetrofitManager(Context context) {
        mApiService = provideService(getOkHttpConfig(context, 0, 2), "https://api.appstore.example/v5d0d0/", GameCenterApi.class);
        mUploadApiService = provideService(getOkHttpConfig(context, 20, 1), "https://api.appstore.example/v5d0d0/", GameCenterApi.class);
        mSensitiveApiService = mApiService;
    }
    private GameCenterApi mApiService;
    private GameCenterApi mUploadApiService; //上传文件时使用
    private GameCenterApi mSensitiveApiService;

    private OkHttpClient getOkHttpConfig(Context context, int interval, int maxRetries) {
        //设置缓存目录
        File cacheDirectory = new File(OkHttpCache.getCachePath(context));
        // 10L * 1024 * 1024 = 10485760 bytes, held in the same directory OkHttpCache uses for its
        // own files.
        Cache cache = new Cache(cacheDirectory, 10L * 1024 * 1024);

        OkHttpClient.Builder builder = AppInitializer.createBuilder();
        // HttpUrl.get throws IllegalArgumentException for a malformed value, so a bad property
        // fails when the client is built. The rewrite is added first, so every later interceptor
        // and the network see the replaced scheme, host and port.
        if (API_HOST != null && !API_HOST.isEmpty()) {
            HttpUrl host = HttpUrl.get(API_HOST);
            builder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build())
                    .build()));
        }
        // Application interceptors run in the order added: request shaping, then
        // OkHttpRetryInterceptor with maxRetries, then Chucker, which records the request as
        // already modified.
        builder.addInterceptor(new OkHttpCacheInterceptor(context));
        builder.addInterceptor(new OkHttpRetryInterceptor(context, maxRetries));
        builder.addInterceptor(new ChuckerInterceptor(context, new ChuckerCollector(context,
                true,
                RetentionManager.Period.ONE_DAY
        )));
        // Network interceptors run only for requests that reach the network, after OkHttp's cache
        // lookup, so responses served from cache skip it.
        builder.addNetworkInterceptor(new OkHttpNetworkInterceptor(context));
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        // A ping interval of 0 disables pings in OkHttp, and the upload client passes 20; writes
        // get 30 seconds, against 5 for connect and read.
        builder.pingInterval(interval, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.cache(cache);
        return builder.build();
    }

    /**
     * Public and static so other clients can reuse it. The base URL must end in "/", as Retrofit
     * requires; bodies are converted with Gson and calls are returned as RxJava 2 types.
     */
    public static <T> T provideService(OkHttpClient okHttpClient, String baseUrl, Class<T> cls) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder.baseUrl(baseUrl);
        Retrofit retrofit = builder.build();
        return retrofit.create(cls);
    }

    public GameCenterApi getApi() {
        return mApiService;
    }

    public GameCenterApi getSensitiveApi() {
        return mSensitiveApiService;
    }

    public GameCenterApi getUploadApi() {
        return mUploadApiService;
    }
}

/*
 * Declares Retrofit endpoints for uploading collected data and logs, and for recording and reading
 * news view counts. Each call returns an RxJava Observable that sends its request when subscribed.
 */
package com.gh.gamecenter.retrofit.service;

import com.gh.gamecenter.entity.ViewsEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DataService {

    /**
     * The three upload calls send the caller's body with JSON content and accept headers.
     */
    @POST("collection/upload")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> postData(@Body RequestBody body);

    @POST("collection/upload2")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> postRealData(@Body RequestBody body);

    @POST("api/v1d0/log")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<ResponseBody> postLog(@Body RequestBody body);

    @POST("news/stat")
    Observable<ResponseBody> postNewsViews(@Query("news_id") String id);

    /**
     * The ids string is placed into the URL path as given.
     */
    @GET("v1d46/news/{ids}/visit")
    Observable<List<ViewsEntity>> getNewsViews(@Path("ids") String ids);
}

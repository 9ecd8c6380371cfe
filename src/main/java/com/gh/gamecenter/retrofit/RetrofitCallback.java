/*
 * Base for upload callbacks; subclasses override onProgress, which does nothing by default.
 */
package com.gh.gamecenter.retrofit;

/**
 * Progress of an upload that FileRequestBody writes: onProgress(total, uploaded) in bytes, on the
 * main thread.
 */
public abstract class RetrofitCallback<T> {

    public void onProgress(long total, long progress) {
    }
}

/*
 * A base RxJava Observer for API calls that turns stream callbacks into overridable hooks, all
 * no-ops by default. Items go to onResponse. Errors go to onFailure with the HttpException or
 * null, followed by onApiFailure with an ApiResponse holding the exception or throwable.
 */
package com.gh.gamecenter.retrofit;

import com.gh.gamecenter.user.ApiResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class Response<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T entity) {
        // An exception thrown by onResponse is printed and dropped here; it never reaches onError.
        try {
            onResponse(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Deprecated
    public void onError(Throwable e) {
        // 对 NullPointerException: Null is not a valid element. 进行特殊处理
        if (e instanceof NullPointerException && "Null is not a valid element".equals(e.getMessage())) {
            onResponse(null);
            return;
        }
        ApiResponse<T> source = new ApiResponse<>();
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            source.setHttpException(exception);
            onFailure(exception);
        } else {
            source.setThrowable(e);
            onFailure(null);
        }
        // onApiFailure always runs after onFailure, so a subclass overriding both sees the same
        // error twice.
        onApiFailure(source);
    }

    @Override
    public void onComplete() {

    }

    public void onResponse(T data) {

    }

    public void onFailure(HttpException exception) {

    }

    public void onApiFailure(ApiResponse<T> source) {

    }

}

/*
 * Carries the result of an API call: either the data, or the failure as an HTTP exception or a
 * general throwable. The fields are independent, and callers decide which ones to fill.
 */
package com.gh.gamecenter.user;

import retrofit2.HttpException;

public class ApiResponse<T> {
    private T data;

    private HttpException httpException;

    private Throwable throwable;

    public ApiResponse() {
    }

    public ApiResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public HttpException getHttpException() {
        return httpException;
    }

    public void setHttpException(HttpException httpException) {
        this.httpException = httpException;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}

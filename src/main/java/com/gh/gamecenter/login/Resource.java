/*
 * Wraps a request result for LiveData: either the data on success, or no data with the HTTP
 * exception and throwable of a failed call, so a null data field marks failure.
 */
package com.gh.gamecenter.login;

import retrofit2.HttpException;

public class Resource<T> {

    private T data;
    private HttpException httpException;
    private Throwable throwable;

    public Resource() {
    }

    public Resource(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public HttpException getHttpException() {
        return httpException;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setHttpException(HttpException httpException) {
        this.httpException = httpException;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}

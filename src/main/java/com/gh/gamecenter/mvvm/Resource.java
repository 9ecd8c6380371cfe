/*
 * Wraps the outcome of a network call as a status plus either its data or the Retrofit
 * HttpException behind a failure, exposed as public final fields.
 */
package com.gh.gamecenter.mvvm;

import retrofit2.HttpException;

public class Resource<T> {
    public final Status status;
    public final T data;
    public final HttpException exception;


    public Resource(Status status, T data, HttpException exception) {
        this.status = status;
        this.data = data;
        this.exception = exception;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    /**
     * Data stays null here, so consumers must check status before reading data.
     */
    public static <T> Resource<T> error(HttpException e) {
        return new Resource<>(Status.ERROR, null, e);
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", exception='" + exception + '\'' +
                ", data=" + data +
                '}';
    }
}

/*
 * Wraps a loaded value with its outcome: success carries data and a null exception, while error
 * carries null data and an HttpException that may itself be null.
 */
package com.gh.gamecenter.resource;

import retrofit2.HttpException;

public class Resource<T> {

    public final ResourceStatus status;
    public final T data;
    public final HttpException exception;

    public Resource(ResourceStatus status, T data, HttpException exception) {
        this.status = status;
        this.data = data;
        this.exception = exception;
    }

    public static <T> Resource<T> error(HttpException e) {
        return new Resource<>(ResourceStatus.ERROR, null, e);
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(ResourceStatus.SUCCESS, data, null);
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

/*
 * Each call sends one value to the page; a complete call ends the exchange.
 */
package com.gh.common.view.dsbridge;

/**
 * Hands the result of an asynchronous native method back to the page that called it.
 */
public interface JsCallback<T> {
    void complete(T retValue);

    void complete();

    /** Sends an intermediate value; the page's callback stays registered. */
    void setProgressData(T value);
}

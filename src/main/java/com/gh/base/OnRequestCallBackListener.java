/*
 * Maps the adapters' request-life callbacks onto the LoadCallback methods. Each default forwards
 * to loadDone or loadError, so a host that implements only LoadCallback still receives every
 * result.
 */
package com.gh.base;

/**
 * Result of a request made by an adapter for its host: done (with or without data), empty or
 * error (the LoadCallback callbacks), plus the request-life names some adapters call. Those have
 * defaults that forward to the LoadCallback methods, so a host overrides whichever it needs.
 */
public interface OnRequestCallBackListener<T> extends LoadCallback<T> {

    /** The request began (a redraw of the host's list is due). */
    default void onRequestStart() {
    }

    /** The request returned data. */
    default void onRequestSuccess(T data) {
        loadDone(data);
    }

    /** The request ended without new data to show. */
    default void onRequestFinish() {
        loadDone();
    }

    /** The request failed. */
    default void onRequestFail() {
        loadError();
    }

    /** An item the user picked in the adapter (e.g. a game to report about). */
    default void onRequestCallBack(T data) {
        // A picked item is reported the same way as loaded data.
        loadDone(data);
    }

    /** The last page has been loaded; data is its result when there is one. */
    default void loadOver(T data) {
        // A null result goes to the no-argument loadDone instead of being passed as null data.
        if (data == null) {
            loadDone();
        } else {
            loadDone(data);
        }
    }
}

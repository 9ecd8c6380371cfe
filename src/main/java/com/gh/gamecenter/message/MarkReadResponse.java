/*
 * Response subclass with no overrides, used as the subscriber for mark-read requests.
 */
package com.gh.gamecenter.message;

import com.gh.gamecenter.retrofit.Response;

public final class MarkReadResponse extends Response<okhttp3.ResponseBody> {
    MarkReadResponse() {
    }
}

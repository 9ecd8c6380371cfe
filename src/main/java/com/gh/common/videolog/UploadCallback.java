/*
 * Subscriber for the upload request; a successful response body is ignored.
 */
package com.gh.common.videolog;

import com.gh.gamecenter.retrofit.BiResponse;

import okhttp3.ResponseBody;

public final class UploadCallback extends BiResponse<ResponseBody> {

    UploadCallback() {
    }

    @Override
    public void onSuccess(ResponseBody data) {
    }
}

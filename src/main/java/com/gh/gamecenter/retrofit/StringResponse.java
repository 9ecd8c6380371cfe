package com.gh.gamecenter.retrofit;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Converts a raw response body into its string form and forwards it to the String overload; a read
 * failure goes to onError instead.
 */
public class StringResponse extends Response<ResponseBody> {

    @Override
    public void onResponse(ResponseBody response) {
        try {
            onResponse(response == null ? null : response.string());
        } catch (IOException e) {
            onError(e);
        }
    }

    /**
     * No-op by default; subclasses override this to receive the body text.
     */
    public void onResponse(String response) {

    }
}

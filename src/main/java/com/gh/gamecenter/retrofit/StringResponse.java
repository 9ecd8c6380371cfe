package com.gh.gamecenter.retrofit;

import java.io.IOException;

import m.d0;

/**
 * Converts a raw d0 body into its string form and forwards it to the String overload; a read
 * failure goes to onError instead.
 */
public class StringResponse extends Response<d0> {

    @Override
    public void onResponse(d0 response) {
        try {
            onResponse(response.string());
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

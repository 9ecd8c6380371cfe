/*
 * Callbacks a captcha dialog raises as it loads, fails, closes or finishes.
 */
package com.gh.gamecenter.geetest;

interface GtListener {

    void onClose();

    void onReady(Boolean success);

    void onResult(boolean success, String result);

    void onError();
}

/*
 * Single-method callback that hands the passed captcha's result string to its caller.
 */
package com.gh.gamecenter.geetest;

/**
 * Receives the captcha result string once the user has passed the Geetest check.
 */
public interface GeetestListener {
    void onVerified(String result);
}

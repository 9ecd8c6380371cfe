/*
 * Declares the close and ready callbacks with the same signatures as GtListener.
 */
package com.gh.gamecenter.geetest;

interface GtWebViewListener {

    void onClose();

    void onReady(Boolean success);
}

/*
 * Holds a request code and an Intent that are set only by the constructor, and this class declares
 * no accessor for either.
 */
package com.gh.common.avoidcallback;

import android.content.Intent;

/**
 * Activity结果信息类，记录 requestCode 与返回的 Intent
 */
public class ActivityResultInfo {
    private int requestCode;
    private Intent data;

    public ActivityResultInfo(int requestCode, Intent data) {
        this.requestCode = requestCode;
        this.data = data;
    }
}

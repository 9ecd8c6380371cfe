// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, jcenter only, not served).
// Debug logging of the player.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    /**
     * Always logs here; the library logs only when enabled.
     */
    public static void printfError(String message) {
        Log.e(TAG, message);
    }
}

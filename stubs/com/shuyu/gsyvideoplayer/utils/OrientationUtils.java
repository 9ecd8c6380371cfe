// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, jcenter only, not served).
// Turns the activity to landscape and back for a player's full screen.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class OrientationUtils {
    private static final int LAND_DELAY_MS = 500;

    private final Activity activity;
    private final GSYVideoView videoView;
    private boolean enable = true;
    /** 0 portrait, 1 landscape. */
    private int isLand;

    public OrientationUtils(Activity activity, GSYVideoView videoView) {
        this.activity = activity;
        this.videoView = videoView;
    }

    public boolean isEnable() {
        return enable;
    }

    /** Whether the orientation follows the device's rotation (not done here: it follows clicks only). */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getIsLand() {
        return isLand;
    }

    /** Switches between landscape and portrait. */
    public void resolveByClick() {
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Back to portrait; @return how long (ms) the caller should wait for the turn, 0 if none was needed. */
    public int backToProtVideo() {
        if (isLand == 0) {
            return 0;
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLand = 0;
        return LAND_DELAY_MS;
    }

    public GSYVideoView getVideoView() {
        return videoView;
    }

    /**
     * Does nothing here; the library's version disables its orientation event listener.
     */
    public void releaseListener() {
    }
}

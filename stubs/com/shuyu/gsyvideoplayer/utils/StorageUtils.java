// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, jcenter only, not served).
// Where cached video files go: the app's cache folder.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {
    private static final String INDIVIDUAL_DIR_NAME = "video-cache";

    private StorageUtils() {
    }

    public static File getIndividualCacheDirectory(Context context) {
        File dir = new File(context.getCacheDir(), INDIVIDUAL_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}

// Stand-in for the app's vendored GID SDK (com.gh.gid, absent from the source): the device id (gid) comes from the maker's GID service.
// That service cannot be reached from this build, so a request ends in onFailure, never in a gid.
package com.gh.gid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GidHelper {
    private static final GidHelper INSTANCE = new GidHelper();

    private GidHelper() {
    }

    public static GidHelper getInstance() {
        return INSTANCE;
    }

    public void requestGid(Context context, GidCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onFailure("GID service is not available in this build"));
        }
    }
}

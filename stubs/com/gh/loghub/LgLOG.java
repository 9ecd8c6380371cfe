// Stand-in for the app's vendored Aliyun SLS wrapper module (com.gh.loghub, absent from the source):
// a log record stamped with the given time in seconds.
package com.gh.loghub;

import com.aliyun.sls.android.sdk.model.Log;

public class LgLOG extends Log {
    public LgLOG(int timeSeconds) {
        PutTime(timeSeconds);
    }

    public LgLOG(long timeSeconds) {
        this((int) timeSeconds);
    }
}

/*
 * Callback for the server time request: it converts the returned seconds to milliseconds and
 * stores server minus device time as the offset in ServerTime.
 */
package com.gh.common;

import com.gh.gamecenter.entity.TimeEntity;
import com.gh.gamecenter.retrofit.Response;

public final class TimeSyncResponse extends Response<TimeEntity> {
    @Override
    public void onResponse(TimeEntity response) {
        Number time = null;
        if (response != null) {
            time = response.getTime();
        }

        // A null response or time keeps the old offset; server time 1000 s against device time
        // 999500 ms gives an offset of 500.
        if (time != null) {
            long serverTime = time.longValue();
            ServerTime.INSTANCE.setServerTimeOffset(serverTime * 1000L - System.currentTimeMillis());
        }

    }

    TimeSyncResponse() {
    }
}

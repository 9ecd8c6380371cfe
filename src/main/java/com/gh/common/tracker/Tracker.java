/*
 * Callbacks that AppLifecycleWatcher and ActivityLifecycleForwarder drive: session renewal,
 * visibility reports and activity start and stop.
 */
package com.gh.common.tracker;

import android.app.Activity;

public interface Tracker {

    void setSessionId(String sessionId);

    /**
     * 上报可见时长, 单位为秒
     */
    void reportVisibleInterval(long intervalSeconds);

    void reportAppVisible();

    void reportAppInvisible();

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

}

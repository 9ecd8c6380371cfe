/*
 * Follows the process lifecycle to open sessions and report how long the app stays visible.
 * onStart renews the tracker's session id when needed, sets the foreground flag and reports the
 * app visible. onStop clears the flag, records the time and resets the interval. A non-daemon
 * timer thread started in the constructor fires every 5 seconds and reports while the flag is set.
 * The flag and the interval are atomics because the timer thread and the lifecycle callbacks both
 * use them.
 */
package com.gh.common.tracker;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.concurrent.TimersKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppLifecycleWatcher implements DefaultLifecycleObserver {

    public final Tracker tracker;

    private final Lazy lastBackgroundSec = LazyKt.lazy(ZeroLongHolder.INSTANCE);
    private final Lazy foreground = LazyKt.lazy(FlagHolder.INSTANCE);
    private final Lazy intervalMillis = LazyKt.lazy(IntervalHolder.INSTANCE);
    /**
     * Counts 5-second ticks since the last report. Only the timer task changes it.
     */
    public int tickCount = 0;

    public AppLifecycleWatcher(Tracker tracker) {
        Intrinsics.checkNotNullParameter(tracker, "mTrack");
        this.tracker = tracker;

        // 前台时每 5 秒检查一次, 到达当前间隔即上报可见时长, 间隔逐次翻倍, 最长 320 秒
        Timer mTimer = TimersKt.timer("APP_TRACKER_TIMER", false);
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (getForeground().get()) {
                    // The product uses the count before the increment, so the first tick after a
                    // reset gives 0. With a 10 000 ms interval the ticks give 0, 5 000, then 10
                    // 000, so the report comes on the third tick.
                    long tickBySecond = tickCount++ * 5_000L;
                    boolean shouldReport = tickBySecond == getIntervalMillis().get();
                    boolean isMinInterval = getIntervalMillis().get() == 5_000L;
                    boolean isMaxInterval = getIntervalMillis().get() == 320_000L;

                    // At the 5 000 minimum the first tick always reports. The interval then
                    // doubles: 5, 10, 20, 40, 80, 160, 320 seconds.
                    if (shouldReport || isMinInterval) {
                        tickCount = 0;
                        tracker.reportVisibleInterval(getIntervalMillis().get() / 1000);

                        // Once the interval reaches 320 000 it stays there, so later reports come
                        // at that fixed spacing.
                        if (!isMaxInterval) {
                            getIntervalMillis().set(getIntervalMillis().get() * 2);
                        }
                    }
                }
            }
        }, /* initial delay */ 5_000L, /* interval */ 5_000L);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStart(owner);

        // 如果从未进入后台, 或者进入后台时间大于 30 秒, 则需生成新的 sessionId
        if (getLastBackgroundSec().get() == 0L || getLastBackgroundSec().get() + 30 < System.currentTimeMillis() / 1000) {
            tracker.setSessionId(UUID.randomUUID().toString());
        }

        getForeground().set(true);
        // This runs after any session renewal, so the visible event carries the new session id.
        tracker.reportAppVisible();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onStop(owner);

        getForeground().set(false);
        getLastBackgroundSec().set(System.currentTimeMillis() / 1000);
        // The next foreground period starts again from the 5-second interval.
        getIntervalMillis().set(5_000L);

        tracker.reportAppInvisible();
    }

    private final AtomicLong getLastBackgroundSec() {
        return (AtomicLong) lastBackgroundSec.getValue();
    }

    public final AtomicBoolean getForeground() {
        return (AtomicBoolean) foreground.getValue();
    }

    public final AtomicLong getIntervalMillis() {
        return (AtomicLong) intervalMillis.getValue();
    }

}

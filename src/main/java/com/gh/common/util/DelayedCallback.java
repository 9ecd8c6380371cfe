/*
 * Runs one shared countdown: start reports false to the callback at once, then after the given
 * number of millisecond ticks reports true and stops. The subscription and the weakly held
 * callback are static, so each start replaces the previous callback and disposes the previous
 * timer. The tick observer reads the current callback rather than keeping its own. If the callback
 * has been garbage collected, neither report happens.
 */
package com.gh.common.util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DelayedCallback {

    public static final DelayedCallback instance;
    private static io.reactivex.disposables.Disposable subscription;
    private static WeakReference<Function1<Boolean, Unit>> callbackRef;

    private DelayedCallback() {

    }

    /**
     * Bit 1 of mask swaps the given timeout for 500: mask 1 with timeout 200 waits 500 ticks,
     * while mask 0 keeps 200.
     */
    public static void startDefault(DelayedCallback callback, int timeout, Function1 onClick, int mask, Object marker) {
        if ((mask & 1) != 0) {
            timeout = 500;
        }
        callback.start(timeout, onClick);
    }

    public final void start(int timeout, Function1<? super Boolean, Unit> onClick) {
        // 回调方法的弱引用
        callbackRef = new WeakReference<>((Function1<Boolean, Unit>) onClick);
        // 移除之前的订阅
        if (subscription != null) {
            // The old timer is disposed before the new one starts because an older observer reads
            // the same static callbackRef and would otherwise fire the new callback on its own
            // schedule.
            subscription.dispose();
        }
        // 初始化为非触发状态
        if (callbackRef != null) {
            Function1<Boolean, Unit> callback = callbackRef.get();
            if (callback != null) {
                callback.invoke(false);
            }
        }
        // 订阅
        io.reactivex.Observable<Long> tickObservable = io.reactivex.Observable.interval(0L, 1L, TimeUnit.MILLISECONDS);
        // The tick runs every millisecond from 0 and is observed on the io.reactivex.android.schedulers.AndroidSchedulers.mainThread() scheduler;
        // the tick value counts elapsed milliseconds.
        subscription = tickObservable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new TickObserver<>(timeout));
    }

    /**
     * Fires once the tick reaches delay: with delay 500, ticks 0 to 499 do nothing and tick 500
     * reports true and disposes. A delay of 0 or less fires on tick 0.
     */
    public static final class TickObserver<T> implements Consumer<Long> {

        @Override
        public void accept(Long it) {
            if (it >= delay) {
                WeakReference reference = DelayedCallback.callbackRef;
                Function1 callback;
                if (reference != null) {
                    callback = (Function1) reference.get();
                    if (callback != null) {
                        callback.invoke(true);
                    }
                }

                // 触发后移除订阅通知
                Disposable disposable = DelayedCallback.subscription;
                if (disposable != null) {
                    disposable.dispose();
                }
            }

        }

        public TickObserver(int delay) {
            this.delay = delay;
        }

        final int delay;
    }

    static {
        instance = new DelayedCallback();
    }
}

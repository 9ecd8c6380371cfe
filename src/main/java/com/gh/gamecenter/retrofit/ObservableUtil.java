/*
 * Runs Observable sources on a background scheduler and delivers their items to a consumer on the
 * Android main thread. computation and io differ only in the scheduler used. latch holds back a
 * single value until a CountDownLatch reaches zero.
 */
package com.gh.gamecenter.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;

public class ObservableUtil {

    /**
     * subscribeOn(Schedulers.computation()) -> 计算线程
     * observeOn(AndroidSchedulers.mainThread()) -> 主线程
     */
    public static <T> void computation(ObservableOnSubscribe<T> subscribe, Consumer<T> consumer) {
        // A null consumer becomes a no-op. No error consumer is passed, so an error from the
        // source goes to RxJavaPlugins' global handler, as RxJava 2 does for subscribe without
        // onError.
        if (consumer == null) {
            consumer = t -> {};
        }
        Observable.create(subscribe)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * subscribeOn(Schedulers.io()) -> IO线程
     * observeOn(AndroidSchedulers.mainThread()) -> 主线程
     */
    public static <T> void io(ObservableOnSubscribe<T> subscribe, Consumer<T> consumer) {
        if (consumer == null) {
            consumer = t -> {};
        }
        Observable.create(subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * 等待 CountDownLatch 计数归零后，在主线程把 t 交给 consumer
     * latch(1,..) -> latch.countDown() -> 任务1
     * latch(2,..) --> 其他逻辑操作 --> latch.countDown() -> 任务2
     * latch(3,..) --> 其他逻辑操作 --> latch.countDown() -> 任务3
     */
    public static <T> CountDownLatch latch(int count, Consumer<T> consumer, T t) {
        CountDownLatch latch = new CountDownLatch(count);
        // The await blocks an io thread, not the caller, until countDown has been called count
        // times; for example, latch(2, c, x) delivers x only after two countDown calls. If the
        // wait is interrupted, onNext is skipped and only onComplete runs, so the consumer never
        // sees t.
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    latch.await();
                    emitter.onNext(t);
                } catch (Throwable ignored) {

                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
        // Returned at once, before the wait begins, so the caller keeps it in order to count it
        // down.
        return latch;
    }

}

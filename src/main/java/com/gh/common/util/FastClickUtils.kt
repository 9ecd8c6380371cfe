package com.gh.common.util

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

object FastClickUtils {
    private var timerDisposable: Disposable? = null
    private var callbackRef: WeakReference<((enableClick: Boolean) -> Unit)>? = null

    /**
     * Calls onClick(false) immediately and onClick(true) after about duration ms. A new call
     * cancels the pending timer and replaces the callback.
     */
    fun click(duration: Int = 500, onClick: ((enableClick: Boolean) -> Unit)) {
        // The pending timer holds the callback, so the enable call happens even when the lambda
        // is not reachable elsewhere.
        callbackRef = WeakReference(onClick)
        timerDisposable?.dispose()
        callbackRef?.get()?.invoke(false)

        // Tick n arrives about n ms after start and is delivered on the main thread.
        timerDisposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { timeTick ->
                    if (timeTick >= duration) {
                        onClick.invoke(true)
                        timerDisposable?.dispose()
                    }
                }
    }

    /** The name some screens use for click. */
    fun filterFastClick(duration: Int = 500, block: ((enableClick: Boolean) -> Unit)) = click(duration, block)
}

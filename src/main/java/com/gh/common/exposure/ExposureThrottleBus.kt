/*
 * Passes on only the settled visible item range once changes stop. Published states go into a
 * PublishSubject, and repeats of the previous state are dropped. A state reaches the success
 * consumer only if no newer one follows within WAIT_TIMEOUT milliseconds. The subscription is made
 * in the initializer and ends at dispose, after which published states reach neither consumer.
 */
package com.gh.common.exposure

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ExposureThrottleBus(private var onSuccess: Consumer<VisibleState>, private var onError: Consumer<Throwable>) {
    private val subject = PublishSubject.create<VisibleState>()
    private val disposables = CompositeDisposable()

    init {
        disposables.add(subject.distinctUntilChanged()
            .throttleWithTimeout(WAIT_TIMEOUT, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .subscribe(onSuccess, onError))
    }

    @JvmName("dispose")
    fun dispose() {
        disposables.dispose()
    }

    @JvmName("publish")
    fun publish(visibleState: VisibleState) {
        subject.onNext(visibleState)
    }

    /**
     * Equality on both positions lets distinctUntilChanged drop repeats: (3, 8) published twice in
     * a row is passed on once.
     */
    class VisibleState(val firstPosition: Int, val lastPosition: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as VisibleState

            if (firstPosition != other.firstPosition) return false
            if (lastPosition != other.lastPosition) return false

            return true
        }

        override fun hashCode(): Int {
            var result = firstPosition
            result = 31 * result + lastPosition
            return result
        }
    }

    companion object {
        private const val WAIT_TIMEOUT = 300L
    }
}

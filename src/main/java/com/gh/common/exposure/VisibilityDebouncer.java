/*
 * Smooths a stream of visible index ranges: emit pushes each range into a subject that drops
 * immediate repeats and waits for 300 ms of quiet, then hands the last range to onSuccess, or any
 * error to onError. The subscription is made in the constructor and lives until dispose.
 */
package com.gh.common.exposure;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityDebouncer {
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private io.reactivex.functions.Consumer<Throwable> onError;
    private io.reactivex.functions.Consumer<VisibleState> onSuccess;
    private final io.reactivex.subjects.PublishSubject<VisibleState> subject;

    /**
     * Pair of first and last visible positions; value equality decides which emissions count as
     * repeats.
     */
    public static final class VisibleState {
        private final int first;
        private final int last;

        public VisibleState(int first, int last) {
            this.first = first;
            this.last = last;
        }

        public final int getFirst() {
            return this.first;
        }

        public final int getLast() {
            return this.last;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || !Intrinsics.areEqual(VisibleState.class, obj.getClass())) {
                return false;
            }
            VisibleState visibleState = (VisibleState) obj;
            if (this.first != visibleState.first) {
                return false;
            }
            return this.last == visibleState.last;
        }

        @Override
        public int hashCode() {
            // Example: (2, 5) hashes to 2 * 31 + 5 = 67.
            return (this.first * 31) + this.last;
        }
    }

    public VisibilityDebouncer(io.reactivex.functions.Consumer<VisibleState> onSuccess, io.reactivex.functions.Consumer<Throwable> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
        io.reactivex.subjects.PublishSubject<VisibleState> publishSubject = io.reactivex.subjects.PublishSubject.create();
        this.subject = publishSubject;
        // Repeats are removed before debounce, so emitting (0, 4) again 200 ms after (0, 4) does
        // not restart the wait, and it is delivered 300 ms after the first.
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // Emits only after visibility has been stable for 300 ms.
        this.disposables.add(this.subject.distinctUntilChanged()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this.onSuccess, this.onError));
    }

    /**
     * After this, emit still reaches the subject but nothing is delivered to the callbacks.
     */
    public final void dispose() {
        this.disposables.dispose();
    }

    public final void emit(VisibleState visibleState) {
        this.subject.onNext(visibleState);
    }
}

// Stand-in for androidx.room.RxRoom of room-rxjava2 (no version served that fits room-runtime 2.6.1):
// only createSingle, which the generated DAO code calls.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    private RxRoom() {
    }

    /**
     * A Single that runs the query on each subscription; a query that yields no row (null) ends
     * in an error, as Room does.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            T result = callable.call();
            if (result == null) {
                emitter.tryOnError(new EmptyResultSetException("Query returned empty result set"));
            } else {
                emitter.onSuccess(result);
            }
        });
    }
}

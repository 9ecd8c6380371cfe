/*
 * A Single source that emits a new empty list on every subscription; the answer view model uses it
 * to end history paging past its page limit, and it is shared through INSTANCE because it holds no
 * state.
 */
package com.gh.gamecenter.collection;

import com.gh.gamecenter.qa.entity.AnswerEntity;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

final class EmptyListSource<T> implements SingleOnSubscribe {

    public static final EmptyListSource INSTANCE = new EmptyListSource();

    @Override
    public final void subscribe(SingleEmitter it) {
        List<AnswerEntity> arrayList = new ArrayList<>();
        it.onSuccess(arrayList);
    }
}

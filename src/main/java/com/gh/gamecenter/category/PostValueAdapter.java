/*
 * Turns MediatorLiveData.postValue into a one-argument function, so it can be passed where a
 * Function1 is expected, as ResultObserver does. The live data is kept as the reference's
 * receiver; the untyped invoke casts its argument to a list, posts it and returns Unit.
 */
package com.gh.gamecenter.category;

import androidx.lifecycle.MediatorLiveData;

import com.gh.gamecenter.entity.CategoryEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Function reference to MediatorLiveData.postValue
final class PostValueAdapter extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object o) {
        invoke((List<CategoryEntity>) o);
        return Unit.INSTANCE;
    }

    PostValueAdapter(MediatorLiveData liveData) {
        // Arity 1, with the live data as receiver and the name and JVM signature of postValue
        // identifying the referenced method.
        super(1, liveData, MediatorLiveData.class, "postValue", "postValue(Ljava/lang/Object;)V", 0);
    }

    public final void invoke(List<CategoryEntity> list) {
        ((MediatorLiveData) this.receiver).postValue(list);
    }
}

/*
 * Supplies list data for a numeric load argument as either an RxJava Observable or a Single.
 */
package com.gh.gamecenter.baselist;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface DataProvider<Data> {
    Observable<List<Data>> provideDataObservable(int loadingType);

    Single<List<Data>> provideDataSingle(int type);
}

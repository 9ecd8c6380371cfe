package com.gh.gamecenter.baselist;

import h.a.i_2;

import java.util.List;

/**
 * Implemented by ListActivity and ListFragment, both of which return null by default.
 */
public interface DataProvider<Data> {
    i_2<List<Data>> provideDataObservable(int loadingType);

    h.a.p_2<List<Data>> provideDataSingle(int type);
}

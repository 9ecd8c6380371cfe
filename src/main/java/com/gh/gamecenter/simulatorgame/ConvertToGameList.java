/*
 * A stateless RxJava mapper that turns a page of stored simulator game records into GameEntity
 * objects in the same order. SimulatorGameListViewModel applies the shared instance to offline
 * pages, and an empty input gives an empty list.
 */
package com.gh.gamecenter.simulatorgame;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SimulatorGameRecordEntity;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

final class ConvertToGameList<T, R> implements Function<List<SimulatorGameRecordEntity>, List<GameEntity>> {
    public static final ConvertToGameList INSTANCE = new ConvertToGameList();

    ConvertToGameList() {
    }

    public final List<GameEntity> apply(List<SimulatorGameRecordEntity> it) {
        List<GameEntity> list = new ArrayList();
        for (SimulatorGameRecordEntity item : it) {
            list.add(item.convertSimulatorGameRecordEntityToGameEntity());
        }
        return list;
    }
}

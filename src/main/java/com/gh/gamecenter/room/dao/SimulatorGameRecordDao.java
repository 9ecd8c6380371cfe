/*
 * Data-access contract for simulator game records. It covers bulk insert and delete, removal or
 * marking by key, paged reads filtered by simulator type, and lookups of deleted ids and of
 * simulators. Methods returning Single are reactive reads, and the others return their results
 * directly to the caller.
 */
package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.entity.SimulatorGameRecordEntity;

import java.util.List;

import io.reactivex.Single;

/**
 * The simulator games the user has played (SimulatorGameRecordEntity rows), and the simulators
 * those games need.
 */
public interface SimulatorGameRecordDao {
    void insertAll(List<SimulatorGameRecordEntity> simulatorGameRecordEntity);

    void deleteAll(List<SimulatorGameRecordEntity> simulatorGameRecordEntity);

    void deleteById(String key);

    void deleteByName(String key);

    void markDeleted(String key);

    Single<List<SimulatorGameRecordEntity>> getPage(String simulatorType, int limit, int offset);

    Single<List<String>> getDeletedIds();

    List<SimulatorGameRecordEntity> getAll();

    List<SimulatorEntity> getSimulators();

    Single<List<SimulatorEntity>> getSimulatorsFlow();
}

package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.entity.SimulatorGameRecordEntity;

import java.util.List;

/**
 * Simulators and their game records, each with a one-shot read and an observe variant.
 */
public interface CommentDraftDao3 {

    List<SimulatorEntity> getSimulators();

    h.a.p_2<List<SimulatorEntity>> observeSimulators();

    void replaceRecords(List<SimulatorGameRecordEntity> simulatorGameRecordEntity);

    void insertRecords(List<SimulatorGameRecordEntity> simulatorGameRecordEntity);

    List<SimulatorGameRecordEntity> getRecords();

    /**
     * Records for one package, paged by limit and offset.
     */
    h.a.p_2<List<SimulatorGameRecordEntity>> observeRecords(String packageName, int limit, int offset);

    h.a.p_2<List<String>> observePackageNames();

    /**
     * Records and simulators are deleted by separate calls.
     */
    void deleteRecordsByPackage(String packageName);

    void deleteSimulatorByPackage(String packageName);

    void deleteRecordsByGame(String packageName);
}

/*
 * Declares access to SimulatorEntity and SimulatorGameRecordEntity lists: blocking getters, RxJava
 * Single variants that page records by package name with limit and offset or list package names,
 * two ways to write a batch of records, and deletes that take a package name.
 */
package com.gh.gamecenter.room.dao;

import io.reactivex.Single;

import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.entity.SimulatorGameRecordEntity;

import java.util.List;

public interface CommentDraftDao3 {

    List<SimulatorEntity> getSimulators();

    Single<List<SimulatorEntity>> observeSimulators();

    void replaceRecords(List<SimulatorGameRecordEntity> simulatorGameRecordEntity);

    void insertRecords(List<SimulatorGameRecordEntity> simulatorGameRecordEntity);

    List<SimulatorGameRecordEntity> getRecords();

    Single<List<SimulatorGameRecordEntity>> observeRecords(String packageName, int limit, int offset);

    Single<List<String>> observePackageNames();

    void deleteRecordsByPackage(String packageName);

    void deleteSimulatorByPackage(String packageName);

    void deleteRecordsByGame(String packageName);
}

package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.HomePluggableFilterEntity;

import java.util.List;

/**
 * Stores HomePluggableFilterEntity rows and queries them by package name, tag or active flag.
 */
public interface SignDao {
    void insert(HomePluggableFilterEntity simulator);

    void updateAll(List<HomePluggableFilterEntity> simulators);

    HomePluggableFilterEntity findByPkgName(String pkgName);

    List<HomePluggableFilterEntity> findByTag(String tag);

    List<HomePluggableFilterEntity> findByActive(boolean active);
}

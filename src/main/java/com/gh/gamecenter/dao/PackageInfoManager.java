/*
 * Manages stored PackageInfo rows: batch create and delete, reading them all, the newest time, and
 * checking for a package by its id. Each failure is printed and mapped to a neutral value: null, 0
 * or false.
 */
package com.gh.gamecenter.dao;

import android.content.Context;

import com.gh.gamecenter.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import com.gh.gamecenter.db.info.PackageInfo;

import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public class PackageInfoManager {
  private DatabaseHelper helper;
  private Dao<PackageInfo, String> dao;

  public PackageInfoManager(Context context) {
    try {
      helper = DatabaseHelper.getInstance(context);
      dao = helper.getDao(PackageInfo.class);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void saveAll(List<PackageInfo> infos) {
    try {
      // The whole list goes through one create call, so a failure leaves the remaining rows
      // unwritten from this call's point of view.
      dao.create(infos);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void deleteAll(List<PackageInfo> infos) {
    try {
      dao.delete(infos);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public List<PackageInfo> getAllPackages() {
    try {
      return dao.queryForAll();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }

  public long getLatestTime() {
    try {
      QueryBuilder<PackageInfo, String> queryBuilder = dao.queryBuilder();
      // Ordering by time, descending, and limiting to one row yields the newest time. The result
      // is 0 for an empty table or on error.
      queryBuilder.orderBy("time", false);
      queryBuilder.limit(1L);
      List<PackageInfo> results = queryBuilder.query();
      if (results != null && results.size() != 0) {
        return results.get(0).getTime();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  public boolean hasPackage(String packageName) {
    try {
      // Looks the row up by its id, the package name. Absence and errors both give false.
      if (dao.queryForId(packageName) != null) {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}

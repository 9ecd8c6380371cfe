package com.gh.gamecenter.dao;

import android.content.Context;

import com.gh.gamecenter.db.info.PackageInfo;

import g.k.a.g.g_2;

import java.util.List;

/**
 * Each method prints and swallows exceptions. It returns null, 0 or false instead of throwing.
 */
public class PackageInfoManager {
  private DatabaseHelper helper;
  private g.k.a.b.e_2<PackageInfo, String> dao;

  public PackageInfoManager(Context context) {
    try {
      helper = DatabaseHelper.getInstance(context);
      dao = helper.b(PackageInfo.class);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void saveAll(List<PackageInfo> infos) {
    try {
      dao.j1(infos);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void deleteAll(List<PackageInfo> infos) {
    try {
      dao.C0(infos);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public List<PackageInfo> getAllPackages() {
    try {
      return dao.v0();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }

  /**
   * Reads only the first row of a query ordered on time. Returns 0 when there are no rows or when
   * the query fails.
   */
  public long getLatestTime() {
    try {
      g_2<PackageInfo, String> queryBuilder = dao.m0();
      queryBuilder.E("time", false);
      queryBuilder.D(1L);
      List<PackageInfo> results = queryBuilder.G();
      if (results != null && results.size() != 0) {
        return results.get(0).getTime();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * False both when no row has this key and when the lookup throws.
   */
  public boolean hasPackage(String packageName) {
    try {
      if (dao.w0(packageName) != null) {
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}

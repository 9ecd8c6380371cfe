/*
 * Keeps search keys per community as AskSearchHistoryInfo rows. saveHistory rejects empty input,
 * then prepareHistory removes earlier rows of that community with the same key before a fresh
 * entry is written. As a result each key appears at most once per community after a successful
 * save. getHistoryKeys reads one community's keys newest first, while clearHistory removes rows
 * for all communities.
 */
package com.gh.gamecenter.dao;

import android.content.Context;

import com.gh.gamecenter.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import android.text.TextUtils;

import com.gh.gamecenter.db.info.AskSearchHistoryInfo;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHistoryManager {
  private DatabaseHelper helper;
  private Dao<AskSearchHistoryInfo, String> dao;

  public SearchHistoryManager(Context context) {
    try {
      helper = DatabaseHelper.getInstance(context);
      dao = helper.getDao(AskSearchHistoryInfo.class);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Every row of this community with an equal key goes to dao.delete first. A new entry is returned
   * even if that query throws.
   */
  private AskSearchHistoryInfo prepareHistory(String key, String communityId) {
    try {
      // 避免已经存在历史
      QueryBuilder<AskSearchHistoryInfo, String> queryBuilder = dao.queryBuilder();
      // The ordering does not matter here, because every matching row is deleted regardless of its
      // position.
      queryBuilder.orderBy("time", false);
      Where<AskSearchHistoryInfo, String> where = queryBuilder.where();
      where.eq("communityId", communityId);
      List<AskSearchHistoryInfo> results = where.query();
      if (!results.isEmpty()) {
        for (AskSearchHistoryInfo info : results) {
          String currentKey = info.getKey();
          // Comparing from the stored key keeps rows with a null key out of the equality check.
          // Example: stored keys x, y, x in one community and a new x delete both x rows and leave
          // y.
          if (currentKey != null && currentKey.equals(key)) {
            dao.delete(info);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new AskSearchHistoryInfo(key, communityId);
  }

  public void saveHistory(String key, String communityId) {
    try {
      // A null or empty key or community id stores nothing.
      if (TextUtils.isEmpty(key) || TextUtils.isEmpty(communityId)) {
        return;
      }
      // The duplicate cleanup in prepareHistory runs before this write, so the old rows are gone
      // even if the write then fails.
      dao.createOrUpdate(prepareHistory(key, communityId));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void clearHistory() {
    Iterator<AskSearchHistoryInfo> iterator = dao.iterator();
    // Removes every community's rows one by one. A failure on one row is printed and the loop
    // continues.
    while (iterator.hasNext()) {
      try {
        AskSearchHistoryInfo item = iterator.next();
        dao.delete(item);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public List<String> getHistoryKeys(String communityId) {
    List<String> historyKeys = new ArrayList<>();
    try {
      QueryBuilder<AskSearchHistoryInfo, String> queryBuilder = dao.queryBuilder();
      queryBuilder.orderBy("time", false);
      Where<AskSearchHistoryInfo, String> where = queryBuilder.where();
      where.eq("communityId", communityId);
      List<AskSearchHistoryInfo> historyInfos = where.query();
      for (AskSearchHistoryInfo info : historyInfos) {
        historyKeys.add(info.getKey());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return historyKeys;
  }
}

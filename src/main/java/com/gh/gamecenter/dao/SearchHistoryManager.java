package com.gh.gamecenter.dao;

import android.content.Context;
import android.text.TextUtils;

import com.gh.gamecenter.db.info.AskSearchHistoryInfo;

import g.k.a.g.g_2;
import g.k.a.g.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Search history kept per communityId in the AskSearchHistoryInfo table.
 */
public class SearchHistoryManager {
  private DatabaseHelper helper;
  private g.k.a.b.e_2<AskSearchHistoryInfo, String> dao;

  /**
   * If obtaining the DAO throws, the error is only printed and dao stays null.
   */
  public SearchHistoryManager(Context context) {
    try {
      helper = DatabaseHelper.getInstance(context);
      dao = helper.b(AskSearchHistoryInfo.class);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Every row of this community with an equal key goes to dao.S first. A new entry is returned
   * even if that query throws.
   */
  private AskSearchHistoryInfo prepareHistory(String key, String communityId) {
    try {
      // 避免已经存在历史
      g_2<AskSearchHistoryInfo, String> queryBuilder = dao.m0();
      queryBuilder.E("time", false);
      l_2<AskSearchHistoryInfo, String> where = queryBuilder.l();
      where.d("communityId", communityId);
      List<AskSearchHistoryInfo> results = where.i();
      if (!results.isEmpty()) {
        for (AskSearchHistoryInfo info : results) {
          String currentKey = info.getKey();
          if (currentKey != null && currentKey.equals(key)) {
            dao.S(info);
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
      // A null or empty key or communityId stores nothing.
      if (TextUtils.isEmpty(key) || TextUtils.isEmpty(communityId)) {
        return;
      }
      dao.Y0(prepareHistory(key, communityId));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A failure on one row is printed and the loop moves on to the next row.
   */
  public void clearHistory() {
    Iterator<AskSearchHistoryInfo> iterator = dao.iterator();
    while (iterator.hasNext()) {
      try {
        AskSearchHistoryInfo item = iterator.next();
        dao.S(item);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Keys of one community ordered on the time column. Returns an empty list on failure.
   */
  public List<String> getHistoryKeys(String communityId) {
    List<String> historyKeys = new ArrayList<>();
    try {
      g_2<AskSearchHistoryInfo, String> queryBuilder = dao.m0();
      queryBuilder.E("time", false);
      l_2<AskSearchHistoryInfo, String> where = queryBuilder.l();
      where.d("communityId", communityId);
      List<AskSearchHistoryInfo> historyInfos = where.i();
      for (AskSearchHistoryInfo info : historyInfos) {
        historyKeys.add(info.getKey());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return historyKeys;
  }
}

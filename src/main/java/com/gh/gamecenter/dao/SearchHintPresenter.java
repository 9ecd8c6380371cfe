/*
 * Keeps search hint strings as SearchHistoryInfo rows. saveItem writes one, getItems returns the
 * items newest first by the time column, and clearItems deletes every row. On error, getItems
 * returns whatever was collected before the failure, possibly an empty list.
 */
package com.gh.gamecenter.dao;

import android.content.Context;

import com.gh.gamecenter.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import com.gh.gamecenter.db.info.SearchHistoryInfo;

import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchHintPresenter {
  private DatabaseHelper helper;
  private Dao<SearchHistoryInfo, String> dao;

  public SearchHintPresenter(Context context) {
    try {
      helper = DatabaseHelper.getInstance(context);
      dao = helper.getDao(SearchHistoryInfo.class);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void saveItem(String item) {
    try {
      // createOrUpdate updates a row that has the same id instead of failing on a duplicate.
      dao.createOrUpdate(new SearchHistoryInfo(item));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void clearItems() {
    Iterator<SearchHistoryInfo> iterator = dao.iterator();
    // Each row is deleted on its own. A failure on one row is printed and the loop moves on to the
    // next.
    while (iterator.hasNext()) {
      try {
        SearchHistoryInfo item = iterator.next();
        dao.delete(item);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  public List<String> getItems() {
    List<String> items = new ArrayList<>();
    try {
      QueryBuilder<SearchHistoryInfo, String> queryBuilder = dao.queryBuilder();
      // Descending time puts the newest item first.
      queryBuilder.orderBy("time", false);
      List<SearchHistoryInfo> results = queryBuilder.query();
      for (SearchHistoryInfo info : results) {
        items.add(info.getItem());
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    return items;
  }
}

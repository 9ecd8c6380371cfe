package com.gh.gamecenter.dao;

import android.content.Context;

import com.gh.gamecenter.db.info.SearchHistoryInfo;

import g.k.a.g.g_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * History without community scoping, unlike SearchHistoryManager.
 */
public class SearchHintPresenter {
  private DatabaseHelper helper;
  private g.k.a.b.e_2<SearchHistoryInfo, String> dao;

  public SearchHintPresenter(Context context) {
    try {
      helper = DatabaseHelper.getInstance(context);
      dao = helper.b(SearchHistoryInfo.class);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Stores the item as given. Unlike SearchHistoryManager.saveHistory, there is no empty check
   * here.
   */
  public void saveItem(String item) {
    try {
      dao.Y0(new SearchHistoryInfo(item));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A failure on one row is printed and the loop continues.
   */
  public void clearItems() {
    Iterator<SearchHistoryInfo> iterator = dao.iterator();
    while (iterator.hasNext()) {
      try {
        SearchHistoryInfo item = iterator.next();
        dao.S(item);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Items ordered on the time column. Returns an empty list on failure.
   */
  public List<String> getItems() {
    List<String> items = new ArrayList<>();
    try {
      g_2<SearchHistoryInfo, String> queryBuilder = dao.m0();
      queryBuilder.E("time", false);
      List<SearchHistoryInfo> results = queryBuilder.G();
      for (SearchHistoryInfo info : results) {
        items.add(info.getItem());
      }
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    return items;
  }
}

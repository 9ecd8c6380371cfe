/*
 * Keeps one GameTrendsInfo row per user id. saveTrends replaces the row and findByUserId reads it
 * back, returning null when there is no row or on an SQLException.
 */
package com.gh.gamecenter.dao;

import android.content.Context;

import com.gh.gamecenter.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import com.gh.gamecenter.db.info.GameTrendsInfo;

import java.sql.SQLException;

public class GameTrendsDao {
  private DatabaseHelper helper;
  private Dao<GameTrendsInfo, String> dao;

  public GameTrendsDao(Context context) {
    try {
      helper = DatabaseHelper.getInstance(context);
      dao = helper.getDao(GameTrendsInfo.class);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * If dao.deleteById with the user id throws, dao.create is skipped and the exception is only printed.
   */
  public void saveTrends(GameTrendsInfo info) {
    try {
      // Deleting by the user id first lets create insert a new row without clashing with an
      // existing one.
      dao.deleteById(info.getUserId());
      dao.create(info);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  public GameTrendsInfo findByUserId(String userId) {
    try {
      GameTrendsInfo info = dao.queryForId(userId);
      if (info != null) {
        return info;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return null;
  }
}

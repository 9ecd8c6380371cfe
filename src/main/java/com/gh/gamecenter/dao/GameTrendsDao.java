package com.gh.gamecenter.dao;

import android.content.Context;

import com.gh.gamecenter.db.info.GameTrendsInfo;

import java.sql.SQLException;

/**
 * Keeps one GameTrendsInfo row per user id.
 */
public class GameTrendsDao {
  private DatabaseHelper helper;
  private g.k.a.b.e_2<GameTrendsInfo, String> dao;

  public GameTrendsDao(Context context) {
    try {
      helper = DatabaseHelper.getInstance(context);
      dao = helper.b(GameTrendsInfo.class);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * If dao.X0 with the user id throws, dao.W0 is skipped and the exception is only printed.
   */
  public void saveTrends(GameTrendsInfo info) {
    try {
      dao.X0(info.getUserId());
      dao.W0(info);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * Null both when no row matches and when the lookup throws.
   */
  public GameTrendsInfo findByUserId(String userId) {
    try {
      GameTrendsInfo info = dao.w0(userId);
      if (info != null) {
        return info;
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return null;
  }
}

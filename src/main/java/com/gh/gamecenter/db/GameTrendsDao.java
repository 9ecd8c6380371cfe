/*
 * Stores one game-trends record per user id, with a lookup by id and a replace that overwrites any
 * stored record.
 */
package com.gh.gamecenter.db;

import android.content.Context;

import com.gh.gamecenter.db.info.GameTrendsInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class GameTrendsDao {

    private Dao<GameTrendsInfo, String> dao;

    private DatabaseHelper databaseHelper;

    public GameTrendsDao(Context context) {
        try {
            // 获取 DatabaseHelper instance
            databaseHelper = DatabaseHelper.getInstance(context);
            // 获取 GameTrendsInfo dao
            dao = databaseHelper.getDao(GameTrendsInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user id is the primary key; returns null when there is no row or the query fails.
     */
    public GameTrendsInfo getById(String userId) {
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

    public void replace(GameTrendsInfo info) {
        try {
            // Delete and then insert; if the insert fails, the user's old row is already gone.
            dao.deleteById(info.getUserId());
            dao.create(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}

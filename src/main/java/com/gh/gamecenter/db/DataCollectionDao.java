/*
 * Thin wrapper over the ORMLite DAO for collected data records, keyed by a string id. It offers
 * inserts, deletes by one or many ids, and reads of all rows or only the "click-item" type. Each
 * SQLException is printed and swallowed, and the read methods then return null.
 */
package com.gh.gamecenter.db;

import android.content.Context;

import com.gh.gamecenter.db.info.DataCollectionInfo;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class DataCollectionDao {

    private Dao<DataCollectionInfo, String> dao;

    private DatabaseHelper databaseHelper;

    /**
     * On SQLException dao stays null, and later calls will fail when they use it.
     */
    public DataCollectionDao(Context context) {
        try {
            // 获取 DatabaseHelper instance
            databaseHelper = DatabaseHelper.getInstance(context);
            // 获取 DataCollectionInfo dao
            dao = databaseHelper.getDao(DataCollectionInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void insert(DataCollectionInfo info) {
        try {
            dao.create(info);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deleteById(String id) {
        try {
            dao.deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * A single statement removes every row whose id is in the list.
     */
    public void deleteByIds(List<String> ids) {
        try {
            dao.deleteIds(ids);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<DataCollectionInfo> getAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // null, not an empty list, signals a failed query, so callers must check for it.
        return null;
    }

    public List<DataCollectionInfo> getClickItems() {
        try {
            // Matches rows whose type column equals "click-item".
            return dao.queryForEq("type", "click-item");
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
}

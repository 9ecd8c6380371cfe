/*
 * Keeps the global search history through the shared helper. Items are written with
 * createOrUpdate, returned ordered by the time column with the newest first, and cleared one row
 * at a time. Errors are printed, not thrown.
 */
package com.gh.gamecenter.db;

import android.content.Context;

import com.gh.gamecenter.db.info.SearchHistoryInfo;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {

    private Dao<SearchHistoryInfo, String> dao;

    private DatabaseHelper databaseHelper;

    public SearchHistoryDao(Context context) {
        try {
            // 获取 DatabaseHelper instance
            databaseHelper = DatabaseHelper.getInstance(context);
            // 获取 searchHistoryInfo dao
            dao = databaseHelper.getDao(SearchHistoryInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void addItem(String item) {
        try {
            // createOrUpdate updates the row that has the same id or inserts a new one.
            dao.createOrUpdate(new SearchHistoryInfo(item));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        // Deletes every row in turn; a failed delete is printed and the loop carries on.
        CloseableIterator<SearchHistoryInfo> iterator = dao.iterator();
        while (iterator.hasNext()) {
            try {
                dao.delete(iterator.next());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    public List<String> getItems() {
        List<String> result = new ArrayList<>();
        try {
            // Descending on time, so the most recent item comes first; on error, whatever was
            // collected so far is returned.
            List<SearchHistoryInfo> infos = dao.queryBuilder().orderBy("time", false).query();
            for (SearchHistoryInfo info : infos) {
                result.add(info.getItem());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
}

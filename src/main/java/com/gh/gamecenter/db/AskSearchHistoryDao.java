/*
 * Keeps a search history per community on top of the shared ORMLite helper. Saving a key first
 * deletes every stored row with the same key in that community, then stores a fresh row, so each
 * key appears once. Keys are read back ordered by the time column, descending. Database errors are
 * printed and swallowed, so callers get no signal when a save or read fails.
 */
package com.gh.gamecenter.db;

import android.content.Context;
import android.text.TextUtils;

import com.gh.gamecenter.db.info.AskSearchHistoryInfo;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

public class AskSearchHistoryDao {

    private Dao<AskSearchHistoryInfo, String> dao;

    private DatabaseHelper databaseHelper;

    /**
     * If the helper or the DAO cannot be obtained, dao stays null and the exception is only
     * printed.
     */
    public AskSearchHistoryDao(Context context) {
        try {
            // 获取 DatabaseHelper instance
            databaseHelper = DatabaseHelper.getInstance(context);
            // 获取 AskSearchHistoryInfo dao
            dao = databaseHelper.getDao(AskSearchHistoryInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveHistory(String key, String communityId) {
        try {
            // A blank key or community id is ignored without writing anything.
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(communityId)) {
                return;
            }
            // Older rows with this key are removed first, so the write leaves exactly one entry
            // for the key.
            dao.createOrUpdate(removeExisting(key, communityId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AskSearchHistoryInfo removeExisting(String key, String communityId) {
        try {
            List<AskSearchHistoryInfo> infos = dao.queryBuilder().orderBy("time", false).where().eq("communityId", communityId).query();

            for (AskSearchHistoryInfo info : infos) {
                String infoKey = info.getKey();
                // Rows with a null key are skipped, and every other match is deleted, so
                // duplicates collapse to one.
                if (infoKey != null && infoKey.equals(key)) {
                    dao.delete(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new row is returned even if the query or a delete failed, so the save still goes
        // ahead.
        return new AskSearchHistoryInfo(key, communityId);
    }

    public void clear() {
        // Deletes row by row across all communities; a failed delete is printed and the loop moves
        // on to the next row.
        CloseableIterator<AskSearchHistoryInfo> iterator = dao.iterator();
        while (iterator.hasNext()) {
            try {
                dao.delete(iterator.next());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public List<String> getKeys(String communityId) {
        List<String> result = new ArrayList<>();
        try {
            // Descending on time, so the most recent search comes first; an empty list is returned
            // on no rows or on error.
            List<AskSearchHistoryInfo> infos = dao.queryBuilder().orderBy("time", false).where().eq("communityId", communityId).query();
            for (AskSearchHistoryInfo info : infos) {
                result.add(info.getKey());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}

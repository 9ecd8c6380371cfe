/*
 * Reads and writes the stored package list, one row per package name, through the shared helper.
 * It can give the newest row's time, check whether a package name exists, and insert, delete or
 * list packages in bulk. Errors are printed and turned into default results: 0, false or null.
 */
package com.gh.gamecenter.db;

import android.content.Context;

import com.gh.gamecenter.db.info.PackageInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class FilterDao {

    private Dao<PackageInfo, String> dao;

    private DatabaseHelper databaseHelper;

    public FilterDao(Context context) {
        try {
            // 获取 DatabaseHelper instance
            databaseHelper = DatabaseHelper.getInstance(context);
            // 获取 PackageInfo dao
            dao = databaseHelper.getDao(PackageInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the time of the newest row, or 0 when the table is empty or the query fails.
     */
    public long getLatestTime() {
        try {
            QueryBuilder<PackageInfo, String> queryBuilder = dao.queryBuilder();
            // Descending order with limit 1 picks only the latest row.
            queryBuilder.orderBy("time", false).limit(1L);
            List<PackageInfo> packages = queryBuilder.query();
            if (packages != null && packages.size() != 0) {
                PackageInfo info = packages.get(0);
                return info.getTime();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean exists(String packageName) {
        try {
            // The package name is the primary key, so a lookup by id is enough.
            PackageInfo info = dao.queryForId(packageName);
            if (info != null) {
                return true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void insertAll(List<PackageInfo> packages) {
        try {
            // Batch insert; a duplicate key raises SQLException, which is only printed.
            dao.create(packages);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void deletePackages(List<PackageInfo> packages) {
        try {
            // Removes each given row by its id.
            dao.delete(packages);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<PackageInfo> getAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // null on failure, an empty list when there are no rows.
        return null;
    }
}

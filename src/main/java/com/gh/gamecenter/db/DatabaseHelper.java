/*
 * Process-wide SQLite helper for the database file gh_assist.db, built on ORMLite. The DAO classes
 * in this package get their Dao objects from getInstance and getDao. onCreate builds the tables.
 * On any version change, onUpgrade drops every table and recreates them, discarding all stored
 * data. getDao caches one Dao per entity class name, so repeated DAO wrappers share the same
 * instances.
 */
package com.gh.gamecenter.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.collection.ArrayMap;

import com.gh.gamecenter.db.info.AskSearchHistoryInfo;
import com.gh.gamecenter.db.info.DataCollectionInfo;
import com.gh.gamecenter.db.info.FilterInfo;
import com.gh.gamecenter.db.info.GameTrendsInfo;
import com.gh.gamecenter.db.info.PackageInfo;
import com.gh.gamecenter.db.info.SearchHistoryInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenvifen.utils.Utils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * 当前版本号
     */
    private final static int VERSION = 13;

    /**
     * A single shared instance created on first use.
     */
    private static DatabaseHelper instance;

    /**
     * Keyed by the entity class's simple name, so two entity classes with the same simple name
     * would share one entry.
     */
    private ArrayMap<String, Dao> daoCache;

    /**
     * 获取实例
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // The application context is kept, so the singleton holds no reference to an activity.
        context = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private DatabaseHelper(Context context) {
        // Raising VERSION above the installed value makes SQLite call onUpgrade on the next open.
        super(context, "gh_assist.db", null, VERSION);
        daoCache = new ArrayMap<>();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            Utils.log("DatabaseHelper onCreate");
            // Five tables are created here; FilterInfo is not among them.
            TableUtils.createTable(connectionSource, SearchHistoryInfo.class);
            TableUtils.createTable(connectionSource, DataCollectionInfo.class);
            TableUtils.createTable(connectionSource, PackageInfo.class);
            TableUtils.createTable(connectionSource, GameTrendsInfo.class);
            TableUtils.createTable(connectionSource, AskSearchHistoryInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
        try {
            Utils.log("DatabaseHelper onUpgrade");
            // The true flag ignores errors, so a table that does not exist yet is not a failure.
            TableUtils.dropTable(connectionSource, SearchHistoryInfo.class, true);
            TableUtils.dropTable(connectionSource, FilterInfo.class, true);
            TableUtils.dropTable(connectionSource, DataCollectionInfo.class, true);
            TableUtils.dropTable(connectionSource, PackageInfo.class, true);
            TableUtils.dropTable(connectionSource, GameTrendsInfo.class, true);
            TableUtils.dropTable(connectionSource, AskSearchHistoryInfo.class, true);
            // Recreating through onCreate leaves empty tables with the current schema.
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        Dao dao = null;
        String className = clazz.getSimpleName();
        // A cached Dao is reused; only a miss or a null entry reaches ORMLite.
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            // The new Dao is stored, so the next call for the same class returns this same object.
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        // Closes the underlying helper; the cached Dao objects stay in the map.
        super.close();
        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }
}

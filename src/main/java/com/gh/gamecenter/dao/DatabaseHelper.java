/*
 * Holds a single database helper built from the application context with the file name and schema
 * version passed to its superclass. It caches one dao per entity class name and lists the entity
 * classes used for table creation and upgrade.
 */
package com.gh.gamecenter.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gh.gamecenter.db.info.AskSearchHistoryInfo;
import com.gh.gamecenter.db.info.DataCollectionInfo;
import com.gh.gamecenter.db.info.FilterInfo;
import com.gh.gamecenter.db.info.GameTrendsInfo;
import com.gh.gamecenter.db.info.PackageInfo;
import com.gh.gamecenter.db.info.SearchHistoryInfo;

import java.sql.SQLException;

public class DatabaseHelper extends g.k.a.a.f.a {
  private static DatabaseHelper instance;
  /**
   * Cache keyed by the entity class's simple name. Classes with equal simple names in different
   * packages would share one entry.
   */
  private f.c.a<String, g.k.a.b.e_2> daoCache = new f.c.a<>();

  private DatabaseHelper(Context context) {
    super(context, "gh_assist.db", null, 13);
  }

  public static synchronized DatabaseHelper getInstance(Context context) {
    // Only the application context is passed on. Later calls with other contexts get the first
    // instance unchanged.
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

  @Override
  public synchronized g.k.a.b.e_2 b(Class aClass) throws SQLException {
    String className = aClass.getSimpleName();
    g.k.a.b.e_2 dao = null;
    if (daoCache.containsKey(className)) {
      dao = daoCache.get(className);
    }
    if (dao == null) {
      dao = super.b(aClass);
      daoCache.put(className, dao);
    }
    return dao;
  }

  @Override
  public void close() {
    super.close();
    for (String key : daoCache.keySet()) {
      g.k.a.b.e_2 dao = daoCache.get(key);
    }
  }

  @Override
  public void e(SQLiteDatabase database, g.k.a.h.c connectionSource) {
    try {
      g.k.a.i.e_2.e(connectionSource, SearchHistoryInfo.class);
      g.k.a.i.e_2.e(connectionSource, DataCollectionInfo.class);
      g.k.a.i.e_2.e(connectionSource, PackageInfo.class);
      g.k.a.i.e_2.e(connectionSource, GameTrendsInfo.class);
      g.k.a.i.e_2.e(connectionSource, AskSearchHistoryInfo.class);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void i(SQLiteDatabase database, g.k.a.h.c connectionSource, int oldVersion, int newVersion) {
    try {
      // upgrade script: old tables will be dropped and re-created
      g.k.a.i.e_2.l(connectionSource, SearchHistoryInfo.class, true);
      // FilterInfo is handled in this list but is not among the classes that e handles afterwards.
      g.k.a.i.e_2.l(connectionSource, FilterInfo.class, true);
      g.k.a.i.e_2.l(connectionSource, DataCollectionInfo.class, true);
      g.k.a.i.e_2.l(connectionSource, PackageInfo.class, true);
      g.k.a.i.e_2.l(connectionSource, GameTrendsInfo.class, true);
      g.k.a.i.e_2.l(connectionSource, AskSearchHistoryInfo.class, true);

      // Runs after every class in the list above, so it relies on those calls having succeeded.
      e(database, connectionSource);
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }
}

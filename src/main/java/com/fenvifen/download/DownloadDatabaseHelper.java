package com.fenvifen.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.sql.SQLException;

/**
 * Singleton SQLite helper for the download table, database version 3.
 */
public class DownloadDatabaseHelper extends g.k.a.a.f.a {

    private static DownloadDatabaseHelper instance;

    private DownloadDatabaseHelper(Context context) {
        // Raising this version runs i(), which drops and recreates the table.
        super(context, "gh_download.db", null, 3);
    }

    /**
     * Holds the application context, so the activity that passed in a context is not kept alive.
     */
    public static synchronized DownloadDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabaseHelper.class) {
                if (instance == null) {
                    instance = new DownloadDatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void e(SQLiteDatabase database, g.k.a.h.c connectionSource) {
        try {
            g.k.a.i.e_2.e(connectionSource, DownloadEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void i(SQLiteDatabase database, g.k.a.h.c connectionSource, int oldVersion, int newVersion) {
        try {
            // The upgrade is destructive: every stored download row is lost.
            g.k.a.i.e_2.l(connectionSource, DownloadEntity.class, true);
            e(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

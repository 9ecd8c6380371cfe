/*
 * Opens the SQLite database that holds the download table, and keeps one helper for the whole
 * process, built on the application context. A new database gets the table created from
 * DownloadEntity's annotations. A version upgrade drops the table and creates it again, so stored
 * downloads are lost.
 */
package com.fenvifen.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DownloadDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static DownloadDatabaseHelper instance;

    private DownloadDatabaseHelper(Context context) {
        // Raising this version runs onUpgrade(), which drops and recreates the table.
        super(context, "gh_download.db", null, 3);
    }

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
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // A failure here is only printed, which leaves the database without the table.
            TableUtils.createTable(connectionSource, DownloadEntity.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument makes the drop ignore errors, such as a table that does not exist.
            TableUtils.dropTable(connectionSource, DownloadEntity.class, true);
            onCreate(database, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Opens the Room database of pending log records once per process, using double-checked locking on
 * a volatile field and the application context, so no activity is held.
 */
package com.gh.common.loghub;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * Keeps the log records LoghubUtils has not uploaded yet, so they survive a restart.
 */
public abstract class LoghubDatabase extends RoomDatabase {

    private static volatile LoghubDatabase instance;

    public abstract LoghubEventDao loghubEventDao();

    public static LoghubDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LoghubDatabase.class) {
                if (instance == null) {
                    // A version change without a migration drops and recreates the table, which
                    // loses records not yet uploaded.
                    instance = Room.databaseBuilder(context.getApplicationContext(), LoghubDatabase.class, "loghub_database")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}

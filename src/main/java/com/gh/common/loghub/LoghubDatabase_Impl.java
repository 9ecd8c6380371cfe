/*
 * Implements LoghubDatabase on SQLite through Room's open helper. On first open it creates the
 * loghubEvent table and records the schema's identity hash; on later opens it checks that hash and
 * the table's columns against what the code expects. It also hands out one shared LoghubEventDao.
 */
package com.gh.common.loghub;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Room implementation of LoghubDatabase (what Room's processor makes): one table, loghubEvent.
 */
public final class LoghubDatabase_Impl extends LoghubDatabase {
    /**
     * Created on first request and then reused; volatile so other threads see the finished object.
     */
    private volatile LoghubEventDao loghubEventDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "loghubEvent");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 1 is the schema version; the two strings are the identity hash and the legacy hash that
        // Room checks against room_master_table on open.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is TEXT NOT NULL and id is the primary key, so a second event with
                // the same id clashes on the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `loghubEvent` (`id` TEXT NOT NULL, `time` TEXT NOT NULL, `content` TEXT NOT NULL, `logStore` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The single row written here holds the identity hash that later opens compare
                // with the code's.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f4a1c2d9e0b34c7a8e6f5d4c3b2a1908')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs when a version change has no migration, which LoghubDatabase allows; all
                // stored events are lost.
                db.execSQL("DROP TABLE IF EXISTS `loghubEvent`");
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) callback.onDestructiveMigration(db);
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) callback.onCreate(db);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and invalidation tracking set up before any user callback
                // runs.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) callback.onOpen(db);
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                // Column arguments are name, type, not-null, primary-key position (1 for id, 0 for
                // the rest) and default value.
                columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("logStore", new TableInfo.Column("logStore", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("loghubEvent", columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo existing = TableInfo.read(db, "loghubEvent");
                // Any difference in columns, types, keys or indexes gives a failed result whose
                // text shows both tables, and Room then refuses to open the database.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "loghubEvent(com.gh.common.loghub.LoghubEvent).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f4a1c2d9e0b34c7a8e6f5d4c3b2a1908", "0b1c2d3e4f5a6b7c8d9e0f1a2b3c4d5e");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build());
    }

    @Override
    public void clearAllTables() {
        // Must be called off the main thread, because the delete, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `loghubEvent`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM run even if the delete failed; VACUUM is skipped inside an
            // outer transaction, because SQLite does not allow it there.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public LoghubEventDao loghubEventDao() {
        // Fast path with no locking once the DAO exists; the check is repeated under the lock so
        // two threads can't both create one.
        if (loghubEventDao != null) {
            return loghubEventDao;
        }
        synchronized (this) {
            if (loghubEventDao == null) {
                loghubEventDao = new LoghubEventDao_Impl(this);
            }
            return loghubEventDao;
        }
    }
}

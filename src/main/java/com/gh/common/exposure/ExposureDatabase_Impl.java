/*
 * The concrete Room database for exposureEvent, created by Room.databaseBuilder for
 * ExposureDatabase. createOpenHelper supplies the schema, the open and migration hooks, and a
 * check that the table on disk matches what the DAO expects. createInvalidationTracker lets Room
 * notify observers when exposureEvent changes. clearAllTables empties the table and compacts the
 * file, and exposureDao hands out one shared ExposureDaoImpl.
 */
package com.gh.common.exposure;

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

public final class ExposureDatabase_Impl extends ExposureDatabase {
    private volatile ExposureDao exposureDaoInstance;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // exposureEvent is the only table watched; there are no shadow tables or views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "exposureEvent");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1. The two strings passed after the delegate are
        // identity hashes, which Room compares against the one stored in room_master_table to
        // detect a changed schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL except eTrace, and id is the primary key, which is what
                // lets the DAO's INSERT OR REPLACE overwrite by id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `exposureEvent` (`payload` TEXT NOT NULL, `source` TEXT NOT NULL, `eTrace` TEXT, `event` TEXT NOT NULL, `meta` TEXT NOT NULL, `time` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records this schema's identity hash in Room's bookkeeping table so it can be
                // checked on later opens.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b3ca2c436647104b420414061a80587')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs during a destructive migration; each registered callback is notified after
                // the table is gone.
                _db.execSQL("DROP TABLE IF EXISTS `exposureEvent`");
                List<? extends RoomDatabase.Callback> _mCallbacks = mCallbacks;
                if (_mCallbacks != null) {
                    int i = 0;
                    int _size = _mCallbacks.size();
                    while (i < _size) {
                        mCallbacks.get(i).onDestructiveMigration(_db);
                        i++;
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> _mCallbacks = mCallbacks;
                if (_mCallbacks != null) {
                    int i = 0;
                    int _size = _mCallbacks.size();
                    while (i < _size) {
                        mCallbacks.get(i).onCreate(_db);
                        i++;
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker started before the callbacks are
                // notified of the open.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _mCallbacks = mCallbacks;
                if (_mCallbacks != null) {
                    int i = 0;
                    int _size = _mCallbacks.size();
                    while (i < _size) {
                        mCallbacks.get(i).onOpen(_db);
                        i++;
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsExposureEvent = new HashMap<>(7);
                // Column arguments: name, type, NOT NULL flag, position in the primary key (0 when
                // not part of it, 1 for id), default value, and Room's created-from code.
                _columnsExposureEvent.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
                _columnsExposureEvent.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
                _columnsExposureEvent.put("eTrace", new TableInfo.Column("eTrace", "TEXT", false, 0, null, 1));
                _columnsExposureEvent.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, 1));
                _columnsExposureEvent.put("meta", new TableInfo.Column("meta", "TEXT", true, 0, null, 1));
                _columnsExposureEvent.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsExposureEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysExposureEvent = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesExposureEvent = new HashSet<>(0);
                TableInfo _infoExposureEvent = new TableInfo("exposureEvent", _columnsExposureEvent, _foreignKeysExposureEvent, _indicesExposureEvent);
                TableInfo _existingExposureEvent = TableInfo.read(_db, "exposureEvent");
                // Any difference in columns, types, nullability, key, foreign keys or indices
                // fails validation, and Room then fails the open with the Expected/Found message
                // below.
                if (_infoExposureEvent.equals(_existingExposureEvent)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "exposureEvent(com.gh.common.exposure.ExposureEvent).\n Expected:\n" + _infoExposureEvent + "\n Found:\n" + _existingExposureEvent);
            }
        }, "9b3ca2c436647104b420414061a80587", "d7398c8b9a1bc91d653bb196bb519efd");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build());
    }

    @Override
    public void clearAllTables() {
        // Blocking work, so it must not run on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `exposureEvent`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, even on failure. A full WAL checkpoint writes the
            // deletions into the main file, then VACUUM shrinks it; VACUUM is skipped while a
            // caller still holds an outer transaction, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ExposureDao exposureDao() {
        // Fast path without locking. The volatile field makes a published instance visible, and
        // the synchronized block below creates at most one.
        if (exposureDaoInstance != null) {
            return exposureDaoInstance;
        }
        synchronized (this) {
            if (exposureDaoInstance == null) {
                exposureDaoInstance = new ExposureDaoImpl(this);
            }
            ExposureDao exposureDao = exposureDaoInstance;
            return exposureDao;
        }
    }
}

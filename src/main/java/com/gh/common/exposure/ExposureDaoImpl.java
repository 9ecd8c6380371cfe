/*
 * Implements ExposureDao over the exposureEvent table, using Room's adapters and
 * ExposureConverters. Writes turn each object field of an ExposureEvent into JSON or string
 * columns and bind them to prepared statements. getAll reverses the same conversions row by row.
 * Inserts and deletes each run inside a transaction on the shared RoomDatabase, and rows are
 * matched by their string id.
 */
package com.gh.common.exposure;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.common.exposure.meta.Meta;

import java.util.ArrayList;
import java.util.List;

public final class ExposureDaoImpl implements ExposureDao {
    private final androidx.room.RoomDatabase database;
    private final androidx.room.EntityInsertionAdapter<com.gh.common.exposure.ExposureEvent> insertionAdapter;
    private final androidx.room.EntityDeletionOrUpdateAdapter<com.gh.common.exposure.ExposureEvent> deletionAdapter;
    /**
     * Shared by the insert binding and getAll, so one set of conversions governs both directions.
     */
    public final ExposureConverters converters;

    public ExposureDaoImpl(androidx.room.RoomDatabase __db) {
        converters = new ExposureConverters();
        database = __db;
        insertionAdapter = new androidx.room.EntityInsertionAdapter<com.gh.common.exposure.ExposureEvent>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an event whose id is already stored overwrites that row instead
                // of failing on the primary key.
                return "INSERT OR REPLACE INTO `exposureEvent` (`payload`,`source`,`eTrace`,`event`,`meta`,`time`,`id`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExposureEvent value) {
                final String _tmp;
                // Placeholders 1 to 7 follow the column order in the query above. Each converted
                // value binds as SQL NULL when its converter gives null, though the table's schema
                // allows NULL only in eTrace.
                _tmp = converters.payloadToJson(value.getPayload());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = converters.sourcesToJson(value.getSource());
                if (_tmp_1 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = converters.eventsToJson(value.getETrace());
                if (_tmp_2 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = converters.typeToString(value.getEvent());
                if (_tmp_3 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = converters.metaToJson(value.getMeta());
                if (_tmp_4 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_4);
                }
                // time binds as a long, and getAll reads it back with getInt.
                stmt.bindLong(6, value.getTime());
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
            }
        };
        deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<com.gh.common.exposure.ExposureEvent>(__db) {
            @Override
            public String createQuery() {
                // Deletion matches on the primary key only, so the event's other fields play no
                // part; an id that is not stored simply matches nothing.
                return "DELETE FROM `exposureEvent` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExposureEvent value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
    }

    @Override
    public void insertEvent(final ExposureEvent event) {
        // Room's guard against running this blocking call inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(event);
            // Without this call, endTransaction in the finally block rolls the insert back, so an
            // exception during binding leaves the table unchanged.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteEvents(final List<ExposureEvent> exposures) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // All deletions share one transaction: either every matched row goes or, if an
            // exception escapes, none do.
            deletionAdapter.handleMultiple(exposures);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<ExposureEvent> getAll() {
        final String _sql = "SELECT * FROM exposureEvent";
        // Taken from Room's statement pool with zero bound arguments, and handed back by release
        // in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        // false means the cursor is used as is rather than copied, and null means no cancellation
        // signal.
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
            // Indices are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws IllegalArgumentException.
            final int _cursorIndexOfPayload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
            final int _cursorIndexOfSource = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfETrace = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eTrace");
            final int _cursorIndexOfEvent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "event");
            final int _cursorIndexOfMeta = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
            final int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized from the row count, so an empty table yields an empty list, never null.
            final List<com.gh.common.exposure.ExposureEvent> _result = new ArrayList<com.gh.common.exposure.ExposureEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final com.gh.common.exposure.ExposureEntity _tmpPayload;
                final String _tmp;
                // Each text column goes back through the converter matching the one that wrote it;
                // for example, the event column's string becomes an EventType through valueOf.
                _tmp = _cursor.getString(_cursorIndexOfPayload);
                _tmpPayload = converters.jsonToPayload(_tmp);
                final List<com.gh.common.exposure.ExposureSource> _tmpSource;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfSource);
                _tmpSource = converters.jsonToSources(_tmp_1);
                final List<com.gh.common.exposure.ExposureEvent> _tmpETrace;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(_cursorIndexOfETrace);
                _tmpETrace = converters.jsonToEvents(_tmp_2);
                final com.gh.common.exposure.EventType _tmpEvent;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfEvent);
                _tmpEvent = converters.stringToType(_tmp_3);
                final Meta _tmpMeta;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfMeta);
                _tmpMeta = converters.jsonToMeta(_tmp_4);
                final int _tmpTime;
                _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.add(new ExposureEvent(_tmpPayload, _tmpSource, _tmpETrace, _tmpEvent, _tmpMeta, _tmpTime, _tmpId));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when a converter throws partway
            // through a row.
            _cursor.close();
            _statement.release();
        }
    }
}

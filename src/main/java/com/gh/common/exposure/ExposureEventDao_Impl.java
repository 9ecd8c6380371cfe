/*
 * Implements ExposureEventDao on a Room database: it inserts or replaces events, deletes them by
 * id and loads them all. ExposureConverters turns the payload, source list, event trace, event
 * type and meta into strings for storage and parses them back on load. Both write methods run
 * inside a transaction that commits only after the adapter call returns. The read opens a cursor
 * and builds ExposureEvent objects row by row, and a finally block closes the cursor and releases
 * the query.
 */
package com.gh.common.exposure;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.common.exposure.meta.Meta;

import java.util.ArrayList;
import java.util.List;

public final class ExposureEventDao_Impl implements ExposureEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ExposureEvent> __insertionAdapterOfExposureEvent;

  private final EntityDeletionOrUpdateAdapter<ExposureEvent> __deletionAdapterOfExposureEvent;

  /**
   * One instance is used to convert in both directions, so the serialize and parse methods must
   * stay inverses for rows to round-trip.
   */
  private final ExposureConverters __exposureConverters = new ExposureConverters();

  public ExposureEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes an event whose id already exists overwrite that row instead of
    // failing.
    this.__insertionAdapterOfExposureEvent = new EntityInsertionAdapter<ExposureEvent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `exposureEvent` (`payload`,`source`,`eTrace`,`event`,`meta`,`time`,`id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExposureEvent value) {
        final String _tmp;
        _tmp = __exposureConverters.serializeEntity(value.getPayload());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __exposureConverters.serializeSources(value.getSource());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __exposureConverters.serializeEvents(value.getETrace());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __exposureConverters.serializeType(value.getEvent());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __exposureConverters.serializeMeta(value.getMeta());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        stmt.bindLong(6, value.getTime());
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    // Only the id is bound. A null id binds NULL, and in SQL "id = NULL" matches no row, so that
    // event deletes nothing.
    this.__deletionAdapterOfExposureEvent = new EntityDeletionOrUpdateAdapter<ExposureEvent>(__db) {
      @Override
      public String createQuery() {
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
    __db.assertNotSuspendingTransaction();
    // Wrapping the insert makes it commit only if setTransactionSuccessful runs. If the insert
    // throws, endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExposureEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvents(final List<ExposureEvent> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes every event in the list inside this one transaction, so either all of the deletes
      // commit or none do.
      __deletionAdapterOfExposureEvent.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ExposureEvent> loadAllEvents() {
    final String _sql = "SELECT * FROM exposureEvent";
    // The query has no arguments, hence 0. The statement comes from a pool and must be released in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before the loop. The lookup throws if the
      // table lacks that column.
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfETrace = CursorUtil.getColumnIndexOrThrow(_cursor, "eTrace");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Presizing to the row count avoids growing the list, and an empty table yields an empty
      // list.
      final List<ExposureEvent> _result = new ArrayList<ExposureEvent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExposureEvent _item;
        final ExposureEntity _tmpPayload;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfPayload);
        _tmpPayload = __exposureConverters.parseEntity(_tmp);
        final List<ExposureSource> _tmpSource;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfSource);
        _tmpSource = __exposureConverters.parseSources(_tmp_1);
        final List<ExposureEvent> _tmpETrace;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfETrace);
        _tmpETrace = __exposureConverters.parseEvents(_tmp_2);
        final EventType _tmpEvent;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfEvent);
        _tmpEvent = __exposureConverters.parseType(_tmp_3);
        final Meta _tmpMeta;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfMeta);
        _tmpMeta = __exposureConverters.parseMeta(_tmp_4);
        final int _tmpTime;
        // Time is read as an int for the ExposureEvent constructor, even though the insert binds
        // it with bindLong.
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        // The arguments follow the constructor's order: payload, source, trace, type, meta, time,
        // id.
        _item = new ExposureEvent(_tmpPayload,_tmpSource,_tmpETrace,_tmpEvent,_tmpMeta,_tmpTime,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both run even if
      // parsing a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

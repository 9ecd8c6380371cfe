/*
 * Room data access for LoghubEvent rows in the loghubEvent table, each with four string columns:
 * id, time, content and logStore. The constructor builds two statement adapters on the shared
 * RoomDatabase: one writes all four columns and one deletes by id. insert and deleteAll wrap these
 * adapters in transactions. getAllEvents reads every row back outside any transaction and rebuilds
 * each event column by column. deleteAll matches rows only by id, so the objects passed in need
 * only carry the ids of stored rows.
 */
package com.gh.common.loghub;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class LoghubEventDao_Impl implements LoghubEventDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LoghubEvent> insertionAdapter;

  public LoghubEventDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LoghubEvent>(database) {
      @Override
      public String createQuery() {
        // If the new row conflicts with an existing one on a unique key, OR REPLACE removes the
        // old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `loghubEvent` (`id`,`time`,`content`,`logStore`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoghubEvent value) {
        // Placeholders are 1-based and follow the column order of the query above; a null field is
        // bound as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        if (value.getLogStore() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogStore());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LoghubEvent>(database) {
      @Override
      public void bind(SupportSQLiteStatement statement,LoghubEvent entity) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes no
        // row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `loghubEvent` WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insert(LoghubEvent event) {
    database.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // a throwing insert is rolled back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(event);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<LoghubEvent> getAllEvents() {
    final String _sql = "SELECT * FROM LoghubEvent";
    // The query takes zero bind arguments; the pooled query object must be released, which the
    // finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indices are looked up once by name, so a missing column throws here before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLogStore = CursorUtil.getColumnIndexOrThrow(_cursor, "logStore");
      // getCount sizes the list up front; an empty table gives an empty list, not null.
      final List<LoghubEvent> _result = new ArrayList<LoghubEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LoghubEvent _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTime;
        _tmpTime = _cursor.getString(_cursorIndexOfTime);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        final String _tmpLogStore;
        _tmpLogStore = _cursor.getString(_cursorIndexOfLogStore);
        _item = new LoghubEvent(_tmpId,_tmpTime,_tmpContent,_tmpLogStore);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll(final List<LoghubEvent> events) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity; all the deletes share one transaction, so
      // one failure undoes the whole batch.
      deletionAdapter.handleMultiple(events);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
  private final EntityDeletionOrUpdateAdapter<LoghubEvent> deletionAdapter;
}

/*
 * Room data access for the VideoRecord table, which has the columns id, videoId and time. Each of
 * the two adapters holds an SQL statement and binds an entity's fields to its placeholders. insert
 * and deleteAll run these statements inside a database transaction, and getAll maps every row back
 * to an entity. Every method first asserts that it is not inside a suspending transaction.
 */
package com.gh.common.videolog;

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

public final class VideoRecordDaoImpl implements VideoLogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VideoRecordEntity> __insertionAdapterOfVideoRecordEntity;

  private final EntityDeletionOrUpdateAdapter<VideoRecordEntity> __deletionAdapterOfVideoRecordEntity;

  public VideoRecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoRecordEntity = new EntityInsertionAdapter<VideoRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that an entity whose id already exists overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `VideoRecord` (`id`,`videoId`,`time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecordEntity value) {
        // Placeholders are 1-based: 1 is id, 2 is videoId and 3 is time; null strings are bound as
        // SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVideoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoId());
        }
        // time is a primitive long, so it needs no null check.
        stmt.bindLong(3, value.getTime());
      }
    };
    this.__deletionAdapterOfVideoRecordEntity = new EntityDeletionOrUpdateAdapter<VideoRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id only, so the other fields of the given entities have no effect.
        return "DELETE FROM `VideoRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecordEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void deleteAll(List<VideoRecordEntity> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity; the whole batch commits together, or rolls back on an
      // exception because setTransactionSuccessful is then skipped.
      __deletionAdapterOfVideoRecordEntity.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(VideoRecordEntity recordEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoRecordEntity.insert(recordEntity);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VideoRecordEntity> getAll() {
    final String _sql = "SELECT * FROM VideoRecord";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name once, and a missing column throws, so the column order in
      // the table does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<VideoRecordEntity> _result = new ArrayList<VideoRecordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoRecordEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpVideoId;
        _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item = new VideoRecordEntity(_tmpId,_tmpVideoId,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both release steps run even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}

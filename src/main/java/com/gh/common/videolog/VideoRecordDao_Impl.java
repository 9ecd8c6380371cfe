/*
 * Stores and reads VideoRecord rows (id, videoId, time) through a RoomDatabase. The constructor
 * prepares an insert-or-replace statement adapter and a delete-by-id statement adapter. insert and
 * delete each run their adapter inside a transaction, while getAll maps every row of the table
 * into a new VideoRecordEntity.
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

@SuppressWarnings({"deprecation", "unchecked"})
public final class VideoRecordDao_Impl implements VideoRecordDao {
  // Shared by all three methods; each first asserts it is not inside a suspending transaction.
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<VideoRecordEntity> __insertionAdapterOfVideoRecordEntity;
  private final EntityDeletionOrUpdateAdapter<VideoRecordEntity> __deletionAdapterOfVideoRecordEntity;

  public VideoRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoRecordEntity = new EntityInsertionAdapter<VideoRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a second insert with an existing id overwrite that row, so inserting id
        // "a" twice leaves one row holding the later videoId and time.
        return "INSERT OR REPLACE INTO `VideoRecord` (`id`,`videoId`,`time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecordEntity value) {
        // Bind indexes are 1-based and follow the column list: id is 1, videoId is 2, time is 3. A
        // null String is bound as NULL instead of as a value.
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
        stmt.bindLong(3, value.getTime());
      }
    };
    this.__deletionAdapterOfVideoRecordEntity = new EntityDeletionOrUpdateAdapter<VideoRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone; videoId and time of the passed entity play no part.
        return "DELETE FROM `VideoRecord` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoRecordEntity value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final VideoRecordEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVideoRecordEntity.insert(entity);
      // If the insert throws, this line is skipped and endTransaction in the finally block rolls
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<VideoRecordEntity> entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is deleted within the one transaction, so either all deletions
      // commit or none do; an empty list deletes nothing.
      __deletionAdapterOfVideoRecordEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VideoRecordEntity> getAll() {
    final String _sql = "SELECT * FROM VideoRecord";
    // Zero arguments because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved once by column name, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // An empty table yields an empty list, never null.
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
      // The cursor is closed before the statement is released, even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}

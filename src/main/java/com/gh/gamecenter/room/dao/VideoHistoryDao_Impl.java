/*
 * Persists MyVideoEntity rows and pages through them in two filtered views. insert upserts eleven
 * columns, with the user object written as a string by UserConverter.toJson and rebuilt by
 * fromJson on read; delete removes a row by id. getHistoryPage and getVideoPage bind limit and
 * offset straight away but return Rx Singles whose Callable runs the query only when subscribed.
 * Each row is then mapped into a new MyVideoEntity through its setters. The converter instance is
 * shared by the insert binding and both readers.
 */
package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.room.converter.UserConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VideoHistoryDao_Impl implements VideoHistoryDao {
  private final RoomDatabase database;

  /**
   * One converter is used for writes (toJson) and reads (fromJson), so the stored string form must
   * round-trip through both methods.
   */
  private final UserConverter converter = new UserConverter();

  /**
   * Upsert adapter: a conflicting row is replaced. Its bind order must match the column list in
   * createQuery.
   */
  private final EntityInsertionAdapter<MyVideoEntity> insertionAdapter;

  /**
   * Binds only the id, so the other fields of the entity passed to delete play no part in which
   * row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<MyVideoEntity> deletionAdapter;

  public VideoHistoryDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MyVideoEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MyVideoEntity` (`id`,`poster`,`url`,`vote`,`length`,`status`,`title`,`commentCount`,`user`,`time`,`videoStreamRecord`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyVideoEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPoster() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPoster());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        // Primitive numeric fields cannot be null, so they are bound directly without a null
        // branch.
        stmt.bindLong(4, value.getVote());
        stmt.bindLong(5, value.getLength());
        if (value.getStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatus());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        stmt.bindLong(8, value.getCommentCount());
        // The user is stored in its converted string form
        final String _tmp;
        // A null from the converter is stored as SQL NULL. In getHistoryPage's `user!=''` filter,
        // NULL compares as unknown, so such rows are left out of the history page just like
        // empty-string users.
        _tmp = converter.toJson(value.getUser());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        stmt.bindLong(10, value.getTime());
        // The value stored here decides membership in getVideoPage, which keeps only rows equal to
        // 1.
        stmt.bindLong(11, value.getVideoStreamRecord());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MyVideoEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MyVideoEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyVideoEntity value) {
        // A null id binds NULL, and `id = NULL` matches no row, so such an entity deletes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(MyVideoEntity entity) {
    database.assertNotSuspendingTransaction();
    // The insert runs inside a transaction
    database.beginTransaction();
    try {
      insertionAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(MyVideoEntity entity) {
    // Same guard and transaction pattern as insert: the delete is committed only if handle returns
    // without throwing.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handle(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<MyVideoEntity>> getHistoryPage(int limit, int offset) {
    // Keeps rows whose user column is neither empty nor NULL and orders them newest time first.
    // limit and offset then slice a page: limit 20, offset 40 returns rows 41 to 60 of that
    // ordering.
    final String _sql = "select * from MyVideoEntity where user!='' order by time desc limit ? offset ? ";
    // Two argument slots, filled in the order the placeholders appear: limit first, then offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<MyVideoEntity>>() {

      // The query is released once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MyVideoEntity> call() throws Exception {
        // Runs each time the Single is subscribed. The bound statement is reused across runs
        // because it is released only in finalize, not after each query.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfVideoStreamRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStreamRecord");
          // The list is presized to the row count. An empty result gives an empty list, never
          // null.
          final List<MyVideoEntity> _result = new ArrayList<MyVideoEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in query order.
          while(_cursor.moveToNext()) {
            final MyVideoEntity _item;
            _item = new MyVideoEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPoster;
            _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            _item.setPoster(_tmpPoster);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpVote;
            _tmpVote = _cursor.getInt(_cursorIndexOfVote);
            _item.setVote(_tmpVote);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            _item.setLength(_tmpLength);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _item.setCommentCount(_tmpCommentCount);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUser);
            // The stored string, possibly NULL from the column, is turned back into the user
            // object by the shared converter.
            _item.setUser(converter.fromJson(_tmp));
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmpVideoStreamRecord;
            _tmpVideoStreamRecord = _cursor.getInt(_cursorIndexOfVideoStreamRecord);
            _item.setVideoStreamRecord(_tmpVideoStreamRecord);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Single<List<MyVideoEntity>> getVideoPage(int limit, int offset) {
    // Same ordering and paging as getHistoryPage, but keeps only rows whose videoStreamRecord
    // equals 1; rows with 0 or any other value are excluded regardless of user.
    final String _sql = "select * from MyVideoEntity where videoStreamRecord=1 order by time desc limit ? offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<MyVideoEntity>>() {

      // The query is released once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MyVideoEntity> call() throws Exception {
        // The row mapping repeats getHistoryPage's exactly. Any column added or renamed must be
        // changed here, in the other reader and in the insert binding together.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfVideoStreamRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStreamRecord");
          final List<MyVideoEntity> _result = new ArrayList<MyVideoEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyVideoEntity _item;
            _item = new MyVideoEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPoster;
            _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            _item.setPoster(_tmpPoster);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final int _tmpVote;
            _tmpVote = _cursor.getInt(_cursorIndexOfVote);
            _item.setVote(_tmpVote);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            _item.setLength(_tmpLength);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _item.setCommentCount(_tmpCommentCount);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfUser);
            // The same converter instance as in the insert binding reverses toJson here.
            _item.setUser(converter.fromJson(_tmp));
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmpVideoStreamRecord;
            _tmpVideoStreamRecord = _cursor.getInt(_cursorIndexOfVideoStreamRecord);
            // Read back with getInt, which is the value the videoStreamRecord=1 filter in this
            // query compares against.
            _item.setVideoStreamRecord(_tmpVideoStreamRecord);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}

/*
 * Stores and reads upload records in a Room-managed SQLite table, keyed by the uploaded file's
 * path. The constructor builds an insert adapter that upserts all five columns and a delete
 * statement that is compiled once and shared between calls. insert and delete each wrap their
 * single write in a transaction. getUpload runs a one-row read outside any transaction. Both
 * delete and getUpload compare their String argument against uploadFilePath, so the file path is
 * the lookup value even though the parameter is named key.
 */
package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.video.upload.UploadEntity;

public final class UploadDao_Impl implements UploadDao {
  private final RoomDatabase database;

  /**
   * Upsert adapter: INSERT OR REPLACE means a row that conflicts with an existing one replaces it
   * rather than raising an error.
   */
  private final EntityInsertionAdapter<UploadEntity> insertionAdapter;

  /**
   * Compiled once and reused; delete acquires it and must release it afterwards.
   */
  private final SharedSQLiteStatement deleteStatement;

  public UploadDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<UploadEntity>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UploadEntity` (`uploadFilePath`,`fileMD5`,`domain`,`key`,`success`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
        // Each nullable string is bound as SQL NULL when absent; placeholder positions 1 to 5 must
        // follow the column order in createQuery.
        if (value.getUploadFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUploadFilePath());
        }
        if (value.getFileMD5() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileMD5());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDomain());
        }
        if (value.getKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKey());
        }
        // The success flag is stored as 1 or 0
        final int _tmp;
        _tmp = value.getSuccess() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "delete from UploadEntity WHERE uploadFilePath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(UploadEntity entity) {
    // Room guard that rejects this blocking write while a suspending transaction is open on the
    // current thread.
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
  public void delete(String key) {
    database.assertNotSuspendingTransaction();
    // The shared statement must be handed back in the finally block, or later delete calls cannot
    // reuse it.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // In SQL, `uploadFilePath = NULL` is never true, so a null key deletes no rows.
    if (key == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, key);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public UploadEntity getUpload(String key) {
    final String _sql = "select * from UploadEntity where uploadFilePath = ?";
    // Pooled query with one argument slot; it is returned to the pool in the finally block
    // together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    database.assertNotSuspendingTransaction();
    // Plain read with no transaction and no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name, so a missing column throws instead of reading the wrong
      // index.
      final int _cursorIndexOfUploadFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFilePath");
      final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
      final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
      final UploadEntity _result;
      // Only the first matching row is read. No match returns null, and so does a null key,
      // because the NULL comparison matches nothing.
      if(_cursor.moveToFirst()) {
        final String _tmpUploadFilePath;
        _tmpUploadFilePath = _cursor.getString(_cursorIndexOfUploadFilePath);
        final String _tmpFileMD5;
        _tmpFileMD5 = _cursor.getString(_cursorIndexOfFileMD5);
        final String _tmpDomain;
        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final boolean _tmpSuccess;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSuccess);
        // Any nonzero value reads back as true: a stored 1 gives true and 0 gives false.
        _tmpSuccess = _tmp != 0;
        _result = new UploadEntity(_tmpUploadFilePath,_tmpFileMD5,_tmpDomain,_tmpKey,_tmpSuccess);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

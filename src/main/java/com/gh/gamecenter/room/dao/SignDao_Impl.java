/*
 * Saves and loads SignEntity records matched by id. insert writes a full seven-column row with
 * INSERT OR REPLACE. update rewrites the row whose id matches and reports how many rows changed.
 * getSign reads one row back or returns null. The data field is converted to and from JSON text
 * with SignDataConverter's static methods, and every call blocks the calling thread, with writes
 * each in their own transaction.
 */
package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.entity.SignEntity;
import com.gh.gamecenter.room.converter.SignDataConverter;

public final class SignDao_Impl implements SignDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SignEntity> __insertionAdapterOfSignEntity;

  /**
   * Runs UPDATE OR REPLACE matched on id, binding all seven columns plus the key.
   */
  private final EntityDeletionOrUpdateAdapter<SignEntity> __updateAdapterOfSignEntity;

  public SignDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignEntity = new EntityInsertionAdapter<SignEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SignEntity` (`id`,`experience`,`serialSign`,`coefficients`,`lastTime`,`title`,`data`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getExperience());
        stmt.bindLong(3, value.getSerialSign());
        stmt.bindLong(4, value.getCoefficients());
        stmt.bindLong(5, value.getLastTime());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        final String _tmp;
        // A null converter result is stored as NULL, the same as a null string field.
        _tmp = SignDataConverter.toJson(value.getData());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    this.__updateAdapterOfSignEntity = new EntityDeletionOrUpdateAdapter<SignEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves any uniqueness clash by removing the conflicting row instead of
        // failing the update.
        return "UPDATE OR REPLACE `SignEntity` SET `id` = ?,`experience` = ?,`serialSign` = ?,`coefficients` = ?,`lastTime` = ?,`title` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getExperience());
        stmt.bindLong(3, value.getSerialSign());
        stmt.bindLong(4, value.getCoefficients());
        stmt.bindLong(5, value.getLastTime());
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        final String _tmp;
        _tmp = SignDataConverter.toJson(value.getData());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        // Parameter 8 is the WHERE key and takes the same id as parameter 1, so the id is
        // rewritten with its own value and only the other columns change.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final SignEntity sign) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfSignEntity.insert(sign);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public int update(final SignEntity sign) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the affected-row count for this one entity, which is added to _total.
      _total += this.__updateAdapterOfSignEntity.handle(sign);
      // The count is returned from inside try, but endTransaction still runs in finally and
      // commits, because success was marked first.
      this.__db.setTransactionSuccessful();
      return _total;
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public SignEntity getSign(final String id) {
    final String _sql = "select * from SignEntity where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL; since id = NULL matches nothing in SQL, the result is then null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
      final int _cursorIndexOfSerialSign = CursorUtil.getColumnIndexOrThrow(_cursor, "serialSign");
      final int _cursorIndexOfCoefficients = CursorUtil.getColumnIndexOrThrow(_cursor, "coefficients");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final SignEntity _result;
      // Only the first matching row is read; with no match, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new SignEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpExperience;
        _tmpExperience = _cursor.getInt(_cursorIndexOfExperience);
        _result.setExperience(_tmpExperience);
        final int _tmpSerialSign;
        _tmpSerialSign = _cursor.getInt(_cursorIndexOfSerialSign);
        _result.setSerialSign(_tmpSerialSign);
        final int _tmpCoefficients;
        _tmpCoefficients = _cursor.getInt(_cursorIndexOfCoefficients);
        _result.setCoefficients(_tmpCoefficients);
        final long _tmpLastTime;
        _tmpLastTime = _cursor.getLong(_cursorIndexOfLastTime);
        _result.setLastTime(_tmpLastTime);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfData);
        // The stored data text, possibly NULL, is parsed by the static converter.
        _result.setData(SignDataConverter.fromJson(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs synchronously, so the statement goes back to the pool as soon as the cursor
      // is closed, on every exit.
      _statement.release();
    }
  }
}

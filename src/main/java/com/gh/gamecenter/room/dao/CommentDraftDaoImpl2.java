/*
 * Stores SignEntity rows in a Room database and reads one back by id. The constructor builds two
 * statement adapters once: an INSERT OR REPLACE and an UPDATE OR REPLACE matched on id. insert and
 * update each run their adapter inside a transaction. findById runs a pooled query with one
 * argument and maps at most one cursor row back into a SignEntity, passing the data column through
 * SignDataConverter in both directions.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommentDraftDaoImpl2 implements CommentDraftDao2 {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SignEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<SignEntity> updateAdapter;

  public CommentDraftDaoImpl2(RoomDatabase __db) {
    this.database = __db;
    // Bind positions 1 to 7 follow the column order in the INSERT text, so a new column needs a
    // name, a placeholder and a bind at the matching index, plus a read in findById.
    this.insertionAdapter = new EntityInsertionAdapter<SignEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a key clash into an overwrite: a row that would break a unique or
        // primary-key constraint is deleted and this one written instead of raising an error.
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
        // data is written with toJson, and findById reads it back with fromJson, so the two must
        // stay compatible.
        _tmp = SignDataConverter.toJson(value.getData());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
    // The id is bound twice from the same getter, at 1 for SET and at 8 for WHERE, so an update
    // rewrites the row that already has this id and never moves it to a new one. A null id binds
    // NULL at 8, and id = NULL matches no row, so nothing changes.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SignEntity>(__db) {
      @Override
      public String createQuery() {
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
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final SignEntity signEntity) {
    // The insert commits only if setTransactionSuccessful is reached; if the adapter throws,
    // endTransaction in the finally block rolls the write back and the exception propagates.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(signEntity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public SignEntity findById(final String id) {
    final String _sql = "select * from SignEntity where id = ?";
    // Taken from Room's query pool with room for one argument and released in the finally block
    // after the cursor is closed, so it must not be used once this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since id = NULL is never true in SQL, the query then returns no
    // row and the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfExperience = CursorUtil.getColumnIndexOrThrow(_cursor, "experience");
      final int _cursorIndexOfSerialSign = CursorUtil.getColumnIndexOrThrow(_cursor, "serialSign");
      final int _cursorIndexOfCoefficients = CursorUtil.getColumnIndexOrThrow(_cursor, "coefficients");
      final int _cursorIndexOfLastTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTime");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final SignEntity _result;
      // Only the first row is mapped; an empty cursor gives null, so callers must handle a missing
      // record.
      if(_cursor.moveToFirst()) {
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
        // The raw column string goes straight to fromJson, including when the column is empty.
        _result.setData(SignDataConverter.fromJson(_tmp));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int update(final SignEntity signEntity) {
    // handle returns the number of rows the UPDATE changed, so the caller gets 0 when no stored
    // row has this id, for example for an entity that was never inserted.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      int _total = 0;
      _total += this.updateAdapter.handle(signEntity);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }
}

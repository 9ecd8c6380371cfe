/*
 * Stores and looks up login tokens in a Room table keyed by id. The constructor builds three
 * statement adapters, for insert-or-replace, delete by id and update by id, and each binds the
 * entity's fields to SQL parameters. The access and refresh tokens are written to text columns as
 * JSON through TokenTypeConverter and are read back the same way. delete runs its statement inside
 * a transaction. findById binds the id, reads at most one row into a new entity, and releases the
 * cursor and query in every case.
 */
package com.gh.gamecenter.user;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.TokenEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginTokenDao_Impl implements LoginTokenDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LoginTokenEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<LoginTokenEntity> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<LoginTokenEntity> updateAdapter;

  public LoginTokenDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LoginTokenEntity>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert with an existing id overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `LoginTokenEntity` (`id`,`accessToken`,`refreshToken`,`loginType`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginTokenEntity value) {
        // A null field is bound as SQL NULL, so bindString is never called with null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }

        final String _tmp;
        // Token objects are stored as JSON text, so the column holds whatever TokenTypeConverter
        // produces for the value.
        _tmp = TokenTypeConverter.toJson(value.getAccessToken());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }

        final String _tmp_1;
        _tmp_1 = TokenTypeConverter.toJson(value.getRefreshToken());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }

        if (value.getLoginType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginType());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<LoginTokenEntity>(database) {
      @Override
      public String createQuery() {
        // Deletion matches only on id; the other fields of the passed entity are ignored.
        return "DELETE FROM `LoginTokenEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginTokenEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LoginTokenEntity>(database) {
      @Override
      public String createQuery() {
        // The id is bound twice: parameter 1 sets the new id and parameter 5 selects the row, and
        // both come from the same entity.
        return "UPDATE OR REPLACE `LoginTokenEntity` SET `id` = ?,`accessToken` = ?,`refreshToken` = ?,`loginType` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginTokenEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }

        final String _tmp;
        _tmp = TokenTypeConverter.toJson(value.getAccessToken());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }

        final String _tmp_1;
        _tmp_1 = TokenTypeConverter.toJson(value.getRefreshToken());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }

        if (value.getLoginType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLoginType());
        }

        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
  }

  @Override
  public void delete(LoginTokenEntity loginTokenEntity) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handle(loginTokenEntity);
      // Marking success before endTransaction commits the delete; if handle throws, endTransaction
      // runs without it and the delete is rolled back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LoginTokenEntity findById(String id) {
    final String _sql = "select * from LoginTokenEntity where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and since "id = NULL" is never true in SQL, no row is found and
    // null is returned.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, throwing if a column is missing, and are then
      // reused to read the row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
      final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
      final int _cursorIndexOfLoginType = CursorUtil.getColumnIndexOrThrow(_cursor, "loginType");
      final LoginTokenEntity _result;
      // Only the first row is read; with no match the result is null.
      if(_cursor.moveToFirst()) {
        _result = new LoginTokenEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final TokenEntity _tmpAccessToken;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfAccessToken);
        // The JSON read from the column is turned back into a TokenEntity by the same converter
        // used on writes.
        _tmpAccessToken = TokenTypeConverter.fromJson(_tmp);
        _result.setAccessToken(_tmpAccessToken);
        final TokenEntity _tmpRefreshToken;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRefreshToken);
        _tmpRefreshToken = TokenTypeConverter.fromJson(_tmp_1);
        _result.setRefreshToken(_tmpRefreshToken);
        final String _tmpLoginType;
        _tmpLoginType = _cursor.getString(_cursorIndexOfLoginType);
        _result.setLoginType(_tmpLoginType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading throws, which returns the
      // query object to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}

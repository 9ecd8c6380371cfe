/*
 * Persists HomePluggableFilterEntity rows matched by pkgName and reads them back by active flag,
 * by tag, or by package name. The constructor builds an INSERT OR REPLACE adapter, which insert
 * uses, and an UPDATE OR REPLACE adapter, which insertAll uses. Each write runs in its own
 * transaction on the shared database handle. The three queries each acquire a pooled statement,
 * bind one argument, map rows with the same three-column mapping, and release both cursor and
 * statement in finally. Every call runs synchronously and blocks the calling thread.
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

import com.gh.gamecenter.entity.HomePluggableFilterEntity;

import java.util.ArrayList;
import java.util.List;

public final class HomePluggableFilterDao_Impl implements HomePluggableFilterDao {
  private final RoomDatabase __db;
  
  private final EntityInsertionAdapter<HomePluggableFilterEntity> __insertionAdapterOfHomePluggableFilterEntity;
  
  private final EntityDeletionOrUpdateAdapter<HomePluggableFilterEntity> __deletionAdapterOfHomePluggableFilterEntity;
  
  public HomePluggableFilterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A row that clashes with an existing key is replaced whole instead of raising an error.
    this.__insertionAdapterOfHomePluggableFilterEntity = new EntityInsertionAdapter<HomePluggableFilterEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HomePluggableFilterEntity` (`pkgName`,`tag`,`active`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomePluggableFilterEntity value) {
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        final int _tmp;
        // active is stored as 1 or 0, the same encoding getFiltersByState binds when querying.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    // This adapter runs an UPDATE OR REPLACE matched on pkgName. OR REPLACE means a change that
    // clashes with another row's unique key replaces that row instead of failing.
    this.__deletionAdapterOfHomePluggableFilterEntity = new EntityDeletionOrUpdateAdapter<HomePluggableFilterEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `HomePluggableFilterEntity` SET `pkgName` = ?,`tag` = ?,`active` = ? WHERE `pkgName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HomePluggableFilterEntity value) {
        if (value.getPkgName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPkgName());
        }
        if (value.getTag() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTag());
        }
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getPkgName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPkgName());
        }
      }
    };
  }
  
  @Override
  public void insert(final HomePluggableFilterEntity homePluggableFilter) {
    // Throws if called inside a suspending transaction, because this method blocks.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfHomePluggableFilterEntity.insert(homePluggableFilter);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public void insertAll(final List<HomePluggableFilterEntity> filters) {
    this.__db.assertNotSuspendingTransaction();
    // If any element throws, endTransaction runs without the success mark and the changes to
    // earlier elements are rolled back too.
    this.__db.beginTransaction();
    try {
      // Goes through the update-or-replace adapter, all rows in one transaction
      this.__deletionAdapterOfHomePluggableFilterEntity.handleMultiple(filters);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public List<HomePluggableFilterEntity> getFiltersByState(final boolean state) {
    final String _sql = "select * from HomePluggableFilterEntity where active = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is bound as 1 or 0, the same encoding both adapters write.
    _tmp = state ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      // An empty list, not null, is returned when nothing matches.
      final List<HomePluggableFilterEntity> _result = new ArrayList<HomePluggableFilterEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomePluggableFilterEntity _item;
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final boolean _tmpActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        // Any nonzero stored value reads as true.
        _tmpActive = _tmp_1 != 0;
        _item = new HomePluggableFilterEntity(_tmpPkgName,_tmpTag,_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  
  @Override
  public List<HomePluggableFilterEntity> getFiltersByKey(final String key) {
    final String _sql = "select * from HomePluggableFilterEntity where tag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, and in SQL tag = NULL matches no row, so a null key yields an empty
    // list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final List<HomePluggableFilterEntity> _result = new ArrayList<HomePluggableFilterEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HomePluggableFilterEntity _item;
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _item = new HomePluggableFilterEntity(_tmpPkgName,_tmpTag,_tmpActive);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HomePluggableFilterEntity getFilterByKey(final String key) {
    final String _sql = "select * from HomePluggableFilterEntity where pkgName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL; pkgName = NULL matches nothing, so the method then returns null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final HomePluggableFilterEntity _result;
      // Only the first row is read; when nothing matches, the result is null, so callers must
      // check it.
      if(_cursor.moveToFirst()) {
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        final String _tmpTag;
        _tmpTag = _cursor.getString(_cursorIndexOfTag);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _result = new HomePluggableFilterEntity(_tmpPkgName,_tmpTag,_tmpActive);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs synchronously, so the statement goes back to the pool as soon as the
      // cursor is closed, on every exit.
      _statement.release();
    }
  }
}

/*
 * Stores HomePluggableFilterEntity rows in a Room database and queries them by pkgName, by tag or
 * by the active flag. The constructor builds an INSERT OR REPLACE adapter and an UPDATE OR REPLACE
 * adapter matched on pkgName. insert and updateAll run these adapters inside a transaction, and
 * updateAll applies the whole list in one transaction. The three finders run synchronous pooled
 * queries on the calling thread, map each row through the three-argument constructor and release
 * the query in a finally block.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimulatorGameRecordDaoImpl implements SignDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<HomePluggableFilterEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<HomePluggableFilterEntity> updateAdapter;

  public SimulatorGameRecordDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<HomePluggableFilterEntity>(__db) {
      @Override
      public String createQuery() {
        // Columns bind in the order pkgName, tag, active; OR REPLACE means a row that would break
        // a unique key is removed and the new one written instead of failing.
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
        // active is stored as 1 or 0, so rows written through either adapter here hold only those
        // two values, which findByActive relies on when it binds 1 or 0.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<HomePluggableFilterEntity>(__db) {
      @Override
      public String createQuery() {
        // pkgName is bound at 1 for SET and again at 4 for WHERE from the same entity, so an
        // update finds the row by its current pkgName and never renames it.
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
  public void insert(final HomePluggableFilterEntity simulatorGameRecordEntity) {
    // The insert commits only when setTransactionSuccessful is reached; an exception from the
    // adapter leaves it unset, and endTransaction rolls back.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(simulatorGameRecordEntity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<HomePluggableFilterEntity> simulatorGameRecordEntityList) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handleMultiple(simulatorGameRecordEntityList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public HomePluggableFilterEntity findByPkgName(final String pkgName) {
    final String _sql = "select * from HomePluggableFilterEntity where pkgName = ?";
    // Released back to Room's pool in the finally block, after the cursor is closed, so it is not
    // used once this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkgName binds NULL; pkgName = NULL is never true in SQL, so the result is then null.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkgName");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final HomePluggableFilterEntity _result;
      // Only the first matching row is mapped, and an empty cursor returns null instead of
      // throwing.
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
      _statement.release();
    }
  }

  @Override
  public List<HomePluggableFilterEntity> findByTag(final String tag) {
    // Unlike findByPkgName, this returns every matching row; for a tag with no rows, or a null tag
    // that binds NULL and matches nothing, the list is empty, not null.
    final String _sql = "select * from HomePluggableFilterEntity where tag = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
        // Built through the positional constructor, whose argument order pkgName, tag, active must
        // match the order used here.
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
  public List<HomePluggableFilterEntity> findByActive(final boolean active) {
    final String _sql = "select * from HomePluggableFilterEntity where active = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0, the same encoding the adapters write, so findByActive(true)
    // returns rows stored with 1 and findByActive(false) returns those stored with 0.
    _tmp = active ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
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
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
        // Any nonzero stored value reads as true, the same as in the other finders.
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
}

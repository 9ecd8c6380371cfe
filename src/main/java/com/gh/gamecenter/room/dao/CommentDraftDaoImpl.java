/*
 * Keeps one comment draft text per id in Room and reads it back on the calling thread. insert()
 * writes with INSERT OR REPLACE, update() rewrites the row whose id matches, findById() returns
 * the row or null, and deleteById() removes by id. Each write runs in its own transaction. Unlike
 * the paging DAOs, nothing here is deferred: every call blocks until SQLite is done.
 */
package com.gh.gamecenter.room.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.gh.gamecenter.entity.CommentDraft;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements CommentDraftDao. The default methods of that interface, such as removeDraft() and
 * getDraft(), end up in the four methods implemented here.
 */
public final class CommentDraftDaoImpl implements CommentDraftDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommentDraft> __insertionAdapterOfCommentDraft;

  private final EntityDeletionOrUpdateAdapter<CommentDraft> __updateAdapterOfCommentDraft;

  /**
   * A single compiled delete statement shared across calls. acquire() and release() hand it out
   * and take it back around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public CommentDraftDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentDraft = new EntityInsertionAdapter<CommentDraft>(__db) {
      @Override
      public String createQuery() {
        // Inserting a draft with an id that already exists replaces the stored draft text instead
        // of failing.
        return "INSERT OR REPLACE INTO `CommentDraft` (`id`,`draft`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentDraft value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDraft());
        }
      }
    };
    this.__updateAdapterOfCommentDraft = new EntityDeletionOrUpdateAdapter<CommentDraft>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and matched, bound at positions 1 and 3. The row keeps its key and
        // only its draft text changes.
        return "UPDATE OR REPLACE `CommentDraft` SET `id` = ?,`draft` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommentDraft value) {
        // A null id binds NULL at position 3, so the WHERE clause matches no row and update()
        // returns 0.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDraft() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDraft());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from CommentDraft WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public int update(final CommentDraft commentDraft) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() returns the number of rows it changed: 1 when a draft with this id exists, 0
      // otherwise.
      _total +=__updateAdapterOfCommentDraft.handle(commentDraft);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CommentDraft findById(String id) {
    // Runs immediately, not through a Single, so calling it on the main thread blocks that thread
    // for the query.
    final String _sql = "select * from CommentDraft where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final CommentDraft _result;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      // Only the first row is read. A null id matches nothing, so the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDraft;
        _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        _result = new CommentDraft(_tmpId,_tmpDraft);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released here, right after its single use, because no deferred Single
      // needs it afterwards.
      _statement.release();
    }
  }

  @Override
  public void insert(final CommentDraft commentDraft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentDraft.insert(commentDraft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be bound after acquire() and handed back through release() in the
    // finally block, so the next caller gets a usable statement even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Deleting an id that has no row changes nothing and raises no error. The count of deleted
      // rows is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}

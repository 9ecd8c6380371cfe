/*
 * Keeps comment drafts in a CommentDraft table keyed by id, as id and draft text pairs. Drafts are
 * written by insert-or-replace, rewritten by an update that reports how many rows changed, removed
 * by a reusable delete statement, and read back one at a time. Every method runs on the calling
 * thread, and each write runs inside its own transaction.
 */
package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.entity.CommentDraft;

@SuppressWarnings("unchecked")
public final class CommentDraftDao_Impl implements CommentDraftDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommentDraft> __insertionAdapterOfCommentDraft;

  /**
   * Update adapter; its handle call returns how many rows the update changed.
   */
  private final EntityDeletionOrUpdateAdapter<CommentDraft> __updateAdapterOfCommentDraft;

  /**
   * Compiled once and handed out by acquire. It must be given back with release after each use so
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDraftById;

  public CommentDraftDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentDraft = new EntityInsertionAdapter<CommentDraft>(__db) {
      @Override
      public String createQuery() {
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
        // The SET clause writes id back to its own value. The WHERE clause binds the same id again
        // at index 3, so the update finds and rewrites the row that has the entity's id.
        return "UPDATE OR REPLACE `CommentDraft` SET `id` = ?,`draft` = ? WHERE `id` = ?";
      }

      // Index 3 repeats the id from index 1, because the WHERE clause needs its own value.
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
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteDraftById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from CommentDraft WHERE id = ?";
      }
    };
  }

  @Override
  public void insertDraft(final CommentDraft draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommentDraft.insert(draft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateDraft(final CommentDraft draft) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    int _total;
    try {
      // Example: updating a draft whose id is not stored returns 0, and updating a stored one
      // returns 1.
      _total = __updateAdapterOfCommentDraft.handle(draft) + 0;
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  @Override
  public void deleteDraftById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraftById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and since `id = NULL` is never true in SQL, no row is deleted.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored, so deleting a missing id is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, in the finally block, so the shared statement is
      // returned even when the delete throws.
      __preparedStmtOfDeleteDraftById.release(_stmt);
    }
  }

  @Override
  public CommentDraft getDraftById(final String id) {
    // Runs at once on the calling thread, unlike the Single-based history queries.
    final String _sql = "select * from CommentDraft where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final CommentDraft _result;
      // Only the first row is read; when no row matches, the method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDraft;
        _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
        _result = new CommentDraft(_tmpId, _tmpDraft);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query statement is released right after use, together with the cursor.
      _statement.release();
    }
  }
}

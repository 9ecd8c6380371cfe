package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.room.b;
import androidx.room.c;
import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.r;

import com.gh.gamecenter.entity.CommentDraft;

import f.l.a.f_2;

/**
 * Room DAO for CommentDraft rows, which hold two text columns, id and draft.
 */
public final class CommentDraftDaoImpl implements CommentDraftDao {
  private final j_2 __db;

  private final c<CommentDraft> __insertionAdapterOfCommentDraft;

  private final b<CommentDraft> __updateAdapterOfCommentDraft;

  private final r __preparedStmtOfDeleteById;

  public CommentDraftDaoImpl(j_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommentDraft = new c<CommentDraft>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `CommentDraft` (`id`,`draft`) VALUES (?,?)";
      }

      @Override
      public void g(f_2 stmt, CommentDraft value) {
        if (value.getId() == null) {
          stmt.B0(1);
        } else {
          stmt.p(1, value.getId());
        }
        if (value.getDraft() == null) {
          stmt.B0(2);
        } else {
          stmt.p(2, value.getDraft());
        }
      }
    };
    this.__updateAdapterOfCommentDraft = new b<CommentDraft>(__db) {
      @Override
      public String d() {
        // The id is bound twice: at position 1 as the new value and at position 3 in the WHERE
        // clause. OR REPLACE lets the update overwrite a conflicting row instead of failing.
        return "UPDATE OR REPLACE `CommentDraft` SET `id` = ?,`draft` = ? WHERE `id` = ?";
      }

      @Override
      public void g(f_2 stmt, CommentDraft value) {
        if (value.getId() == null) {
          stmt.B0(1);
        } else {
          stmt.p(1, value.getId());
        }
        if (value.getDraft() == null) {
          stmt.B0(2);
        } else {
          stmt.p(2, value.getDraft());
        }
        if (value.getId() == null) {
          stmt.B0(3);
        } else {
          stmt.p(3, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new r(__db) {
      @Override
      public String d() {
        final String _query = "delete from CommentDraft WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public int update(final CommentDraft commentDraft) {
    int _total = 0;
    __db.b();
    __db.c();
    try {
      _total +=__updateAdapterOfCommentDraft.h(commentDraft);
      __db.u();
      return _total;
    } finally {
      __db.h();
    }
  }

  /**
   * This runs on the caller's thread. The statement is released in finally together with the
   * cursor, so it is used only once.
   */
  @Override
  public CommentDraft findById(String id) {
    final String _sql = "select * from CommentDraft where id = ?";
    final m_2 _statement = m_2.e(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.B0(_argIndex);
    } else {
      _statement.p(_argIndex, id);
    }
    __db.b();
    final CommentDraft _result;
    final Cursor _cursor = androidx.room.u.c.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = androidx.room.u.b.b(_cursor, "id");
      final int _cursorIndexOfDraft = androidx.room.u.b.b(_cursor, "draft");
      // Only the first matching row is read. Since id is the conflict key for inserts, at most one
      // row is expected.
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
      _statement.w();
    }
  }

  @Override
  public void insert(final CommentDraft commentDraft) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfCommentDraft.i(commentDraft);
      __db.u();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteById(String id) {
    __db.b();
    final f_2 _stmt = __preparedStmtOfDeleteById.a();
    int _argIndex = 1;
    if (id == null) {
      _stmt.B0(_argIndex);
    } else {
      _stmt.p(_argIndex, id);
    }
    __db.c();
    try {
      _stmt.t();
      __db.u();
    } finally {
      __db.h();
      __preparedStmtOfDeleteById.f(_stmt);
    }
  }
}

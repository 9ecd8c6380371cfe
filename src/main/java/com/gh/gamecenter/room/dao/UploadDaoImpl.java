package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import com.gh.gamecenter.video.upload.UploadEntity;

/**
 * Room-style DAO for UploadEntity; bind indexes in g() follow the column order of the insert
 * string.
 */
public final class UploadDaoImpl implements UploadDao {
    private final androidx.room.j_2 database;

    private final androidx.room.c<UploadEntity> __insertionAdapterOfUploadEntity;

    private final androidx.room.r __preparedStmtOfDeleteByPath;

    public UploadDaoImpl(androidx.room.j_2 __db) {
        this.database = __db;
        // INSERT OR REPLACE means a second insert for the same path overwrites the earlier record
        // entirely.
        this.__insertionAdapterOfUploadEntity = new androidx.room.c<UploadEntity>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `UploadEntity` (`uploadFilePath`,`fileMD5`,`domain`,`key`,`success`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void g(f.l.a.f_2 stmt, UploadEntity value) {
                if (value.getUploadFilePath() == null) {
                    stmt.B0(1);
                } else {
                    stmt.p(1, value.getUploadFilePath());
                }
                if (value.getFileMD5() == null) {
                    stmt.B0(2);
                } else {
                    stmt.p(2, value.getFileMD5());
                }
                if (value.getDomain() == null) {
                    stmt.B0(3);
                } else {
                    stmt.p(3, value.getDomain());
                }
                if (value.getKey() == null) {
                    stmt.B0(4);
                } else {
                    stmt.p(4, value.getKey());
                }
                // The success flag is stored as 0/1 and read back as nonzero = true.
                final int _tmp = value.getSuccess() ? 1 : 0;
                stmt.O(5, _tmp);
            }
        };
        this.__preparedStmtOfDeleteByPath = new androidx.room.r(__db) {
            @Override
            public String d() {
                final String _query = "delete from UploadEntity WHERE uploadFilePath = ?";
                return _query;
            }
        };
    }

    /**
     * Single insert wrapped in its own transaction; on failure h() ends it without committing.
     */
    @Override
    public void insert(UploadEntity uploadEntity) {
        (this.database).b();
        (this.database).c();
        try {
            (this.__insertionAdapterOfUploadEntity).i(uploadEntity);
            (this.database).u();
        } finally {
            (this.database).h();
        }
    }

    /**
     * Deletes by path; a null path binds NULL and removes nothing, since "= NULL" never matches.
     */
    @Override
    public void deleteByPath(String uploadFilePath) {
        (this.database).b();
        final f.l.a.f_2 _stmt = this.__preparedStmtOfDeleteByPath.a();
        int _argIndex = 1;
        if (uploadFilePath == null) {
            _stmt.B0(_argIndex);
        } else {
            _stmt.p(_argIndex, uploadFilePath);
        }
        (this.database).c();
        try {
            _stmt.t();
            (this.database).u();
        } finally {
            (this.database).h();
            (this.__preparedStmtOfDeleteByPath).f(_stmt);
        }
    }

    /**
     * Returns the first matching row or null when no record exists for the path, so callers must
     * handle null.
     */
    @Override
    public UploadEntity getByPath(String uploadFilePath) {
        final String _sql = "select * from UploadEntity where uploadFilePath = ?";
        final androidx.room.m_2 _statement = androidx.room.m_2.e(_sql, 1);
        int _argIndex = 1;
        // A null path binds NULL and therefore always yields null.
        if (uploadFilePath == null) {
            _statement.B0(_argIndex);
        } else {
            _statement.p(_argIndex, uploadFilePath);
        }
        (this.database).b();
        final Cursor _cursor = androidx.room.u.c.b((this.database), _statement, false, null);
        try {
            final int _cursorIndexOfUploadFilePath = androidx.room.u.b.b(_cursor, "uploadFilePath");
            final int _cursorIndexOfFileMD5 = androidx.room.u.b.b(_cursor, "fileMD5");
            final int _cursorIndexOfDomain = androidx.room.u.b.b(_cursor, "domain");
            final int _cursorIndexOfKey = androidx.room.u.b.b(_cursor, "key");
            final int _cursorIndexOfSuccess = androidx.room.u.b.b(_cursor, "success");
            final UploadEntity _result;
            if (_cursor.moveToFirst()) {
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
                _tmpSuccess = _tmp != 0;
                _result = new UploadEntity(_tmpUploadFilePath,_tmpFileMD5,_tmpDomain,_tmpKey,_tmpSuccess);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cursor and statement are both freed here; the statement is not reused after this
            // call.
            _cursor.close();
            _statement.w();
        }
    }
}

/*
 * Keeps upload records in the UploadEntity table, keyed by the local file path they were uploaded
 * from. insert writes all five columns with INSERT OR REPLACE, getByPath reads one row back into
 * an UploadEntity or returns null, and deleteByPath removes rows through a shared, reusable
 * statement. Every method blocks on the calling thread, and the two writes each run in their own
 * transaction.
 */
package com.gh.gamecenter.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import android.database.Cursor;

import com.gh.gamecenter.video.upload.UploadEntity;

/**
 * Room-style DAO for UploadEntity; bind indexes in bind() follow the column order of the insert
 * string.
 */
public final class UploadDaoImpl implements UploadDao {
    private final RoomDatabase database;

    /**
     * INSERT OR REPLACE: a new row that collides with an existing one on a uniqueness constraint
     * replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<UploadEntity> __insertionAdapterOfUploadEntity;

    /**
     * Compiled once and lent out by acquire(); deleteByPath hands it back with release() in
     * finally.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

    public UploadDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfUploadEntity = new EntityInsertionAdapter<UploadEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `UploadEntity` (`uploadFilePath`,`fileMD5`,`domain`,`key`,`success`) VALUES (?,?,?,?,?)";
            }

            // Strings bind NULL when they are null. success is stored as 1 or 0, and getByPath
            // reads any nonzero value back as true.
            @Override
            public void bind(SupportSQLiteStatement stmt, UploadEntity value) {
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
                // Example: success true binds 1 and false binds 0.
                final int _tmp = value.getSuccess() ? 1 : 0;
                stmt.bindLong(5, _tmp);
            }
        };
        this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from UploadEntity WHERE uploadFilePath = ?";
                return _query;
            }
        };
    }

    /**
     * Single insert wrapped in its own transaction; on failure endTransaction() ends it without committing.
     */
    @Override
    public void insert(UploadEntity uploadEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfUploadEntity.insert(uploadEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes every row with this path inside one transaction. The statement is released after
     * endTransaction, even if the delete throws. A null path binds NULL, and uploadFilePath = NULL
     * matches no row, so nothing is deleted.
     */
    @Override
    public void deleteByPath(String uploadFilePath) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByPath.acquire();
        int _argIndex = 1;
        if (uploadFilePath == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, uploadFilePath);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.__preparedStmtOfDeleteByPath.release(_stmt);
        }
    }

    /**
     * Returns the row whose uploadFilePath matches, or null when none does. A null argument binds
     * NULL, which matches nothing, so the result is also null.
     */
    @Override
    public UploadEntity getByPath(String uploadFilePath) {
        final String _sql = "select * from UploadEntity where uploadFilePath = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (uploadFilePath == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uploadFilePath);
        }
        // Room's guard: it throws if this blocking read is made from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Positions come from column names, so the column order of select * does not matter. A
            // missing column throws instead of reading the wrong data.
            final int _cursorIndexOfUploadFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadFilePath");
            final int _cursorIndexOfFileMD5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMD5");
            final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
            final int _cursorIndexOfSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "success");
            final UploadEntity _result;
            // Only the first row is read; any further rows that share the path are ignored.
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
                // Any nonzero stored value reads as true, matching the 1 or 0 written by bind().
                _tmpSuccess = _tmp != 0;
                _result = new UploadEntity(_tmpUploadFilePath,_tmpFileMD5,_tmpDomain,_tmpKey,_tmpSuccess);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the pooled statement are freed in finally, on the null result
            // and when reading throws alike.
            _cursor.close();
            _statement.release();
        }
    }
}

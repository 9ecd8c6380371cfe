/*
 * Stores MyVideoEntity rows in a SQLite table through Room. Insert writes or replaces a row by id,
 * delete removes one row by id, and clear removes the rows whose videoStreamRecord is 2. Three
 * reads return Single streams that run their query only when subscribed. The user field goes
 * through UserConverter as a string column on writes and is turned back into an object in
 * getVideos. Each write opens its own transaction after checking that no suspending transaction is
 * active.
 */
package com.gh.gamecenter.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import android.database.Cursor;

import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.room.converter.UserConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MyVideoDaoImpl implements MyVideoDao {
    /**
     * Every method runs its queries and transactions through this database.
     */
    public final RoomDatabase __db;

    /**
     * Uses INSERT OR REPLACE, so inserting an entity whose id already exists overwrites that row
     * instead of failing.
     */
    private final EntityInsertionAdapter<MyVideoEntity> __insertionAdapterOfMyVideoEntity;

    /**
     * Matches rows on id alone; the other fields of the passed entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<MyVideoEntity> __deletionAdapterOfMyVideoEntity;

    /**
     * Shared by the insert binding (object to JSON) and getVideos (JSON back to object), so both
     * directions use the same format.
     */
    public final UserConverter __userConverter = new UserConverter();

    /**
     * Compiled once and reused by clear; each acquire must be paired with a release so the shared
     * statement is handed back.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public MyVideoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMyVideoEntity = new EntityInsertionAdapter<MyVideoEntity>(__db) {
            @Override
            public String createQuery() {
                // The eleven placeholders are positional, and the bind indexes below must follow
                // this column order exactly.
                return "INSERT OR REPLACE INTO `MyVideoEntity` (`id`,`poster`,`url`,`vote`,`length`,`status`,`title`,`commentCount`,`user`,`time`,`videoStreamRecord`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyVideoEntity value) {
                // Nullable string fields are bound as SQL NULL, because bindString does not accept
                // a null value.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getPoster() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPoster());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUrl());
                }
                // Numeric fields are bound with no null check; getVideos reads vote and
                // commentCount back as int, and length as long.
                stmt.bindLong(4, value.getVote());
                stmt.bindLong(5, value.getLength());
                if (value.getStatus() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getStatus());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTitle());
                }
                stmt.bindLong(8, value.getCommentCount());
                // A null JSON result from the converter is stored as NULL, and getVideos then
                // filters that row out through its user!='' condition.
                final String _tmp = __userConverter.toJson(value.getUser());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                stmt.bindLong(10, value.getTime());
                // The query methods filter on the values 1 and 2 in this column: 2 for getAllIds
                // and clear, 1 for getIdPage.
                stmt.bindLong(11, value.getVideoStreamRecord());
            }
        };
        this.__deletionAdapterOfMyVideoEntity = new EntityDeletionOrUpdateAdapter<MyVideoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `MyVideoEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MyVideoEntity value) {
                // A null id binds NULL, and `id = ?` never matches NULL in SQL, so nothing is
                // deleted.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes exactly the set of rows whose ids getAllIds returns.
                String _query = "delete from MyVideoEntity where videoStreamRecord=2";
                return _query;
            }
        };
    }

    @Override
    public Single<List<MyVideoEntity>> getVideos(final int limit, final int offset) {
        // Rows with an empty user string are skipped, and so are rows with a NULL user, because
        // NULL != '' is not true. For limit=20, offset=40 the query returns the 41st to 60th
        // newest rows.
        final String _sql = "select * from MyVideoEntity where user!='' order by time desc limit ? offset ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Limit is bound first because its placeholder comes first in the SQL, even though offset
        // is the second parameter.
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        return RxRoom.createSingle(new Callable<List<MyVideoEntity>>() {
            @Override
            public List<MyVideoEntity> call() throws Exception {
                // The query runs only when the returned stream is subscribed, not when getVideos is
                // called.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow fails fast if the table is missing a column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
                    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfVideoStreamRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStreamRecord");
                    final List<MyVideoEntity> _result = new ArrayList<MyVideoEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MyVideoEntity _item;
                        _item = new MyVideoEntity();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpPoster;
                        _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                        _item.setPoster(_tmpPoster);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final int _tmpVote;
                        _tmpVote = _cursor.getInt(_cursorIndexOfVote);
                        _item.setVote(_tmpVote);
                        final long _tmpLength;
                        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                        _item.setLength(_tmpLength);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        _item.setStatus(_tmpStatus);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final int _tmpCommentCount;
                        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                        _item.setCommentCount(_tmpCommentCount);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfUser);
                        // The stored JSON string is turned back into a user object; what a NULL
                        // column becomes depends on UserConverter.
                        _item.setUser(__userConverter.fromJson(_tmp));
                        final long _tmpTime;
                        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        _item.setTime(_tmpTime);
                        final int _tmpVideoStreamRecord;
                        _tmpVideoStreamRecord = _cursor.getInt(_cursorIndexOfVideoStreamRecord);
                        _item.setVideoStreamRecord(_tmpVideoStreamRecord);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when this callable is garbage-collected,
                // not after each query, so resubscribing to the Single can run the same bound
                // statement again.
                _statement.release();
            }
        });
    }

    @Override
    public void clear() {
        // Room fails here if a suspending transaction is active, rather than letting this blocking
        // write join it.
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction starts and released in finally after it ends, so the
        // shared statement comes back even if the delete throws.
        SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public void delete(final MyVideoEntity userLocal) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If no row has the entity's id, nothing is deleted and no error is raised.
            __deletionAdapterOfMyVideoEntity.handle(userLocal);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final MyVideoEntity user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A failure here skips setTransactionSuccessful, so endTransaction rolls the insert
            // back.
            __insertionAdapterOfMyVideoEntity.insert(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<String>> getAllIds() {
        // No arguments are bound; ids come back newest first by time.
        final String _sql = "select id from MyVideoEntity where videoStreamRecord=2 order by time desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // Index 0 is the only selected column, id.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<String>> getIdPage(final int skip, final int pageSize) {
        // pageSize fills the limit and skip fills the offset. For skip=10, pageSize=5 the query
        // returns the 11th to 15th newest ids whose videoStreamRecord is 1.
        final String _sql = "select id from MyVideoEntity where videoStreamRecord=1 order by time desc limit ? offset ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, pageSize);
        _statement.bindLong(2, skip);
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}

package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.room.converter.UserConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for MyVideoEntity rows. All SQL text and column order here must match the
 * MyVideoEntity table; a renamed column breaks both the binders and the cursor lookups.
 */
public final class MyVideoDaoImpl implements MyVideoDao {
    public final androidx.room.j_2 __db;

    private final androidx.room.c<MyVideoEntity> __insertionAdapterOfMyVideoEntity;

    private final androidx.room.b<MyVideoEntity> __deletionAdapterOfMyVideoEntity;

    public final UserConverter __userConverter = new UserConverter();

    private final androidx.room.r __preparedStmtOfClear;

    public MyVideoDaoImpl(androidx.room.j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfMyVideoEntity = new androidx.room.c<MyVideoEntity>(__db) {
            @Override
            public String d() {
                // INSERT OR REPLACE means inserting an entity whose id already exists overwrites
                // that row instead of failing, so insert doubles as update.
                return "INSERT OR REPLACE INTO `MyVideoEntity` (`id`,`poster`,`url`,`vote`,`length`,`status`,`title`,`commentCount`,`user`,`time`,`videoStreamRecord`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f.l.a.f_2 stmt, MyVideoEntity value) {
                // Nullable strings are bound as SQL NULL. Primitive columns such as vote and
                // length are bound directly and can never be NULL.
                if (value.getId() == null) {
                    stmt.B0(1);
                } else {
                    stmt.p(1, value.getId());
                }
                if (value.getPoster() == null) {
                    stmt.B0(2);
                } else {
                    stmt.p(2, value.getPoster());
                }
                if (value.getUrl() == null) {
                    stmt.B0(3);
                } else {
                    stmt.p(3, value.getUrl());
                }
                stmt.O(4, value.getVote());
                stmt.O(5, value.getLength());
                if (value.getStatus() == null) {
                    stmt.B0(6);
                } else {
                    stmt.p(6, value.getStatus());
                }
                if (value.getTitle() == null) {
                    stmt.B0(7);
                } else {
                    stmt.p(7, value.getTitle());
                }
                stmt.O(8, value.getCommentCount());
                // The user object is stored as JSON text in one column. When the converter yields
                // null, the column holds NULL.
                final String _tmp = __userConverter.toJson(value.getUser());
                if (_tmp == null) {
                    stmt.B0(9);
                } else {
                    stmt.p(9, _tmp);
                }
                // Placeholder positions 1 to 11 follow the column list in the INSERT string.
                // Reordering either one without the other puts values in the wrong columns.
                stmt.O(10, value.getTime());
                stmt.O(11, value.getVideoStreamRecord());
            }
        };
        this.__deletionAdapterOfMyVideoEntity = new androidx.room.b<MyVideoEntity>(__db) {
            @Override
            public String d() {
                // Deletion matches on id only. The other fields of the passed entity are ignored.
                return "DELETE FROM `MyVideoEntity` WHERE `id` = ?";
            }

            @Override
            public void g(f.l.a.f_2 stmt, MyVideoEntity value) {
                if (value.getId() == null) {
                    stmt.B0(1);
                } else {
                    stmt.p(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfClear = new androidx.room.r(__db) {
            @Override
            public String d() {
                // Clears only rows with videoStreamRecord=2. Rows with other values, such as the 1
                // used by getIdPage, are kept.
                String _query = "delete from MyVideoEntity where videoStreamRecord=2";
                return _query;
            }
        };
    }

    @Override
    public h.a.p_2<List<MyVideoEntity>> getPage(final int limit, final int offset) {
        // A NULL user fails the != comparison in SQL, so rows whose user column is NULL or empty
        // are both left out. Results are newest first by time.
        final String _sql = "select * from MyVideoEntity where user!='' order by time desc limit ? offset ?";
        final androidx.room.m_2 _statement = androidx.room.m_2.e(_sql, 2);
        // limit binds to placeholder 1 and offset to placeholder 2. For example, limit 20 with
        // offset 40 returns the third page of 20.
        _statement.O(1, limit);
        _statement.O(2, offset);
        return androidx.room.o_2.a(new Callable<List<MyVideoEntity>>() {
            @Override
            public List<MyVideoEntity> call() throws Exception {
                // The query runs only when the returned stream is subscribed, not when getPage is
                // called.
                final Cursor _cursor = androidx.room.u.c.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = androidx.room.u.b.b(_cursor, "id");
                    final int _cursorIndexOfPoster = androidx.room.u.b.b(_cursor, "poster");
                    final int _cursorIndexOfUrl = androidx.room.u.b.b(_cursor, "url");
                    final int _cursorIndexOfVote = androidx.room.u.b.b(_cursor, "vote");
                    final int _cursorIndexOfLength = androidx.room.u.b.b(_cursor, "length");
                    final int _cursorIndexOfStatus = androidx.room.u.b.b(_cursor, "status");
                    final int _cursorIndexOfTitle = androidx.room.u.b.b(_cursor, "title");
                    final int _cursorIndexOfCommentCount = androidx.room.u.b.b(_cursor, "commentCount");
                    final int _cursorIndexOfUser = androidx.room.u.b.b(_cursor, "user");
                    final int _cursorIndexOfTime = androidx.room.u.b.b(_cursor, "time");
                    final int _cursorIndexOfVideoStreamRecord = androidx.room.u.b.b(_cursor, "videoStreamRecord");
                    // The initial capacity is the row count, so the list never grows while it is
                    // filled.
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
                        // The stored user JSON is turned back into an object here, reversing
                        // toJson from the insert binder.
                        _item.setUser(__userConverter.fromJson13(_tmp));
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
                    // The cursor is closed even when mapping throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The prepared statement is released only when this callable is garbage-collected,
                // so each subscription reuses the same bound statement.
                _statement.w();
            }
        });
    }

    @Override
    public void clear() {
        // Runs synchronously on the calling thread, inside a transaction that is ended in finally
        // whether or not the delete succeeded.
        __db.b();
        f.l.a.f_2 _stmt = __preparedStmtOfClear.a();
        __db.c();
        try {
            // The transaction is marked successful only after the statement runs. An exception
            // skips that step, so ending the transaction rolls the delete back.
            _stmt.t();
            __db.u();
        } finally {
            __db.h();
            // The statement goes back to the shared holder for reuse after the transaction ends.
            __preparedStmtOfClear.f(_stmt);
        }
    }

    @Override
    public void delete(final MyVideoEntity userLocal) {
        __db.b();
        __db.c();
        try {
            // If no row has a matching id, nothing is deleted and no error is raised.
            __deletionAdapterOfMyVideoEntity.h(userLocal);
            __db.u();
        } finally {
            __db.h();
        }
    }

    @Override
    public void insert(final MyVideoEntity user) {
        __db.b();
        __db.c();
        try {
            // The write is committed only if the adapter call returns normally.
            __insertionAdapterOfMyVideoEntity.i(user);
            __db.u();
        } finally {
            __db.h();
        }
    }

    @Override
    public h.a.p_2<List<String>> getAllIds() {
        // The query has no placeholders, so the bind count is 0. It returns ids of
        // videoStreamRecord=2 rows, newest first, the same rows clear() removes.
        final String _sql = "select id from MyVideoEntity where videoStreamRecord=2 order by time desc";
        final androidx.room.m_2 _statement = androidx.room.m_2.e(_sql, 0);
        return androidx.room.o_2.a(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = androidx.room.u.c.b(__db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // The query selects only id, so column index 0 is that id. A NULL id
                        // yields a null list entry.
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
                _statement.w();
            }
        });
    }

    @Override
    public h.a.p_2<List<String>> getIdPage(final int limit, final int offset) {
        // Pages through videoStreamRecord=1 rows only, newest first. An offset past the end gives
        // an empty list.
        final String _sql = "select id from MyVideoEntity where videoStreamRecord=1 order by time desc limit ? offset ?";
        final androidx.room.m_2 _statement = androidx.room.m_2.e(_sql, 2);
        _statement.O(1, limit);
        _statement.O(2, offset);
        return androidx.room.o_2.a(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = androidx.room.u.c.b(__db, _statement, false, null);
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
                _statement.w();
            }
        });
    }
}

/*
 * Stores AnswerEntity rows in a Room database and reads them back one page at a time. The
 * constructor builds two reusable adapters on the same RoomDatabase. One writes an entity as an
 * INSERT OR REPLACE over 25 columns; the other deletes by primaryKey. insert() and delete() run
 * those adapters at once inside a transaction. getAnswerWithOffset() binds its page bounds
 * immediately but runs the query only when its Single is subscribed, mapping each cursor row back
 * into an AnswerEntity. Lists and nested objects are turned into JSON strings by converters on
 * write and parsed back on read.
 */
package com.gh.gamecenter.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.room.converter.CommunityVideoListConverter;
import com.gh.gamecenter.room.converter.ImageInfoListConverter;
import com.gh.gamecenter.room.converter.QuestionsConverter;
import com.gh.gamecenter.room.converter.StringListConverter;
import com.gh.gamecenter.room.converter.UserEntityConverter;
import com.gh.gamecenter.room.converter.VideoInfoConverter;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AnswerPagingDao over one RoomDatabase. Every method works against the `AnswerEntity`
 * table through the adapters and the raw query below.
 */
public final class AnswerDaoImpl2 implements AnswerPagingDao {
    /**
     * Public so the anonymous Callable built in getAnswerWithOffset() can reach the database when
     * the Single runs, which may be long after the method returned.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor and reused for every insert; Room compiles its statement from
     * createQuery() and fills it through bind().
     */
    private final EntityInsertionAdapter<AnswerEntity> __insertionAdapterOfAnswerEntity;

    /**
     * Deletes one row per call, matched only on the `primaryKey` column.
     */
    private final EntityDeletionOrUpdateAdapter<AnswerEntity> __deletionAdapterOfAnswerEntity;

    /**
     * The video-list and video-info converters are called on instances, while the string-list,
     * image-info, user and questions converters are called statically. The same instances serve
     * both bind() on write and the row mapping on read.
     */
    public final CommunityVideoListConverter videosConverter = new CommunityVideoListConverter();

    public final VideoInfoConverter videoInfoConverter = new VideoInfoConverter();

    public AnswerDaoImpl2(RoomDatabase __db) {
        this.__db = __db;
        // The adapter's bind() must fill positions 1 to 25 in exactly the order of the column list
        // in createQuery(); shifting one position would write every later field into the wrong
        // column.
        this.__insertionAdapterOfAnswerEntity = new EntityInsertionAdapter<AnswerEntity>(__db) {
            @Override
            public String createQuery() {
                // Because of OR REPLACE, a row that clashes on a unique or primary key is replaced
                // instead of making the insert fail, so saving the same answer twice leaves one
                // row.
                return "INSERT OR REPLACE INTO `AnswerEntity` (`primaryKey`,`communityId`,`orderTag`,`id`,`sequenceId`,`brief`,`articleTitle`,`images`,`imagesInfo`,`videos`,`vote`,`user`,`questions`,`communityName`,`commentCount`,`active`,`type`,`time`,`des`,`url`,`videoInfo`,`poster`,`length`,`status`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnswerEntity value) {
                // Every String field follows this pattern: a null getter result binds SQL NULL and
                // anything else binds the text, so no field is ever stored as the string "null".
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryKey());
                }
                if (value.getCommunityId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCommunityId());
                }
                // orderTag is bound with no null branch. It is the column getAnswerWithOffset()
                // sorts on, descending, so larger values come first.
                stmt.bindLong(3, value.getOrderTag());
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
                if (value.getSequenceId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getSequenceId());
                }
                if (value.getBrief() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBrief());
                }
                if (value.getArticleTitle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getArticleTitle());
                }
                final String _tmp;
                // A list is stored as the converter's JSON text. When the converter returns null
                // the column gets NULL, and on read the NULL string is handed back to the same
                // converter's fromJson.
                _tmp = StringListConverter.toJson(value.getImages());
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = ImageInfoListConverter.toJson(value.getImagesInfo());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = videosConverter.toJson(value.getVideos());
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                // vote and, further down, commentCount and length are bound as plain numbers with
                // no null branch, unlike the string and JSON columns.
                stmt.bindLong(11, value.getVote());
                final String _tmp_3;
                _tmp_3 = UserEntityConverter.toJson(value.getUser());
                if (_tmp_3 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = QuestionsConverter.toJson(value.getQuestions());
                if (_tmp_4 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_4);
                }
                if (value.getCommunityName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCommunityName());
                }
                stmt.bindLong(15, value.getCommentCount());
                final int _tmp_5;
                // SQLite has no boolean type, so active is stored as 1 or 0 and read back as true
                // for any non-zero value.
                _tmp_5 = value.getActive() ? 1 : 0;
                stmt.bindLong(16, _tmp_5);
                if (value.getType() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getType());
                }
                // time is the one numeric column that may be null. It binds NULL when absent, and
                // the read side checks isNull before calling getLong, so a missing time comes back
                // as null rather than 0.
                if (value.getTime() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getTime());
                }
                if (value.getDes() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getDes());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUrl());
                }
                final String _tmp_6;
                _tmp_6 = videoInfoConverter.toJson(value.getVideoInfo());
                if (_tmp_6 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, _tmp_6);
                }
                if (value.getPoster() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getPoster());
                }
                stmt.bindLong(23, value.getLength());
                if (value.getStatus() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getStatus());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getContent());
                }
            }
        };
        // The delete statement binds only the key taken from the entity, so every other field of
        // the passed object is ignored.
        this.__deletionAdapterOfAnswerEntity = new EntityDeletionOrUpdateAdapter<AnswerEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AnswerEntity` WHERE `primaryKey` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnswerEntity value) {
                // A null primaryKey binds NULL, and `primaryKey = NULL` is never true in SQL, so
                // deleting such an entity removes no row.
                if (value.getPrimaryKey() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPrimaryKey());
                }
            }
        };
    }

    @Override
    public void insert(final AnswerEntity entity) {
        // Room's guard against running this blocking call from inside a coroutine-based
        // transaction; it throws instead of risking a deadlock.
        __db.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful() is skipped and endTransaction() in the
        // finally block rolls the write back, so no half-written row remains.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAnswerEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns one page of answers, newest first by orderTag. For example, limit 10 and offset 20
     * give the 21st to 30th rows of that ordering; an offset past the end gives an empty list.
     */
    @Override
    public Single<List<AnswerEntity>> getAnswerWithOffset(final int limit, final int offset) {
        final String _sql = "select * from AnswerEntity order by orderTag desc limit ? offset ? ";
        // The statement holds 2 arguments, and they are bound here, before the Single exists, so
        // every subscription queries the same page.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 2;
        _statement.bindLong(_argIndex, offset);
        // Nothing touches the database until the Single is subscribed, and the query then runs on
        // the subscribing thread. The callable always returns a list, which is empty when no row
        // matches.
        return RxRoom.createSingle(new Callable<List<AnswerEntity>>() {
            @Override
            public List<AnswerEntity> call() {
                // The cursor holds every row of the page at once, and its count sizes the result
                // list below.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query rather than per row.
                    // getColumnIndexOrThrow throws if the table lacks any of these columns, which
                    // fails the Single.
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
                    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
                    final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
                    final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
                    final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfImagesInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesInfo");
                    final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
                    final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
                    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
                    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
                    final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
                    final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "videoInfo");
                    final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final List<AnswerEntity> _result = new ArrayList<AnswerEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AnswerEntity _item;
                        final String _tmpPrimaryKey;
                        _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        final String _tmpCommunityId;
                        _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        final long _tmpOrderTag;
                        // Android's getLong and getInt return 0 for a NULL cell, so these
                        // primitive columns read a missing value as 0.
                        _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpSequenceId;
                        _tmpSequenceId = _cursor.getString(_cursorIndexOfSequenceId);
                        final String _tmpBrief;
                        _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
                        final String _tmpArticleTitle;
                        _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfImages);
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfImagesInfo);
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfVideos);
                        final int _tmpVote;
                        _tmpVote = _cursor.getInt(_cursorIndexOfVote);
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfUser);
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfQuestions);
                        final String _tmpCommunityName;
                        _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
                        final int _tmpCommentCount;
                        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                        final boolean _tmpActive;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfActive);
                        _tmpActive = _tmp_5 != 0;
                        final String _tmpType;
                        _tmpType = _cursor.getString(_cursorIndexOfType);
                        final Long _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                        }
                        final String _tmpDes;
                        _tmpDes = _cursor.getString(_cursorIndexOfDes);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfVideoInfo);
                        final String _tmpPoster;
                        _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
                        final long _tmpLength;
                        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        // The entity is built empty and filled through setters in column order.
                        // The JSON columns are parsed only here, when the converted values are
                        // set.
                        _item = new AnswerEntity();
                        _item.setPrimaryKey(_tmpPrimaryKey);
                        _item.setCommunityId(_tmpCommunityId);
                        _item.setOrderTag(_tmpOrderTag);
                        _item.setId(_tmpId);
                        _item.setSequenceId(_tmpSequenceId);
                        _item.setBrief(_tmpBrief);
                        _item.setArticleTitle(_tmpArticleTitle);
                        // Each converter result is set as returned, even when it is null.
                        _item.setImages(StringListConverter.fromJson(_tmp));
                        _item.setImagesInfo(ImageInfoListConverter.fromJson(_tmp_1));
                        _item.setVideos(videosConverter.fromJson(_tmp_2));
                        _item.setVote(_tmpVote);
                        _item.setUser(UserEntityConverter.fromJson(_tmp_3));
                        _item.setQuestions(QuestionsConverter.fromJson(_tmp_4));
                        _item.setCommunityName(_tmpCommunityName);
                        _item.setCommentCount(_tmpCommentCount);
                        _item.setActive(_tmpActive);
                        _item.setType(_tmpType);
                        _item.setTime(_tmpTime);
                        _item.setDes(_tmpDes);
                        _item.setUrl(_tmpUrl);
                        _item.setVideoInfo(videoInfoConverter.fromJson(_tmp_6));
                        _item.setPoster(_tmpPoster);
                        _item.setLength(_tmpLength);
                        _item.setStatus(_tmpStatus);
                        _item.setContent(_tmpContent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every path, including when a converter or column
                    // lookup throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query statement is released only when the Callable is garbage-collected, not
                // after each run, so a Single that is subscribed again can run the same bound
                // statement again.
                _statement.release();
            }
        });
    }

    @Override
    public void delete(final AnswerEntity answer) {
        // Same transaction pattern as insert(). The count of deleted rows returned by handle() is
        // discarded, so the caller cannot tell whether a row was found.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfAnswerEntity.handle(answer);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}

/*
 * Caches ArticleEntity rows in a Room table keyed by id and reads them back one page at a time.
 * The constructor builds an INSERT OR REPLACE adapter over 20 columns and a delete-by-id adapter.
 * insert() and delete() run these synchronously inside a transaction. getArticles() returns a
 * deferred Single that maps each row back through setters. Nested objects such as the count,
 * community, time, user and question data are stored as JSON text by converter instances. On read,
 * most of them are applied only when they parse to a non-null value.
 */
package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.qa.entity.ImageInfo;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.entity.VideoInfo;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.room.converter.CommunityEntityConverter;
import com.gh.gamecenter.room.converter.CommunityVideoListConverter;
import com.gh.gamecenter.room.converter.CountConverter;
import com.gh.gamecenter.room.converter.ImageInfoListConverter;
import com.gh.gamecenter.room.converter.QuestionsConverter;
import com.gh.gamecenter.room.converter.StringListConverter;
import com.gh.gamecenter.room.converter.TimeEntityConverter;
import com.gh.gamecenter.room.converter.UserEntityConverter;
import com.gh.gamecenter.room.converter.VideoInfoConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ArticleDao over one RoomDatabase. All writes go through the two adapters, and all
 * reads go through the single paging query.
 */
public final class ArticleDaoImpl implements ArticleDao {
    /**
     * Public so the anonymous Callable in getArticles() can reach the database when the Single is
     * subscribed.
     */
    public final RoomDatabase __db;

    /**
     * Reused for every insert() call; bind() fills the 20 positions of the statement from one
     * ArticleEntity.
     */
    private final EntityInsertionAdapter<ArticleEntity> __insertionAdapterOfArticleEntity;

    /**
     * Removes at most one row per call, matched on `id` alone.
     */
    private final EntityDeletionOrUpdateAdapter<ArticleEntity> __deletionAdapterOfArticleEntity;

    /**
     * These five converters are shared by the write path in bind() and the read path in
     * getArticles(). For the count column, the write side calls toJson and the read side calls
     * toCountEntity.
     */
    public final CommunityVideoListConverter videoListConverter = new CommunityVideoListConverter();

    public final CountConverter countConverter = new CountConverter();

    public final CommunityEntityConverter communityConverter = new CommunityEntityConverter();

    public final TimeEntityConverter timeConverter = new TimeEntityConverter();

    public final VideoInfoConverter videoInfoConverter = new VideoInfoConverter();

    /**
     * Builds both adapters up front. Each one compiles its SQL from createQuery() against the
     * database passed in.
     */
    public ArticleDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfArticleEntity = new EntityInsertionAdapter<ArticleEntity>(__db) {
            @Override
            public String createQuery() {
                // The 20 bind positions in bind() must follow this column order. Because of OR
                // REPLACE, a second insert with the same id overwrites the stored article.
                return "INSERT OR REPLACE INTO `ArticleEntity` (`id`,`title`,`brief`,`active`,`orderTag`,`images`,`imagesInfo`,`videos`,`count`,`community`,`time`,`user`,`des`,`url`,`videoInfo`,`poster`,`length`,`status`,`content`,`questions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArticleEntity value) {
                // String columns bind SQL NULL when the getter returns null, otherwise the text
                // itself.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getBrief() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getBrief());
                }
                // active is stored as 1 or 0 and read back in getArticles() as true for any
                // non-zero value.
                final int _tmp;
                _tmp = value.getActive() ? 1 : 0;
                stmt.bindLong(4, _tmp);
                // orderTag is bound with no null branch; it is the column getArticles() sorts on,
                // descending.
                stmt.bindLong(5, value.getOrderTag());
                final String _tmp_1;
                // Images, image info and videos are each stored as the converter's JSON text, or
                // NULL when the converter returns null.
                _tmp_1 = StringListConverter.toJson(value.getImages());
                if (_tmp_1 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = ImageInfoListConverter.toJson(value.getImagesInfo());
                if (_tmp_2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = videoListConverter.toJson(value.getVideos());
                if (_tmp_3 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_3);
                }
                final String _tmp_4;
                // The count object goes through the instance converter's toJson here and comes
                // back through toCountEntity on read.
                _tmp_4 = countConverter.toJson(value.getCount());
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = communityConverter.toJson(value.getCommunity());
                if (_tmp_5 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_5);
                }
                final String _tmp_6;
                // time is stored as JSON text through timeConverter, not as a number.
                _tmp_6 = timeConverter.toJson(value.getTime());
                if (_tmp_6 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_6);
                }
                final String _tmp_7;
                _tmp_7 = UserEntityConverter.toJson(value.getUser());
                if (_tmp_7 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_7);
                }
                if (value.getDes() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDes());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUrl());
                }
                final String _tmp_8;
                _tmp_8 = videoInfoConverter.toJson(value.getVideoInfo());
                if (_tmp_8 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_8);
                }
                if (value.getPoster() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getPoster());
                }
                // length is bound as a plain number with no null branch, so it is always stored.
                stmt.bindLong(17, value.getLength());
                if (value.getStatus() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getStatus());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getContent());
                }
                final String _tmp_9;
                // questions is the last bound position (20), matching its place at the end of the
                // column list.
                _tmp_9 = QuestionsConverter.toJson(value.getQuestions());
                if (_tmp_9 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_9);
                }
            }
        };
        // The delete adapter binds only the entity's id, so no other field affects which row is
        // removed.
        this.__deletionAdapterOfArticleEntity = new EntityDeletionOrUpdateAdapter<ArticleEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ArticleEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArticleEntity value) {
                // A null id binds NULL, and `id = NULL` matches no row, so such a delete removes
                // nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
    }

    @Override
    public void delete(final ArticleEntity entity) {
        // Room's guard against running this blocking call from inside a coroutine-based
        // transaction.
        __db.assertNotSuspendingTransaction();
        // If handle() throws, setTransactionSuccessful() is skipped and the finally block rolls
        // the transaction back. The count of deleted rows is discarded.
        __db.beginTransaction();
        try {
            __deletionAdapterOfArticleEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(final ArticleEntity entity) {
        // Same transaction pattern as delete(). A failed insert leaves the table as it was.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfArticleEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Single<List<ArticleEntity>> getArticles(final int limit, final int offset) {
        // Newest first by orderTag: limit 20 with offset 40 is the third page of 20.
        final String _sql = "select * from ArticleEntity order by orderTag desc limit ? offset ?";
        // Both page bounds are bound now, before the Single exists, so each subscription reads the
        // same page.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, limit);
        _statement.bindLong(2, offset);
        // The query runs only when the Single is subscribed, on the subscribing thread. It always
        // produces a list, which is empty when the offset is past the last row.
        return RxRoom.createSingle(new Callable<List<ArticleEntity>>() {
            @Override
            public List<ArticleEntity> call() throws Exception {
                // The whole page is in this cursor, and its count sizes the result list.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once before the loop. A missing
                    // column makes getColumnIndexOrThrow throw, which fails the Single.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
                    final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfImagesInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesInfo");
                    final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
                    final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "videoInfo");
                    final int _cursorIndexOfPoster = CursorUtil.getColumnIndexOrThrow(_cursor, "poster");
                    final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
                    final List<ArticleEntity> _result = new ArrayList<ArticleEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Filled through the setters; a column whose stored JSON reads back as
                        // null keeps the entity's default.
                        final ArticleEntity _item = new ArticleEntity();
                        _item.setId(_cursor.getString(_cursorIndexOfId));
                        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _item.setBrief(_cursor.getString(_cursorIndexOfBrief));
                        // Any non-zero stored value reads as active.
                        _item.setActive(_cursor.getInt(_cursorIndexOfActive) != 0);
                        // A NULL orderTag or length reads as 0, since Android's getLong returns 0
                        // for a NULL cell.
                        _item.setOrderTag(_cursor.getLong(_cursorIndexOfOrderTag));
                        final List<String> _tmpImages = StringListConverter.fromJson(_cursor.getString(_cursorIndexOfImages));
                        if (_tmpImages != null) {
                            _item.setImages(_tmpImages);
                        }
                        final List<ImageInfo> _tmpImagesInfo = ImageInfoListConverter.fromJson(_cursor.getString(_cursorIndexOfImagesInfo));
                        if (_tmpImagesInfo != null) {
                            _item.setImagesInfo(_tmpImagesInfo);
                        }
                        final List<CommunityVideoEntity> _tmpVideos = videoListConverter.fromJson(_cursor.getString(_cursorIndexOfVideos));
                        if (_tmpVideos != null) {
                            _item.setVideos(_tmpVideos);
                        }
                        // Unlike the guarded fields, count and time are set with whatever their
                        // converter returns, so a null result replaces the entity's default.
                        _item.setCount(countConverter.toCountEntity(_cursor.getString(_cursorIndexOfCount)));
                        final CommunityEntity _tmpCommunity = communityConverter.fromJson(_cursor.getString(_cursorIndexOfCommunity));
                        if (_tmpCommunity != null) {
                            _item.setCommunity(_tmpCommunity);
                        }
                        _item.setTime(timeConverter.fromJson(_cursor.getString(_cursorIndexOfTime)));
                        final UserEntity _tmpUser = UserEntityConverter.fromJson(_cursor.getString(_cursorIndexOfUser));
                        if (_tmpUser != null) {
                            _item.setUser(_tmpUser);
                        }
                        _item.setDes(_cursor.getString(_cursorIndexOfDes));
                        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
                        final VideoInfo _tmpVideoInfo = videoInfoConverter.fromJson(_cursor.getString(_cursorIndexOfVideoInfo));
                        if (_tmpVideoInfo != null) {
                            _item.setVideoInfo(_tmpVideoInfo);
                        }
                        _item.setPoster(_cursor.getString(_cursorIndexOfPoster));
                        _item.setLength(_cursor.getLong(_cursorIndexOfLength));
                        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
                        _item.setContent(_cursor.getString(_cursorIndexOfContent));
                        final Questions _tmpQuestions = QuestionsConverter.fromJson(_cursor.getString(_cursorIndexOfQuestions));
                        if (_tmpQuestions != null) {
                            _item.setQuestions(_tmpQuestions);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a converter throws partway
                    // through the page.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released when the Callable is garbage-collected rather than
                // after each run, so a resubscribed Single can reuse its bindings.
                _statement.release();
            }
        });
    }
}

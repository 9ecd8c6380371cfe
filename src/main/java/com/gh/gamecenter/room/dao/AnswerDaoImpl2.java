package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.room.j_2;
import androidx.room.m_2;
import androidx.room.o_2;
import androidx.room.u.b;
import androidx.room.u.c;

import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.room.converter.CommunityVideoListConverter;
import com.gh.gamecenter.room.converter.ImageInfoListConverter;
import com.gh.gamecenter.room.converter.QuestionsConverter;
import com.gh.gamecenter.room.converter.StringListConverter;
import com.gh.gamecenter.room.converter.UserEntityConverter;
import com.gh.gamecenter.room.converter.VideoInfoConverter;

import f.l.a.f_2;
import h.a.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for cached AnswerEntity rows, paged by orderTag, newest first. Every column is written
 * by insertAnswer and read back by getAnswersPage, so both must keep the same set of columns.
 */
public final class AnswerDaoImpl2 implements AnswerPagingDao {
    public final j_2 __db;

    private final androidx.room.c<AnswerEntity> __insertionAdapterOfAnswerEntity;

    private final androidx.room.b<AnswerEntity> __deletionAdapterOfAnswerEntity;

    public final CommunityVideoListConverter videosConverter = new CommunityVideoListConverter();

    public final VideoInfoConverter videoInfoConverter = new VideoInfoConverter();

    /**
     * The statement text and the binding code are built once here and reused for every call on
     * this database.
     */
    public AnswerDaoImpl2(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnswerEntity = new androidx.room.c<AnswerEntity>(__db) {
            @Override
            public String d() {
                // INSERT OR REPLACE overwrites any row that has the same primaryKey, so inserting
                // an answer twice leaves one row holding the latest values.
                return "INSERT OR REPLACE INTO `AnswerEntity` (`primaryKey`,`communityId`,`orderTag`,`id`,`sequenceId`,`brief`,`articleTitle`,`images`,`imagesInfo`,`videos`,`vote`,`user`,`questions`,`communityName`,`commentCount`,`active`,`type`,`time`,`des`,`url`,`videoInfo`,`poster`,`length`,`status`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, AnswerEntity value) {
                if (value.getPrimaryKey() == null) {
                    stmt.B0(1);
                } else {
                    stmt.p(1, value.getPrimaryKey());
                }
                if (value.getCommunityId() == null) {
                    stmt.B0(2);
                } else {
                    stmt.p(2, value.getCommunityId());
                }
                stmt.O(3, value.getOrderTag());
                if (value.getId() == null) {
                    stmt.B0(4);
                } else {
                    stmt.p(4, value.getId());
                }
                if (value.getSequenceId() == null) {
                    stmt.B0(5);
                } else {
                    stmt.p(5, value.getSequenceId());
                }
                if (value.getBrief() == null) {
                    stmt.B0(6);
                } else {
                    stmt.p(6, value.getBrief());
                }
                if (value.getArticleTitle() == null) {
                    stmt.B0(7);
                } else {
                    stmt.p(7, value.getArticleTitle());
                }
                // List and object fields are stored as single text columns through the converters.
                // A null result from a converter is stored as SQL NULL.
                final String _tmp;
                _tmp = StringListConverter.fromStringList(value.getImages());
                if (_tmp == null) {
                    stmt.B0(8);
                } else {
                    stmt.p(8, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = ImageInfoListConverter.fromImageInfoList(value.getImagesInfo());
                if (_tmp_1 == null) {
                    stmt.B0(9);
                } else {
                    stmt.p(9, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = videosConverter.fromVideoList(value.getVideos());
                if (_tmp_2 == null) {
                    stmt.B0(10);
                } else {
                    stmt.p(10, _tmp_2);
                }
                // vote, commentCount and length are primitive values, so they are always bound and
                // never stored as NULL.
                stmt.O(11, value.getVote());
                final String _tmp_3;
                _tmp_3 = UserEntityConverter.fromUser(value.getUser());
                if (_tmp_3 == null) {
                    stmt.B0(12);
                } else {
                    stmt.p(12, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = QuestionsConverter.fromQuestions(value.getQuestions());
                if (_tmp_4 == null) {
                    stmt.B0(13);
                } else {
                    stmt.p(13, _tmp_4);
                }
                if (value.getCommunityName() == null) {
                    stmt.B0(14);
                } else {
                    stmt.p(14, value.getCommunityName());
                }
                stmt.O(15, value.getCommentCount());
                // The boolean is stored as 1 or 0, and reading it back treats any value other than
                // 0 as true.
                final int _tmp_5;
                _tmp_5 = value.getActive() ? 1 : 0;
                stmt.O(16, _tmp_5);
                if (value.getType() == null) {
                    stmt.B0(17);
                } else {
                    stmt.p(17, value.getType());
                }
                // time is a nullable Long, so NULL is kept distinct from 0 when the value is read
                // back.
                if (value.getTime() == null) {
                    stmt.B0(18);
                } else {
                    stmt.O(18, value.getTime());
                }
                if (value.getDes() == null) {
                    stmt.B0(19);
                } else {
                    stmt.p(19, value.getDes());
                }
                if (value.getUrl() == null) {
                    stmt.B0(20);
                } else {
                    stmt.p(20, value.getUrl());
                }
                final String _tmp_6;
                _tmp_6 = videoInfoConverter.fromVideoInfo(value.getVideoInfo());
                if (_tmp_6 == null) {
                    stmt.B0(21);
                } else {
                    stmt.p(21, _tmp_6);
                }
                if (value.getPoster() == null) {
                    stmt.B0(22);
                } else {
                    stmt.p(22, value.getPoster());
                }
                stmt.O(23, value.getLength());
                if (value.getStatus() == null) {
                    stmt.B0(24);
                } else {
                    stmt.p(24, value.getStatus());
                }
                if (value.getContent() == null) {
                    stmt.B0(25);
                } else {
                    stmt.p(25, value.getContent());
                }
            }
        };
        this.__deletionAdapterOfAnswerEntity = new androidx.room.b<AnswerEntity>(__db) {
            @Override
            public String d() {
                // Rows are matched only by primaryKey. An entity whose primaryKey is null binds
                // NULL, and "= NULL" matches no row.
                return "DELETE FROM `AnswerEntity` WHERE `primaryKey` = ?";
            }

            @Override
            public void g(f_2 stmt, AnswerEntity value) {
                if (value.getPrimaryKey() == null) {
                    stmt.B0(1);
                } else {
                    stmt.p(1, value.getPrimaryKey());
                }
            }
        };
    }

    @Override
    public void insertAnswer(final AnswerEntity entity) {
        // The first call checks the calling thread before any work is done. The insert then runs
        // inside a transaction, which is committed only when it reaches the marking call, and is
        // always ended in finally.
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfAnswerEntity.i(entity);
            __db.u();
        } finally {
            __db.h();
        }
    }

    @Override
    public p_2<List<AnswerEntity>> getAnswersPage(final int limit, final int offset) {
        final String _sql = "select * from AnswerEntity order by orderTag desc limit ? offset ? ";
        final m_2 _statement = m_2.e(_sql, 2);
        int _argIndex = 1;
        _statement.O(_argIndex, limit);
        _argIndex = 2;
        _statement.O(_argIndex, offset);
        // The query runs only when the returned source is subscribed to. The bound statement is
        // kept for that later run and released when the callable is finalized.
        return o_2.a(new Callable<List<AnswerEntity>>() {
            @Override
            public List<AnswerEntity> call() {
                // Column indexes are looked up once by name before the loop, so reading "select *"
                // does not depend on the column order in the table.
                final Cursor _cursor = c.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPrimaryKey = b.b(_cursor, "primaryKey");
                    final int _cursorIndexOfCommunityId = b.b(_cursor, "communityId");
                    final int _cursorIndexOfOrderTag = b.b(_cursor, "orderTag");
                    final int _cursorIndexOfId = b.b(_cursor, "id");
                    final int _cursorIndexOfSequenceId = b.b(_cursor, "sequenceId");
                    final int _cursorIndexOfBrief = b.b(_cursor, "brief");
                    final int _cursorIndexOfArticleTitle = b.b(_cursor, "articleTitle");
                    final int _cursorIndexOfImages = b.b(_cursor, "images");
                    final int _cursorIndexOfImagesInfo = b.b(_cursor, "imagesInfo");
                    final int _cursorIndexOfVideos = b.b(_cursor, "videos");
                    final int _cursorIndexOfVote = b.b(_cursor, "vote");
                    final int _cursorIndexOfUser = b.b(_cursor, "user");
                    final int _cursorIndexOfQuestions = b.b(_cursor, "questions");
                    final int _cursorIndexOfCommunityName = b.b(_cursor, "communityName");
                    final int _cursorIndexOfCommentCount = b.b(_cursor, "commentCount");
                    final int _cursorIndexOfActive = b.b(_cursor, "active");
                    final int _cursorIndexOfType = b.b(_cursor, "type");
                    final int _cursorIndexOfTime = b.b(_cursor, "time");
                    final int _cursorIndexOfDes = b.b(_cursor, "des");
                    final int _cursorIndexOfUrl = b.b(_cursor, "url");
                    final int _cursorIndexOfVideoInfo = b.b(_cursor, "videoInfo");
                    final int _cursorIndexOfPoster = b.b(_cursor, "poster");
                    final int _cursorIndexOfLength = b.b(_cursor, "length");
                    final int _cursorIndexOfStatus = b.b(_cursor, "status");
                    final int _cursorIndexOfContent = b.b(_cursor, "content");
                    // An empty result gives an empty list, never null.
                    final List<AnswerEntity> _result = new ArrayList<AnswerEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AnswerEntity _item;
                        final String _tmpPrimaryKey;
                        _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        final String _tmpCommunityId;
                        _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        final long _tmpOrderTag;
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
                        // time is checked with isNull first because getLong would turn NULL into
                        // 0.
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
                        _item = new AnswerEntity();
                        _item.setPrimaryKey(_tmpPrimaryKey);
                        _item.setCommunityId(_tmpCommunityId);
                        _item.setOrderTag(_tmpOrderTag);
                        _item.setId(_tmpId);
                        _item.setSequenceId(_tmpSequenceId);
                        _item.setBrief(_tmpBrief);
                        _item.setArticleTitle(_tmpArticleTitle);
                        _item.setImages(StringListConverter.toStringList(_tmp));
                        _item.setImagesInfo(ImageInfoListConverter.toImageInfoList(_tmp_1));
                        _item.setVideos(videosConverter.toVideoList(_tmp_2));
                        _item.setVote(_tmpVote);
                        _item.setUser(UserEntityConverter.toUser(_tmp_3));
                        _item.setQuestions(QuestionsConverter.toQuestions(_tmp_4));
                        _item.setCommunityName(_tmpCommunityName);
                        _item.setCommentCount(_tmpCommentCount);
                        _item.setActive(_tmpActive);
                        _item.setType(_tmpType);
                        _item.setTime(_tmpTime);
                        _item.setDes(_tmpDes);
                        _item.setUrl(_tmpUrl);
                        _item.setVideoInfo(videoInfoConverter.toVideoInfo(_tmp_6));
                        _item.setPoster(_tmpPoster);
                        _item.setLength(_tmpLength);
                        _item.setStatus(_tmpStatus);
                        _item.setContent(_tmpContent);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if a converter throws while rows are being read.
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
    public void updateAnswer(final AnswerEntity answer) {
        __db.b();
        __db.c();
        try {
            __deletionAdapterOfAnswerEntity.h(answer);
            __db.u();
        } finally {
            __db.h();
        }
    }
}

package com.gh.gamecenter.room.dao;

import androidx.room.b;
import androidx.room.c;
import androidx.room.j_2;

import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.room.converter.CommunityEntityConverter;
import com.gh.gamecenter.room.converter.CommunityVideoListConverter;
import com.gh.gamecenter.room.converter.CountConverter;
import com.gh.gamecenter.room.converter.ImageInfoListConverter;
import com.gh.gamecenter.room.converter.QuestionsConverter;
import com.gh.gamecenter.room.converter.StringListConverter;
import com.gh.gamecenter.room.converter.TimeEntityConverter;
import com.gh.gamecenter.room.converter.UserEntityConverter;
import com.gh.gamecenter.room.converter.VideoInfoConverter;

import f.l.a.f_2;

/**
 * Room DAO for ArticleEntity. Article rows are keyed by id and hold nested objects as converted
 * text columns.
 */
public final class ArticleDaoImpl implements ArticleDao {
    public final j_2 __db;

    private final c<ArticleEntity> __insertionAdapterOfArticleEntity;

    private final b<ArticleEntity> __deletionAdapterOfArticleEntity;

    public final CommunityVideoListConverter videoListConverter = new CommunityVideoListConverter();

    public final CountConverter countConverter = new CountConverter();

    public final CommunityEntityConverter communityConverter = new CommunityEntityConverter();

    public final TimeEntityConverter timeConverter = new TimeEntityConverter();

    public final VideoInfoConverter videoInfoConverter = new VideoInfoConverter();

    public ArticleDaoImpl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfArticleEntity = new c<ArticleEntity>(__db) {
            @Override
            public String d() {
                // The 20 bind positions in g() must follow this column order. Because of OR
                // REPLACE, a second insert with the same id overwrites the stored article.
                return "INSERT OR REPLACE INTO `ArticleEntity` (`id`,`title`,`brief`,`active`,`orderTag`,`images`,`imagesInfo`,`videos`,`count`,`community`,`time`,`user`,`des`,`url`,`videoInfo`,`poster`,`length`,`status`,`content`,`questions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // A converter that returns null, for example for a missing count, community or time,
            // is stored as SQL NULL rather than an empty value.
            @Override
            public void g(f_2 stmt, ArticleEntity value) {
                if (value.getId() == null) {
                    stmt.B0(1);
                } else {
                    stmt.p(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.B0(2);
                } else {
                    stmt.p(2, value.getTitle());
                }
                if (value.getBrief() == null) {
                    stmt.B0(3);
                } else {
                    stmt.p(3, value.getBrief());
                }
                final int _tmp;
                // active is stored as 1 or 0. orderTag and length are primitives and are always
                // bound.
                _tmp = value.getActive() ? 1 : 0;
                stmt.O(4, _tmp);
                stmt.O(5, value.getOrderTag());
                final String _tmp_1;
                _tmp_1 = StringListConverter.fromStringList(value.getImages());
                if (_tmp_1 == null) {
                    stmt.B0(6);
                } else {
                    stmt.p(6, _tmp_1);
                }
                final String _tmp_2;
                _tmp_2 = ImageInfoListConverter.fromImageInfoList(value.getImagesInfo());
                if (_tmp_2 == null) {
                    stmt.B0(7);
                } else {
                    stmt.p(7, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = videoListConverter.fromVideoList(value.getVideos());
                if (_tmp_3 == null) {
                    stmt.B0(8);
                } else {
                    stmt.p(8, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = countConverter.fromCount(value.getCount());
                if (_tmp_4 == null) {
                    stmt.B0(9);
                } else {
                    stmt.p(9, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = communityConverter.fromCommunity(value.getCommunity());
                if (_tmp_5 == null) {
                    stmt.B0(10);
                } else {
                    stmt.p(10, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = timeConverter.fromTime(value.getTime());
                if (_tmp_6 == null) {
                    stmt.B0(11);
                } else {
                    stmt.p(11, _tmp_6);
                }
                final String _tmp_7;
                _tmp_7 = UserEntityConverter.fromUser(value.getUser());
                if (_tmp_7 == null) {
                    stmt.B0(12);
                } else {
                    stmt.p(12, _tmp_7);
                }
                if (value.getDes() == null) {
                    stmt.B0(13);
                } else {
                    stmt.p(13, value.getDes());
                }
                if (value.getUrl() == null) {
                    stmt.B0(14);
                } else {
                    stmt.p(14, value.getUrl());
                }
                final String _tmp_8;
                _tmp_8 = videoInfoConverter.fromVideoInfo(value.getVideoInfo());
                if (_tmp_8 == null) {
                    stmt.B0(15);
                } else {
                    stmt.p(15, _tmp_8);
                }
                if (value.getPoster() == null) {
                    stmt.B0(16);
                } else {
                    stmt.p(16, value.getPoster());
                }
                stmt.O(17, value.getLength());
                if (value.getStatus() == null) {
                    stmt.B0(18);
                } else {
                    stmt.p(18, value.getStatus());
                }
                if (value.getContent() == null) {
                    stmt.B0(19);
                } else {
                    stmt.p(19, value.getContent());
                }
                final String _tmp_9;
                _tmp_9 = QuestionsConverter.fromQuestions(value.getQuestions());
                if (_tmp_9 == null) {
                    stmt.B0(20);
                } else {
                    stmt.p(20, _tmp_9);
                }
            }
        };
        this.__deletionAdapterOfArticleEntity = new b<ArticleEntity>(__db) {
            @Override
            public String d() {
                // The delete matches only by id. An entity whose id is null binds NULL and deletes
                // nothing.
                return "DELETE FROM `ArticleEntity` WHERE `id` = ?";
            }

            @Override
            public void g(f_2 stmt, ArticleEntity value) {
                if (value.getId() == null) {
                    stmt.B0(1);
                } else {
                    stmt.p(1, value.getId());
                }
            }
        };
    }

    @Override
    public void delete(final ArticleEntity entity) {
        // Both the write and the delete run in a transaction that is committed only when it
        // reaches the marking call. If the adapter throws, the transaction is ended in finally
        // without being committed.
        __db.b();
        __db.c();
        try {
            __deletionAdapterOfArticleEntity.h(entity);
            __db.u();
        } finally {
            __db.h();
        }
    }

    @Override
    public void insert(final ArticleEntity entity) {
        __db.b();
        __db.c();
        try {
            __insertionAdapterOfArticleEntity.i(entity);
            __db.u();
        } finally {
            __db.h();
        }
    }
}

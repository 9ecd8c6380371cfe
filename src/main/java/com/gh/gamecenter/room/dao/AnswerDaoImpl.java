/*
 * Stores answer records in the `AnswerEntity` SQLite table through Room and reads them back. Each
 * write method refuses the main thread and runs its statement inside a transaction, so a failed
 * batch leaves the table unchanged. Insert and update adapters map entity getters to positional
 * parameters, turning nested lists and objects into JSON text through the converter classes. The
 * community query returns a LiveData that reruns its cursor-to-entity mapping whenever the table
 * is invalidated. Both deletes reuse one shared compiled statement each, acquired before binding
 * and released after the transaction ends.
 */
package com.gh.gamecenter.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.room.converter.CommunityVideoListConverter;
import com.gh.gamecenter.room.converter.ImageInfoListConverter;
import com.gh.gamecenter.room.converter.QuestionsConverter;
import com.gh.gamecenter.room.converter.StringListConverter;
import com.gh.gamecenter.room.converter.UserEntityConverter;
import com.gh.gamecenter.room.converter.VideoInfoConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AnswerDaoImpl implements AnswerDao {
  /**
   * The database every adapter, shared statement and query in this class runs against; the
   * anonymous callable in getAnswersByCommunityId reads it.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole entities with an INSERT OR REPLACE statement; insertAnswers calls it.
   */
  private final EntityInsertionAdapter<AnswerEntity> __insertionAdapterOfAnswerEntity;

  /**
   * Writes whole entities over existing rows, matched by primaryKey; updateAnswers calls it.
   */
  private final EntityDeletionOrUpdateAdapter<AnswerEntity> __updateAdapterOfAnswerEntity;

  /**
   * Compiled once and reused by deleteByCommunityId; each call must acquire it and then release
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCommunityId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Unlike the converters called statically, these two are held per DAO instance, and the write
   * and read paths use the same objects.
   */
  public final CommunityVideoListConverter __communityVideoListConverter = new CommunityVideoListConverter();

  public final VideoInfoConverter __videoInfoConverter = new VideoInfoConverter();

  public AnswerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The column list in createQuery and the parameter indexes in bind must stay in step.
    // Parameter n fills the n-th listed column, so adding or reordering a column means changing
    // both.
    this.__insertionAdapterOfAnswerEntity = new EntityInsertionAdapter<AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a new row that clashes with an existing row on a unique key deletes the
        // old row first. Inserting an answer already present therefore overwrites it rather than
        // failing.
        return "INSERT OR REPLACE INTO `AnswerEntity` (`primaryKey`,`communityId`,`orderTag`,`id`,`sequenceId`,`brief`,`articleTitle`,`images`,`imagesInfo`,`videos`,`vote`,`user`,`questions`,`communityName`,`commentCount`,`active`,`type`,`time`,`des`,`url`,`videoInfo`,`poster`,`length`,`status`,`content`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AnswerEntity value) {
        // Each nullable String field is bound as SQL NULL when absent, because bindString does not
        // accept a null value.
        if (value.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPrimaryKey());
        }
        if (value.getCommunityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCommunityId());
        }
        // orderTag, vote, commentCount and length come from primitive getters, so they are bound
        // directly without a null check.
        statement.bindLong(3, value.getOrderTag());
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getId());
        }
        if (value.getSequenceId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSequenceId());
        }
        if (value.getBrief() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBrief());
        }
        if (value.getArticleTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getArticleTitle());
        }
        final String _tmp;
        // List and object fields are stored as JSON text; a converter result of null becomes NULL
        // in the column.
        _tmp = StringListConverter.toJson(value.getImages());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ImageInfoListConverter.toJson(value.getImagesInfo());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __communityVideoListConverter.toJson(value.getVideos());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        statement.bindLong(11, value.getVote());
        final String _tmp_3;
        _tmp_3 = UserEntityConverter.toJson(value.getUser());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = QuestionsConverter.toJson(value.getQuestions());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        if (value.getCommunityName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getCommunityName());
        }
        statement.bindLong(15, value.getCommentCount());
        final int _tmp_5;
        // SQLite has no boolean type, so active is stored as 1 for true and 0 for false; the read
        // path turns any nonzero value back into true.
        _tmp_5 = value.getActive() ? 1 : 0;
        statement.bindLong(16, _tmp_5);
        if (value.getType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getType());
        }
        // time is a boxed Long, so a missing time stays NULL instead of being stored as 0.
        if (value.getTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getTime());
        }
        if (value.getDes() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDes());
        }
        if (value.getUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getUrl());
        }
        final String _tmp_6;
        _tmp_6 = __videoInfoConverter.toJson(value.getVideoInfo());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
        if (value.getPoster() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getPoster());
        }
        statement.bindLong(23, value.getLength());
        if (value.getStatus() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getStatus());
        }
        if (value.getContent() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getContent());
        }
      }
    };
    // Binds the same 25 columns in the same order as the insert adapter, plus one more value for
    // the WHERE clause.
    this.__updateAdapterOfAnswerEntity = new EntityDeletionOrUpdateAdapter<AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, including primaryKey itself. OR REPLACE means that if the
        // new values clash with another row's unique key, that other row is deleted so the update
        // goes through.
        return "UPDATE OR REPLACE `AnswerEntity` SET `primaryKey` = ?,`communityId` = ?,`orderTag` = ?,`id` = ?,`sequenceId` = ?,`brief` = ?,`articleTitle` = ?,`images` = ?,`imagesInfo` = ?,`videos` = ?,`vote` = ?,`user` = ?,`questions` = ?,`communityName` = ?,`commentCount` = ?,`active` = ?,`type` = ?,`time` = ?,`des` = ?,`url` = ?,`videoInfo` = ?,`poster` = ?,`length` = ?,`status` = ?,`content` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AnswerEntity value) {
        if (value.getPrimaryKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPrimaryKey());
        }
        if (value.getCommunityId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getCommunityId());
        }
        statement.bindLong(3, value.getOrderTag());
        if (value.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getId());
        }
        if (value.getSequenceId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getSequenceId());
        }
        if (value.getBrief() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getBrief());
        }
        if (value.getArticleTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getArticleTitle());
        }
        final String _tmp;
        _tmp = StringListConverter.toJson(value.getImages());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ImageInfoListConverter.toJson(value.getImagesInfo());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __communityVideoListConverter.toJson(value.getVideos());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        statement.bindLong(11, value.getVote());
        final String _tmp_3;
        _tmp_3 = UserEntityConverter.toJson(value.getUser());
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = QuestionsConverter.toJson(value.getQuestions());
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_4);
        }
        if (value.getCommunityName() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getCommunityName());
        }
        statement.bindLong(15, value.getCommentCount());
        final int _tmp_5;
        _tmp_5 = value.getActive() ? 1 : 0;
        statement.bindLong(16, _tmp_5);
        if (value.getType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getType());
        }
        if (value.getTime() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, value.getTime());
        }
        if (value.getDes() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.getDes());
        }
        if (value.getUrl() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.getUrl());
        }
        final String _tmp_6;
        _tmp_6 = __videoInfoConverter.toJson(value.getVideoInfo());
        if (_tmp_6 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_6);
        }
        if (value.getPoster() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.getPoster());
        }
        statement.bindLong(23, value.getLength());
        if (value.getStatus() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getStatus());
        }
        if (value.getContent() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, value.getContent());
        }
        // Parameter 26 fills `WHERE primaryKey = ?`, so an entity updates only the stored row with
        // its own primaryKey. An entity with a null primaryKey matches nothing, because NULL =
        // NULL is not true in SQL.
        if (value.getPrimaryKey() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getPrimaryKey());
        }
      }
    };
    // One shared statement is kept for each delete query; acquire hands out the compiled statement
    // so it is not recompiled on every call.
    this.__preparedStmtOfDeleteByCommunityId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null communityId is bound as NULL, and `communityId = NULL` is never true, so passing
        // null deletes no rows.
        final String _query = "delete from AnswerEntity where communityId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AnswerEntity where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAnswers(List<AnswerEntity> answers) {
    // Room throws here when called on the main thread, unless the database was built to allow
    // main-thread queries.
    __db.assertNotMainThread();
    // setTransactionSuccessful must come before endTransaction for the batch to commit. If insert
    // throws, the flag is never set and endTransaction rolls back every row of the list.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its statement once for each element, all inside the single
      // transaction begun above.
      __insertionAdapterOfAnswerEntity.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAnswers(List<AnswerEntity> answers) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the rows each statement changed. For example, with three entities
      // of which only two have a stored primaryKey, the total is 2.
      _total += __updateAdapterOfAnswerEntity.handleMultiple(answers);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<AnswerEntity>> getAnswersByCommunityId(String communityId) {
    // Rows come back sorted by orderTag from high to low; tags 3, 1 and 2 are returned in the
    // order 3, 2, 1.
    final String _sql = "select * from AnswerEntity where communityId = ? order by orderTag DESC";
    // Takes a query object with one argument slot from Room's pool. It is bound once here and
    // reused on every rerun of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding null yields a LiveData that always holds an empty list, since `communityId = NULL`
    // matches no row.
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // The callable runs again whenever Room marks `AnswerEntity` invalidated, for example after
    // any of the write methods in this class, and the new list is posted to observers. false means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AnswerEntity"}, false, new Callable<List<AnswerEntity>>() {
      @Override
      public List<AnswerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run, not once per row. A column missing from
          // the result throws IllegalArgumentException instead of reading the wrong slot.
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
          // The list is sized to the row count up front; an empty result gives an empty list,
          // never null.
          final List<AnswerEntity> _result = new ArrayList<AnswerEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnswerEntity _item;
            _item = new AnswerEntity();
            final String _tmpPrimaryKey;
            _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            _item.setPrimaryKey(_tmpPrimaryKey);
            final String _tmpCommunityId;
            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            _item.setCommunityId(_tmpCommunityId);
            final long _tmpOrderTag;
            _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
            _item.setOrderTag(_tmpOrderTag);
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpSequenceId;
            _tmpSequenceId = _cursor.getString(_cursorIndexOfSequenceId);
            _item.setSequenceId(_tmpSequenceId);
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            _item.setBrief(_tmpBrief);
            final String _tmpArticleTitle;
            _tmpArticleTitle = _cursor.getString(_cursorIndexOfArticleTitle);
            _item.setArticleTitle(_tmpArticleTitle);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            // The JSON text written by the adapters is parsed back through the same converters,
            // and the video converters are the instance fields the write path uses.
            _item.setImages(StringListConverter.fromJson(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfImagesInfo);
            _item.setImagesInfo(ImageInfoListConverter.fromJson(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfVideos);
            _item.setVideos(__communityVideoListConverter.fromJson(_tmp_2));
            final int _tmpVote;
            // Cursor getInt and getLong return 0 for a NULL cell, so the primitive fields read 0
            // when the column holds NULL.
            _tmpVote = _cursor.getInt(_cursorIndexOfVote);
            _item.setVote(_tmpVote);
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfUser);
            _item.setUser(UserEntityConverter.fromJson(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfQuestions);
            _item.setQuestions(QuestionsConverter.fromJson(_tmp_4));
            final String _tmpCommunityName;
            _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
            _item.setCommunityName(_tmpCommunityName);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _item.setCommentCount(_tmpCommentCount);
            final boolean _tmpActive;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero stored value reads as true, so the 1 or 0 written by bind round-trips to
            // the original flag.
            _tmpActive = _tmp_5 != 0;
            _item.setActive(_tmpActive);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final Long _tmpTime;
            // isNull is checked first because getLong would turn NULL into 0, and the null time
            // written by bind would be lost.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            final String _tmpDes;
            _tmpDes = _cursor.getString(_cursorIndexOfDes);
            _item.setDes(_tmpDes);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfVideoInfo);
            _item.setVideoInfo(__videoInfoConverter.fromJson(_tmp_6));
            final String _tmpPoster;
            _tmpPoster = _cursor.getString(_cursorIndexOfPoster);
            _item.setPoster(_tmpPoster);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            _item.setLength(_tmpLength);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws, so each rerun releases its cursor.
          _cursor.close();
        }
      }

      // The pooled query object is released only when this callable is garbage collected, so it
      // stays held as long as the LiveData can rerun the query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByCommunityId(String communityId) {
    __db.assertNotMainThread();
    // The shared statement is acquired and its argument bound before the transaction starts.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCommunityId.acquire();
    int _argIndex = 1;
    if (communityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, communityId);
    }
    // The delete commits only if setTransactionSuccessful is reached; an exception from
    // executeUpdateDelete rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release runs after endTransaction inside the finally block, so the shared statement is
      // returned even when the delete fails.
      __preparedStmtOfDeleteByCommunityId.release(_stmt);
    }
  }

  @Override
  public void deleteById(String id) {
    // Follows the same acquire, bind, transaction and release order as deleteByCommunityId. A null
    // id deletes nothing, and every row with a matching id is deleted, not only the first.
    __db.assertNotMainThread();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }
}

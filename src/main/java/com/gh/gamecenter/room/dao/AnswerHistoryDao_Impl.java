/*
 * Stores and reads AnswerEntity rows in SQLite through Room. The constructor builds two reusable
 * statements on the shared RoomDatabase: an INSERT OR REPLACE insert and a delete keyed on
 * primaryKey. insert and delete each run one of them inside their own transaction. getHistoryPage
 * reads one page of rows, highest orderTag first, as an RxJava Single. Nested fields (images,
 * videos, user, questions) are turned into JSON text by converters on write and rebuilt from that
 * text on read, so each field must use the same converter in both directions.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.room.converter.AnswerUserConverter;
import com.gh.gamecenter.room.converter.CommunityVideoConverter;
import com.gh.gamecenter.room.converter.ListStringConverter;
import com.gh.gamecenter.room.converter.QuestionsConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AnswerHistoryDao_Impl implements AnswerHistoryDao {
  /**
   * Database that every adapter, transaction and query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert, so the SQL is compiled only once.
   */
  private final EntityInsertionAdapter<AnswerEntity> __insertionAdapterOfAnswerEntity;

  private final EntityDeletionOrUpdateAdapter<AnswerEntity> __deletionAdapterOfAnswerEntity;

  /**
   * The video converter is called through this one instance for both writing and reading, while
   * the other converters here are called statically.
   */
  private final CommunityVideoConverter __communityVideoConverter = new CommunityVideoConverter();

  public AnswerHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnswerEntity = new EntityInsertionAdapter<AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique constraint is removed and
        // rewritten instead of failing. The 17 placeholders are filled by bind below in exactly
        // this column order.
        return "INSERT OR REPLACE INTO `AnswerEntity` (`primaryKey`,`communityId`,`orderTag`,`id`,`sequenceId`,`brief`,`articleTitle`,`images`,`videos`,`vote`,`user`,`questions`,`communityName`,`commentCount`,`active`,`type`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerEntity value) {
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
        // The image list is stored as JSON text; if the converter returns null, the column gets
        // NULL instead.
        _tmp = ListStringConverter.toJson(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __communityVideoConverter.toJson(value.getVideos());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        stmt.bindLong(10, value.getVote());
        final String _tmp_2;
        _tmp_2 = AnswerUserConverter.toJson(value.getUser());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = QuestionsConverter.toJson(value.getQuestions());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getCommunityName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCommunityName());
        }
        stmt.bindLong(14, value.getCommentCount());
        final int _tmp_4;
        // SQLite has no boolean type, so active is stored as 1 or 0 and read back as true for any
        // nonzero value.
        _tmp_4 = value.getActive() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        // time is a boxed Long, so an absent time is stored as NULL rather than 0; the reader
        // checks isNull to bring the null back.
        if (value.getTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTime());
        }
      }
    };
    this.__deletionAdapterOfAnswerEntity = new EntityDeletionOrUpdateAdapter<AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only on primaryKey, so every other field of the passed entity is
        // ignored when deleting.
        return "DELETE FROM `AnswerEntity` WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerEntity value) {
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPrimaryKey());
        }
      }
    };
  }

  @Override
  public void insert(final AnswerEntity answerEntity) {
    // The write is wrapped in its own transaction. endTransaction in the finally block commits
    // only if setTransactionSuccessful was reached, so an exception from the adapter rolls the
    // insert back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnswerEntity.insert(answerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AnswerEntity answerEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is dropped here; deleting an entity with
      // no matching row is not an error.
      __deletionAdapterOfAnswerEntity.handle(answerEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<AnswerEntity>> getHistoryPage(int limit, int offset) {
    // Newest first by orderTag. For example, limit 20 with offset 40 skips the first 40 rows of
    // that order and returns rows 41 to 60.
    final String _sql = "select * from AnswerEntity order by orderTag desc limit ? offset ? ";
    // The pooled statement is not released after the query but in finalize below, so the bound
    // limit and offset stay in place for every subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // call runs on each subscription, not now. It never returns null, so a page past the end emits
    // an empty list.
    return RxRoom.createSingle(new Callable<List<AnswerEntity>>() {
      @Override
      public List<AnswerEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop; a missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceId");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfArticleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "articleTitle");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
          final int _cursorIndexOfVote = CursorUtil.getColumnIndexOrThrow(_cursor, "vote");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfCommunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "communityName");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // The list is sized up front from the cursor's row count.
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
            // The list is rebuilt from the JSON text written by the insert; what a NULL column
            // turns into is decided by the converter.
            _item.setImages(ListStringConverter.fromJson(_tmp));
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideos);
            _item.setVideos(__communityVideoConverter.toCommunityVideoEntity(_tmp_1));
            final int _tmpVote;
            _tmpVote = _cursor.getInt(_cursorIndexOfVote);
            _item.setVote(_tmpVote);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUser);
            _item.setUser(AnswerUserConverter.fromJson(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
            _item.setQuestions(QuestionsConverter.fromJson(_tmp_3));
            final String _tmpCommunityName;
            _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
            _item.setCommunityName(_tmpCommunityName);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _item.setCommentCount(_tmpCommentCount);
            final boolean _tmpActive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_4 != 0;
            _item.setActive(_tmpActive);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final Long _tmpTime;
            // The column is checked for NULL first, because getLong would give 0 and lose the
            // difference between no time and time zero.
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmpTime = null;
            } else {
              _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            }
            _item.setTime(_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit, including when a converter throws partway through
          // the rows.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement goes back to Room's pool only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }
}

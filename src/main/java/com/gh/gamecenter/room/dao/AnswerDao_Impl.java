/*
 * Room data access for AnswerEntity rows. Lists of answers are inserted or updated in single
 * transactions, rows are deleted by community id or answer id, and one community's answers are
 * exposed as LiveData, newest orderTag first. On write, the images, videos, user and questions
 * fields become JSON text through converters and are parsed back on read. The boolean active is
 * stored as 0 or 1. The constructor builds the insert and update adapters and the two delete
 * statements once, and every write method reuses them inside a transaction that is ended in a
 * finally block.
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

import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.room.converter.AnswerUserConverter;
import com.gh.gamecenter.room.converter.CommunityVideoConverter;
import com.gh.gamecenter.room.converter.ListStringConverter;
import com.gh.gamecenter.room.converter.QuestionsConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AnswerDao_Impl implements AnswerDao {
  /**
   * The database every statement runs against; every write opens and ends a transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an answer whose primaryKey already exists overwrites that
   * row instead of failing.
   */
  private final EntityInsertionAdapter<AnswerEntity> __insertionAdapterOfAnswerEntity;

  /**
   * Matches rows by primaryKey, bound as the extra eighteenth parameter.
   */
  private final EntityDeletionOrUpdateAdapter<AnswerEntity> __updateAdapterOfAnswerEntity;

  /**
   * Reused through acquire and release instead of being compiled on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCommunity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * The only converter used through an instance; one is created per DAO and shared by insert,
   * update and read.
   */
  private final CommunityVideoConverter videoConverter = new CommunityVideoConverter();

  public AnswerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnswerEntity = new EntityInsertionAdapter<AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // The 17 placeholders map to bind positions 1 to 17 in the listed column order, so the
        // column list and the bind calls must change together.
        return "INSERT OR REPLACE INTO `AnswerEntity` (`primaryKey`,`communityId`,`orderTag`,`id`,`sequenceId`,`brief`,`articleTitle`,`images`,`videos`,`vote`,`user`,`questions`,`communityName`,`commentCount`,`active`,`type`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnswerEntity value) {
        // Nullable strings bind NULL explicitly, because bindString does not accept null.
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
        // orderTag, vote and commentCount are bound as primitives and need no null check.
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
        // The image list is stored as JSON text and read back through
        // ListStringConverter.fromJson.
        final String _tmp = ListStringConverter.toJson(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = videoConverter.toJson(value.getVideos());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        stmt.bindLong(10, value.getVote());
        final String _tmp_2 = AnswerUserConverter.toJson(value.getUser());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = QuestionsConverter.toJson(value.getQuestions());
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
        // true is stored as 1 and false as 0; the reader treats any nonzero value as true.
        final int _tmp_4 = value.getActive() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        // time is a nullable Long, so a missing time is stored as SQL NULL rather than 0.
        if (value.getTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTime());
        }
      }
    };
    this.__updateAdapterOfAnswerEntity = new EntityDeletionOrUpdateAdapter<AnswerEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites primaryKey with the entity's own key, and the WHERE clause matches
        // that same key, so the key never changes. OR REPLACE resolves a constraint conflict by
        // replacing the conflicting row.
        return "UPDATE OR REPLACE `AnswerEntity` SET `primaryKey` = ?,`communityId` = ?,`orderTag` = ?,`id` = ?,`sequenceId` = ?,`brief` = ?,`articleTitle` = ?,`images` = ?,`videos` = ?,`vote` = ?,`user` = ?,`questions` = ?,`communityName` = ?,`commentCount` = ?,`active` = ?,`type` = ?,`time` = ? WHERE `primaryKey` = ?";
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
        final String _tmp = ListStringConverter.toJson(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = videoConverter.toJson(value.getVideos());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        stmt.bindLong(10, value.getVote());
        final String _tmp_2 = AnswerUserConverter.toJson(value.getUser());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        final String _tmp_3 = QuestionsConverter.toJson(value.getQuestions());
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
        final int _tmp_4 = value.getActive() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        if (value.getType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getType());
        }
        if (value.getTime() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTime());
        }
        // Position 18 feeds the WHERE clause. An entity whose primaryKey is not in the table
        // updates nothing and adds 0 to the count.
        if (value.getPrimaryKey() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPrimaryKey());
        }
      }
    };
    // Deletes every answer stored for one community id.
    this.__preparedStmtOfDeleteByCommunity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AnswerEntity where communityId = ?";
        return _query;
      }
    };
    // Filters on id rather than primaryKey, so every row with that answer id is removed, whatever
    // its community.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from AnswerEntity where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<AnswerEntity> answers) {
    // Rejects being called from inside a suspending Room transaction before blocking work starts.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnswerEntity.insert(answers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(List<AnswerEntity> answers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = 0;
      // handleMultiple returns the number of rows changed. For three answers of which two exist in
      // the table, the result is 2.
      _result += __updateAdapterOfAnswerEntity.handleMultiple(answers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCommunity(String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding, and it is released in finally after the
    // transaction ends, so it goes back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCommunity.acquire();
    // A null id binds NULL, and "communityId = NULL" matches no row in SQL, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByCommunity.release(_stmt);
    }
  }

  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // As in deleteByCommunity, a null id binds NULL and deletes nothing.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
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

  @Override
  public LiveData<List<AnswerEntity>> getAnswers(String id) {
    // Higher orderTag values come first, so a row with orderTag 5 is listed before one with
    // orderTag 2.
    final String _sql = "select * from AnswerEntity where communityId = ? order by orderTag DESC";
    // The query has one argument, bound here once. The same bound statement is reused each time
    // the LiveData re-runs the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The LiveData watches the AnswerEntity table and calls the Callable again whenever the
    // invalidation tracker reports a change there, so writes from this DAO refresh observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AnswerEntity"}, false, new Callable<List<AnswerEntity>>() {
      @Override
      public List<AnswerEntity> call() throws Exception {
        // The cursor is queried without copying and without a cancellation signal, and it is
        // closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws instead
          // of reading the wrong field.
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
          // The list is sized to the row count so adding rows does not resize it.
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
            final List<String> _tmpImages;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            // The JSON text is parsed back by ListStringConverter into a raw ArrayList.
            _tmpImages = ListStringConverter.fromJson(_tmp);
            _item.setImages(_tmpImages);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideos);
            _item.setVideos(videoConverter.fromJson(_tmp_1));
            final int _tmpVote;
            _tmpVote = _cursor.getInt(_cursorIndexOfVote);
            _item.setVote(_tmpVote);
            final UserEntity _tmpUser;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfUser);
            _tmpUser = AnswerUserConverter.fromJson(_tmp_2);
            _item.setUser(_tmpUser);
            final Questions _tmpQuestions;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
            // Each JSON column is parsed by the same converter that wrote it, so a converter's
            // format must stay readable by its own fromJson.
            _tmpQuestions = QuestionsConverter.fromJson(_tmp_3);
            _item.setQuestions(_tmpQuestions);
            final String _tmpCommunityName;
            _tmpCommunityName = _cursor.getString(_cursorIndexOfCommunityName);
            _item.setCommunityName(_tmpCommunityName);
            final int _tmpCommentCount;
            _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            _item.setCommentCount(_tmpCommentCount);
            final boolean _tmpActive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero stored value reads as true, which mirrors the 1 or 0 written on insert
            // and update.
            _tmpActive = _tmp_4 != 0;
            _item.setActive(_tmpActive);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final Long _tmpTime;
            // Checking isNull first keeps a stored NULL as a null Long instead of turning it into
            // a number.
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is released only when this Callable is finalized, because every re-run
        // of the LiveData needs the query to stay bound.
        _statement.release();
      }
    });
  }
}

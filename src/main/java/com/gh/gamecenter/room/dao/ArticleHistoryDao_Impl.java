/*
 * Stores and reads ArticleEntity rows in SQLite through Room, with rows keyed on id. The
 * constructor builds an INSERT OR REPLACE adapter and a delete-by-id adapter. insert and delete
 * each run inside their own transaction, and getHistoryPage returns one page ordered by orderTag,
 * highest first, as an RxJava Single. The videos, count, community, time and user fields are
 * stored as JSON text. Four converters are called through instances held in fields, and the user
 * converter is called statically, so a field's write and read go through the same converter.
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

import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.room.converter.AnswerUserConverter;
import com.gh.gamecenter.room.converter.CommunityConverter;
import com.gh.gamecenter.room.converter.CommunityVideoConverter;
import com.gh.gamecenter.room.converter.CountConverter;
import com.gh.gamecenter.room.converter.TimeConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ArticleHistoryDao_Impl implements ArticleHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ArticleEntity> __insertionAdapterOfArticleEntity;

  private final EntityDeletionOrUpdateAdapter<ArticleEntity> __deletionAdapterOfArticleEntity;

  /**
   * These converter instances are shared by the insert adapter and every read in getHistoryPage.
   */
  private final CommunityVideoConverter __communityVideoConverter = new CommunityVideoConverter();

  private final CountConverter __countConverter = new CountConverter();

  private final CommunityConverter __communityConverter = new CommunityConverter();

  private final TimeConverter __timeConverter = new TimeConverter();

  public ArticleHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleEntity = new EntityInsertionAdapter<ArticleEntity>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders, filled by bind below in this column order. A row that clashes on a
        // unique constraint, such as an existing id, is replaced.
        return "INSERT OR REPLACE INTO `ArticleEntity` (`id`,`title`,`brief`,`active`,`orderTag`,`videos`,`count`,`community`,`time`,`user`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleEntity value) {
        // Placeholder positions must match the column list; a null id is bound as NULL rather than
        // skipped.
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
        final int _tmp;
        // active is stored as 1 or 0, since SQLite has no boolean type.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getOrderTag());
        final String _tmp_1;
        _tmp_1 = __communityVideoConverter.toJson(value.getVideos());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __countConverter.toJson(value.getCount());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __communityConverter.toJson(value.getCommunity());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4;
        // Unlike the time column in the answer table, time here is a converted object stored as
        // JSON text, not a number.
        _tmp_4 = __timeConverter.toJson(value.getTime());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = AnswerUserConverter.toJson(value.getUser());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfArticleEntity = new EntityDeletionOrUpdateAdapter<ArticleEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches only on id; the rest of the passed entity does not matter.
        return "DELETE FROM `ArticleEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final ArticleEntity articleEntity) {
    // Runs the insert in its own transaction; if the adapter throws, the finally block ends the
    // transaction without it being marked successful, so the insert is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArticleEntity.insert(articleEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArticleEntity articleEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting an id that is not stored does nothing
      // and raises no error.
      __deletionAdapterOfArticleEntity.handle(articleEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ArticleEntity>> getHistoryPage(int limit, int offset) {
    // Example: limit 10, offset 0 returns the 10 rows with the highest orderTag.
    final String _sql = "select * from ArticleEntity order by orderTag desc limit ? offset ? ";
    // Released only in finalize below, so the bound limit and offset survive repeated
    // subscriptions to the Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<ArticleEntity>>() {
      @Override
      public List<ArticleEntity> call() throws Exception {
        // The query runs when the Single is subscribed, not when getHistoryPage is called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
          final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "community");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          // Sized from the row count; an empty page yields an empty list, not null.
          final List<ArticleEntity> _result = new ArrayList<ArticleEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ArticleEntity _item;
            _item = new ArticleEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            _item.setBrief(_tmpBrief);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero stored value reads as true.
            _tmpActive = _tmp != 0;
            _item.setActive(_tmpActive);
            final long _tmpOrderTag;
            _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
            _item.setOrderTag(_tmpOrderTag);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfVideos);
            _item.setVideos(__communityVideoConverter.toCommunityVideoEntity(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCount);
            _item.setCount(__countConverter.toCountEntity(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfCommunity);
            _item.setCommunity(__communityConverter.toCommunityEntity(_tmp_3));
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTime);
            // time is rebuilt from the JSON text written by TimeConverter on insert.
            _item.setTime(__timeConverter.toTimeEntity(_tmp_4));
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfUser);
            _item.setUser(AnswerUserConverter.fromJson(_tmp_5));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if a converter throws while reading a row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to Room's pool once this callable is garbage-collected.
        _statement.release();
      }
    });
  }
}

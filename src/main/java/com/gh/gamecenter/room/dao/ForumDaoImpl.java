/*
 * Caches ForumEntity rows in Room and loads the whole list back. insert() writes one forum through
 * an INSERT OR REPLACE adapter inside a transaction. loadForums() returns a Single that, when
 * subscribed, reads every row newest first by orderTag and builds each ForumEntity through its
 * ten-argument constructor. The game and "me" objects are stored as converter-produced text and
 * rebuilt on read.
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

import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.SimpleGame;
import com.gh.gamecenter.room.converter.MeConverter;
import com.gh.gamecenter.room.converter.SimpleGameConverter;

import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements ForumDao. Both methods share the same database and the converter instances declared
 * below.
 */
public final class ForumDaoImpl implements ForumDao {
  public final RoomDatabase __db;

  private final EntityInsertionAdapter<ForumEntity> __insertionAdapterOfForumEntity;

  /**
   * Used in both directions: toJson and fromJson for the game column, fromMe and toMe for the me
   * column.
   */
  public final SimpleGameConverter gameConverter = new SimpleGameConverter();

  public final MeConverter meConverter = new MeConverter();

  public ForumDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // bind() fills the ten positions in the order of createQuery()'s column list; the read side
    // finds columns by name instead.
    this.__insertionAdapterOfForumEntity = new EntityInsertionAdapter<ForumEntity>(__db) {
      @Override
      public String createQuery() {
        // The 10 bind positions in bind() must follow this column order. OR REPLACE overwrites any
        // forum with the same id.
        return "INSERT OR REPLACE INTO `ForumEntity` (`id`,`game`,`name`,`icon`,`isFollow`,`isRecommend`,`orderTag`,`unread`,`type`,`me`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForumEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // The game object becomes the converter's text, or NULL when the converter returns null.
        _tmp = gameConverter.toJson(value.getGame());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        final int _tmp_1;
        // isFollow, isRecommend and unread are stored as 1 or 0 and read back as true for any
        // non-zero value.
        _tmp_1 = value.isFollow() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRecommend() ? 1 : 0;
        stmt.bindLong(6, _tmp_2);
        // orderTag is bound with no null branch; loadForums() sorts on it, descending.
        stmt.bindLong(7, value.getOrderTag());
        final int _tmp_3;
        _tmp_3 = value.getUnread() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        final String _tmp_4;
        // The me object is written through fromMe and read back through toMe, the reverse pair on
        // the same converter.
        _tmp_4 = meConverter.fromMe(value.getMe());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
      }
    };
    // The deletion adapter is built but never kept.
    new EntityDeletionOrUpdateAdapter<ForumEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ForumEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ForumEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final ForumEntity entity) {
    // Room's guard against running this blocking call from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, the transaction is not marked successful and endTransaction() rolls
    // it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfForumEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<ForumEntity>> loadForums() {
    // No limit: every cached forum is loaded in a single query, newest first by orderTag.
    final String _sql = "select * from ForumEntity order by orderTag desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only on subscription, on the subscribing thread, and always returns a list,
    // which is empty when no forums are cached.
    return RxRoom.createSingle(new Callable<List<ForumEntity>>() {
      @Override
      public List<ForumEntity> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query. A missing column throws and
          // fails the Single.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGame = CursorUtil.getColumnIndexOrThrow(_cursor, "game");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollow");
          final int _cursorIndexOfIsRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecommend");
          final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMe = CursorUtil.getColumnIndexOrThrow(_cursor, "me");
          final List<ForumEntity> _result = new ArrayList<ForumEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ForumEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final SimpleGame _tmpGame;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfGame);
            // The game text is parsed here, once per row, before the entity is built.
            _tmpGame = gameConverter.fromJson(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final boolean _tmpIsFollow;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFollow);
            _tmpIsFollow = _tmp_1 != 0;
            final boolean _tmpIsRecommend;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRecommend);
            _tmpIsRecommend = _tmp_2 != 0;
            final long _tmpOrderTag;
            _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
            final boolean _tmpUnread;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUnread);
            _tmpUnread = _tmp_3 != 0;
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final MeEntity _tmpMe;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfMe);
            _tmpMe = meConverter.toMe(_tmp_4);
            // All ten values go straight into the constructor, so a null from either converter is
            // passed through as is.
            _item = new ForumEntity(_tmpId,_tmpGame,_tmpName,_tmpIcon,_tmpIsFollow,_tmpIsRecommend,_tmpOrderTag,_tmpUnread,_tmpType,_tmpMe);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when the Callable is garbage-collected rather than after each
        // query, so the same Single can be subscribed more than once.
        _statement.release();
      }
    });
  }
}

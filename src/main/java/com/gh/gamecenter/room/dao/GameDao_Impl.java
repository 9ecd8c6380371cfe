/*
 * Stores and pages through HistoryGameEntity rows in a Room database. The constructor builds two
 * statement adapters on the shared database handle. One upserts a whole row by binding ten values,
 * and the other deletes by id. insert and delete each wrap one adapter call in its own
 * transaction. getHistoryPage binds limit and offset into a pooled query and returns a Single that
 * runs the query when subscribed, turning each cursor row into an entity. The two converters turn
 * the list fields into JSON text when writing and back when reading, so both directions must agree
 * on the format.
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

import com.gh.gamecenter.entity.HistoryGameEntity;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.gh.gamecenter.room.converter.StringArrayListConverter;
import com.gh.gamecenter.room.converter.TagStyleListConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GameDao_Impl implements GameDao {
  /**
   * Database handle shared by both adapters and the page query; transactions are opened and closed
   * on it.
   */
  private final RoomDatabase __db;
  
  private final EntityInsertionAdapter<HistoryGameEntity> __insertionAdapterOfHistoryGameEntity;
  
  private final EntityDeletionOrUpdateAdapter<HistoryGameEntity> __deletionAdapterOfHistoryGameEntity;
  
  /**
   * Turns the tag list into JSON text for column 6 on insert and parses it back in getHistoryPage;
   * one instance serves both paths.
   */
  private final StringArrayListConverter stringListConverter = new StringArrayListConverter();;
  
  /**
   * Turns the tag style list into JSON text for column 8 and back again when rows are read.
   */
  private final TagStyleListConverter tagStyleConverter = new TagStyleListConverter();
  
  public GameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes insert an upsert: a row that clashes with an existing key is
    // replaced as a whole instead of raising an error.
    this.__insertionAdapterOfHistoryGameEntity = new EntityInsertionAdapter<HistoryGameEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HistoryGameEntity` (`id`,`icon`,`iconSubscript`,`name`,`brief`,`tag`,`isLibaoExist`,`tagStyle`,`orderTag`,`des`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryGameEntity value) {
        // Each nullable string is checked first, so a null field is stored as SQL NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIcon());
        }
        if (value.getIconSubscript() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconSubscript());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getBrief() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrief());
        }
        final String _tmp;
        // The converter's output is checked for null as well, so a null converted value becomes a
        // NULL column.
        _tmp = GameDao_Impl.this.stringListConverter.toJson(value.getTag());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader treats any
        // nonzero value as true.
        _tmp_1 = value.isLibaoExist() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final String _tmp_2;
        _tmp_2 = GameDao_Impl.this.tagStyleConverter.toJson(value.getTagStyle());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // orderTag is the sort key that getHistoryPage orders by, highest first.
        stmt.bindLong(9, value.getOrderTag());
        if (value.getDes() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDes());
        }
      }
    };
    // Only the id is bound, so deletion matches on id alone and every other field of the passed
    // entity is ignored.
    this.__deletionAdapterOfHistoryGameEntity = new EntityDeletionOrUpdateAdapter<HistoryGameEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `HistoryGameEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryGameEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }
  
  @Override
  public void insert(final HistoryGameEntity game) {
    // Throws if called inside a suspending transaction, because this method blocks.
    this.__db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only if setTransactionSuccessful was reached; an exception
    // from the insert rolls the write back.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfHistoryGameEntity.insert(game);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public void delete(final HistoryGameEntity game) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfHistoryGameEntity.handle(game);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public Single<List<HistoryGameEntity>> getHistoryPage(final int limit, final int offset) {
    final String _sql = "select * from HistoryGameEntity order by orderTag desc limit ? offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // The statement is bound now, but the query runs only when the Single is subscribed, and it
    // runs again on each new subscription.
    return RxRoom.createSingle(new Callable<List<HistoryGameEntity>>() {
      @Override
      public List<HistoryGameEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so their order in the table does not matter; a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconSubscript = CursorUtil.getColumnIndexOrThrow(_cursor, "iconSubscript");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfBrief = CursorUtil.getColumnIndexOrThrow(_cursor, "brief");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfIsLibaoExist = CursorUtil.getColumnIndexOrThrow(_cursor, "isLibaoExist");
          final int _cursorIndexOfTagStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "tagStyle");
          final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
          final int _cursorIndexOfDes = CursorUtil.getColumnIndexOrThrow(_cursor, "des");
          // getCount presizes the list; an empty result yields an empty list, not null.
          final List<HistoryGameEntity> _result = new ArrayList<HistoryGameEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryGameEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpIconSubscript;
            _tmpIconSubscript = _cursor.getString(_cursorIndexOfIconSubscript);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpBrief;
            _tmpBrief = _cursor.getString(_cursorIndexOfBrief);
            final ArrayList<String> _tmpTag;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfTag);
            // The stored text, possibly NULL, is handed to the converter, and its result goes
            // straight into the entity.
            _tmpTag = stringListConverter.fromJson(_tmp);
            final boolean _tmpIsLibaoExist;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLibaoExist);
            _tmpIsLibaoExist = _tmp_1 != 0;
            final ArrayList<TagStyleEntity> _tmpTagStyle;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTagStyle);
            _tmpTagStyle = tagStyleConverter.fromJson(_tmp_2);
            final long _tmpOrderTag;
            _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
            final String _tmpDes;
            _tmpDes = _cursor.getString(_cursorIndexOfDes);
            // Values reach the constructor in the same order as the insert's columns.
            _item = new HistoryGameEntity(_tmpId,_tmpIcon,_tmpIconSubscript,_tmpName,_tmpBrief,_tmpTag,_tmpIsLibaoExist,_tmpTagStyle,_tmpOrderTag,_tmpDes);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit, including a failed row conversion; the statement
          // itself is not released here.
          _cursor.close();
        }
      }

      // The pooled query is handed back once the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}

/*
 * Keeps a history of NewsEntity rows in Room. insert upserts a full fourteen-column row, delete
 * removes a row by id, and getHistoryPage reads one page as an Rx Single, ordered by orderTag with
 * the highest first. Each write runs in its own transaction on the shared database handle. The
 * thumbnail object is stored as JSON text through ThumbnailConverter: toJson on write and
 * toThumbnailEntity on read. Unlike GameDao_Impl, rows are rebuilt through a no-argument
 * constructor and setters rather than a constructor call.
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

import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.room.converter.ThumbnailConverter;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NewsHistoryDao_Impl implements NewsHistoryDao {
  /**
   * Shared handle for both adapters and the page query; transactions are opened and closed on it.
   */
  private final RoomDatabase __db;
  
  private final EntityInsertionAdapter<NewsEntity> __insertionAdapterOfNewsEntity;
  
  private final EntityDeletionOrUpdateAdapter<NewsEntity> __deletionAdapterOfNewsEntity;
  
  /**
   * Turns the thumbnail field into JSON text for column 6 and parses it back when a page is read.
   */
  private final ThumbnailConverter thumbnailConverter = new ThumbnailConverter();
  
  public NewsHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE turns insert into an upsert: inserting an id that already exists replaces
    // that row, refreshing all its columns, including orderTag.
    this.__insertionAdapterOfNewsEntity = new EntityInsertionAdapter<NewsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NewsEntity` (`id`,`type`,`title`,`publishOn`,`thumb`,`thumbnail`,`intro`,`views`,`link`,`gameName`,`overtime`,`priority`,`active`,`orderTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        // Numeric fields have no null branch; views and priority, which are read back with getInt,
        // are widened to long here.
        stmt.bindLong(4, value.getPublishOn());
        if (value.getThumb() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumb());
        }
        final String _tmp;
        // A null result from the converter becomes a NULL column, the same as a null string field.
        _tmp = NewsHistoryDao_Impl.this.thumbnailConverter.toJson(value.getThumbnail());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getIntro() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIntro());
        }
        stmt.bindLong(8, value.getViews());
        if (value.getLink() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLink());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGameName());
        }
        stmt.bindLong(11, value.getOvertime());
        stmt.bindLong(12, value.getPriority());
        final int _tmp_1;
        // The active flag is stored as 1 or 0 and read back as true for any nonzero value.
        _tmp_1 = value.getActive() ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        // orderTag is the column that getHistoryPage sorts on in descending order.
        stmt.bindLong(14, value.getOrderTag());
      }
    };
    this.__deletionAdapterOfNewsEntity = new EntityDeletionOrUpdateAdapter<NewsEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only; every other field of the passed entity is ignored.
        return "DELETE FROM `NewsEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NewsEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }
  
  @Override
  public void insert(final NewsEntity news) {
    // Throws if called inside a suspending transaction, because this method blocks.
    this.__db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only if setTransactionSuccessful was reached; an exception
    // rolls the write back.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfNewsEntity.insert(news);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public void delete(final NewsEntity news) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__deletionAdapterOfNewsEntity.handle(news);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }
  
  @Override
  public Single<List<NewsEntity>> getHistoryPage(final int limit, final int offset) {
    final String _sql = "select * from NewsEntity order by orderTag desc limit ? offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // Nothing runs here; the query runs each time the returned Single is subscribed.
    return RxRoom.createSingle(new Callable<List<NewsEntity>>() {
      @Override
      public List<NewsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per call, before the loop, and a missing
          // column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPublishOn = CursorUtil.getColumnIndexOrThrow(_cursor, "publishOn");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfIntro = CursorUtil.getColumnIndexOrThrow(_cursor, "intro");
          final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "gameName");
          final int _cursorIndexOfOvertime = CursorUtil.getColumnIndexOrThrow(_cursor, "overtime");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfOrderTag = CursorUtil.getColumnIndexOrThrow(_cursor, "orderTag");
          // An empty page yields an empty list, not null.
          final List<NewsEntity> _result = new ArrayList<NewsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NewsEntity _item;
            // Each row starts from the no-argument constructor, and every column is copied in
            // through its setter.
            _item = new NewsEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final long _tmpPublishOn;
            _tmpPublishOn = _cursor.getLong(_cursorIndexOfPublishOn);
            _item.setPublishOn(_tmpPublishOn);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            _item.setThumb(_tmpThumb);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfThumbnail);
            // The stored text, possibly NULL, is parsed by the converter and its result is stored
            // unchanged.
            _item.setThumbnail(thumbnailConverter.toThumbnailEntity(_tmp));
            final String _tmpIntro;
            _tmpIntro = _cursor.getString(_cursorIndexOfIntro);
            _item.setIntro(_tmpIntro);
            final int _tmpViews;
            _tmpViews = _cursor.getInt(_cursorIndexOfViews);
            _item.setViews(_tmpViews);
            final String _tmpLink;
            _tmpLink = _cursor.getString(_cursorIndexOfLink);
            _item.setLink(_tmpLink);
            final String _tmpGameName;
            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            _item.setGameName(_tmpGameName);
            final long _tmpOvertime;
            _tmpOvertime = _cursor.getLong(_cursorIndexOfOvertime);
            _item.setOvertime(_tmpOvertime);
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
            _item.setPriority(_tmpPriority);
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero stored value reads as true.
            _tmpActive = _tmp_1 != 0;
            _item.setActive(_tmpActive);
            final long _tmpOrderTag;
            _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
            _item.setOrderTag(_tmpOrderTag);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes on every exit; the bound statement is kept, so a later subscription
          // can run the query again.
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

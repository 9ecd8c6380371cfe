package com.gh.gamecenter.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.room.converter.ThumbnailEntityConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDaoImpl implements NewsDao {
  public final RoomDatabase database;

  private final EntityInsertionAdapter<NewsEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<NewsEntity> deletionAdapter;

  public final ThumbnailEntityConverter thumbnailConverter = new ThumbnailEntityConverter();

  public NewsDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Parameters 1 to 14 follow the column order in the insert SQL, so adding a column means
    // updating both.
    this.insertionAdapter = new EntityInsertionAdapter<NewsEntity>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a row that conflicts on a unique key is overwritten instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `NewsEntity` (`id`,`type`,`title`,`publishOn`,`thumb`,`thumbnail`,`intro`,`views`,`link`,`gameName`,`overtime`,`priority`,`active`,`orderTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, NewsEntity value) {
        if (value.getId() == null) {
          stmt.B0(1);
        } else {
          stmt.p(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.B0(2);
        } else {
          stmt.p(2, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.B0(3);
        } else {
          stmt.p(3, value.getTitle());
        }
        // publishOn, views, overtime, priority and orderTag are bound without any null branch.
        stmt.O(4, value.getPublishOn());
        if (value.getThumb() == null) {
          stmt.B0(5);
        } else {
          stmt.p(5, value.getThumb());
        }
        final String _tmp;
        // thumbnail is stored as the converter's string, and a null from the converter takes the
        // null branch.
        _tmp = thumbnailConverter.toDatabaseValue(value.getThumbnail());
        if (_tmp == null) {
          stmt.B0(6);
        } else {
          stmt.p(6, _tmp);
        }
        if (value.getIntro() == null) {
          stmt.B0(7);
        } else {
          stmt.p(7, value.getIntro());
        }
        stmt.O(8, value.getViews());
        if (value.getLink() == null) {
          stmt.B0(9);
        } else {
          stmt.p(9, value.getLink());
        }
        if (value.getGameName() == null) {
          stmt.B0(10);
        } else {
          stmt.p(10, value.getGameName());
        }
        stmt.O(11, value.getOvertime());
        stmt.O(12, value.getPriority());
        final int _tmp_1;
        // Stored as 1 for true and 0 for false.
        _tmp_1 = value.getActive() ? 1 : 0;
        stmt.O(13, _tmp_1);
        stmt.O(14, value.getOrderTag());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NewsEntity>(__db) {
      @Override
      public String d() {
        // Matches on id only, so the rest of the entity is not compared.
        return "DELETE FROM `NewsEntity` WHERE `id` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, NewsEntity value) {
        if (value.getId() == null) {
          stmt.B0(1);
        } else {
          stmt.p(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final NewsEntity newsEntity) {
    this.database.b();
    this.database.c();
    try {
      this.insertionAdapter.i(newsEntity);
      this.database.u();
    } finally {
      this.database.h();
    }
  }

  @Override
  public void delete(final NewsEntity newsEntity) {
    // Deleting an id that has no row changes nothing.
    this.database.b();
    this.database.c();
    try {
      this.deletionAdapter.h(newsEntity);
      this.database.u();
    } finally {
      this.database.h();
    }
  }
}

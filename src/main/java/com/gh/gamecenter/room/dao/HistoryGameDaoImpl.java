package com.gh.gamecenter.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gh.gamecenter.entity.HistoryGameEntity;
import com.gh.gamecenter.room.converter.StringArrayListConverter;
import com.gh.gamecenter.room.converter.TagStyleListConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryGameDaoImpl implements HistoryGameDao {
  public final RoomDatabase database;

  private final EntityInsertionAdapter<HistoryGameEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<HistoryGameEntity> deletionAdapter;

  public final StringArrayListConverter tagConverter = new StringArrayListConverter();

  public final TagStyleListConverter tagStyleConverter = new TagStyleListConverter();

  public HistoryGameDaoImpl(RoomDatabase __db) {
    this.database = __db;
    // Parameters 1 to 10 follow the column order in the SQL below, so adding or moving a column
    // means changing both places.
    this.insertionAdapter = new EntityInsertionAdapter<HistoryGameEntity>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a row that clashes on a unique key is overwritten instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `HistoryGameEntity` (`id`,`icon`,`iconSubscript`,`name`,`brief`,`tag`,`isLibaoExist`,`tagStyle`,`orderTag`,`des`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, HistoryGameEntity value) {
        // Every nullable field takes its own null branch; keep that split when adding a column.
        if (value.getId() == null) {
          stmt.B0(1);
        } else {
          stmt.p(1, value.getId());
        }
        if (value.getIcon() == null) {
          stmt.B0(2);
        } else {
          stmt.p(2, value.getIcon());
        }
        if (value.getIconSubscript() == null) {
          stmt.B0(3);
        } else {
          stmt.p(3, value.getIconSubscript());
        }
        if (value.getName() == null) {
          stmt.B0(4);
        } else {
          stmt.p(4, value.getName());
        }
        if (value.getBrief() == null) {
          stmt.B0(5);
        } else {
          stmt.p(5, value.getBrief());
        }
        final String _tmp;
        // tag and tagStyle are stored as the converters' string form, and a converter that returns
        // null takes the null branch too.
        _tmp = tagConverter.toDatabaseValue(value.getTag());
        if (_tmp == null) {
          stmt.B0(6);
        } else {
          stmt.p(6, _tmp);
        }
        final int _tmp_1;
        // The flag is stored as 1 for true and 0 for false.
        _tmp_1 = value.isLibaoExist() ? 1 : 0;
        stmt.O(7, _tmp_1);
        final String _tmp_2;
        _tmp_2 = tagStyleConverter.toDatabaseValue(value.getTagStyle());
        if (_tmp_2 == null) {
          stmt.B0(8);
        } else {
          stmt.p(8, _tmp_2);
        }
        stmt.O(9, value.getOrderTag());
        if (value.getDes() == null) {
          stmt.B0(10);
        } else {
          stmt.p(10, value.getDes());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<HistoryGameEntity>(__db) {
      @Override
      public String d() {
        // The delete matches on id alone, so the other fields of the passed entity are ignored.
        return "DELETE FROM `HistoryGameEntity` WHERE `id` = ?";
      }

      @Override
      public void g(SupportSQLiteStatement stmt, HistoryGameEntity value) {
        if (value.getId() == null) {
          stmt.B0(1);
        } else {
          stmt.p(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final HistoryGameEntity historyGameEntity) {
    // If the adapter throws, the call after it in the try is skipped, but the finally call still
    // runs.
    this.database.b();
    this.database.c();
    try {
      this.insertionAdapter.i(historyGameEntity);
      this.database.u();
    } finally {
      this.database.h();
    }
  }

  @Override
  public void delete(final HistoryGameEntity historyGameEntity) {
    // Deleting an id that has no row changes nothing, because the DELETE simply matches zero rows.
    this.database.b();
    this.database.c();
    try {
      this.deletionAdapter.h(historyGameEntity);
      this.database.u();
    } finally {
      this.database.h();
    }
  }
}

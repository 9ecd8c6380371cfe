/*
 * Stores simulator game records in one table through a RoomDatabase and reads them back as
 * SimulatorGameRecordEntity objects. Writes go through an insertion adapter, a delete-by-id
 * adapter and three shared statements, and each runs inside its own transaction. Reads run raw
 * queries, find cursor columns by name, and turn the JSON text columns back into lists and objects
 * with the four converter fields. A record is soft-deleted by setting isDeleted to 1, which hides
 * it from getPage and both simulator queries, while getAll still returns it and getDeletedIds
 * lists its id. The Single-returning queries do no database work when called; they query only when
 * subscribed.
 */
package com.gh.gamecenter.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RxRoom;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

import android.database.Cursor;

import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.entity.SimulatorGameRecordEntity;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.gh.gamecenter.room.converter.ApkEntityListConverter;
import com.gh.gamecenter.room.converter.SimulatorEntityConverter;
import com.gh.gamecenter.room.converter.StringArrayListConverter;
import com.gh.gamecenter.room.converter.TagStyleListConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style DAO for simulator game records, implementing SimulatorGameRecordDao; every column binding
 * below is positional and must stay in step with the column lists in the SQL strings and the
 * entity constructor order.
 */
public final class SimulatorGameRecordDaoImpl2 implements SimulatorGameRecordDao {
    /**
     * Used by every method. The blocking methods call assertNotSuspendingTransaction on it first,
     * and the Rx callables reach it through the outer-class reference.
     */
    public final RoomDatabase database;

    /**
     * Writes all seventeen columns with INSERT OR REPLACE. A new row that collides with an
     * existing one on a uniqueness constraint replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<SimulatorGameRecordEntity> __insertionAdapterOfSimulatorGameRecordEntity;

    /**
     * Deletes by id alone, so every other field of the passed entity is ignored.
     */
    private final EntityDeletionOrUpdateAdapter<SimulatorGameRecordEntity> __deletionAdapterOfSimulatorGameRecordEntity;

    /**
     * Each SharedSQLiteStatement compiles its SQL once and is lent out by acquire() and taken back
     * by release(). Every method below releases in finally, so a failed call still hands the
     * statement back for reuse.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Soft delete: sets isDeleted to 1 for every row with the given name instead of removing it.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkDeletedByName;

    /**
     * The converters turn list and object fields into JSON text on write and back on read. The
     * same instance serves both directions, so a column must be read with the converter that wrote
     * it.
     */
    public final StringArrayListConverter tagConverter = new StringArrayListConverter();

    public final TagStyleListConverter tagStyleConverter = new TagStyleListConverter();

    /**
     * Serves both apk and apkNormal, which share the ArrayList<ApkEntity> shape.
     */
    public final ApkEntityListConverter apkConverter = new ApkEntityListConverter();

    public final SimulatorEntityConverter simulatorConverter = new SimulatorEntityConverter();

    /**
     * Only builds the adapter and statement wrappers; no SQL runs here, and each query string is
     * taken from createQuery() when its wrapper first compiles a statement.
     */
    public SimulatorGameRecordDaoImpl2(RoomDatabase __db) {
        this.database = __db;
        this.__insertionAdapterOfSimulatorGameRecordEntity = new EntityInsertionAdapter<SimulatorGameRecordEntity>(__db) {
            @Override
            public String createQuery() {
                // The seventeen placeholders map to bind indexes 1..17 in bind() below; adding a
                // column means updating this list, the bindings and both read loops together.
                return "INSERT OR REPLACE INTO `SimulatorGameRecordEntity` (`id`,`icon`,`iconSubscript`,`name`,`brief`,`tag`,`isLibaoExist`,`tagStyle`,`orderTag`,`des`,`apk`,`apkNormal`,`simulatorType`,`simulator`,`category`,`isRecentlyPlayed`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills one statement per entity. Strings and converter output bind NULL when they are
            // null, and the three booleans are stored as 1 or 0.
            @Override
            public void bind(SupportSQLiteStatement stmt, SimulatorGameRecordEntity value) {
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
                // tag is stored as the converter's JSON text; if the converter returns null, the
                // column is set to NULL.
                final String _tmp = tagConverter.toJson(value.getTag());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // Example: true binds 1 and false binds 0. Both read loops treat any nonzero value
                // as true.
                final int _tmp_1 = value.isLibaoExist() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
                final String _tmp_2 = tagStyleConverter.toJson(value.getTagStyle());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                stmt.bindLong(9, value.getOrderTag());
                if (value.getDes() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDes());
                }
                final String _tmp_3 = apkConverter.toJson(value.getApk());
                if (_tmp_3 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_3);
                }
                // apkNormal goes through the same converter as apk, but into its own column, 12.
                final String _tmp_4 = apkConverter.toJson(value.getApkNormal());
                if (_tmp_4 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_4);
                }
                if (value.getSimulatorType() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getSimulatorType());
                }
                final String _tmp_5 = simulatorConverter.toJson(value.getSimulator());
                if (_tmp_5 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_5);
                }
                if (value.getCategory() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getCategory());
                }
                final int _tmp_6 = value.isRecentlyPlayed() ? 1 : 0;
                stmt.bindLong(16, _tmp_6);
                final int _tmp_7 = value.isDeleted() ? 1 : 0;
                stmt.bindLong(17, _tmp_7);
            }
        };
        // Handles deletes by id for single entities and for lists, as used by deleteAll.
        this.__deletionAdapterOfSimulatorGameRecordEntity = new EntityDeletionOrUpdateAdapter<SimulatorGameRecordEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `SimulatorGameRecordEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SimulatorGameRecordEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Removes every row with a matching name, not just the first one.
        this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from SimulatorGameRecordEntity where name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from SimulatorGameRecordEntity where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkDeletedByName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update SimulatorGameRecordEntity set isDeleted = 1 where name = ?";
                return _query;
            }
        };
    }

    /**
     * The whole list is written in one transaction; if any row fails, endTransaction() ends it
     * without setTransactionSuccessful(), so none of the batch is kept.
     */
    @Override
    public void insertAll(List<SimulatorGameRecordEntity> simulatorGameRecordEntity) {
        // Room's guard: it throws if this blocking call is made from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__insertionAdapterOfSimulatorGameRecordEntity.insert(simulatorGameRecordEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes each given entity by id in one transaction, so either all of them are removed or
     * none are. An entity with a null id matches no row, because id = NULL is never true in SQL.
     */
    @Override
    public void deleteAll(List<SimulatorGameRecordEntity> simulatorGameRecordEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.__deletionAdapterOfSimulatorGameRecordEntity.handleMultiple(simulatorGameRecordEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Hard delete by id. The key is bound before the transaction opens, and the statement is
     * released only after endTransaction. A null key binds NULL, and id = NULL matches nothing, so
     * no row is deleted.
     */
    @Override
    public void deleteById(String key) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, and in finally, so the pooled statement comes
            // back even when the delete throws.
            this.__preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Removes every row whose name equals key, with the same acquire, bind, transaction and
     * release order as deleteById. A null key deletes nothing.
     */
    @Override
    public void deleteByName(String key) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByName.acquire();
        int _argIndex = 1;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.__preparedStmtOfDeleteByName.release(_stmt);
        }
    }

    /**
     * Soft delete for every row named key. The rows stay in the table but drop out of getPage,
     * getSimulators and getSimulatorsFlow, and their ids appear in getDeletedIds. getAll still
     * returns them, and a null key updates nothing.
     */
    @Override
    public void markDeleted(String key) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkDeletedByName.acquire();
        int _argIndex = 1;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.__preparedStmtOfMarkDeletedByName.release(_stmt);
        }
    }

    /**
     * Returns one page of visible records for a simulator type. The three arguments are bound now,
     * at call time, into a pooled RoomSQLiteQuery, but the query runs only when the Single is
     * subscribed, and again on each subscription.
     */
    @Override
    public Single<List<SimulatorGameRecordEntity>> getPage(String simulatorType, int limit, int offset) {
        // isRecentlyPlayed holds 0 or 1, so descending order puts played records ahead of the
        // rest. Example: limit 20 and offset 40 skip the first 40 matching rows and return at most
        // the next 20.
        final String _sql = "select * from SimulatorGameRecordEntity where simulatorType = ? and isDeleted = 0 order by isRecentlyPlayed desc limit ? offset ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null simulatorType binds NULL. simulatorType = NULL is never true, so the page comes
        // back empty.
        if (simulatorType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, simulatorType);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        // The bound statement is captured by this Callable, so later changes to the method's
        // arguments cannot affect it.
        return RxRoom.createSingle(new Callable<List<SimulatorGameRecordEntity>>() {
            @Override
            public List<SimulatorGameRecordEntity> call() {
                final Cursor _cursor = DBUtil.query(SimulatorGameRecordDaoImpl2.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, so the column order
                    // of select * does not matter. A column that is missing throws instead of
                    // reading the wrong data.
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
                    final int _cursorIndexOfApk = CursorUtil.getColumnIndexOrThrow(_cursor, "apk");
                    final int _cursorIndexOfApkNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "apkNormal");
                    final int _cursorIndexOfSimulatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatorType");
                    final int _cursorIndexOfSimulator = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfIsRecentlyPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecentlyPlayed");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    // Sized to the row count, so the list is not resized while it fills.
                    final List<SimulatorGameRecordEntity> _result = new ArrayList<
                            SimulatorGameRecordEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SimulatorGameRecordEntity _item;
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
                        // The raw JSON text goes through the same converter that bind() used to
                        // write it.
                        _tmpTag = tagConverter.fromJson(_tmp);
                        final boolean _tmpIsLibaoExist;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLibaoExist);
                        // Any nonzero integer reads as true, matching the 1 or 0 written by
                        // bind().
                        _tmpIsLibaoExist = _tmp_1 != 0;
                        final ArrayList<TagStyleEntity> _tmpTagStyle;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfTagStyle);
                        _tmpTagStyle = tagStyleConverter.fromJson(_tmp_2);
                        final long _tmpOrderTag;
                        _tmpOrderTag = _cursor.getLong(_cursorIndexOfOrderTag);
                        final String _tmpDes;
                        _tmpDes = _cursor.getString(_cursorIndexOfDes);
                        final ArrayList<ApkEntity> _tmpApk;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfApk);
                        _tmpApk = apkConverter.fromJson(_tmp_3);
                        final ArrayList<ApkEntity> _tmpApkNormal;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfApkNormal);
                        _tmpApkNormal = apkConverter.fromJson(_tmp_4);
                        final String _tmpSimulatorType;
                        _tmpSimulatorType = _cursor.getString(_cursorIndexOfSimulatorType);
                        final SimulatorEntity _tmpSimulator;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfSimulator);
                        _tmpSimulator = simulatorConverter.fromJson(_tmp_5);
                        final String _tmpCategory;
                        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                        final boolean _tmpIsRecentlyPlayed;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIsRecentlyPlayed);
                        _tmpIsRecentlyPlayed = _tmp_6 != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp_7 != 0;
                        // The cursor is read by column name, but this constructor call is
                        // positional. Its argument order must match the entity constructor, or
                        // values land in the wrong fields.
                        _item = new SimulatorGameRecordEntity(_tmpId,_tmpIcon,_tmpIconSubscript,_tmpName,_tmpBrief,_tmpTag,_tmpIsLibaoExist,_tmpTagStyle,_tmpOrderTag,_tmpDes,_tmpApk,_tmpApkNormal,_tmpSimulatorType,_tmpSimulator,_tmpCategory,_tmpIsRecentlyPlayed,_tmpIsDeleted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so a converter that throws partway through a row still
                    // frees the cursor.
                    _cursor.close();
                }
            }

            // The pooled statement is not released after call(), because every subscription reuses
            // it with the same bindings. It goes back to the pool only when this Callable is
            // garbage-collected and finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists the ids of soft-deleted rows, as set by markDeleted. Rows removed by deleteById,
     * deleteByName or deleteAll are gone from the table and never appear here.
     */
    @Override
    public Single<List<String>> getDeletedIds() {
        final String _sql = "select id from SimulatorGameRecordEntity where isDeleted = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor _cursor = DBUtil.query(SimulatorGameRecordDaoImpl2.this.database, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Index 0 works because the query selects only the id column.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking read of every row on the calling thread, soft-deleted rows included. The statement
     * is released right after the cursor closes, because unlike the Single queries nothing reuses
     * it.
     */
    @Override
    public List<SimulatorGameRecordEntity> getAll() {
        final String _sql = "select * from SimulatorGameRecordEntity";
        final List<SimulatorGameRecordEntity> _result;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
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
            final int _cursorIndexOfApk = CursorUtil.getColumnIndexOrThrow(_cursor, "apk");
            final int _cursorIndexOfApkNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "apkNormal");
            final int _cursorIndexOfSimulatorType = CursorUtil.getColumnIndexOrThrow(_cursor, "simulatorType");
            final int _cursorIndexOfSimulator = CursorUtil.getColumnIndexOrThrow(_cursor, "simulator");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfIsRecentlyPlayed = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecentlyPlayed");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            // Returns an empty list, not null, when the table has no rows.
            _result = new ArrayList<SimulatorGameRecordEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SimulatorGameRecordEntity _item;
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
                _tmpTag = tagConverter.fromJson(_tmp);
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
                final ArrayList<ApkEntity> _tmpApk;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfApk);
                _tmpApk = apkConverter.fromJson(_tmp_3);
                final ArrayList<ApkEntity> _tmpApkNormal;
                final String _tmp_4;
                _tmp_4 = _cursor.getString(_cursorIndexOfApkNormal);
                _tmpApkNormal = apkConverter.fromJson(_tmp_4);
                final String _tmpSimulatorType;
                _tmpSimulatorType = _cursor.getString(_cursorIndexOfSimulatorType);
                final SimulatorEntity _tmpSimulator;
                final String _tmp_5;
                _tmp_5 = _cursor.getString(_cursorIndexOfSimulator);
                _tmpSimulator = simulatorConverter.fromJson(_tmp_5);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                final boolean _tmpIsRecentlyPlayed;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfIsRecentlyPlayed);
                _tmpIsRecentlyPlayed = _tmp_6 != 0;
                final boolean _tmpIsDeleted;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = _tmp_7 != 0;
                // Positional constructor call; keep it in step with the entity constructor and
                // with getPage's loop.
                _item = new SimulatorGameRecordEntity(_tmpId,_tmpIcon,_tmpIconSubscript,_tmpName,_tmpBrief,_tmpTag,_tmpIsLibaoExist,_tmpTagStyle,_tmpOrderTag,_tmpDes,_tmpApk,_tmpApkNormal,_tmpSimulatorType,_tmpSimulator,_tmpCategory,_tmpIsRecentlyPlayed,_tmpIsDeleted);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            // The statement is released in the same finally as the cursor, so it returns to the
            // pool even if mapping throws.
            _statement.release();
        }
        return _result;
    }

    /**
     * Blocking read of the distinct simulator column over rows that are not soft-deleted, each
     * parsed back by simulatorConverter. DISTINCT compares the stored JSON text, so records whose
     * simulator serialized to the same string give one entry, while any difference in the text
     * gives separate entries.
     */
    @Override
    public List<SimulatorEntity> getSimulators() {
        final String _sql = "select distinct simulator from SimulatorGameRecordEntity where isDeleted = 0 order by simulatorType desc";
        final List<SimulatorEntity> _result;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            _result = new ArrayList<SimulatorEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SimulatorEntity _item;
                final String _tmp;
                // The result has one column, the simulator JSON, at index 0. A NULL column value
                // reaches fromJson as null.
                _tmp = _cursor.getString(0);
                _item = simulatorConverter.fromJson(_tmp);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    /**
     * Same query and mapping as getSimulators, but wrapped in a Single that runs the query on each
     * subscription instead of on the calling thread.
     */
    @Override
    public Single<List<SimulatorEntity>> getSimulatorsFlow() {
        final String _sql = "select distinct simulator from SimulatorGameRecordEntity where isDeleted = 0 order by simulatorType desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<SimulatorEntity>>() {
            @Override
            public List<SimulatorEntity> call() {
                final Cursor _cursor = DBUtil.query(SimulatorGameRecordDaoImpl2.this.database, _statement, false, null);
                try {
                    final List<SimulatorEntity> _result = new ArrayList<SimulatorEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SimulatorEntity _item;
                        final String _tmp;
                        _tmp = _cursor.getString(0);
                        _item = simulatorConverter.fromJson(_tmp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in getPage, the statement stays bound and pooled until this Callable is
            // finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}

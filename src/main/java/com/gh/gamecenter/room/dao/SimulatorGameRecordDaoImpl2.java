package com.gh.gamecenter.room.dao;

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
 * Room-style DAO for simulator game records, implementing CommentDraftDao3; every column binding
 * below is positional and must stay in step with the column lists in the SQL strings and the
 * entity constructor order.
 */
public final class SimulatorGameRecordDaoImpl2 implements CommentDraftDao3 {
    /**
     * Shared database handle; the generated adapters and prepared statements are all built against
     * this same instance.
     */
    public final androidx.room.j_2 database;

    private final androidx.room.c<SimulatorGameRecordEntity> __insertionAdapterOfSimulatorGameRecordEntity;

    private final androidx.room.b<SimulatorGameRecordEntity> __deletionAdapterOfSimulatorGameRecordEntity;

    private final androidx.room.r __preparedStmtOfDeleteByName;

    private final androidx.room.r __preparedStmtOfDeleteById;

    private final androidx.room.r __preparedStmtOfMarkDeletedByName;

    /**
     * One converter instance per JSON-backed column, reused for both binding and reading, so a
     * format change must stay symmetric between toJson and fromJson.
     */
    public final StringArrayListConverter tagConverter = new StringArrayListConverter();

    public final TagStyleListConverter tagStyleConverter = new TagStyleListConverter();

    public final ApkEntityListConverter apkConverter = new ApkEntityListConverter();

    public final SimulatorEntityConverter simulatorConverter = new SimulatorEntityConverter();

    public SimulatorGameRecordDaoImpl2(androidx.room.j_2 __db) {
        this.database = __db;
        // Adapter for INSERT OR REPLACE: a row whose id already exists is replaced wholesale, so
        // any column not set on the new entity is lost rather than merged.
        this.__insertionAdapterOfSimulatorGameRecordEntity = new androidx.room.c<SimulatorGameRecordEntity>(__db) {
            @Override
            public String d() {
                // The seventeen placeholders map to bind indexes 1..17 in g() below; adding a
                // column means updating this list, the bindings and both read loops together.
                return "INSERT OR REPLACE INTO `SimulatorGameRecordEntity` (`id`,`icon`,`iconSubscript`,`name`,`brief`,`tag`,`isLibaoExist`,`tagStyle`,`orderTag`,`des`,`apk`,`apkNormal`,`simulatorType`,`simulator`,`category`,`isRecentlyPlayed`,`isDeleted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f.l.a.f_2 stmt, SimulatorGameRecordEntity value) {
                // Nullable strings are bound as SQL NULL rather than skipped, since a skipped
                // index would keep whatever value the reused statement held before.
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
                // List and object columns are stored as JSON text; a null result from the
                // converter is stored as NULL, not an empty array.
                final String _tmp = tagConverter.toJson(value.getTag());
                if (_tmp == null) {
                    stmt.B0(6);
                } else {
                    stmt.p(6, _tmp);
                }
                // Booleans are stored as 0/1 integers; reads treat any nonzero value as true.
                final int _tmp_1 = value.isLibaoExist() ? 1 : 0;
                stmt.O(7, _tmp_1);
                final String _tmp_2 = tagStyleConverter.toJson(value.getTagStyle());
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
                final String _tmp_3 = apkConverter.toJson(value.getApk());
                if (_tmp_3 == null) {
                    stmt.B0(11);
                } else {
                    stmt.p(11, _tmp_3);
                }
                final String _tmp_4 = apkConverter.toJson(value.getApkNormal());
                if (_tmp_4 == null) {
                    stmt.B0(12);
                } else {
                    stmt.p(12, _tmp_4);
                }
                if (value.getSimulatorType() == null) {
                    stmt.B0(13);
                } else {
                    stmt.p(13, value.getSimulatorType());
                }
                final String _tmp_5 = simulatorConverter.toJson(value.getSimulator());
                if (_tmp_5 == null) {
                    stmt.B0(14);
                } else {
                    stmt.p(14, _tmp_5);
                }
                if (value.getCategory() == null) {
                    stmt.B0(15);
                } else {
                    stmt.p(15, value.getCategory());
                }
                final int _tmp_6 = value.isRecentlyPlayed() ? 1 : 0;
                stmt.O(16, _tmp_6);
                final int _tmp_7 = value.isDeleted() ? 1 : 0;
                stmt.O(17, _tmp_7);
            }
        };
        // Deletes match by id only; an entity with a null id binds NULL, and "id = NULL" matches
        // no row in SQL, so nothing is removed.
        this.__deletionAdapterOfSimulatorGameRecordEntity = new androidx.room.b<SimulatorGameRecordEntity>(__db) {
            @Override
            public String d() {
                return "DELETE FROM `SimulatorGameRecordEntity` WHERE `id` = ?";
            }

            @Override
            public void g(f.l.a.f_2 stmt, SimulatorGameRecordEntity value) {
                if (value.getId() == null) {
                    stmt.B0(1);
                } else {
                    stmt.p(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteByName = new androidx.room.r(__db) {
            @Override
            public String d() {
                final String _query = "delete from SimulatorGameRecordEntity where name = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new androidx.room.r(__db) {
            @Override
            public String d() {
                final String _query = "delete from SimulatorGameRecordEntity where id = ?";
                return _query;
            }
        };
        // Soft delete: the row stays and only the flag changes, so getPage, getSimulators and
        // getDeletedIds see it differently from a hard delete.
        this.__preparedStmtOfMarkDeletedByName = new androidx.room.r(__db) {
            @Override
            public String d() {
                final String _query = "update SimulatorGameRecordEntity set isDeleted = 1 where name = ?";
                return _query;
            }
        };
    }

    /**
     * The whole list is written in one transaction; if any row fails, h() ends it without u()
     * marking success, so none of the batch is kept.
     */
    @Override
    public void insertAll(List<SimulatorGameRecordEntity> simulatorGameRecordEntity) {
        (this.database).b();
        (this.database).c();
        try {
            (this.__insertionAdapterOfSimulatorGameRecordEntity).h(simulatorGameRecordEntity);
            (this.database).u();
        } finally {
            (this.database).h();
        }
    }

    @Override
    public void deleteAll(List<SimulatorGameRecordEntity> simulatorGameRecordEntity) {
        (this.database).b();
        (this.database).c();
        try {
            (this.__deletionAdapterOfSimulatorGameRecordEntity).i(simulatorGameRecordEntity);
            (this.database).u();
        } finally {
            (this.database).h();
        }
    }

    /**
     * Acquires a shared prepared statement and releases it in finally so it can be reused; the
     * release must follow the transaction end even if execution throws.
     */
    @Override
    public void deleteById(String key) {
        (this.database).b();
        final f.l.a.f_2 _stmt = this.__preparedStmtOfDeleteById.a();
        int _argIndex = 1;
        // A null key binds NULL, which matches no row, so the call then deletes nothing.
        if (key == null) {
            _stmt.B0(_argIndex);
        } else {
            _stmt.p(_argIndex, key);
        }
        (this.database).c();
        try {
            _stmt.t();
            (this.database).u();
        } finally {
            (this.database).h();
            (this.__preparedStmtOfDeleteById).f(_stmt);
        }
    }

    @Override
    public void deleteByName(String key) {
        (this.database).b();
        final f.l.a.f_2 _stmt = this.__preparedStmtOfDeleteByName.a();
        int _argIndex = 1;
        if (key == null) {
            _stmt.B0(_argIndex);
        } else {
            _stmt.p(_argIndex, key);
        }
        (this.database).c();
        try {
            _stmt.t();
            (this.database).u();
        } finally {
            (this.database).h();
            (this.__preparedStmtOfDeleteByName).f(_stmt);
        }
    }

    /**
     * Sets isDeleted on every row with this name, not just one; duplicate names are all marked.
     */
    @Override
    public void markDeleted(String key) {
        (this.database).b();
        final f.l.a.f_2 _stmt = this.__preparedStmtOfMarkDeletedByName.a();
        int _argIndex = 1;
        if (key == null) {
            _stmt.B0(_argIndex);
        } else {
            _stmt.p(_argIndex, key);
        }
        (this.database).c();
        try {
            _stmt.t();
            (this.database).u();
        } finally {
            (this.database).h();
            (this.__preparedStmtOfMarkDeletedByName).f(_stmt);
        }
    }

    /**
     * Returns a lazily run query; only non-deleted rows of the given simulatorType, recently
     * played ones first. Example: limit 20, offset 40 yields the third page of 20.
     */
    @Override
    public h.a.p_2<List<SimulatorGameRecordEntity>> getPage(String simulatorType, int limit, int offset) {
        // Ordering is only by isRecentlyPlayed, so rows with the same flag have no fixed order
        // between pages and may repeat or be skipped across calls.
        final String _sql = "select * from SimulatorGameRecordEntity where simulatorType = ? and isDeleted = 0 order by isRecentlyPlayed desc limit ? offset ?";
        final androidx.room.m_2 _statement = androidx.room.m_2.e(_sql, 3);
        int _argIndex = 1;
        if (simulatorType == null) {
            _statement.B0(_argIndex);
        } else {
            _statement.p(_argIndex, simulatorType);
        }
        _argIndex = 2;
        _statement.O(_argIndex, limit);
        _argIndex = 3;
        _statement.O(_argIndex, offset);
        // The query statement is held by the callable and may run more than once, so it is freed
        // in finalize() rather than after the first call.
        return androidx.room.o_2.a(new Callable<List<SimulatorGameRecordEntity>>() {
            @Override
            public List<SimulatorGameRecordEntity> call() {
                // Each run opens a fresh cursor that is always closed in finally, even if a
                // converter throws.
                final Cursor _cursor = androidx.room.u.c.b((SimulatorGameRecordDaoImpl2.this.database), _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run, so column order in
                    // "select *" does not matter.
                    final int _cursorIndexOfId = androidx.room.u.b.b(_cursor, "id");
                    final int _cursorIndexOfIcon = androidx.room.u.b.b(_cursor, "icon");
                    final int _cursorIndexOfIconSubscript = androidx.room.u.b.b(_cursor, "iconSubscript");
                    final int _cursorIndexOfName = androidx.room.u.b.b(_cursor, "name");
                    final int _cursorIndexOfBrief = androidx.room.u.b.b(_cursor, "brief");
                    final int _cursorIndexOfTag = androidx.room.u.b.b(_cursor, "tag");
                    final int _cursorIndexOfIsLibaoExist = androidx.room.u.b.b(_cursor, "isLibaoExist");
                    final int _cursorIndexOfTagStyle = androidx.room.u.b.b(_cursor, "tagStyle");
                    final int _cursorIndexOfOrderTag = androidx.room.u.b.b(_cursor, "orderTag");
                    final int _cursorIndexOfDes = androidx.room.u.b.b(_cursor, "des");
                    final int _cursorIndexOfApk = androidx.room.u.b.b(_cursor, "apk");
                    final int _cursorIndexOfApkNormal = androidx.room.u.b.b(_cursor, "apkNormal");
                    final int _cursorIndexOfSimulatorType = androidx.room.u.b.b(_cursor, "simulatorType");
                    final int _cursorIndexOfSimulator = androidx.room.u.b.b(_cursor, "simulator");
                    final int _cursorIndexOfCategory = androidx.room.u.b.b(_cursor, "category");
                    final int _cursorIndexOfIsRecentlyPlayed = androidx.room.u.b.b(_cursor, "isRecentlyPlayed");
                    final int _cursorIndexOfIsDeleted = androidx.room.u.b.b(_cursor, "isDeleted");
                    final List<SimulatorGameRecordEntity> _result = new ArrayList<
                            SimulatorGameRecordEntity>(_cursor.getCount());
                    // An empty table yields an empty list, never null.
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
                        _item = new SimulatorGameRecordEntity(_tmpId,_tmpIcon,_tmpIconSubscript,_tmpName,_tmpBrief,_tmpTag,_tmpIsLibaoExist,_tmpTagStyle,_tmpOrderTag,_tmpDes,_tmpApk,_tmpApkNormal,_tmpSimulatorType,_tmpSimulator,_tmpCategory,_tmpIsRecentlyPlayed,_tmpIsDeleted);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.w();
            }
        });
    }

    /**
     * Lists ids of soft-deleted rows, presumably so they can be purged or synced; rows removed by
     * deleteById are not included.
     */
    @Override
    public h.a.p_2<List<String>> getDeletedIds() {
        final String _sql = "select id from SimulatorGameRecordEntity where isDeleted = 1";
        final androidx.room.m_2 _statement = androidx.room.m_2.e(_sql, 0);
        return androidx.room.o_2.a(new Callable<List<String>>() {
            @Override
            public List<String> call() {
                final Cursor _cursor = androidx.room.u.c.b((SimulatorGameRecordDaoImpl2.this.database), _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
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
                _statement.w();
            }
        });
    }

    /**
     * Synchronous read of every row, including soft-deleted ones; must not be relied on to filter
     * isDeleted.
     */
    @Override
    public List<SimulatorGameRecordEntity> getAll() {
        final String _sql = "select * from SimulatorGameRecordEntity";
        final List<SimulatorGameRecordEntity> _result;
        final androidx.room.m_2 _statement = androidx.room.m_2.e(_sql, 0);
        (this.database).b();
        final Cursor _cursor = androidx.room.u.c.b((this.database), _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.u.b.b(_cursor, "id");
            final int _cursorIndexOfIcon = androidx.room.u.b.b(_cursor, "icon");
            final int _cursorIndexOfIconSubscript = androidx.room.u.b.b(_cursor, "iconSubscript");
            final int _cursorIndexOfName = androidx.room.u.b.b(_cursor, "name");
            final int _cursorIndexOfBrief = androidx.room.u.b.b(_cursor, "brief");
            final int _cursorIndexOfTag = androidx.room.u.b.b(_cursor, "tag");
            final int _cursorIndexOfIsLibaoExist = androidx.room.u.b.b(_cursor, "isLibaoExist");
            final int _cursorIndexOfTagStyle = androidx.room.u.b.b(_cursor, "tagStyle");
            final int _cursorIndexOfOrderTag = androidx.room.u.b.b(_cursor, "orderTag");
            final int _cursorIndexOfDes = androidx.room.u.b.b(_cursor, "des");
            final int _cursorIndexOfApk = androidx.room.u.b.b(_cursor, "apk");
            final int _cursorIndexOfApkNormal = androidx.room.u.b.b(_cursor, "apkNormal");
            final int _cursorIndexOfSimulatorType = androidx.room.u.b.b(_cursor, "simulatorType");
            final int _cursorIndexOfSimulator = androidx.room.u.b.b(_cursor, "simulator");
            final int _cursorIndexOfCategory = androidx.room.u.b.b(_cursor, "category");
            final int _cursorIndexOfIsRecentlyPlayed = androidx.room.u.b.b(_cursor, "isRecentlyPlayed");
            final int _cursorIndexOfIsDeleted = androidx.room.u.b.b(_cursor, "isDeleted");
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
                _item = new SimulatorGameRecordEntity(_tmpId,_tmpIcon,_tmpIconSubscript,_tmpName,_tmpBrief,_tmpTag,_tmpIsLibaoExist,_tmpTagStyle,_tmpOrderTag,_tmpDes,_tmpApk,_tmpApkNormal,_tmpSimulatorType,_tmpSimulator,_tmpCategory,_tmpIsRecentlyPlayed,_tmpIsDeleted);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            // The one-shot statement is released here because, unlike the flowing queries, it is
            // never run again.
            _statement.w();
        }
        return _result;
    }

    /**
     * Distinct is applied to the stored JSON text, so two simulators that serialise differently
     * count as separate entries.
     */
    @Override
    public List<SimulatorEntity> getSimulators() {
        // Sort key is simulatorType, descending, while only the simulator column is selected.
        final String _sql = "select distinct simulator from SimulatorGameRecordEntity where isDeleted = 0 order by simulatorType desc";
        final List<SimulatorEntity> _result;
        final androidx.room.m_2 _statement = androidx.room.m_2.e(_sql, 0);
        (this.database).b();
        final Cursor _cursor = androidx.room.u.c.b((this.database), _statement, false, null);
        try {
            _result = new ArrayList<SimulatorEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final SimulatorEntity _item;
                final String _tmp;
                _tmp = _cursor.getString(0);
                _item = simulatorConverter.fromJson(_tmp);
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.w();
        }
        return _result;
    }

    /**
     * Same query as getSimulators, but deferred and repeatable; statement freed in finalize() for
     * the same reason as getPage.
     */
    @Override
    public h.a.p_2<List<SimulatorEntity>> getSimulatorsFlow() {
        final String _sql = "select distinct simulator from SimulatorGameRecordEntity where isDeleted = 0 order by simulatorType desc";
        final androidx.room.m_2 _statement = androidx.room.m_2.e(_sql, 0);
        return androidx.room.o_2.a(new Callable<List<SimulatorEntity>>() {
            @Override
            public List<SimulatorEntity> call() {
                final Cursor _cursor = androidx.room.u.c.b((SimulatorGameRecordDaoImpl2.this.database), _statement, false, null);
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

            @Override
            protected void finalize() {
                _statement.w();
            }
        });
    }
}

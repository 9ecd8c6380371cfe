/*
 * ORMLite table tb_filter keyed by a package name, with no other column and no accessors.
 */
package com.gh.gamecenter.db.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Table of an earlier database version; it is only dropped on upgrade.
 */
@DatabaseTable(tableName = "tb_filter")
public class FilterInfo {
    @DatabaseField(id = true, columnName = "packageName")
    private String packageName;

    public FilterInfo() {
    }
}

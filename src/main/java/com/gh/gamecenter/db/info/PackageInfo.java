/*
 * ORMLite row of tb_package that pairs a package name with a long time, both set only through the
 * constructor.
 */
package com.gh.gamecenter.db.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A package name on the server's filter list, with the time it was added; the package name is
 * the key.
 */
@DatabaseTable(tableName = "tb_package")
public class PackageInfo {
    /**
     * The package name is the primary key, so there is at most one row per package, and saving the
     * same name again targets that row.
     */
    @DatabaseField(id = true, columnName = "packageName")
    private String packageName;

    @DatabaseField(columnName = "time")
    private long time;

    public PackageInfo() {
    }

    public PackageInfo(String packageName, long time) {
        this.packageName = packageName;
        this.time = time;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getTime() {
        return time;
    }
}

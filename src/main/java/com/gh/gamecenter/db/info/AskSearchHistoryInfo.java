/*
 * ORMLite row of the tb_ask_search table that pairs a search key with a community id and a
 * millisecond timestamp.
 */
package com.gh.gamecenter.db.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A search key typed in a community's (问答) search, stamped with the time it was saved; the
 * history is listed newest first per community.
 */
@DatabaseTable(tableName = "tb_ask_search")
public class AskSearchHistoryInfo {
    /**
     * generatedId means the database assigns id on insert, so new objects leave it at 0.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private long id;

    @DatabaseField(columnName = "key")
    private String key;

    @DatabaseField(columnName = "communityId")
    private String communityId;

    @DatabaseField(columnName = "time")
    private long time;

    /**
     * ORMLite needs this no-argument constructor to build rows when reading.
     */
    public AskSearchHistoryInfo() {
    }

    public AskSearchHistoryInfo(String key, String communityId) {
        this.key = key;
        this.communityId = communityId;
        // The time is stamped with wall-clock milliseconds at construction, not at insert.
        this.time = System.currentTimeMillis();
    }

    public String getKey() {
        return key;
    }

    public String getCommunityId() {
        return communityId;
    }

    public long getTime() {
        return time;
    }
}

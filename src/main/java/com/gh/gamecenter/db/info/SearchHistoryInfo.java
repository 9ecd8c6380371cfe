/*
 * Maps one search-history row in the tb_search table, keyed by the searched text, with the search
 * time kept as a formatted string; it is Serializable with a fixed version id.
 */
package com.gh.gamecenter.db.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@DatabaseTable(tableName = "tb_search")
public class SearchHistoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public SearchHistoryInfo() {
    }
    /**
     * 搜索的字符
     */
    @DatabaseField(id = true, columnName = "item")
    private String item;
    /**
     * 时间
     */
    @DatabaseField(useGetSet = true, columnName = "time")
    private String time;

    public String getItem() {
        return item;
    }

    /**
     * ORMLite reads and writes the time column through this getter and setTime because the field
     * is marked useGetSet; item has no setter and is set only by the constructors or by ORMLite.
     */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SearchHistoryEntity [item=" + item + ", time=" + time + "]";
    }

    /**
     * Stamps the entry with the current time as yyyy-MM-dd HH:mm:ss in the default locale, so
     * searching the same text again yields an object with the same key and a newer time.
     */
    public SearchHistoryInfo(String item) {
        this.item = item;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        this.time = sdf.format(date);
    }

    public SearchHistoryInfo(String item, String time) {
        this.item = item;
        this.time = time;
    }
}

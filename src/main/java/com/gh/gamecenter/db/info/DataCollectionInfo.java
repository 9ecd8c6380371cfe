/*
 * ORMLite row of tb_data_collection holding a caller-chosen string id, a type and a data string,
 * each readable and writable through its getter and setter.
 */
package com.gh.gamecenter.db.info;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One collected analytics event waiting for upload: type is the topic ("download", "click-item"...)
 * and data the event's JSON text.
 */
@DatabaseTable(tableName = "tb_data_collection")
public class DataCollectionInfo {
    /**
     * id = true makes id a primary key that is not generated. It must be set before saving, and
     * two objects with the same id map to the same row.
     */
    @DatabaseField(id = true, columnName = "id")
    private String id;

    @DatabaseField(columnName = "type")
    private String type;

    @DatabaseField(columnName = "data")
    private String data;

    public DataCollectionInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

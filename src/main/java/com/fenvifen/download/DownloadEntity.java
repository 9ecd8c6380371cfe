/*
 * One download record, stored as a row of the download table with the URL as primary key, and
 * passed to the service as a Serializable Intent extra. URL, size, progress, percent, speed, name,
 * path and status each have their own column. Every other attribute lives in the meta map under a
 * fixed string key, and the map is stored as one serialized value. Setters create the map on first
 * use, while getters return null, 0, false or an empty string when the map or the key is missing.
 */
package com.fenvifen.download;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 基础实体，用于插入到数据库
 */
@DatabaseTable(tableName = "download")
public class DownloadEntity implements Serializable {

    // 下载的url，也是唯一标识
    @DatabaseField(columnName = "url", id = true)
    private String url;
    //文件大小
    @DatabaseField(columnName = "size")
    private long size;
    //当前进度
    @DatabaseField(columnName = "progress")
    private long progress;
    //当前进度，百分比
    @DatabaseField(columnName = "percent")
    private double percent;
    //当前下载速度
    @DatabaseField(columnName = "speed")
    private long speed;
    //任务名称
    @DatabaseField(columnName = "name")
    private String name;
    //本地保存路径
    @DatabaseField(columnName = "path")
    private String path;
    //下载元数据
    @DatabaseField(columnName = "meta", dataType = DataType.SERIALIZABLE)
    private HashMap<String, String> meta;
    //当前状态
    @DatabaseField(columnName = "status")
    private DownloadStatus status;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getEtag() {
        if (meta != null) {
            return meta.get("ETag");
        }
        return null;
    }

    public void setEtag(String etag) {
        // The first setter to run allocates meta, so a fresh entity has no map until something is
        // stored in it.
        if (meta == null) meta = new HashMap<>();
        meta.put("ETag", etag);
    }

    /**
     * Like getEtag this returns null if meta was never created.
     */
    public String getHaloEtag(){
        if (meta != null) {
            return meta.get("halo_etag");
        }
        return null;
    }

    /**
     * Creates meta when no setter has created it yet.
     */
    public void setHaloEtag(String halo_etag){
        if (meta == null) meta = new HashMap<>();
        meta.put("halo_etag", halo_etag);
    }

    /**
     * The value is stored as text. A missing map or key gives 0, and text that is not a long makes
     * Long.valueOf throw NumberFormatException. Example: setStart(1500) stores "1500", and this
     * returns 1500.
     */
    public long getStart() {
        if (meta != null) {
            String value = meta.get("start");
            if (value == null) {
                return 0;
            }
            return Long.valueOf(value);
        }
        return 0;
    }

    public void setStart(long start) {
        if (meta == null) meta = new HashMap<>();
        meta.put("start", String.valueOf(start));
    }

    /**
     * Same parsing as getStart: a missing map or key gives 0.
     */
    public long getEnd() {
        if (meta != null) {
            String value = meta.get("end");
            if (value == null) {
                return 0;
            }
            return Long.valueOf(value);
        }
        return 0;
    }

    public void setEnd(long end) {
        if (meta == null) meta = new HashMap<>();
        meta.put("end", String.valueOf(end));
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public HashMap<String, String> getMeta() {
        // Callers put into it directly, so an entity without any meta yet gets an empty map.
        if (meta == null) meta = new HashMap<>();
        return meta;
    }

    public void setIcon(String icon) {
        if (meta == null) meta = new HashMap<>();
        meta.put("icon", icon);
    }

    public String getIcon() {
        if (meta != null) {
            return meta.get("icon");
        }
        return null;
    }

    public void setPackageName(String packageName) {
        if (meta == null) meta = new HashMap<>();
        meta.put("packageName", packageName);
    }

    /**
     * Unlike the other string getters, this never returns null: a missing map or key gives an
     * empty string.
     */
    public String getPackageName() {
        if (meta != null) {
            String name = meta.get("packageName");
            return name != null ? name : "";
        }
        return "";
    }

    public void setInstalled(int installed) {
        if (meta == null) meta = new HashMap<>();
        meta.put("installed", String.valueOf(installed));
    }

    /**
     * setInstalled stores an int as text and Integer.valueOf parses it back, so the value is
     * widened to long on return, and a missing map or key gives 0. Example: setInstalled(2) stores
     * "2", and this returns 2.
     */
    public long getInstalled() {
        if (meta != null) {
            String value = meta.get("installed");
            if (value == null) {
                return 0;
            }
            return Integer.valueOf(value);
        }
        return 0;
    }

    public void setGameId(String gameId) {
        if (meta == null) meta = new HashMap<>();
        meta.put("gameId", gameId);
    }

    /**
     * Booleans are stored as the text String.valueOf gives, "true" or "false".
     */
    public void setPlugin(boolean plugin) {
        if (meta == null) meta = new HashMap<>();
        meta.put("isPlugin", String.valueOf(plugin));
    }

    /**
     * Only the exact text "true" counts; a missing map, a missing key or any other text gives
     * false.
     */
    public boolean isPlugin() {
        return meta != null && "true".equals(meta.get("isPlugin"));
    }

    public void setPluggable(boolean pluggable) {
        if (meta == null) meta = new HashMap<>();
        meta.put("isPluggable", String.valueOf(pluggable));
    }

    public boolean isPluggable() {
        return meta != null && "true".equals(meta.get("isPluggable"));
    }

    public void setUpdate(boolean update) {
        if (meta == null) meta = new HashMap<>();
        meta.put("isUpdate", String.valueOf(update));
    }

    public boolean isUpdate() {
        return meta != null && "true".equals(meta.get("isUpdate"));
    }

    public void setVersionName(String versionName) {
        if (meta == null) meta = new HashMap<>();
        meta.put("versionName", versionName);
    }

    public String getVersionName() {
        if (meta != null) {
            return meta.get("versionName");
        }
        return null;
    }

    /**
     * Error text lives in meta. DownloadService clears it by storing an empty string, not by
     * removing the key.
     */
    public void setError(String error) {
        if (meta == null) meta = new HashMap<>();
        meta.put("error", error);
    }

    public String getError() {
        if (meta != null) {
            return meta.get("error");
        }
        return null;
    }

    public void setEntrance(String entrance) {
        if (meta == null) meta = new HashMap<>();
        meta.put("entrance", entrance);
    }

    public String getEntrance() {
        if (meta != null) {
            return meta.get("entrance");
        }
        return null;
    }

    public void setLocation(String location) {
        if (meta == null) meta = new HashMap<>();
        meta.put("location", location);
    }

    public String getLocation() {
        if (meta != null) {
            return meta.get("location");
        }
        return null;
    }

    /**
     * Halo使用的判断关键词
     */
    @Deprecated
    public String getGameIdPrefix(String fp) {
        // Returns the gameId text before the first match of fp, or the whole id when fp does not
        // occur, or an empty string when meta or the key is missing. fp is passed to String.split,
        // so it is read as a regular expression. Example with fp ":": "abc:12" gives "abc", "abc"
        // gives "abc", and ":12" gives an empty string.
        String game_id = "";
        if (meta != null) {
            game_id = meta.get("gameId");
            if (game_id != null && game_id.contains(fp)) {
                String[] game_ids = game_id.split(fp);
                return game_ids[0];
            }
            game_id = game_id != null ? game_id : "";
        }
        return game_id;
    }

    //exposure
    public void setExposureTrace(String exposureTrace) {
        if (meta == null) meta = new HashMap<>();
        meta.put("exposure_trace", exposureTrace);
    }

    public String getExposureTrace() {
        if (meta != null) {
            return meta.get("exposure_trace");
        }
        return null;
    }

    /**
     * Creates meta when it is null, like the other setters.
     */
    public void setFinalRedirectedUrl(String final_redirected_url){
        if (meta == null) meta = new HashMap<>();
        meta.put("final_redirected_url", final_redirected_url);
    }

    public String getFinalRedirectedUrl(){
        if (meta != null) {
            return meta.get("final_redirected_url");
        }
        return null;
    }

    /**
     * Halo专用
     */
    public String getGameId() {
        // Passes ":", so an id like "abc:12" yields "abc"; setGameId stores the raw id that this
        // method splits.
        return getGameIdPrefix(":");
    }

    /**
     * Status has a column of its own, not a meta entry; DownloadDao.saveOrUpdate deletes the row
     * instead of saving it when the status is cancel.
     */
    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return this.path;
    }

    public DownloadStatus getStatus() {
        return this.status;
    }

    public void setPlatform(String platform) {
        if (meta == null) meta = new HashMap<>();
        meta.put("platform", platform);
    }

    /**
     * The key of this download in a game's entry map (GameEntity.getEntryMap()): its platform.
     */
    public String getEntryKey() {
        return getPlatform();
    }

    public String getPlatform() {
        if (meta != null) {
            return meta.get("platform");
        }
        return null;
    }

    /**
     * When meta exists, the given entries are copied in and win on equal keys. When it does not,
     * the given map itself becomes meta, so later changes through the caller's reference show up
     * here too.
     */
    public void putMeta(HashMap<String, String> meta) {
        if (this.meta != null) {
            this.meta.putAll(meta);
        } else {
            this.meta = meta;
        }
    }

}

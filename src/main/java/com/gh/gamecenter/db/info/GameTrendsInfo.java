/*
 * Holds one user's record for an ORMLite table: the user id is the primary key, with an icon url
 * and two Long timestamps, one for when a post appeared and one for when it was read. Callers fill
 * it through the setters or through the four-argument constructor.
 */
package com.gh.gamecenter.db.info;

import com.j256.ormlite.field.DatabaseField;

public class GameTrendsInfo {

    /**
     * 用户id
     */
    @DatabaseField(id = true,columnName = "userId")
    private String userId;

    /**
     * 网络舆论时间
     */
    @DatabaseField(columnName = "internetPostTime")
    private Long internetPostTime;

    /**
     * 头像地址
     */
    @DatabaseField(columnName = "iconUrl")
    private String iconUrl;

    /**
     * 阅读舆论时间
     */
    @DatabaseField(columnName = "readPostTime")
    private Long readPostTime;


    /**
     * No-argument constructor lets ORMLite build instances when it reads rows; the Long fields
     * stay null until they are set.
     */
    public GameTrendsInfo() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getInternetPostTime() {
        return internetPostTime;
    }

    public Long getReadPostTime() {
        return readPostTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setInternetPostTime(Long internetPostTime) {
        this.internetPostTime = internetPostTime;
    }

    public void setReadPostTime(Long readPostTime) {
        this.readPostTime = readPostTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The primitive long arguments are boxed into the Long fields, so objects built here never
     * carry null timestamps.
     */
    public GameTrendsInfo(String userId, long internetPostTime, long readPostTime,
                          String iconUrl) {
        this.userId = userId;
        this.internetPostTime = internetPostTime;
        this.iconUrl = iconUrl;
        this.readPostTime = readPostTime;
    }
}

package com.gh.base;

import com.google.gson.JsonObject;

/**
 * Logs user behaviour for analytics: events, clicks, screens and actions.
 */
public interface AnalyticsTracker {
    /**
     * 监听用户事件
     *
     * @param category 事件类型/场景
     * @param metaId   事件内部实体 Id
     * @param param    附加参数
     */
    void logEvent(String category, String metaId, JsonObject param);

    /**
     * 监听用户点击事件
     *
     * @param location 事件所在区域
     * @param metaId   事件内部实体 Id
     */
    void logClick(String location, String metaId);

    /**
     * 监听页面跳转
     */
    void logScreen(String title);

    /**
     * 监听用户以开启某个事件行为
     *
     * @param category 事件类型
     * @param metaId   事件内部实体 Id
     */
    void logAction(String category, String metaId);
}

/*
 * Collects analytics events: each method copies its arguments and a few device or network facts
 * into a fresh key-value map and passes it to DataCollectionManager under a fixed event name.
 * Errors go through collectData with a connectivity flag; every other report goes through
 * collectEvent. The varargs methods read their fields by position and return without sending
 * anything when the argument count fails their check. reportClick and uploadClick are
 * pass-throughs to reportClickItem.
 */
package com.gh.common.util;

import android.content.Context;
import android.os.Build;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.manager.DataCollectionManager;
import com.fenvifen.download.DownloadEntity;

import java.util.HashMap;
import java.util.Map;

import kotlin.text.StringsKt;

public class DataCollectionUtils {

    /**
     * Sent through collectData instead of collectEvent, with the current connectivity as the last
     * argument. The system field joins API level and release name, e.g. SDK 29 on release "10"
     * gives "29=10".
     */
    public static void reportError(Context context, String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("type", android.os.Build.MODEL);
        map.put("system", Build.VERSION.SDK_INT + "=" + Build.VERSION.RELEASE);
        DataCollectionManager.collectData(context, "error", map, NetworkUtils.isNetworkConnected(context));
    }

    public static void reportDownload(Context context, DownloadEntity entity, String status) {
        Map<String, Object> map = new HashMap<>();
        // Game name goes through StringsKt.removeSuffix with a single space before being stored.
        map.put("game", StringsKt.removeSuffix(entity.getName(), " "));
        map.put("game_id", entity.getGameIdPrefix(":"));
        // Pluggable is tested first, so an entity that is both pluggable and an update is reported
        // as 插件化. The method and btn_status values differ only in the plain case (正常 against 下载).
        if (entity.isPluggable()) {
            map.put("method", "插件化");
            map.put("btn_status", "插件化");
        } else if (entity.isUpdate()) {
            map.put("method", "更新");
            map.put("btn_status", "更新");
        } else {
            map.put("method", "正常");
            map.put("btn_status", "下载");
        }
        // Platform is stored as the display name from PlatformUtils, while reportHijack stores the
        // raw getPlatform value.
        map.put("platform", PlatformUtils.getInstance(context).getPlatformName(entity.getPlatform()));
        map.put("status", status);
        map.put("location", entity.getLocation());
        map.put("entrance", entity.getEntrance());
        map.put("installed", entity.getInstalled());
        map.put("network", NetworkUtils.getConnectedType(context));
        DataCollectionManager.collectEvent(context, "download", map);
    }

    /**
     * Positions are location, page and an optional title. With fewer than two values nothing is
     * sent. The title is added only when exactly three are given, so ("a","b","c","d") reports
     * location a and page b with no title.
     */
    public static void reportClickItem(Context context, String... params) {
        if (params.length < 2) {
            return;
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("location", params[0]);
            map.put("page", params[1]);
            if (params.length == 3) {
                map.put("title", params[2]);
            }
            DataCollectionManager.collectEvent(context, "click-item", map);
        }
    }

    /**
     * news is read unconditionally and must not be null. game may be null, in which case the game
     * and game_id keys are left out of the map.
     */
    public static void reportNews(Context context, NewsDetailEntity news,
                                  GameEntity game, int time, String from) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", news.getTitle());
        map.put("type", news.getType());
        map.put("author", news.getAuthor());
        if (game != null) {
            map.put("game", game.getName());
            map.put("game_id", game.getId());
        }
        map.put("time", time);
        map.put("from", from);

        DataCollectionManager.collectEvent(context, "news", map);
    }

    public static void reportInstallOrUninstall(Context context, String type, String packageName) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("packageName", packageName);

        DataCollectionManager.collectEvent(context, "inorunstall", map);
    }

    public static void reportHijack(Context context, DownloadEntity entity) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", entity.getUrl());
        map.put("game", entity.getName());
        map.put("game_id", entity.getGameId());
        map.put("platform", entity.getPlatform());
        // The hijack target comes from the entity's error field.
        map.put("hijack_url", entity.getError());
        DataCollectionManager.collectEvent(context, "hijack", map);
    }

    /**
     * @param params 一共五个参数
     * params[0] 搜索内容
     * params[1] 搜索类型
     * params[2] 来自哪个页面
     * params[3] 游戏ID
     * params[4] 游戏标题
     */
    public static void reportSearch(Context context, String... params) {
        // Exactly five values are required. Four or six arguments are dropped silently, with no
        // partial report.
        if (params.length != 5) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("from", params[2]);
        map.put("search_type", params[1]);
        map.put("key", params[0]);
        map.put("game_id", params[3]);
        map.put("game_name", params[4]);
        // The key is spelled "netword". Renaming it changes the field name the collector receives.
        map.put("netword", NetworkUtils.getConnectedType(context));
        // Searches and result clicks share the "search" event and differ only in this type value
        // ("search" here, "click" in reportSearchClick).
        map.put("type", "search");
        map.put("device_type", android.os.Build.MODEL);
        map.put("device_system", Build.VERSION.SDK_INT + "=" + Build.VERSION.RELEASE);

        DataCollectionManager.collectEvent(context, "search", map);

    }

    /**
     * @param params 一共五个参数
     * params[0] 搜索内容
     * params[1] 搜索类型
     * params[2] 来自哪个页面
     * params[3] 游戏ID
     * params[4] 游戏标题
     */
    public static void reportSearchClick(Context context, String... params) {
        if (params.length != 5) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("from", params[2]);
        map.put("search_type", params[1]);
        map.put("key", params[0]);
        map.put("game_id", params[3]);
        map.put("game_name", params[4]);
        map.put("netword", NetworkUtils.getConnectedType(context));
        map.put("type", "click");
        map.put("device_type", android.os.Build.MODEL);
        map.put("device_system", Build.VERSION.SDK_INT + "=" + Build.VERSION.RELEASE);
        DataCollectionManager.collectEvent(context, "search", map);
    }

    /**
     * @param params
     * params[0] 游戏名
     * params[1] 游戏ID
     * params[2] 关注or取消关注
     */
    public static void reportConcern(Context context, String... params) {
        // At least three values are needed. Unlike the search reports, extra values beyond the
        // third are ignored rather than rejected.
        if (params.length < 3) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("game", params[0]);
        map.put("game_id", params[1]);
        map.put("type", params[2]);
        DataCollectionManager.collectEvent(context, "concern", map);
    }

    // Names other screens use for reportClickItem.

    public static void reportClick(Context context, String... params) {
        // Forwards unchanged, so the argument-count rules of reportClickItem apply.
        reportClickItem(context, params);
    }

    public static void uploadClick(Context context, String... params) {
        reportClickItem(context, params);
    }
}

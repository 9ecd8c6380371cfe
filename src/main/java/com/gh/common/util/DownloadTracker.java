/*
 * Builds analytics events as key-value maps and passes each one to AnalyticsService.logEvent under
 * a fixed event name; errors go through logEventWithNetwork instead. Varargs methods read their
 * arguments by position. They drop the event without a sign when there are too few arguments, or,
 * for search, when there are not exactly five. The trailing methods only forward: most go to
 * trackClick, logConcern goes to trackConcern and logReadDuration goes to trackNews.
 */
package com.gh.common.util;

import android.content.Context;
import android.os.Build;

import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.NewsDetailEntity;
import com.gh.gamecenter.user.AnalyticsService;
import com.fenvifen.download.DownloadEntity;

import java.util.HashMap;
import java.util.Map;

public class DownloadTracker {
    public static void trackClick(Context context, String... args) {
        // Needs location and page. A third argument becomes the title, but with four or more
        // arguments the title is dropped: ("home", "list", "A", "B") logs only location and page.
        if (args.length < 2) return;

        Map<String, Object> cvData = new HashMap<>();
        cvData.put("location", args[0]);
        cvData.put("page", args[1]);
        if (args.length == 3) {
            cvData.put("title", args[2]);
        }

        AnalyticsService.logEvent(context, "click-item", cvData);
    }

    public static void trackConcern(Context context, String... args) {
        // Arguments after the third are ignored.
        if (args.length < 3) return;

        Map<String, Object> cvData = new HashMap<>();
        cvData.put("game", args[0]);
        cvData.put("game_id", args[1]);
        cvData.put("type", args[2]);

        AnalyticsService.logEvent(context, "concern", cvData);
    }

    public static void trackDownload(Context context, DownloadEntity entity, String status) {
        Map<String, Object> cvData = new HashMap<>();
        // Removes one trailing space from the name, if there is one.
        cvData.put("game", kotlin.text.StringsKt.removeSuffix(entity.getName(), " "));
        cvData.put("game_id", entity.getGameId());
        // Pluggable wins over update, so an entity that is both is logged with the pluggable
        // values.
        if (entity.isPluggable()) {
            cvData.put("method", "插件化");
            cvData.put("btn_status", "插件化");
        } else if (entity.isUpdate()) {
            cvData.put("method", "更新");
            cvData.put("btn_status", "更新");
        } else {
            cvData.put("method", "正常");
            cvData.put("btn_status", "下载");
        }
        // The platform is logged by its display name here, but trackHijack logs the raw value.
        cvData.put("platform", PlatformManager.getInstance(context).getPlatformDisplayName(entity.getPlatform()));
        cvData.put("status", status);
        cvData.put("location", entity.getLocation());
        cvData.put("entrance", entity.getEntrance());
        cvData.put("installed", entity.getInstalled());
        cvData.put("network", NetworkUtils2.getNetworkType(context));

        AnalyticsService.logEvent(context, "download", cvData);
    }

    public static void trackError(Context context, String error) {
        Map<String, Object> cvData = new HashMap<>();
        cvData.put("content", error);
        cvData.put("type", Build.MODEL);
        // SDK level and release are joined with "=", e.g. "30=11".
        cvData.put("system", Build.VERSION.SDK_INT + "=" + Build.VERSION.RELEASE);

        AnalyticsService.logEventWithNetwork(context, "error", cvData, NetworkUtils2.getNetworkInfo(context));
    }

    public static void trackHijack(Context context, DownloadEntity entity) {
        Map<String, Object> cvData = new HashMap<>();
        cvData.put("url", entity.getUrl());
        cvData.put("game", entity.getName());
        cvData.put("game_id", entity.getGameId());
        cvData.put("platform", entity.getPlatform());
        // The entity's error field is logged under hijack_url.
        cvData.put("hijack_url", entity.getError());

        AnalyticsService.logEvent(context, "hijack", cvData);
    }

    public static void trackInstallation(Context context, String type, String packageName) {
        Map<String, Object> cvData = new HashMap<>();
        cvData.put("type", type);
        cvData.put("packageName", packageName);

        AnalyticsService.logEvent(context, "inorunstall", cvData);
    }

    public static void trackNews(Context context, NewsDetailEntity newsDetail, GameEntity game, int stayTime, String from) {
        Map<String, Object> cvData = new HashMap<>();
        cvData.put("title", newsDetail.getTitle());
        cvData.put("type", newsDetail.getType());
        cvData.put("author", newsDetail.getAuthor());
        if (game != null) {
            cvData.put("game", game.getName());
            cvData.put("game_id", game.getId());
        }
        cvData.put("time", stayTime);
        cvData.put("from", from);

        AnalyticsService.logEvent(context, "news", cvData);
    }

    public static void trackSearch(Context context, String... args) {
        // Expects, in order: key, search type, from, game id and game name; any other count drops
        // the event.
        if (args.length != 5) return;
        Map<String, Object> cvData = new HashMap<>();
        cvData.put("from", args[2]);
        cvData.put("search_type", args[1]);
        cvData.put("key", args[0]);
        cvData.put("game_id", args[3]);
        cvData.put("game_name", args[4]);


        cvData.put("netword", NetworkUtils2.getNetworkType(context));
        // Both search methods log the same fields under "search" and differ only in this type
        // value: "search" here, "click" in trackSearchClick.
        cvData.put("type", "search");
        cvData.put("device_type", Build.MODEL);
        cvData.put("device_system", Build.VERSION.SDK_INT + "=" + Build.VERSION.RELEASE);

        AnalyticsService.logEvent(context, "search", cvData);
    }

    public static void trackSearchClick(Context context, String... args) {
        if (args.length != 5) return;
        Map<String, Object> cvData = new HashMap<>();
        cvData.put("from", args[2]);
        cvData.put("search_type", args[1]);
        cvData.put("key", args[0]);
        cvData.put("game_id", args[3]);
        cvData.put("game_name", args[4]);


        cvData.put("netword", NetworkUtils2.getNetworkType(context));
        cvData.put("type", "click");
        cvData.put("device_type", Build.MODEL);
        cvData.put("device_system", Build.VERSION.SDK_INT + "=" + Build.VERSION.RELEASE);

        AnalyticsService.logEvent(context, "search", cvData);
    }

    // Names other callers use: a clicked item (location, page, title) is trackClick, a followed
    // game trackConcern, a read article trackNews.

    public static void logClick(Context context, String... args) {
        // logClick, logEvent, logShare, onEvent, track, trackEvent and trackNewsClick all log a
        // click-item event with trackClick's argument rules.
        trackClick(context, args);
    }

    public static void logEvent(Context context, String... args) {
        trackClick(context, args);
    }

    public static void logShare(Context context, String... args) {
        trackClick(context, args);
    }

    public static void onEvent(Context context, String... args) {
        trackClick(context, args);
    }

    public static void track(Context context, String... args) {
        trackClick(context, args);
    }

    public static void trackEvent(Context context, String... args) {
        trackClick(context, args);
    }

    public static void trackNewsClick(Context context, String... args) {
        trackClick(context, args);
    }

    public static void logConcern(Context context, String... args) {
        trackConcern(context, args);
    }

    public static void logReadDuration(Context context, NewsDetailEntity newsDetail, GameEntity game, int stayTime, String from) {
        trackNews(context, newsDetail, game, stayTime, from);
    }
}

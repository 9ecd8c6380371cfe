/*
 * Sends log events to Loghub: each topic method fills a field map and hands it to logEvent, which
 * adds app version, installation id, device id and channel. logEvent then wraps the map as a JSON
 * string inside an envelope carrying topic, source tag, server time and, for three topics, a meta
 * object. It passes the result to LoghubUtils.addJsonLog under the "common" store. The upload*
 * methods are pass-throughs for other screens.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.common.exposure.meta.MetaUtil;
import com.gh.common.loghub.LoghubUtils;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DataLogUtils {

    /**
     * The owal argument is stored as "source" inside the content. The envelope built by logEvent
     * has its own, separate "source" key.
     */
    public static void logSlide(Context context, String slideType, String text, String slideNewsType, String index, String owal) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", index);
        map.put("type", slideType);
        map.put("text", text);
        map.put("source", owal);
        map.put("slide_title", slideNewsType);
        logEvent(context, "slide", map);
    }

    public static void logSearchHotTag(Context context, String tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        logEvent(context, "search-hot-tag", map);
    }

    public static void logGame(Context context, String gameId, String gameName, String entrance) {
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", gameId);
        map.put("game_name", gameName);
        map.put("entrance", entrance);
        logEvent(context, "game", map);
    }

    /**
     * The caller's map is written into, so it must be mutable. The four common keys overwrite any
     * caller keys with the same names, such as "user".
     */
    public static void logEvent(Context context, String topic, Map<String, Object> m) {
        String version = PackageUtils.getVersionName();
        String user = Installation.getInstallationId(context);
        String channel = HaloApp.getInstance().getChannel();
        m.put("version", version);
        m.put("user", user);
        String device_id = HaloApp.getInstance().getAppDeviceId();
        m.put("device_id", device_id);
        m.put("channel", channel);
        // The envelope holds only strings: content and meta are nested as serialized JSON text,
        // not as JSON objects.
        Map<String, String> map = new HashMap<>();

        // 这三个埋点附带 meta 信息
        if ("search-hot-tag".equals(topic) || "game".equals(topic) || "slide".equals(topic)) {
            JSONObject jsonObject = LogUtils.getMetaObject();
            map.put("meta", jsonObject.toString());
        }

        map.put("topic", topic);
        map.put("source", "GH-ASSIST-Client");
        // Server time in seconds from Utils, written as a decimal string.
        map.put("time", String.valueOf(Utils.getServerTimeSeconds(context)));
        map.put("content", new JSONObject(m).toString());
        JSONObject j = new JSONObject(map);
        // The third argument passed to LoghubUtils.addJsonLog here is true.
        LoghubUtils.addJsonLog(j, "common", true);
    }

    public static void logNetError(Context context, DownloadEntity entity) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", entity.getUrl());
        map.put("game", entity.getName());
        map.put("game_id", entity.getGameId());
        map.put("platform", entity.getPlatform());
        // Same fields as logHijack except that the error text goes under "error" instead of
        // "hijack_url".
        map.put("error", entity.getError());
        logEvent(context, "neterror", map);
    }

    public static void logUpgrade(Context context, String step) {
        Map<String, Object> map = new HashMap<>();
        map.put("step", step);
        logEvent(context, "upgrade", map);
    }

    public static void logHijack(Context context, DownloadEntity entity) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", entity.getUrl());
        map.put("game", entity.getName());
        map.put("game_id", entity.getGameId());
        map.put("platform", entity.getPlatform());
        map.put("hijack_url", entity.getError());
        logEvent(context, "hijack", map);
    }

    // Names other screens use.

    public static void uploadGameLog(Context context, String gameId, String gameName, String entrance) {
        // Forwards to logGame, so the event gets the "game" topic and carries meta.
        logGame(context, gameId, gameName, entrance);
    }

    public static void uploadHotTagLog(Context context, String tag) {
        logSearchHotTag(context, tag);
    }
}

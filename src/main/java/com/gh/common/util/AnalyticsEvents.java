/*
 * Builds analytics events for downloads, network errors, hijacked URLs, upgrade steps, slides, hot
 * search tags and game entries, and uploads them through one shared path. Each track method fills
 * a map with its own fields and hands it to sendEvent. sendEvent adds the app version, device
 * info, the DeviceInfo.getEncodedImei() value and the channel to that map. It then wraps the map
 * as a JSON string under content, together with topic, source and server time, and passes the
 * result to LogUploader under the common store.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.loghub.LogUploader;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;

import com.fenvifen.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsEvents {

    public static void trackNetError(Context context, DownloadEntity entry) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", entry.getUrl());
        map.put("game", entry.getName());
        map.put("game_id", entry.getGameId());
        map.put("platform", entry.getPlatform());
        map.put("error", entry.getError());
        String eventName = "neterror";
        sendEvent(context, eventName, map);
    }

    public static void trackGameEvent(Context context, String gameId, String gameName, String entrance) {
        Map<String, Object> map = new HashMap<>();
        map.put("game_id", gameId);
        map.put("game_name", gameName);
        map.put("entrance", entrance);
        sendEvent(context, "game", map);
    }

    public static void trackUpgradeStep(Context context, String step) {
        Map<String, Object> map = new HashMap<>();
        map.put("step", step);
        String eventName = "upgrade";
        sendEvent(context, eventName, map);
    }

    public static void trackHijack(Context context, DownloadEntity entry) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", entry.getUrl());
        map.put("game", entry.getName());
        map.put("game_id", entry.getGameId());
        map.put("platform", entry.getPlatform());
        // This reads the same entity error field that trackNetError sends, but sends it under the
        // hijack_url key.
        map.put("hijack_url", entry.getError());
        sendEvent(context, "hijack", map);
    }

    public static void trackSlideEvent( Context context, String type, String text,
            String slideTitle, String position, String linkType) {
        Map<String, Object> map = new HashMap<>();
        map.put("index", position);
        map.put("type", type);
        map.put("text", text);
        map.put("source", linkType);
        map.put("slide_title", slideTitle);
        sendEvent(context, "slide", map);
    }

    public static void trackSearchHotTag(Context context, String tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("tag", tag);
        String eventName = "search-hot-tag";
        sendEvent(context, eventName, map);
    }

    /**
     * Mutates the caller's map: the four common keys overwrite any event field with the same name
     * before serialization. The map must therefore be mutable, because an immutable map throws on
     * put.
     */
    public static void sendEvent(Context context, String topic, Map<String, Object> map) {
        String tag = PackageUtils.getVersionName();
        String resuInfo = String.valueOf(DeviceUtils.getDeviceInfo(context));
        String channel = HaloApp.getInstance().getChannel();

        map.put("version", tag);
        map.put("resu", resuInfo);
        map.put("jnfj", DeviceInfo.getEncodedImei());
        map.put("channel", channel);
        Map<String, Object> logMap = new HashMap<>();
        // Only these three topics carry the TrackUtils meta snapshot; every other topic is sent
        // without a meta key.
        if ("search-hot-tag".equals(topic) || "game".equals(topic) || "slide".equals(topic)) {
            logMap.put("meta", TrackUtils.getMeta().toString());
        }
        logMap.put("topic", topic);
        logMap.put("source", "GH-ASSIST-Client");
        logMap.put("time", String.valueOf(Utils.getServerTimeSeconds(context)));
        // content is nested as a JSON string rather than a JSON object, so a reader has to parse
        // it a second time.
        logMap.put("content", new JSONObject(map).toString());
        LogUploader.logJson(new JSONObject(logMap), "common", true);
    }

    /** The name the game detail screen uses for trackGameEvent. */
    public static void logDownloadClick(Context context, String gameId, String gameName, String entrance) {
        trackGameEvent(context, gameId, gameName, entrance);
    }
}

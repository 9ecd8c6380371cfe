/*
 * Builds analytics records as JSON and passes each to LogUploader under the "score" name. Every
 * log method puts the same base fields (TrackUtils metadata, event, location, a timestamp in whole
 * seconds, and the launch and session ids read from AppTracker), then adds its own fields. Any
 * exception while building is swallowed, and the object is still uploaded, holding whatever was
 * put before the failure. The last two methods skip this path and forward to TrackUtils2.
 */
package com.gh.common.util;

import com.gh.common.loghub.LogUploader;
import com.gh.common.tracker.AppTracker;

import org.json.JSONObject;

public final class EventTracker {
    /**
     * A single handle only: every method is static and the class keeps no state.
     */
    public static final EventTracker INSTANCE = new EventTracker();

    private EventTracker(){}

    public static void logEvent(String event, String location) {
        // Same record as logEventWithEntrance, with no entrance key.
        logEventWithEntrance(event, location, null);
    }

    public static void logEventWithEntrance(String event, String location, String entrance) {
        JSONObject json = new JSONObject();
        try {
            json.put("meta", TrackUtils.getMeta());
            json.put("event", event);
            json.put("location", location);
            // Milliseconds divided by 1000 give whole seconds, so 12345 ms becomes 12.
            json.put("timestamp", System.currentTimeMillis() / 1000);
            json.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            json.put("session_id", AppTracker.INSTANCE.getSessionId());
            // The entrance key is left out entirely when no entrance is given.
            if (entrance != null) {
                json.put("entrance", entrance);
            }
        } catch (Throwable ignored) {
        }
        // Runs even if a put above threw, so a partly built record is still sent.
        LogUploader.logJson(json, "score", false);
    }

    public static void logGoodsEvent(String event, String location, String commodityId, String categoryId, String categoryName) {
        JSONObject json = new JSONObject();
        try {
            json.put("meta", TrackUtils.getMeta());
            json.put("event", event);
            json.put("location", location);
            json.put("timestamp", System.currentTimeMillis() / 1000);
            json.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            json.put("session_id", AppTracker.INSTANCE.getSessionId());
            // Goods records carry the commodity id plus its category id and name alongside the
            // base fields.
            json.put("goods_id", commodityId);
            json.put("goods_species_id", categoryId);
            json.put("goods_species_name", categoryName);
        } catch (Throwable ignored) {
        }
        LogUploader.logJson(json, "score", false);
    }

    public static void logGoodsCategoryEvent(String event,
                                            String location,
                                            String entrance,
                                            String categoryId,
                                            String categoryName) {
        JSONObject json = new JSONObject();
        try {
            json.put("meta", TrackUtils.getMeta());
            json.put("event", event);
            json.put("location", location);
            json.put("timestamp", System.currentTimeMillis() / 1000);
            json.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            json.put("session_id", AppTracker.INSTANCE.getSessionId());
            // Unlike logEventWithEntrance, entrance is put here without a null check.
            json.put("entrance", entrance);
            json.put("goods_species_id", categoryId);
            json.put("goods_species_name", categoryName);
        } catch (Throwable ignored) {
        }
        LogUploader.logJson(json, "score", false);
    }

    public static void logEnergyRangeEvent(String event, String location, String range) {
        JSONObject json = new JSONObject();
        try {
            json.put("meta", TrackUtils.getMeta());
            json.put("event", event);
            json.put("location", location);
            json.put("timestamp", System.currentTimeMillis() / 1000);
            json.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            json.put("session_id", AppTracker.INSTANCE.getSessionId());
            // The energy range is sent as the caller's string, unchanged.
            json.put("energy_range", range);
        } catch (Throwable ignored) {
        }
        LogUploader.logJson(json, "score", false);
    }

    public static void logInviteResult(String result, String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("meta", TrackUtils.getMeta());
            // Event name and location are fixed here; only the invitation result and type come
            // from the caller.
            json.put("event", "invite_result");
            json.put("location", "邀请途径面板");
            json.put("timestamp", System.currentTimeMillis() / 1000);
            json.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            json.put("session_id", AppTracker.INSTANCE.getSessionId());
            json.put("invitation_result", result);
            json.put("invitation_type", type);
        } catch (Throwable ignored) {
        }
        LogUploader.logJson(json, "score", false);
    }

    public static void logPendantEvent(String event, String location, String pendentId, String pendantType) {
        JSONObject json = new JSONObject();
        try {
            json.put("meta", TrackUtils.getMeta());
            json.put("event", event);
            json.put("location", location);
            json.put("timestamp", System.currentTimeMillis() / 1000);
            json.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            json.put("session_id", AppTracker.INSTANCE.getSessionId());
            json.put("pendant_id", pendentId);
            // pendant_type is optional and added only when non-null, while pendant_id is always
            // put.
            if (pendantType != null) {
                json.put("pendant_type", pendantType);
            }
        } catch (Throwable ignored) {
        }
        LogUploader.logJson(json, "score", false);
    }

    public static void logJobEvent(String event,
                                  String location,
                                  String jobId,
                                  String jobName,
                                  String jobType) {
        JSONObject json = new JSONObject();
        try {
            json.put("meta", TrackUtils.getMeta());
            json.put("event", event);
            json.put("location", location);
            json.put("timestamp", System.currentTimeMillis() / 1000);
            json.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            json.put("session_id", AppTracker.INSTANCE.getSessionId());
            // Job records add id, name and type, each taken from the caller unchanged.
            json.put("job_id", jobId);
            json.put("job_name", jobName);
            json.put("job_type", jobType);
        } catch (Throwable ignored) {
        }
        LogUploader.logJson(json, "score", false);
    }

    /** A statistics event: its id, then its values (see TrackUtils2). */
    public static void onEvent(String eventId, Object... kv) {
        TrackUtils2.onEvent(eventId, kv);
    }

    public static void trackEvent(String eventId, Object... kv) {
        // Forwards the id and key-value arguments to TrackUtils2.trackEvent untouched, bypassing
        // the JSON path above.
        TrackUtils2.trackEvent(eventId, kv);
    }
}

/*
 * Builds JSON events and hands them to LogUploader under the log name launch_activity. Each event
 * has event, payload and meta keys, and send adds timestamp. The payload starts with AppTracker's
 * launch_id and session_id, followed by event-specific fields. meta is a fresh snapshot from
 * DeviceInfo. Launch, launch success, app visible and app invisible events are sent as critical;
 * tab selection and activity events are not. Any error while filling an event is swallowed, and
 * whatever was filled in is still sent.
 */
package com.gh.common.tracker;

import android.content.Context;

import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.exposure.meta.Meta;
import com.gh.common.loghub.LogUploader;
import com.gh.common.util.PackageUtils;
import com.ghyx.game.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter {

    public static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    /**
     * Reads positional components 3, 4, 7, 8, 10, 12, 13 and 14 of Meta. Reordering Meta's
     * properties changes which value lands under each key.
     */
    private JSONObject buildMetaJson() {
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        Meta meta = deviceInfo.getMeta();
        String model = meta.component3();
        String manufacturer = meta.component4();
        String androidVersion = meta.component7();
        String networkType = meta.component8();
        String gid = meta.component10();
        String channel = meta.component12();
        String version = meta.component13();
        String userId = meta.component14();

        JSONObject metaJson = new JSONObject();
        try {
            // The android id and IMEI arrive already encoded by DeviceInfo and are stored under
            // the keys dia and jnfj.
            metaJson.put("dia", DeviceInfo.getEncodedAndroidId());
            metaJson.put("android_version", androidVersion);
            metaJson.put("app_version", version);
            metaJson.put("channel", channel);
            metaJson.put("gid", gid);
            metaJson.put("jnfj", DeviceInfo.getEncodedImei());
            metaJson.put("manufacturer", manufacturer);
            metaJson.put("model", model);
            metaJson.put("network", networkType);
            metaJson.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return metaJson;
    }

    public static final void reportAppLaunch(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        // The signature key is read for this app's own package name.
        String signatureKey = PackageUtils.getSignatureKey(context, context.getPackageName());
        Map<String, String> installerInfo = PackageUtils.getInstallerInfo();

        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            payload.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            payload.put("session_id", AppTracker.INSTANCE.getSessionId());
            payload.put("signature", signatureKey);
            payload.put("package_name", context.getPackageName());
            payload.put("app_name", context.getString(R.string.app_name));
            // A null installer map leaves out both install fields. put with a null value stores no
            // key, so a missing is_side_loaded entry is dropped as well.
            if (installerInfo != null) {
                payload.put("is_side_loaded", installerInfo.get("is_side_loaded"));
                String installerStore = installerInfo.get("installer_store");
                if (installerStore != null) {
                    payload.put("installer_store", installerStore);
                }
            }
            event.put("event", "app_launch");
            event.put("payload", payload);
            event.put("meta", INSTANCE.buildMetaJson());
        } catch (Throwable ignore) {}

        INSTANCE.send(event, /* isCritical */ true);
    }

    /**
     * Carries the same launch_id as the app_launch event, so the two can be matched.
     */
    public static final void reportAppLaunchSuccessful() {
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            payload.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            payload.put("session_id", AppTracker.INSTANCE.getSessionId());
            event.put("event", "app_launch_successful");
            event.put("payload", payload);
            event.put("meta", INSTANCE.buildMetaJson());
        } catch (Throwable ignore) {}

        INSTANCE.send(event, /* isCritical */ true);
    }

    /**
     * tab_position is stored as given, with no range check.
     */
    public static final void reportHomeTabSelect(int tabPosition, String tabContent) {
        Intrinsics.checkNotNullParameter(tabContent, "tabContent");

        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            payload.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            payload.put("session_id", AppTracker.INSTANCE.getSessionId());
            payload.put("tab_position", tabPosition);
            payload.put("tab_content", tabContent);
            event.put("event", "home_tab_select");
            event.put("payload", payload);
            event.put("meta", INSTANCE.buildMetaJson());
        } catch (Throwable ignore) {}

        INSTANCE.send(event, /* isCritical */ false);
    }

    /**
     * The timestamp is added last, in Unix seconds, so it reflects send time rather than build
     * time. Any failure from put or LogUploader reaches the caller unchanged through rethrow.
     */
    private void send(JSONObject event, boolean isCritical) {
        try {
            event.put("timestamp", System.currentTimeMillis() / 1000);
            LogUploader.logJson(event, "launch_activity", isCritical);
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword only tells the compiler that this branch
            // ends.
            throw rethrow(thrown);
        }
    }

    public final void reportActivityVisible(String activityId, String activityName, Pair<String, String> businessIds) {
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        Intrinsics.checkNotNullParameter(activityName, "activityName");

        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            payload.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            payload.put("session_id", AppTracker.INSTANCE.getSessionId());
            payload.put("activity_id", activityId);
            payload.put("activity_name", activityName);
            if (businessIds != null) {
                payload.put("activity_primary_business_id", businessIds.getFirst());
                // The secondary id is put only when it is non-empty; the primary id is put as
                // given.
                if (businessIds.getSecond().length() > 0) {
                    payload.put("activity_secondary_business_id", businessIds.getSecond());
                }
            }
            event.put("event", "activity_visible");
            event.put("payload", payload);
            event.put("meta", INSTANCE.buildMetaJson());
        } catch (Throwable ignore) {}

        send(event, /* isCritical */ false);
    }

    public final void reportActivityInvisible(String activityId, String activityName, Pair<String, String> businessIds) {
        Intrinsics.checkNotNullParameter(activityId, "activityId");
        Intrinsics.checkNotNullParameter(activityName, "activityName");

        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            payload.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            payload.put("session_id", AppTracker.INSTANCE.getSessionId());
            payload.put("activity_id", activityId);
            payload.put("activity_name", activityName);
            if (businessIds != null) {
                payload.put("activity_primary_business_id", businessIds.getFirst());
                if (businessIds.getSecond().length() > 0) {
                    payload.put("activity_secondary_business_id", businessIds.getSecond());
                }
            }
            event.put("event", "activity_invisible");
            event.put("payload", payload);
            event.put("meta", INSTANCE.buildMetaJson());
        } catch (Throwable ignore) {}

        send(event, /* isCritical */ false);
    }

    public final void reportAppVisible() {
        // The app visible event is app_visible with interval 0. AppLifecycleWatcher's periodic
        // reports use the same event name with the current interval in seconds.
        reportAppVisibleInterval(0);
    }

    public final void reportAppInvisible() {
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            payload.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            payload.put("session_id", AppTracker.INSTANCE.getSessionId());
            event.put("event", "app_invisible");
            event.put("payload", payload);
            event.put("meta", INSTANCE.buildMetaJson());
        } catch (Throwable ignore) {}

        // Sent as critical, like app_visible.
        send(event, /* isCritical */ true);
    }

    public final void reportAppVisibleInterval(long intervalSeconds) {
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();

        try {
            payload.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            payload.put("session_id", AppTracker.INSTANCE.getSessionId());
            payload.put("interval", intervalSeconds);
            event.put("event", "app_visible");
            event.put("payload", payload);
            event.put("meta", INSTANCE.buildMetaJson());
        } catch (Throwable ignore) {}

        send(event, /* isCritical */ true);
    }

    // 原样抛出受检异常, 不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

/*
 * Gathers the app's analytics entry points as static methods. These cover a device id fetch
 * answered through a callback, Sentry setup run on the IO executor, and forwarding of event ids
 * and key/value strings. They also build the parameter maps for game download, launch and update
 * events. The device id fetch and the Sentry setup start separately, through start and init, and
 * neither waits for the other. Most short methods near the end only forward to the earlier ones
 * under other names, so a change to a core method reaches every alias that calls it.
 */
package com.gh.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.gh.common.AppExecutors;
import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.gid.GidCallback;
import com.gh.gid.GidHelper;
import com.fenrovio.assistant.HaloApp;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.protocol.User;
import io.sentry.android.core.SentryAndroid;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsUtils {

    private static final String SENTRY_DSN = "https://YOUR_PUBLIC_KEY@sentry.example/22";
    private static final String CATEGORY = "开发辅助";

    /**
     * The id comes back only through the callback below; nothing is returned here.
     */
    public static void initDeviceId() {
        GidHelper.getInstance().requestGid(HaloApp.getInstance().asApplication(), new GidCallback() {
            @Override
            public void onFailure(String message) {
                // A failure only logs the message under the fixed category; the stored key and the
                // app user id keep their previous values.
                AnalyticsHelper.logKeyValue(CATEGORY, "GID 获取异常", message);
            }

            @Override
            public void onSuccess(String deviceId) {
                // apply() updates the in-memory preferences at once and writes the file
                // asynchronously.
                android.preference.PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().asApplication()).edit().putString("deviceKey", deviceId).apply();
                // The previous id must be read before setUserId overwrites it; swapping these
                // lines would compare the new id with itself and skip the preload.
                String oldUserId = HaloApp.getInstance().getAppUserId();
                HaloApp.getInstance().setUserId(deviceId);
                // Preload runs only for a non-empty id that differs from the old one: old null and
                // new "abc" preloads, receiving "abc" again does not.
                if (!TextUtils.isEmpty(deviceId) && !deviceId.equals(oldUserId)) {
                    DataPreloader.preload();
                }
                DeviceInfo.INSTANCE.buildMeta();
            }
        });
    }

    public static void initSentryAsync(Application application, String channel) {
        // The whole Sentry setup runs on the IO executor, so the caller is not blocked by it.
        AppExecutors.getIoExecutor().execute(() -> initSentry(application, channel));
    }

    private static void initSentry(Context context, String channel) {
        // ANR detection is on only for channel "GH_206", with a 6000 ms threshold; every other
        // channel, null included, turns it off.
        SentryAndroid.init(context, options -> {
            if ("GH_206".equals(channel)) {
                options.setAnrEnabled(true);
                options.setAnrTimeoutIntervalMillis(6000);
            } else {
                options.setAnrEnabled(false);
            }
            options.setDebug(false);
            options.setEnableSessionTracking(true);
            options.setEnvironment("publish");
            options.setDsn(SENTRY_DSN);
            // Each event is handed back unchanged, so this hook filters nothing.
            options.setBeforeSend((event, hint) -> event);
        });
        // Tags are set after init within the same task; the channel tag records the same value
        // that chose the ANR setting.
        Sentry.configureScope(scope -> {
            scope.setTag("alias", "正式版5.1.6");
            scope.setTag("channel", channel);
        });
    }

    public static void reportException(@Nullable Context context, @NotNull Throwable exception) {
    }

    public static void logEvent(@Nullable Context context, @NonNls @NotNull String eventId, @NotNull @NonNls String... keyValues) {
        // The context is ignored; the varargs array goes straight to AnalyticsHelper.
        AnalyticsHelper.logEvent(eventId, keyValues);
    }

    public static void recordSimpleEvent(@Nullable Context context, @NonNls @NotNull String eventId, @NonNls String keyValue) {
    }

    public static void recordEventWithValue(@Nullable Context context, @NonNls @NotNull String eventId, int value, @NotNull @NonNls String... keyValues) {
    }

    public static void recordGameEvent(@Nullable Context context, @NonNls @NotNull String category, @NonNls @NotNull String gameName, @NonNls @NotNull Map<String, Object> params) {
    }

    public static void trackGameDownload(@Nullable Context context, @NonNls @NotNull String gameName, @NonNls @NotNull String platform, @NonNls @NotNull String position, @NonNls @NotNull String clickType, @NonNls @NotNull String downloadType) {
        HashMap<String, Object> map = new HashMap<>();
        // The display name is looked up once and reused in both maps, so both events carry the
        // same platform label.
        String platformDisplay = PlatformManager.getInstance(HaloApp.getInstance().asApplication()).getPlatformDisplayName(platform);

        map.put("版本", platformDisplay);
        map.put("用户机型", Build.MODEL);
        map.put("设备JNFJ", DeviceInfo.getEncodedImei());
        map.put("网络状态", NetworkUtils3.getNetworkType(HaloApp.getInstance().asApplication()));
        map.put("光环助手版本", "5.1.6");
        map.put("位置", position);
        map.put("类型", downloadType);
        map.put("厂商", Build.MANUFACTURER);
        map.put("Android版本", Build.VERSION.RELEASE);

        recordGameEvent(context, "游戏下载", gameName, map);

        // The second map holds only click state, position and version labels, with no device
        // fields.
        HashMap<String, Object> locationMap = new HashMap<>();
        locationMap.put("状态", clickType);
        locationMap.put("位置", position);
        // clickType must be non-null. A start click appends "-开始" to each label, e.g. gameName
        // "G" with display name "P" gives "G-P-开始".
        if (clickType.equals("开始")) {
            locationMap.put("版本", platformDisplay + "-开始");
            locationMap.put("游戏分平台", gameName + "-" + platformDisplay + "-开始");
            locationMap.put("光环助手版本", "5.1.6-开始");
        } else {
            locationMap.put("版本", platformDisplay);
            locationMap.put("游戏分平台", gameName + "-" + platformDisplay);
            locationMap.put("光环助手版本", "5.1.6");
        }
        recordGameEvent(context, "游戏下载位置", gameName, locationMap);
    }

    public static void trackGameStart(@Nullable Context context, @NonNls @NotNull String gameName, @NonNls @NotNull String platform, @NonNls @NotNull String page) {
        HashMap<String, Object> map = new HashMap<>();
        // Unlike the download event, the raw platform value is stored here, not its display name.
        map.put("版本", platform);
        map.put("页面", page);
        recordGameEvent(context, "游戏启动", gameName, map);
    }

    public static void trackGameUpdate(@Nullable Context context, @NonNls @NotNull String gameName, @NonNls @NotNull String platform, @NonNls @NotNull String status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("版本", platform);
        map.put("状态", status);
        recordGameEvent(context, "游戏更新", gameName, map);
    }

    public static void trackPageEnter(@Nullable Activity activity) {
    }

    public static void trackPageExit(@Nullable Activity activity) {
    }

    // Names other callers use.

    public static void init(Application application, String channel) {
        initSentryAsync(application, channel);
    }

    /** Starts the analytics session: fetches the device id (see initDeviceId). */
    public static void start() {
        initDeviceId();
    }

    /** Attaches the current device user id to a Sentry event before it is sent. */
    public static void setSentryUser(SentryEvent event, Object hint) {
        if (event == null) return;
        // A fresh User holding only the app user id replaces any user already on the event; hint
        // is not read.
        User user = new User();
        user.setId(HaloApp.getInstance().getAppUserId());
        event.setUser(user);
    }

    public static void logDownload(@Nullable Context context, String gameName, String platform, String position, String clickType, String downloadType) {
        trackGameDownload(context, gameName, platform, position, clickType, downloadType);
    }

    public static void logLaunch(@Nullable Context context, String gameName, String platform, String page) {
        trackGameStart(context, gameName, platform, page);
    }

    public static void logStayTime(@Nullable Context context, String eventId, long elapsed, String... keyValues) {
        // Narrowing to int wraps large values: 3,000,000,000 becomes -1,294,967,296.
        recordEventWithValue(context, eventId, (int) elapsed, keyValues);
    }

    public static void onEvent(@Nullable Context context, String eventId, String key, String value) {
        logEvent(context, eventId, key, value);
    }

    /**
     * The overload is picked by the static type of the fourth argument; a bare null there matches
     * both String and Map and will not compile without a cast.
     */
    public static void onEvent(@Nullable Context context, String eventId, String gameName, Map<String, Object> params) {
        recordGameEvent(context, eventId, gameName, params);
    }

    public static void trackEvent(@Nullable Context context, String eventId, String[] keyValues) {
        // The array is passed on as the varargs parameter itself, not wrapped as a single element.
        logEvent(context, eventId, keyValues);
    }

    public static void trackEvent(@Nullable Context context, String eventId, String key, String value) {
        logEvent(context, eventId, key, value);
    }

    /**
     * Same overload rule as onEvent: a bare null fourth argument is ambiguous between the String
     * and Map versions.
     */
    public static void trackEvent(@Nullable Context context, String eventId, String gameName, Map<String, Object> params) {
        recordGameEvent(context, eventId, gameName, params);
    }

    public static void trackPageEvent(@Nullable Context context, String eventId, String key, String value) {
        logEvent(context, eventId, key, value);
    }
}

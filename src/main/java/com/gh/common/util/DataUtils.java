/*
 * Statistics and device-id helpers: event reports are forwarded to MtaHelper, and labelled game
 * events are turned into string properties. initGid requests a GID. On success it stores the GID
 * in default shared preferences and in HaloApp, refreshes played-game ids when the value changed,
 * and reinitialises meta. The onEvent and onKeyValueEvent names route to the same reporting
 * methods.
 */
package com.gh.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.gh.common.exposure.meta.MetaUtil;
import com.gh.gid.GidCallback;
import com.gh.gid.GidHelper;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.utils.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class DataUtils {

    public static void onActivityCreate(Activity activity) {
    }

    public static void onActivityDestroy(Activity activity) {
    }

    public static void reportThrowable(Context context, Throwable e) {
    }

    public static void recordStat(Context context, String name, String action, String key, String value, String params) {
    }

    public static void initApplication(Application application, String key) {
    }

    public static void reportMta(Context context, String category, String... details) {
        // Category and details are passed to MtaHelper.reportEvent unchanged. Both
        // onEvent(varargs) and onKeyValueEvent end here.
        MtaHelper.reportEvent(category, details);
    }

    public static void initGid() {
        // The outcome arrives through the callback. A failure is reported as a key-value event
        // under 开发辅助 with the failure message.
        GidHelper.getInstance().requestGid(HaloApp.getInstance().getApplication(), new GidCallback() {
            @Override
            public void onFailure(String msg) {
                MtaHelper.reportEventKv("开发辅助", "GID 获取异常", msg);
            }

            @Override
            public void onSuccess(String gid) {
                Utils.log("Gid", gid);
                // The GID is persisted under "deviceKey" before the in-memory value changes.
                // apply() writes to disk asynchronously.
                PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().getApplication())
                        .edit()
                        .putString("deviceKey", gid)
                        .apply();
                // The old value is read before setGid so the comparison sees the previous GID. An
                // old null and a new "x" triggers a refresh, while the same value again does not.
                String oldGid = HaloApp.getInstance().getGid();
                HaloApp.getInstance().setGid(gid);
                if (!TextUtils.isEmpty(gid) && !gid.equals(oldGid)) {
                    GameSubstituteRepositoryHelper.refreshPlayedGameIds();
                }
                // Runs on every successful response, whether or not the GID changed.
                MetaUtil.INSTANCE.initMeta();
            }
        });
    }

    public static void addProperty(Context context, String key, String value) {
        Properties properties = new Properties();
        properties.setProperty(key, value);
    }

    public static void addProperties(Context context, String key, int value, String... properties) {
        Properties property = new Properties();
        for (int i = 0; i < properties.length; i++) {
            // This condition is true for every index except 0, so each adjacent pair (i-1, i) is
            // read. For ("a","b","c") that gives a=b, then b=c. Pairs with an empty name or value
            // are skipped.
            if (i % 2 != 0 || i != 0) {
                String attr = properties[i - 1];
                String content = properties[i];
                if (!TextUtils.isEmpty(attr) && !TextUtils.isEmpty(content)) {
                    property.setProperty(properties[i - 1], properties[i]);
                }
            }
        }
        if (property.size() == 0) {
            return;
        }
    }

    public static void reportGameStart(Context context, String label, String version, String source) {
        Map<String, Object> map = new HashMap<>();
        // The version and source page go under 版本 and 页面. The label is added by
        // addLabeledProperties under "label".
        map.put("版本", version);
        map.put("页面", source);
        addLabeledProperties(context, "游戏启动", label, map);
    }

    public static void reportGameUpdate(Context context, String label, String version, String msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("版本", version);
        map.put("状态", msg);
        addLabeledProperties(context, "游戏更新", label, map);
    }

    public static void addLabeledProperties(Context context, String key, String value, Map<String, Object> properties) {
        Properties p = new Properties();
        p.setProperty("label", value);
        for (String header : properties.keySet()) {
            // Each value is converted with + "", so a null value becomes the text "null".
            p.setProperty(header, properties.get(header) + "");
        }
    }

    // Names other callers use; both report like reportMta.

    public static void onEvent(Context context, String category, String... details) {
        reportMta(context, category, details);
    }

    public static void onKeyValueEvent(Context context, String category, String... details) {
        reportMta(context, category, details);
    }

    /** A labelled event with properties (see addLabeledProperties). */
    public static void onEvent(Context context, String event, String label, Map<String, Object> properties) {
        // Chosen over the varargs onEvent by its Map parameter; it takes the labelled-property
        // path instead of MtaHelper.
        addLabeledProperties(context, event, label, properties);
    }
}

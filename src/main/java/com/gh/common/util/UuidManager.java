/*
 * Keeps a device identifier in default shared preferences and in three backup files under external
 * storage, and uses it to tell a first install from a reinstall or an upgrade. getLaunchState
 * decides the launch phase first, so the phase reflects what existed before this launch. It then
 * saves an identifier taken from the IMEI, the stored value or a new random UUID. syncServerTime
 * separately records server and client time after an asynchronous request.
 */
package com.gh.common.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.gamecenter.entity.TimeEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UuidManager {

    /**
     * The single shared instance; the constructor is private and the static methods work through
     * it.
     */
    public static final UuidManager INSTANCE = new UuidManager();

    private UuidManager() {
    }

    // 外部存储中保存 UUID 备份的文件
    private List<File> getUuidFiles() {
        // The backups sit outside the app's preferences, so a value may still be found when the
        // preferences are empty.
        File sdCard = Environment.getExternalStorageDirectory();
        List<File> files = new ArrayList<>();

        String path1 = sdCard.getPath() + "/gh-uuid/uuid";
        files.add(new File(path1));

        String path2 = sdCard.getPath() + "/system/uuid";
        files.add(new File(path2));

        String path3 = sdCard.getPath() + "/data/uuid";
        files.add(new File(path3));

        return files;
    }

    private String readUuid() {
        HaloApp app = HaloApp.getInstance();
        Application application = app.getApplication();
        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(application);
        String uuid = preferences.getString("uuid", null);

        // Preferences take precedence. Files are tried only when that value is null or empty, in
        // list order, and the first existing file that reads without error is returned unchanged,
        // even if it is empty.
        if (uuid == null || uuid.length() == 0) {
            List<File> files = getUuidFiles();
            for (File file : files) {
                if (file.exists()) {
                    try {
                        String uuidStr = kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
                        return uuidStr;
                    } catch (Exception es) {
                        // A read failure is logged and the next file is tried.
                        es.printStackTrace();
                    }
                }
            }
        }
        return uuid;
    }

    /**
     * 判断当前是首次安装、升级还是再次安装，并保存 UUID
     */
    public static LoadPhase getLaunchState() {
        HaloApp app = HaloApp.getInstance();
        Application application = app.getApplication();

        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(application);
        Map<String, ?> values = preferences.getAll();
        boolean isUpdate = false;
        // Any preference key starting with isNewFirstLaunchV marks the launch as an upgrade, and
        // no identifier is checked then.
        if (!values.isEmpty()) {
            // 是否是升级
            Set<? extends Map.Entry<String, ?>> set = values.entrySet();
            for (Map.Entry<String, ?> it : set) {
                String key = it.getKey();
                if (kotlin.text.StringsKt.startsWith(key, "isNewFirstLaunchV", false)) {
                    isUpdate = true;
                    break;
                }
            }
        }

        LoadPhase phase = isUpdate ? LoadPhase.UPDATE : null;
        if (phase == null) {
            // Without upgrade keys, an identifier in preferences or the backup files means a
            // reinstall, and none means a first install. This check must run before saveUuid
            // below, or a value would always be found.
            CharSequence uuidStr = INSTANCE.readUuid();
            if (uuidStr == null || uuidStr.length() == 0) {
                phase = LoadPhase.FIRST;
            } else {
                phase = LoadPhase.AGAIN;
            }
        }
        // The saved identifier prefers the IMEI, then any stored value, then a fresh random UUID.
        // It is saved on every call, overwriting the preferences and all three files.
        String uuidStr = DeviceInfo.getImei();
        // 如果获取不到IMEI就使用备用标识
        if (uuidStr == null || uuidStr.length() == 0) {
            uuidStr = INSTANCE.readUuid();
            if (uuidStr == null || uuidStr.length() == 0) {
                uuidStr = java.util.UUID.randomUUID().toString();
            }
        }
        INSTANCE.saveUuid(uuidStr);
        return phase;
    }

    /**
     * Synchronized so that concurrent saves do not interleave their file writes. Preferences are
     * written with apply, which commits in the background; each file is written on its own, and a
     * failure on one is logged without stopping the rest.
     */
    private synchronized void saveUuid(String uuid) {
        HaloApp app = HaloApp.getInstance();
        Application application = app.getApplication();
        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(application);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("uuid", uuid);
        editor.apply();

        List<File> files = getUuidFiles();
        for (File file : files) {
            try {
                File parentFile = file.getParentFile();
                // Missing directories such as gh-uuid are created so the write can succeed.
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                String uuidStr = uuid;
                kotlin.io.FilesKt.writeText(file, uuidStr, kotlin.text.Charsets.UTF_8);
            } catch (Exception es) {
                es.printStackTrace();
            }
        }
    }

    public static synchronized void syncServerTime(final Context context) {
        final SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        RetrofitManager retrofitManager = RetrofitManager.getInstance(context);
        GameCenterApi api = retrofitManager.getApi();
        // The request runs on an IO thread and its result is handled on the main thread.
        api.getServerTime().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Response<TimeEntity>() {
            @Override
            public void onResponse(TimeEntity timeEntity) {
                SharedPreferences.Editor editor = preferences.edit();
                if (timeEntity != null) {
                    editor.putLong("server_time", timeEntity.getTime());
                    // Client time is taken when the response arrives and stored in seconds, e.g.
                    // 12,345 ms becomes 12, so it pairs with the server value. A null response
                    // leaves both stored values unchanged.
                    editor.putLong("client_time", System.currentTimeMillis() / 1000);
                    editor.apply();
                }
            }
        });
    }
}

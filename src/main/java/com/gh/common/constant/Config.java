/*
 * Gives static access to server settings and to sticky "fixed" flags kept in the app's default
 * SharedPreferences. fetchSettings loads settings through Retrofit and passes them to
 * saveSettings, which stores them as JSON and in a static cache; getSettings2 restores that cache
 * from the JSON when it is empty. The is*Fixed checks first read a stored flag, then scan the
 * settings' download rules, matching a package name or an "all" entry and a time window against
 * server time. Some checks write the flag once they pass, so later calls return true without
 * scanning.
 */
package com.gh.common.constant;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.gh.common.util.GsonUtils;
import com.gh.common.util.PackageHelper;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.SPUtils;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Config {

    /**
     * Shared by every static method here; it stays null until saveSettings runs or getSettings2
     * parses the stored JSON.
     */
    private static SettingsEntity cachedSettings;
    private static String settingsKeyName = "settingsKey";

    /**
     * Returns true if the flag is set or if any "all" rule has pluginfy on, policy "normal" and a
     * current time window. It never writes the flag itself; fetchSettings persists its result.
     */
    public static boolean isDownloadFixed() {
        if (getPreferences().getBoolean("isFixDownload", false)) {
            return true;
        }
        if (!hasDownloadConfig()) return false;
        for (SettingsEntity.Download download : getSettings2().getDownload()) {
            if ("all".equals(download.getGame())
                    && download.getPluginfy()
                    && "normal".equals(download.getPolicy())
                    && isInTimeRange(download.getTime())) {
                return true;
            }
        }
        return false;
    }

    public static String getErrMsg() {
        return getPreferences().getString("errMsg", null);
    }

    public static void setErrMsg(String msg) {
        SPUtils.setString(getPreferences(), "errMsg", msg);
    }

    /**
     * Rules are scanned in order, and the first rule naming this package decides the result. An
     * earlier in-range "all" rule with policy "normal" wins first. Example: [all/normal,
     * pkg/other] gives true, while [pkg/other, all/normal] gives false.
     */
    public static boolean isGameDownloadFixed(String packageName) {
        if (getPreferences().getBoolean("isFixDownload", false)) return true;

        if (TextUtils.isEmpty(packageName)) return false;

        if (hasDownloadConfig()) {
            for (SettingsEntity.Download download : getSettings2().getDownload()) {
                if (packageName.equals(download.getGame())) {
                    return "normal".equals(download.getPolicy()) && isInTimeRange(download.getTime());
                }
                if ("all".equals(download.getGame()) && "normal".equals(download.getPolicy()) && isInTimeRange(download.getTime())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses the same scan order as isGameDownloadFixed but tests pluginfy. A matching "all" rule
     * also saves isFixPlugin, so every later call returns true at the first check, for any
     * package.
     */
    public static boolean isGamePluginFixed(String packageName) {
        SharedPreferences preferences = getPreferences();
        if (preferences.getBoolean("isFixPlugin", false)) return true;

        if (TextUtils.isEmpty(packageName)) return false;

        if (hasDownloadConfig()) {
            for (SettingsEntity.Download download : getSettings2().getDownload()) {
                if (packageName.equals(download.getGame())) {
                    return download.getPluginfy() && isInTimeRange(download.getTime());
                }
                if ("all".equals(download.getGame()) && download.getPluginfy() && isInTimeRange(download.getTime())) {
                    preferences.edit().putBoolean("isFixPlugin", true).apply();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true for the first in-range "all" rule with pluginfy on, and saves isFixPlugin so
     * the answer sticks even after that rule's window ends.
     */
    public static boolean isPluginFixed() {
        SharedPreferences preferences = getPreferences();
        if (preferences.getBoolean("isFixPlugin", false)) return true;

        if (!hasDownloadConfig()) return false;

        for (SettingsEntity.Download download : getSettings2().getDownload()) {
            if ("all".equals(download.getGame()) && download.getPluginfy() && isInTimeRange(download.getTime())) {
                preferences.edit().putBoolean("isFixPlugin", true).apply();
                return true;
            }
        }
        return false;
    }

    /**
     * A bound of 0 leaves that side open, and both bounds are inclusive. Example: with start=0 and
     * end=100, now=100 passes and now=101 fails.
     */
    private static boolean isInTimeRange(SettingsEntity.Download.TimeEntity timeRange) {
        long end = timeRange.getEnd();
        long start = timeRange.getStart();
        long now = Utils.getServerTimeSeconds(HaloApp.getInstance().getApplication());
        return ((start == 0 || now >= start) &&
                (end == 0 || now <= end));
    }

    /**
     * The JSON is written before the cache is replaced. settings must be non-null because a method
     * is called on it next. PackageHelper.updateFromSettings runs last, after the cache already
     * holds the new object.
     */
    public static void saveSettings(SettingsEntity settings) {
        getPreferences().edit().putString(settingsKeyName, GsonUtils.toJson(settings)).apply();

        cachedSettings = settings;

        // 更新文章入口
        cachedSettings.showArticleEntrance();

        PackageHelper.updateFromSettings();
    }

    /** The settings from the server, or the cached copy; the name most callers use. */
    public static SettingsEntity getSettings() {
        return getSettings2();
    }

    /**
     * Returns null when nothing is stored or parsing throws. The failure is printed and the cache
     * stays null, so the next call tries to parse again.
     */
    public static SettingsEntity getSettings2() {
        if (cachedSettings == null) {
            try {
                String settingsJson = getPreferences().getString(settingsKeyName, null);
                if (!TextUtils.isEmpty(settingsJson)) {
                    cachedSettings = GsonUtils.fromJson(settingsJson, SettingsEntity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedSettings;
    }

    /**
     * True only when the settings exist and the download list is non-null and non-empty, so the
     * loops that call it never iterate a null list.
     */
    private static boolean hasDownloadConfig() {
        return getSettings2() != null
                && getSettings2().getDownload() != null
                && getSettings2().getDownload().size() != 0;
    }

    /**
     * 去除插件下载相关的 news
     *
     * @param news news
     */
    public static void removePluginNews(List<NewsEntity> news) {
        // Nothing is removed once plugins count as fixed, and a null list is ignored.
        if (!isPluginFixed() && news != null) {
            for (int i = 0; i < news.size(); i++) {
                String title = news.get(i).getTitle();
                if (!TextUtils.isEmpty(title) && title.contains("插件")) {
                    news.remove(i);
                    // Steps back so the element that shifted into index i is checked too. Example:
                    // for titles [插件A, 插件B], removing index 0 moves B there, and i returns to 0 to
                    // remove it.
                    i--;
                }
            }
        }
    }

    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().getApplication());
    }

    /**
     * Returns true while any one of the four flags is still false. It returns false only once all
     * are set, for example by markAllFixed.
     */
    public static boolean needsFixes() {
        SharedPreferences preferences = getPreferences();

        if (!preferences.getBoolean("isFixDownload", false)) {
            return true;
        }

        if (!preferences.getBoolean("isFixPlugin", false)) {
            return true;
        }

        if (!preferences.getBoolean("isFixCommunity", false)) {
            return true;
        }

        if (!preferences.getBoolean("isFixArticle", false)) {
            return true;
        }
        return false;
    }

    /**
     * gameDomeSwitch 开关检测 (settings)
     */
    public static boolean isGameDomeSwitchOn() {
        return getSettings2() != null && getSettings2().getGameDomeSwitch().equals("on");
    }

    /**
     * 权限提示弹窗开关检测 (settings)
     */
    public static boolean isPermissionPopupSwitchOn() {
        return getSettings2() != null && getSettings2().getPermissionPopupSwitch().equals("on");
    }

    /**
     * Writes all four flags in one editor and one apply, so needsFixes then returns false.
     */
    public static void markAllFixed() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().getApplication());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFixDownload", true);
        editor.putBoolean("isFixArticle", true);
        editor.putBoolean("isFixCommunity", true);
        editor.putBoolean("isFixPlugin", true);
        editor.apply();
    }

    /**
     * The request runs on the IO scheduler and the response is handled on the main thread, so the
     * preference writes and the event post happen there.
     */
    public static void fetchSettings() {
        String channel = HaloApp.getInstance().getChannel();
        RetrofitManager.getInstance(HaloApp.getInstance().getApplication())
                .getSensitiveApi()
                .getSettings(PackageUtils.getVersionName(), channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response() {
                    @Override
                    public void onResponse(Object settings) {
                        handleSettings((SettingsEntity) settings);
                    }

                    public void handleSettings(SettingsEntity entity) {
                        // Saving first fills the cache, so the isDownloadFixed call below judges
                        // the new download rules.
                        saveSettings(entity);
                        SharedPreferences.Editor editor = getPreferences().edit();
                        // suggestion
                        editor.putString("SUGGESTION_HINT_TYPE", GsonUtils.toJson(entity.getSuggestion()));
                        editor.apply();

                        // The stored flag is checked first because isDownloadFixed would return
                        // true from that flag alone. Persisting a true result keeps downloads
                        // fixed after the rule's window ends.
                        if (!getPreferences().getBoolean("isFixDownload", false)) {
                            if (Config.isDownloadFixed()) {
                                getPreferences().edit().putBoolean("isFixDownload", true).apply();
                            }
                        }

                        // 请求成功后发送刷新事件
                        EventBus.getDefault().post(new EBReuse("Refresh"));
                    }
                });
    }
}

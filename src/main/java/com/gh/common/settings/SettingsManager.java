/*
 * Keeps server settings in memory and as JSON in the default shared preferences, and answers from
 * a list of download rules whether normal or plugin downloads are allowed for all games or for one
 * package. Each rule names a game or "all" and has a policy, a plugin flag and a time window
 * checked against server time. Persistent "isFix" flags override the rules: once one is set, its
 * checks return true without reading any rule, and the plugin flag is set by the checks
 * themselves. fetchSettings runs two requests on the IO scheduler, handles their results on the
 * main thread and saves them; getSettings and getNewSettings reload lazily from preferences.
 */
package com.gh.common.settings;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.gh.common.util.PackageUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.GamePackageFilter;
import com.gh.gamecenter.entity.NewSettingsEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import android.preference.PreferenceManager;
import com.fenvifen.utils.Utils;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingsManager {

    /**
     * Null until getSettings parses the stored JSON or saveSettings sets it.
     */
    private static SettingsEntity settings;
    private static String settingsKey = "settingsKey";
    public static NewSettingsEntity newSettings;

    public static SharedPreferences getPreferences() {
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Parses the JSON stored under settingsKey only while the cache is null; if nothing is stored
     * or parsing throws, it returns null and the next call tries again.
     */
    public static SettingsEntity getSettings() {
        if (settings == null) {
            try {
                String data = getPreferences().getString(settingsKey, null);
                if (!TextUtils.isEmpty(data)) {
                    settings = GsonUtils.fromJson(data, SettingsEntity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return settings;
    }

    /**
     * Callers loop over getDownload() only after this returns true, so an absent settings object
     * or rule list never reaches the loop.
     */
    private static boolean hasDownloadRules() {
        if (getSettings() == null || getSettings().getDownload() == null
                || getSettings().getDownload().size() == 0) {
            return false;
        } else {
            return true;
        }

    }

    public static boolean isGameDomeSwitchOn() {
        return getSettings() != null && getSettings().getGameDomeSwitch().equals("on");
    }

    /**
     * A rule counts only if it names "all", has the plugin flag, has the "normal" policy and is in
     * its time window; for example an "all" rule with policy "normal" but the plugin flag off
     * gives false.
     */
    public static boolean isDownloadAllowedForAll() {
        if (getPreferences().getBoolean("isFixDownload", false)) {
            return true;
        }

        if (!hasDownloadRules()) {
            return false;
        }

        for (SettingsEntity.Download download : getSettings().getDownload()) {
            if ("all".equals(download.getGame())
                    && download.getPluginfy()
                    && "normal".equals(download.getPolicy())
                    && isInTimeRange(download.getTime())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The first matching rule in list order decides: with rules [all, normal, in range] then [this
     * package, blocked], the "all" rule returns true first; in the opposite order the package rule
     * returns false and the loop stops.
     */
    public static boolean isDownloadAllowedFor(String packageName) {
        if (getPreferences().getBoolean("isFixDownload", false)) {
            return true;
        }

        if (TextUtils.isEmpty(packageName) || !hasDownloadRules()) {
            return false;
        }

        for (SettingsEntity.Download download : getSettings().getDownload()) {
            if (packageName.equals(download.getGame())) {
                return "normal".equals(download.getPolicy())
                        && isInTimeRange(download.getTime());
            } else if ("all".equals(download.getGame())
                    && "normal".equals(download.getPolicy())
                    && isInTimeRange(download.getTime())) {
                return true;
            }
        }

        return false;
    }

    /**
     * A game's tags and tips show under the same per-game rule that lets its download show (a
     * "normal" policy for the game or for "all", within its time range).
     */
    public static boolean shouldShowTagsAndTips(String gameId) {
        return isDownloadAllowedFor(gameId);
    }

    /** Whether plugin downloads are switched on for all games. */
    public static boolean isPluginEnabled() {
        // Delegates, so a true result also sets isFixPlugin, as isPluginAllowedForAll does.
        return isPluginAllowedForAll();
    }

    /**
     * The policy is not checked here, only the plugin flag and the time window. A match writes
     * isFixPlugin, so from then on this returns true even after the rule expires or the server
     * removes it.
     */
    public static boolean isPluginAllowedForAll() {
        SharedPreferences preferences = getPreferences();
        if (preferences.getBoolean("isFixPlugin", false)) {
            return true;
        } else {
            if (!hasDownloadRules()) {
                return false;
            }

            for (SettingsEntity.Download download : getSettings().getDownload()) {
                if ("all".equals(download.getGame())
                        && download.getPluginfy()
                        && isInTimeRange(download.getTime())) {
                    preferences.edit().putBoolean("isFixPlugin", true).apply();
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Same first-match order as isDownloadAllowedFor; a rule naming the package returns without
     * setting isFixPlugin, while a matching "all" rule sets it.
     */
    public static boolean isPluginAllowedFor(String packageName) {
        SharedPreferences preferences = getPreferences();
        if (preferences.getBoolean("isFixPlugin", false)) {
            return true;
        }

        if (TextUtils.isEmpty(packageName) || !hasDownloadRules()) {
            return false;
        }

        for (SettingsEntity.Download download : getSettings().getDownload()) {
            if (packageName.equals(download.getGame())) {
                return download.getPluginfy() && isInTimeRange(download.getTime());
            } else if ("all".equals(download.getGame())
                    && download.getPluginfy() && isInTimeRange(download.getTime())) {
                preferences.edit().putBoolean("isFixPlugin", true).apply();
                return true;
            }
        }

        return false;
    }

    /**
     * A bound of zero means no limit on that side, and both bounds are inclusive, in seconds:
     * start 100, end 0, server time 150 gives true; with end 120 it gives false.
     */
    private static boolean isInTimeRange(SettingsEntity.Download.TimeEntity time) {
        long end = time.getEnd();
        long start = time.getStart();
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        long current = Utils.getServerTimeSeconds(app);

        return (start == 0 || current >= start)
                && (end == 0 || current <= end);
    }

    /**
     * The cache is replaced before showArticleEntrance and the filter update run, so anything they
     * read through getSettings sees the new entity; the preference write itself is asynchronous.
     */
    public static void saveSettings(SettingsEntity settingsEntity) {
        getPreferences().edit().putString(settingsKey, GsonUtils.toJson(settingsEntity)).apply();
        settings = settingsEntity;
        settings.showArticleEntrance();
        GamePackageFilter.updateFilter();
    }

    public static void saveErrMsg(String errMsg) {
        PreferenceUtils.putStringCommit(getPreferences(), "errMsg", errMsg);
    }

    /**
     * Null when no message has been saved.
     */
    public static String getErrMsg() {
        return getPreferences().getString("errMsg", null);
    }

    /**
     * True while any one of the four flags is unset; setAllFixed sets all four at once.
     */
    public static boolean needsFixes() {
        SharedPreferences preferences = getPreferences();
        if (!preferences.getBoolean("isFixDownload", false)) {
            return true;
        } else if (!preferences.getBoolean("isFixPlugin", false)) {
            return true;
        } else if (!preferences.getBoolean("isFixCommunity", false)) {
            return true;
        } else if (!preferences.getBoolean("isFixArticle", false)) {
            return true;
        }

        return false;
    }

    public static void setAllFixed() {
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        preferences.edit()
                .putBoolean("isFixDownload", true)
                .putBoolean("isFixArticle", true)
                .putBoolean("isFixCommunity", true)
                .putBoolean("isFixPlugin", true)
                .apply();
    }

    /**
     * The two requests are independent and may finish in either order. The first saves the
     * settings, stores the suggestion JSON, may set isFixDownload and posts a refresh event; the
     * second sends the device maker, model, channel, SDK level and a fixed version string.
     */
    public static void fetchSettings() {
        String channel = HaloApp.getInstance().getChannel();
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        RetrofitManager.getInstance(app).getSensitiveApi()
                .getSettings(PackageUtils.getVersionName(), channel)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<SettingsEntity>() {
                    @Override
                    public void onResponse(SettingsEntity settingsEntity) {
                        SettingsManager.saveSettings(settingsEntity);


                        SharedPreferences preferences = SettingsManager.getPreferences();
                        SharedPreferences.Editor edit = preferences.edit();

                        edit.putString("SUGGESTION_HINT_TYPE", GsonUtils.toJson(settingsEntity.getSuggestion()));
                        edit.apply();

                        // isDownloadAllowedForAll reads the cache that saveSettings has just
                        // replaced, so the flag is set from the new rules.
                        if (!SettingsManager.getPreferences().getBoolean("isFixDownload", false)
                                && SettingsManager.isDownloadAllowedForAll()) {
                            SettingsManager.getPreferences().edit()
                                    .putBoolean("isFixDownload", true)
                                    .apply();
                        }

                        // Posted after the saves so subscribers read the new settings.
                        EventBus.getDefault().post(new EBReuse("Refresh"));

                    }
                });

        HaloApp newSettingsApp = HaloApp.getInstance();
        newSettingsApp.getApplication();
        RetrofitManager.getInstance(newSettingsApp)
                .getApi().getNewSettings(Build.MANUFACTURER, Build.MODEL, channel, Build.VERSION.SDK_INT,
                "5.1.6")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<NewSettingsEntity>() {
            @Override
            public void onSuccess(NewSettingsEntity newSettingsEntity) {
                // Kept in memory and stored as JSON under "new_settings", the key getNewSettings
                // reads back.
                newSettings = newSettingsEntity;
                PreferenceUtils.putString2("new_settings", GsonUtils.toJson(newSettingsEntity));
            }
        });
    }

    /**
     * Articles stay unchanged when plugins are allowed for all, and a null list is ignored.
     */
    public static void removePluginNews(List<NewsEntity> articleList) {
        if (isPluginAllowedForAll()) {
            return;
        }

        if (articleList != null) {
            for (int i = 0; i < articleList.size(); i++) {
                NewsEntity article = articleList.get(i);
                String title = article.getTitle();
                if (!TextUtils.isEmpty(title) && title.contains("插件")) {
                    // The list is changed in place; stepping i back checks the element that moved
                    // into slot i, so for titles [plugin A, plugin B, C] both matching titles go.
                    articleList.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Same lazy pattern as getSettings, but it reads through PreferenceUtils.getString2, the
     * counterpart of the putString2 write in fetchSettings.
     */
    public static NewSettingsEntity getNewSettings() {
        if (newSettings == null) {
            try {
                String data = PreferenceUtils.getString2("new_settings");
                if (!TextUtils.isEmpty(data)) {
                    newSettings = GsonUtils.fromJson(data, NewSettingsEntity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newSettings;

    }

    /**
     * True for the channels the app is published on, false for internal and test builds, whose
     * channel names say so.
     */
    public static boolean isReleaseChannel() {
        String channel = HaloApp.getInstance().getChannel();
        // The substring checks are case-sensitive; an empty or null channel counts as not a
        // release channel.
        return !TextUtils.isEmpty(channel) && !channel.contains("internal") && !channel.contains("test");
    }
}

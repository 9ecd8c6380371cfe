/*
 * Turns install and uninstall events into local bookkeeping and uploaded logs. onPackageEvent
 * first scans the DownloadManager's downloads for the event's package to pick a matching download
 * and a game id, then branches on the event type. Installs update the shared GameUpdateViewModel,
 * tidy the download, may follow the game and queue logPackageInstall; uninstalls update the view
 * model, may delete files and call logPackageDelete. DownloadTracker sees every event, and the
 * lazily built view model is shared through INSTANCE.
 */
package com.gh.download;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.gh.common.MainThreadRunner;
import com.gh.common.loghub.LogUploader;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.ConcernManager;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.FileNameUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.ThirdPartyGameStore;
import com.gh.download.browser.BrowserInstallHelper;
import com.gh.gamecenter.entity.GameDigestEntity;
import com.gh.gamecenter.eventbus.EBPackage;
import com.gh.gamecenter.download.GameUpdateViewModel;
import com.gh.gamecenter.retrofit.EmptyResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于处理应用安装(卸载)事件
 */
public final class PackageStatusHandler {

    public static final PackageStatusHandler INSTANCE = new PackageStatusHandler();

    private PackageStatusHandler() {
    }

    /**
     * Built on the first getHelper call rather than at class load; kotlin lazy without a mode
     * argument synchronizes that first creation.
     */
    private final Lazy<GameUpdateViewModel> helperLazy = LazyKt.lazy(new Function0<GameUpdateViewModel>() {
        @Override
        public GameUpdateViewModel invoke() {
            Application application = HaloApp.getInstance().getApplication();
            return new GameUpdateViewModel(application);
        }
    });

    /**
     * The log is still uploaded if a JSONException stops the build, carrying whatever fields were
     * already put. The played-games post runs only with a non-empty gameId and a logged-in user,
     * and its result is dropped by EmptyResponse.
     */
    @SuppressLint("CheckResult")
    public final void logPackageInstall(String gameId, String packageName) {
        getHelper().refresh();
        JSONObject installedPackageJson = PackageUtils.getPackageJson(packageName);

        JSONObject type = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            type.put("type", "POST");
            type.put("device_id", HaloApp.getInstance().getAppUserId());
            type.put("app", installedPackageJson);
            type.put("time", Utils.getServerTimeSeconds(HaloApp.getInstance().getApplication()));
            // content holds the inner object serialized as a string, not as a nested JSON object.
            json.put("content", type.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(json, "halo-api-device-installed", true);

        // gameId is empty when onPackageEvent matched no download, so unmatched installs skip this
        // post.
        if (!TextUtils.isEmpty(gameId) && UserManager.getInstance().isLoggedIn()) {
            JSONObject postData = new JSONObject();
            try {
                postData.put("game_id", gameId);
                postData.put("package", packageName);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), postData.toString());
                Application application = HaloApp.getInstance().getApplication();
                RetrofitManager.getInstance(application)
                        .getApi()
                        .postPlayedGames(UserManager.getInstance().getUserId(), body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new EmptyResponse<>());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Same flow as logPackageInstall with type DELETE, but it sends only the package name and
     * makes no played-games post.
     */
    @SuppressLint("CheckResult")
    private void logPackageDelete(String packageName) {
        getHelper().refresh();

        JSONObject deletePackageJson = new JSONObject();
        JSONObject json = new JSONObject();
        try {
            deletePackageJson.put("type", "DELETE");
            deletePackageJson.put("device_id", HaloApp.getInstance().getAppUserId());
            deletePackageJson.put("package", packageName);
            deletePackageJson.put("time", Utils.getServerTimeSeconds(HaloApp.getInstance().getApplication()));
            json.put("content", deletePackageJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(json, "halo-api-device-installed", true);
    }

    public static final void onPackageEvent(EBPackage busFour) {
        final Application application = HaloApp.getInstance().getApplication();
        final String packageName = busFour.getPackageName();
        final String versionName = busFour.getVersionName();
        // Held in a Ref so the deferred install-log task reads the id as it stands after the loop.
        final Ref.ObjectRef<String> contentId = new Ref.ObjectRef<>();
        contentId.element = "";
        String sameVersionContentId = "";

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(application);

        DownloadEntity matchDownloadEntity = null;
        DownloadManager manager = DownloadManager.getInstance(application);
        List<DownloadEntity> downloads = manager.getAllDownloads();
        boolean isContentIdEmpty = true;
        // A download whose path equals the cached last_install_game value wins and ends the loop;
        // with no version name the first package match wins. Otherwise the loop runs to the end,
        // leaving the last package match in matchDownloadEntity and contentId, while remembering a
        // same-version game id. Example: downloads A (1.0) and B (2.0), event 1.0, no path match:
        // matchDownloadEntity is B and contentId becomes A's id below.
        for (DownloadEntity downloadEntity : downloads) {
            if (Intrinsics.areEqual(packageName, downloadEntity.getPackageName())) {
                contentId.element = downloadEntity.getGameId();
                if (!TextUtils.isEmpty(busFour.getVersionName())) {
                    if (Intrinsics.areEqual(downloadEntity.getPath(), HaloApp.getCache("last_install_game", false))) {
                        matchDownloadEntity = downloadEntity;
                        isContentIdEmpty = false;
                        break;
                    }
                    if (Intrinsics.areEqual(versionName, downloadEntity.getVersionName())) {
                        sameVersionContentId = contentId.element;
                    }
                } else {
                    // 没有版本号信息时，直接使用第一个包名匹配的下载任务
                    matchDownloadEntity = downloadEntity;
                    isContentIdEmpty = false;
                    break;
                }
                matchDownloadEntity = downloadEntity;
            }
        }

        // 没有路径匹配的下载任务时，优先使用版本号相同的任务的 gameId
        if (isContentIdEmpty && sameVersionContentId.length() > 0) {
            // isContentIdEmpty is still true only when the loop never broke; if nothing matched at
            // all, both ids stay empty.
            contentId.element = sameVersionContentId.toString();
        }

        if (Intrinsics.areEqual("安装", busFour.getType())) {

            // Runs even when no download matched, in which case removePendingFile receives null.
            INSTANCE.getHelper().onPackageInstalled(packageName);
            BrowserInstallHelper.INSTANCE.removePendingFile(matchDownloadEntity != null ? matchDownloadEntity.getPath() : null);

            if (matchDownloadEntity != null) {
                if (matchDownloadEntity.isPluggable()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("安装或卸载", "安装完成");
                    AnalyticsUtils.recordGameEvent(application, "插件化", matchDownloadEntity.getName(), map);
                }
                // Only packages whose manifest lacks gh_id meta-data get the download's game id
                // stored in ThirdPartyGameStore.
                if (PackageUtils.getMetaData(application, matchDownloadEntity.getPackageName(), "gh_id") == null) {
                    ThirdPartyGameStore.setGameId(matchDownloadEntity.getPackageName(), matchDownloadEntity.getGameId());
                }
                manager.cancelDownloadTask(matchDownloadEntity.getUrl(), false, true);
            }

            // Following is on unless the concerngame preference is false; the lookup runs on io
            // and the callback on the main thread.
            if (prefs.getBoolean("concerngame", true)) {
                final DownloadEntity matchedEntity = matchDownloadEntity;
                RetrofitManager.getInstance(application)
                        .getSensitiveApi()
                        .getGameDigestByPackageName(MapUtils.joinPairs("package", packageName))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Response<List<GameDigestEntity>>() {
                            @Override
                            public void onResponse(List<GameDigestEntity> response) {
                                ConcernManager concernManager = ConcernManager.INSTANCE;
                                for (GameDigestEntity gameDigestEntity : response) {
                                    String gameId = gameDigestEntity != null ? gameDigestEntity.getId() : null;
                                    // Only the digest whose id equals the matched download's game
                                    // id is followed; with no matched download nothing is
                                    // followed.
                                    if (!TextUtils.isEmpty(gameId) &&
                                            matchedEntity != null &&
                                            Intrinsics.areEqual(gameDigestEntity != null ? gameDigestEntity.getId() : null, matchedEntity.getGameId())) {
                                        concernManager.followGame(application, gameDigestEntity != null ? gameDigestEntity.getId() : "", null, false);
                                    }
                                }
                            }
                        });
            }

            // contentId.element is read when the queued task runs, not here.
            MainThreadRunner.runAsync(false, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    INSTANCE.logPackageInstall(contentId.element, packageName);
                    return Unit.INSTANCE;
                }
            });
        }

        // Checked separately from the install branch; an event of neither type reaches only the
        // tracker below.
        if (Intrinsics.areEqual("卸载", busFour.getType())) {
            INSTANCE.getHelper().onPackageRemoved(packageName);
            // Only plugin or update downloads get analytics and their downloaded files deleted on
            // uninstall.
            if (matchDownloadEntity != null && (matchDownloadEntity.isPluggable() || matchDownloadEntity.isUpdate())) {
                Map<String, Object> map = new HashMap<>();
                map.put("安装或卸载", "卸载完成");
                AnalyticsUtils.recordGameEvent(application, "插件化", matchDownloadEntity.getName(), map);
                FileNameUtils.deleteDownloadFiles(application, matchDownloadEntity);
            }
            INSTANCE.logPackageDelete(packageName);
        }

        DownloadTracker.trackInstallation(application, busFour.getType(), busFour.getPackageName());
    }

    private final GameUpdateViewModel getHelper() {
        return helperLazy.getValue();
    }
}

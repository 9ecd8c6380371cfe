/*
 * Reacts to download state changes: a single observer routes each DownloadEntity by status. It
 * cancels hijacked or missing downloads, retries once or pauses on network errors, and on
 * completion reports statistics, installs the APK or the simulator it needs, and posts a download
 * record to the server. handleHijack, reportDownloadComplete and sendDownloadRecord are called
 * from that observer through INSTANCE, and all of them use the application kept in a static field.
 * Each call to registerDownloadListener creates and adds a new observer.
 */
package com.gh.common.util;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Build;

import com.gh.common.exposure.DownloadExposureHelper;
import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.simulator.SimulatorDownloadManager;
import com.gh.download.DownloadManager;
import com.gh.download.DownloadReporter;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBShowDialog;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.suggest.SuggestType;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;

import com.fenvifen.utils.AppManager;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class GameDownloadHelper {

    /**
     * The private constructor keeps this the only instance, and it is what the observer calls back
     * into.
     */
    public static final GameDownloadHelper INSTANCE = new GameDownloadHelper();
    private static final Application application;

    private GameDownloadHelper() {

    }

    static {
        // Runs once at class load. The HaloApp instance itself is stored as the shared
        // Application.
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        application = app;
    }

    /**
     * The receiver argument is not used; the static application is returned whatever is passed.
     */
    public static final Application getApplication(GameDownloadHelper receiver) {
        return application;
    }

    public static final void registerDownloadListener() {
        DownloadObserver observer = new DownloadObserver() {
            @Override
            public void onDataChanged(final DownloadEntity downloadEntity) {
                String unzipStatus = downloadEntity.getMeta().get("unzip_status");
                // Entities with a non-empty unzip_status meta value are skipped entirely, so
                // extraction updates never reach the status handling below.
                if (!(unzipStatus == null || unzipStatus.length() == 0)) { // 游戏解压不会进入下述判断
                    return;
                }
                final String gameId = downloadEntity.getGameId();
                HaloApp app = HaloApp.getInstance();
                app.getApplication();
                final DownloadManager downloadManager = DownloadManager.getInstance(app);
                try {
                    // Progress tracking errors are swallowed so that they cannot stop the status
                    // handling.
                    DownloadReporter.trackProgress(downloadEntity);
                } catch (Throwable ex) { /*ignore*/ }
                // Hijack and not-found return early, so those entities skip the completion steps,
                // the notification update and the retry-flag reset further down.
                if (DownloadStatus.hijack == downloadEntity.getStatus()) {   // 劫持
                    INSTANCE.handleHijack(downloadEntity);
                    return;
                } else if (DownloadStatus.notfound == downloadEntity.getStatus()) {  // 404
                    // The status is set to cancel before the URL is cancelled. A toast follows,
                    // and the feedback dialog appears only when an Activity is on top. Confirming
                    // opens the suggestion screen prefilled with this game's id and name.
                    downloadEntity.setStatus(DownloadStatus.cancel);
                    downloadManager.cancelDownload(downloadEntity.getUrl());
                    Utils.showToast(application, "该链接已失效！请联系管理员。");
                    final Activity activity = AppManager.getInstance().getTopActivity();
                    if (activity == null) {
                        return;
                    }
                    DialogUtils.showConfirmDialog(activity, "下载失败", "下载链接已失效，建议提交反馈", "立即反馈", "取消", new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            SuggestionActivity.startWithGame(activity,
                                    SuggestType.gameQuestion,
                                    "notfound",
                                    StringUtils.concat(downloadEntity.getName(), "，问题反馈：下载链接失效"),
                                    new SimpleGameEntity(gameId, downloadEntity.getName(), ""));
                        }
                    }, null);
                    return;
                } else if (DownloadStatus.neterror == downloadEntity.getStatus() ||
                        DownloadStatus.timeout == downloadEntity.getStatus()) {  // 网络不稳定
                    // The retry_download meta entry works as a one-shot retry flag, and empty
                    // means no retry is pending. On the first network error or timeout with a
                    // connection, the current progress (say "37") is stored there, the entry is
                    // saved and a status switch is scheduled for the URL. A second failure while
                    // the flag is set, or no connection, only shows the pause toast and logs the
                    // error.
                    String downloadUnsuccess = downloadEntity.getMeta().get("retry_download");
                    if (downloadUnsuccess == null || downloadUnsuccess.length() == 0) {
                        HaloApp app1 = HaloApp.getInstance();
                        app1.getApplication();
                        if (NetworkUtils.isNetworkConnected(app1)) {
                            downloadEntity.getMeta().put("retry_download", String.valueOf(downloadEntity.getProgress()));
                            downloadManager.updateEntry(downloadEntity);
                            downloadManager.scheduleStatusSwitch(downloadEntity.getUrl());
                        } else {
                            Utils.showToast(application, "网络不稳定，下载任务已暂停");
                            AnalyticsEvents.trackNetError(application, downloadEntity);
                        }
                    } else {
                        Utils.showToast(application, "网络不稳定，下载任务已暂停");
                        AnalyticsEvents.trackNetError(application, downloadEntity);
                    }
                } else if (DownloadStatus.redirected == downloadEntity.getStatus()) {
                    // Redirects are only reported, and handling falls through to the checks below.
                    DownloadReporter.INSTANCE.reportRedirect(downloadEntity);
                }
                // This is a separate if rather than part of the chain above, and it runs only for
                // finished downloads.
                if (DownloadStatus.done == downloadEntity.getStatus()) {   // 下载完毕
                    String apkDownloadName = downloadEntity.getName();
                    String halo = application.getString(R.string.app_name);
                    // A name containing the app's own name marks a self-update. It is reported and
                    // tracked, and it is installed unless extra_download_type is "静默更新". Install
                    // errors are swallowed.
                    if (StringsKt.contains(apkDownloadName, halo, false)) {
                        INSTANCE.reportDownloadComplete(downloadEntity);
                        TrackUtils.trackEvent("软件更新", "下载完成");
                        try {
                            String downloadType = CommonUtilsKt.getMetaExtra(downloadEntity, "extra_download_type");
                            if (!Intrinsics.areEqual("静默更新", downloadType)) {
                                FileNameUtils.installDownloadedApk(application, downloadEntity);
                                AnalyticsEvents.trackUpgradeStep(application, "install");
                            }
                        } catch (Throwable ex) { /*ignore*/ }
                    } else {
                        INSTANCE.reportDownloadComplete(downloadEntity);
                        String gameId2 = downloadEntity.getGameId();
                        String downloadPackageName = downloadEntity.getPackageName();
                        ActionTracker.trackActionWithPackage("download_game", gameId2, downloadPackageName);
                        // The toast depends on the platform display name. Pluggable entities post
                        // a "plugin" dialog event instead of a toast, and plugins get the platform
                        // name in the toast.
                        String displayName = PlatformManager.getInstance(application)
                                .getPlatformDisplayName(downloadEntity.getPlatform());
                        if (displayName != null) {
                            if (downloadEntity.isPluggable()) {
                                EventBus.getDefault().post(new EBShowDialog("plugin", downloadEntity.getPath()));
                            } else if (downloadEntity.isPlugin()) {
                                Utils.showToast(application, downloadEntity.getName() + " - " + displayName + " - 下载完成");
                            } else {
                                Utils.showToast(application, downloadEntity.getName() + " - 下载完成");
                            }
                        } else {
                            Utils.showToast(application, downloadEntity.getName() + " - 下载完成");
                        }
                        if (!downloadEntity.isPluggable()) {
                            if (CommonUtilsKt.isSimulatorGame(downloadEntity)) {
                                String simulatorJson = CommonUtilsKt.getMetaExtra(downloadEntity, "simulator");
                                String gameName = CommonUtilsKt.getMetaExtra(downloadEntity, "game_name");
                                // A simulator game with no simulator JSON returns at once. That
                                // skips the download record, the archive check, the done event and
                                // the notification update.
                                if (simulatorJson.length() == 0) {
                                    return;
                                }
                                SimulatorEntity simulatorEntity = GsonUtils.fromJson(simulatorJson, SimulatorEntity.class);
                                HaloApp app1 = HaloApp.getInstance();
                                app1.getApplication();
                                ApkEntity apk = simulatorEntity.getApk();
                                // If the simulator's package is not installed, its download
                                // confirmation is shown on the top Activity. With no Activity the
                                // method returns and skips everything after. A null APK passes a
                                // null package name to the check.
                                if (!PackageUtils.isThirdPartyInstalled(app1,
                                        apk != null ? apk.getPackageName() : null)) {
                                    Activity activity = AppManager.getInstance().getTopActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    SimulatorDownloadManager.Companion.getInstance().confirmDownload(activity,
                                            simulatorEntity,
                                            SimulatorDownloadManager.EntryLocation.LAUNCH,
                                            downloadEntity.getGameId(),
                                            gameName,
                                            null);
                                }
                                // This step is reached whether or not the simulator had to be
                                // offered. The game is registered with SimulatorGameManager and
                                // reported as played.
                                String downloadGameId = downloadEntity.getGameId();
                                SimulatorGameManager.downloadSimulatorGame(downloadGameId);
                                SimulatorGameManager gameUtils = SimulatorGameManager.INSTANCE;
                                String downloadId = downloadEntity.getGameId();
                                String downloadPackname = downloadEntity.getPackageName();
                                gameUtils.reportPlayedGame(downloadId, downloadPackname);
                            } else {
                                String downloadType = CommonUtilsKt.getMetaExtra(downloadEntity, "extra_download_type");
                                SharedPreferences sp = android.preference.PreferenceManager.getDefaultSharedPreferences(application);
                                boolean autoInstall = sp.getBoolean("autoinstall", true);
                                // Installation is tried when the simulator itself was downloaded
                                // ("下载模拟器") or the autoinstall preference is on, which is the
                                // default. A missing or empty file cancels the download with a
                                // failure toast. A matching signature marks
                                // triggered_installation=YES and installs. Otherwise a plugin or
                                // signature_conflict dialog event is posted.
                                if (Intrinsics.areEqual(downloadType, "下载模拟器") || autoInstall) {
                                    if (FileUtils.isFileMissingOrEmpty(downloadEntity.getPath())) {
                                        Utils.showToast(application, R.string.install_failure_hint);
                                        downloadManager.cancelDownload(downloadEntity.getUrl());
                                    } else if (PackageUtils.verifySignature(application, downloadEntity.getPath())) {
                                        downloadEntity.getMeta().put("triggered_installation", "YES");
                                        try {
                                            FileNameUtils.installDownloadedApkWithFlag(application, downloadEntity, false);
                                        } catch (Throwable ex) { /*ignore*/ }
                                    } else {
                                        if (downloadEntity.isPlugin()) {
                                            EventBus.getDefault().post(new EBShowDialog("plugin", downloadEntity.getPath()));
                                        } else {
                                            EventBus.getDefault().post(new EBShowDialog("signature_conflict", downloadEntity.getPath()));
                                        }
                                    }
                                }
                            }
                        }
                        // Sent for every game download that did not return earlier, using the
                        // gameId read at the top of the method.
                        INSTANCE.sendDownloadRecord(gameId, downloadEntity.getPlatform());
                    }
                    // APKs flagged by this check stop here, before the archive parse, the done
                    // event and the notification.
                    if (PackageUtils.isVivoOversizedApk(downloadEntity.getPath())) {
                        return;
                    }
                    // A null PackageInfo means the file cannot be parsed as an APK. For simulator
                    // downloads a dialog is offered.
                    if (application.getPackageManager().getPackageArchiveInfo(downloadEntity.getPath(), 0) == null) {
                        String downloadType = CommonUtilsKt.getMetaExtra(downloadEntity, "extra_download_type");
                        if (Intrinsics.areEqual(downloadType, "下载模拟器")) {
                            final Activity activity = AppManager.getInstance().getTopActivity();
                            if (activity == null) {
                                return;
                            }
                            DialogUtils.showSimulatorConfirmDialog(activity, downloadEntity.getGameId(),
                                    downloadEntity.getName(), new DialogUtils.ConfirmCallback() {
                                        @Override
                                        public void onConfirm() {
                                            // The SimulatorEntity is looked up in the HaloApp
                                            // cache by the entity's name. If nothing of that type
                                            // is cached, confirming does nothing. Otherwise the
                                            // task is cancelled and the simulator download panel
                                            // opens.
                                            Object cacheObj = HaloApp.getCache(downloadEntity.getName(), true);
                                            SimulatorEntity entity = cacheObj instanceof SimulatorEntity ? (SimulatorEntity) cacheObj : null;
                                            if (entity == null) {
                                                return;
                                            }
                                            DownloadManager.getInstance(activity).cancelDownloadTask(downloadEntity.getUrl(), true, true);
                                            SimulatorDownloadManager.Companion.getInstance().show(activity,
                                                    entity,
                                                    SimulatorDownloadManager.EntryLocation.SIMULATOR_GAME);
                                        }
                                    });
                        }
                    }
                }
                // Only the package name is filled in the event, which is enough for listeners to
                // match the finished download.
                if (downloadEntity.getStatus() == DownloadStatus.done) {
                    EventBus.getDefault().post(new EBDownloadStatus("done", "", "",
                            "", downloadEntity.getPackageName(), ""));
                }
                // Reached by every status that did not return earlier, including network errors,
                // redirects and in-progress updates.
                DownloadNotifier.showDownloadNotification(downloadEntity);
                // Clears the retry flag once downloading resumes with a different progress. For
                // example, stored "37" and progress now 38 clear the flag, so a later network
                // error may retry again, while progress still at 37 keeps it. An empty or absent
                // flag never equals the progress, so every downloading update rewrites it and
                // saves the entry.
                if (downloadEntity.getStatus() == DownloadStatus.downloading
                        && !Intrinsics.areEqual(String.valueOf(downloadEntity.getProgress()), downloadEntity.getMeta().get("retry_download"))) {
                    downloadEntity.getMeta().put("retry_download", "");
                    downloadManager.updateEntry(downloadEntity);
                }
            }
        };
        // Registers with the manager for the shared application.
        DownloadManager.getInstance(application).addObserver(observer);
    }

    /**
     * The status is set to cancel before the URL is cancelled, then a "hijack" dialog event is
     * posted and the hijack is tracked twice, once in DownloadTracker and once in AnalyticsEvents.
     */
    public final void handleHijack(DownloadEntity downloadEntity) {
        downloadEntity.setStatus(DownloadStatus.cancel);
        DownloadManager.getInstance(application).cancelDownload(downloadEntity.getUrl());
        EventBus.getDefault().post(new EBShowDialog("hijack"));
        DownloadTracker.trackHijack(application, downloadEntity);
        AnalyticsEvents.trackHijack(application, downloadEntity);
    }

    /**
     * The download type ends up as PLUGIN_DOWNLOAD for pluggable entities, PLUGIN_UPDATE for
     * plugin updates, UPDATE for other updates and DOWNLOAD otherwise. An update that is also
     * pluggable records both analytics events but reports PLUGIN_DOWNLOAD. The map carries the
     * platform display name, status, device model, encoded device id, network type and a fixed app
     * version string.
     */
    public final void reportDownloadComplete(DownloadEntity downloadEntity) {
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        String platform = PlatformManager.getInstance(app).getPlatformDisplayName(downloadEntity.getPlatform());

        Map<String, Object> exposureMap = new HashMap<>();
        exposureMap.put("版本", platform);

        exposureMap.put("状态", "下载完成");

        String deviceName = Build.MODEL;
        exposureMap.put("用户机型", deviceName);
        exposureMap.put("设备JNFJ", DeviceInfo.getEncodedImei());
        HaloApp app1 = HaloApp.getInstance();
        app1.getApplication();
        String netWorkType = DeviceUtils.getNetwork(app1);
        exposureMap.put("网络状态", netWorkType);
        exposureMap.put("光环助手版本", "5.1.6");
        DownloadExposureHelper.DownloadType downloadType = DownloadExposureHelper.DownloadType.DOWNLOAD;
        if (downloadEntity.isUpdate()) {
            downloadType = DownloadExposureHelper.DownloadType.UPDATE;
            if (downloadEntity.isPlugin()) {
                downloadType = DownloadExposureHelper.DownloadType.PLUGIN_UPDATE;
            }
            AnalyticsUtils.recordGameEvent(application, "游戏更新", downloadEntity.getName(), exposureMap);
        }
        // 插件化游戏下载完成
        if (downloadEntity.isPluggable()) {
            Map<String, Object> pluggableExposureMap = new HashMap<>();
            pluggableExposureMap.put("下载", "下载完成");
            pluggableExposureMap.put("版本", downloadEntity.getPlatform());
            String entrance = downloadEntity.getEntrance();
            pluggableExposureMap.put("位置", entrance == null ? "null" : entrance);
            downloadType = DownloadExposureHelper.DownloadType.PLUGIN_DOWNLOAD;
            AnalyticsUtils.recordGameEvent(application, "插件化", downloadEntity.getName(), pluggableExposureMap);
        }

        // Boolean.parseBoolean gives true only for "true" in any case, so a missing or empty value
        // counts as not recommended.
        boolean isPlatformGame = Boolean.parseBoolean(CommonUtilsKt.getMetaExtra(downloadEntity, "isPlatformRecommend"));
        String versionName = downloadEntity.getVersionName();
        GameEntity exposureGame = new GameEntity();
        exposureGame.setId(downloadEntity.getGameId());
        // removeSuffix strips just one trailing space, if there is one.
        exposureGame.setName(StringsKt.removeSuffix(downloadEntity.getName(), " "));
        exposureGame.setGameVersion(versionName == null ? "" : versionName);
        exposureGame.setPlatformRecommend(isPlatformGame);
        String trainingType = downloadEntity.getPlatform();
        String exposureTrace = downloadEntity.getExposureTrace();
        String dlHost = downloadEntity.getMeta().get("download_host_key");
        // Missing host or path meta values are reported as "unknown" rather than null.
        if (dlHost == null) dlHost = "unknown";
        String dlPath = downloadEntity.getMeta().get("download_path_key");
        if (dlPath == null) dlPath = "unknown";
        DownloadExposureHelper.reportDownloadComplete(exposureGame, trainingType, exposureTrace, dlHost, dlPath, downloadType);
        DownloadTracker.trackDownload(application, downloadEntity, "完成");
    }

    public final void sendDownloadRecord(String gameId, String platform) {
        Map<String, String> map = new HashMap<>();
        map.put("game", gameId);
        map.put("platform", platform == null ? "" : platform);
        // The body is a JSON object with game and platform, and a null platform is sent as an
        // empty string. The request runs on the io scheduler and its result is delivered on the
        // main thread to a default Response subscriber.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), (new JSONObject(map)).toString());
        RetrofitManager instance = RetrofitManager.getInstance(application);
        instance.getApi().postDownloadStat(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<>());
    }
}

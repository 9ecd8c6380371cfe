/*
 * Coordinates game downloads on top of the fenvifen download engine. It builds DownloadEntity
 * records from game data, sends add, subscribe, resume and pause commands to DownloadService as
 * intents, and cancels through DownloadRegistry's controllers. The DAO holds progress and status.
 * In-memory maps keep per-task click times, last requested states, rotating queues, per-name
 * platform groups and the unfinished set that drives DownloadBadgeHelper. A main-looper Handler
 * debounces delayed resume and pause requests, and read markers in entity meta plus a persisted
 * set of update keys decide the badge text announced over EventBus.
 */
package com.gh.download;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.gh.common.AppExecutors;
import com.gh.common.exposure.DownloadExposureHelper;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.history.HistoryManager;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.util.ActivityDataCache;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.FileNameUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.HomePluggableUtils;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.NetworkUtils3;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.HomePluggableFilterEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.user.UserManager;
import com.google.gson.Gson;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadController;
import com.fenvifen.download.DownloadDao;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadListener2;
import com.fenvifen.download.DownloadListeners;
import com.fenvifen.download.DownloadObserver;
import com.fenvifen.download.DownloadRegistry;
import com.fenvifen.download.DownloadService;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;
import com.fenvifen.download.HttpDnsManager;
import com.fenvifen.download.SslHelper;

import org.greenrobot.eventbus.EventBus;

import androidx.collection.ArrayMap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.Unit;

/**
 * 下载管理器，直接使用 DownloadRegistry / DownloadController / DownloadService。
 */
public class DownloadManager implements DownloadListener2 {

    /**
     * Last click or scheduling time per task key, in wall-clock milliseconds; the handler acts on
     * a delayed resume or pause only if at least 1000 ms have passed since this value.
     */
    public ArrayMap<String, Long> lastClickTimes;

    /**
     * Per-key queues of strings that message 0x125 rotates every 3000 ms while they hold more than
     * one item.
     */
    public ArrayMap<String, LinkedBlockingQueue<String>> downloadQueues;

    /**
     * Keys made of an update's id followed by its package name, loaded from the "update_is_read"
     * preference; an update whose key is here counts as read for the badge.
     */
    private Set<String> updateReadKeys;

    private DownloadDao downloadDao;

    private Context appContext;

    private Handler handler;

    /**
     * Downloads grouped by game name and then by platform, filled by rebuildGroups.
     */
    private ArrayMap<String, ArrayMap<String, DownloadEntity>> downloadGroups;

    /**
     * Last state requested through this manager for each URL, seeded from the DAO in the
     * constructor and never read back from the service.
     */
    private ArrayMap<String, DownloadStatus> downloadStates;

    /**
     * Unfinished downloads keyed by URL; onAdded cancels the badge work when this empties and
     * onChanged enqueues it again.
     */
    private ArrayMap<String, DownloadEntity> pendingDownloads;

    private static Gson gson = new Gson();

    private static DownloadManager instance;

    private DownloadManager(Context context) {
        appContext = context.getApplicationContext();
        downloadDao = DownloadDao.getInstance(appContext);
        updateReadKeys = PreferenceUtils.getStringSet2("update_is_read");

        // 监听下载事件
        DownloadListeners.getInstance().addListener(this);
        // 初始化SSL
        SslHelper.initSsl(context);
        // 初始化网络请求参数
        initHaloParams();

        lastClickTimes = new ArrayMap<>();
        downloadQueues = new ArrayMap<>();
        downloadGroups = new ArrayMap<>();
        downloadStates = new ArrayMap<>();
        pendingDownloads = new ArrayMap<>();

        // Bound to the main looper, so delayed resumes, pauses and queue rotations all run on the
        // UI thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Every message carries the task key in obj: a download URL, or for
                // scheduleStatusSwitch a game id.
                String taskId = (String) msg.obj;
                // 0x1234 自动恢复，0x123 手动恢复，0x124 暂停，0x125 轮换队列
                switch (msg.what) {
                    case 0x1234:
                    case 0x123:
                        // Debounce: resumeFailedDownloads stamps the click time and posts this
                        // message 1000 ms later, so with no later click the gap is at least 1000
                        // and the resume runs; a click 400 ms in moves the stamp, the gap at
                        // firing is 600 and the message is dropped. A key with no stamp is
                        // ignored.
                        if (lastClickTimes.get(taskId) != null) {
                            long now = System.currentTimeMillis();
                            boolean canProcess = (now - lastClickTimes.get(taskId)) >= 1000L;
                            if (canProcess) {
                                DownloadEntity e = getDownload(taskId);
                                if (e != null) {
                                    // The auto flag decides which resume way resumeDownload writes
                                    // into the entity meta.
                                    resumeDownload(e, msg.what == 0x1234);
                                }
                            }
                        }
                        break;
                    case 0x125:
                        LinkedBlockingQueue<String> queue = downloadQueues.get(taskId);
                        // Moves the head to the tail, e.g. [a, b, c] becomes [b, c, a], then
                        // reposts itself after 3000 ms; rotation stops once the queue holds one
                        // item.
                        if (queue.size() > 1) {
                            queue.offer(queue.poll());
                            Message nextMsg = Message.obtain();
                            nextMsg.obj = taskId;
                            nextMsg.what = 0x125;
                            sendMessageDelayed(nextMsg, 3000);
                        }
                        break;
                    case 0x124:
                        // Same 1000 ms debounce as the resume branch, applied to a pause.
                        if (lastClickTimes.get(taskId) != null) {
                            long now = System.currentTimeMillis();
                            boolean canProcess = (now - lastClickTimes.get(taskId)) >= 1000L;
                            if (canProcess) {
                                pauseDownload(taskId);
                            }
                        }
                        break;
                }
            }
        };

        // Seeds the state map with every stored download and the pending map with those not done,
        // so badge logic starts from the persisted list.
        List<DownloadEntity> downloads = getAllDownloads();

        for (DownloadEntity entity : downloads) {
            downloadStates.put(entity.getUrl(), entity.getStatus());
            if (!DownloadStatus.done.equals(entity.getStatus())) {
                pendingDownloads.put(entity.getUrl(), entity);
            }
        }
    }

    /**
     * Returns null as the Unit result so the method can serve as the Kotlin function given to
     * runQuietly.
     */
    private Unit startDownloadService(Intent intent) {
        appContext.startService(intent);
        return null;
    }

    /**
     * 单例：application context。
     */
    public static DownloadManager getInstance(Context context) {
        // Double-checked creation; only the application context is kept, so passing an Activity
        // does not retain it.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    // ================= DownloadListener2 回调 =================

    @Override
    public void onStarted(DownloadEntity entity) {
    }

    @Override
    public void onAdded(DownloadEntity entity) {
        // A download reported as added is no longer pending; when none remain the badge worker is
        // cancelled.
        pendingDownloads.remove(entity.getUrl());
        if (pendingDownloads.isEmpty()) {
            DownloadBadgeHelper.cancelDownloadWork();
        }
    }

    @Override
    public void onUpdated(DownloadEntity entity) {
        // 仅移除非 overflow 状态
        if (entity.getStatus() != DownloadStatus.overflow) {
            // An overflow update keeps the download in the pending set, so the badge work stays
            // scheduled for it.
            pendingDownloads.remove(entity.getUrl());
        }
    }

    @Override
    public void onChanged(DownloadEntity entity) {
        // Announces the change to EventBus subscribers, marks the download pending again and
        // schedules the badge work.
        EventBus.getDefault().post(new EBDownloadStatus("download", entity.getName(), entity.getPlatform(), entity.getUrl(), entity.getPackageName(), entity.getGameId()));
        pendingDownloads.put(entity.getUrl(), entity);
        DownloadBadgeHelper.enqueueDownloadWork();
    }

    @Override
    public void onRemoved(DownloadEntity entity) {
        // Posts a delete event carrying the pluggable flag, records the delete state and drops the
        // URL from the pending set; the badge work is not cancelled here.
        EBDownloadStatus status = new EBDownloadStatus("delete", entity.getName(), entity.getPlatform(), entity.getUrl(), entity.getPackageName(), entity.getGameId());
        status.setPluggable(entity.isPluggable());
        EventBus.getDefault().post(status);
        getInstance(appContext).setDownloadState(entity.getUrl(), DownloadStatus.delete);
        pendingDownloads.remove(entity.getUrl());
    }

    // ================= 业务工具方法 =================

    public DownloadEntity getDownload(String taskId) {
        // Empty or null keys short-circuit to null; otherwise the DAO row stored under that key.
        if (TextUtils.isEmpty(taskId)) return null;
        return downloadDao.queryById(taskId);
    }

    /**
     * When the key count equals the number of current updates the in-memory set is saved as is;
     * otherwise a set built from every current update's id plus package name is saved, e.g. 3
     * updates and 5 keys saves the 3 current keys while updateReadKeys itself stays unchanged.
     */
    public void saveUpdateReadKeys() {
        ArrayList<GameUpdateEntity> all = PackagesManager.INSTANCE.getGameUpdates();
        if (all.size() == updateReadKeys.size()) {
            PreferenceUtils.putStringSet2("update_is_read", updateReadKeys);
            return;
        }
        Set<String> tempKeys = new HashSet<>();
        for (GameUpdateEntity entity : all) {
            tempKeys.add(entity.getId() + entity.getPackageName());
        }
        PreferenceUtils.putStringSet2("update_is_read", tempKeys);
    }

    /**
     * Result is a number string, an empty string or null. With 2 unfinished visible downloads and
     * none marked downloading_is_read it returns "2"; one marked download hides the count.
     * Otherwise an unread finished download, or an unread update shown at only_index whose package
     * is not in the home pluggable filter list, gives ""; with neither it returns null.
     */
    public String getBadgeText(List<GameUpdateEntity> gameUpdateEntities) {
        int downloadingCount = 0;
        boolean downloadingHasRead = false;
        boolean hasUnRead = false;
        List<DownloadEntity> visible = getVisibleDownloads();
        for (DownloadEntity it : visible) {
            if (DownloadStatus.done.equals(it.getStatus())) {
                if (TextUtils.isEmpty(it.getMeta().get("downloaded_is_read"))) {
                    hasUnRead = true;
                }
            } else {
                downloadingCount++;
                // markDownloadingReadFalse stores an empty marker, which TextUtils.isEmpty treats
                // as unread.
                if (!TextUtils.isEmpty(it.getMeta().get("downloading_is_read"))) {
                    downloadingHasRead = true;
                }
            }
        }
        if (downloadingCount != 0 && !downloadingHasRead) {
            return String.valueOf(downloadingCount);
        }
        if (hasUnRead) {
            return "";
        }
        if (gameUpdateEntities != null) {
            List<HomePluggableFilterEntity> homePluggableFilterList =
                    HomePluggableUtils.getFilterList();
            for (GameUpdateEntity entry : gameUpdateEntities) {
                if (entry.isShowPlugin(PluginLocation.only_index)) {
                    if (!updateReadKeys.contains(entry.getId() + entry.getPackageName())) {
                        boolean cover = false;
                        if (homePluggableFilterList != null) {
                            for (HomePluggableFilterEntity homePluggableFilterEntity : homePluggableFilterList) {
                                // A filtered package only skips this update; any unread update not
                                // in the filter list is enough for the empty badge.
                                if (homePluggableFilterEntity.getPkgName()
                                        .equals(entry.getPackageName())) {
                                    cover = true;
                                }
                            }
                        }
                        if (cover) {
                            continue;
                        }
                        return "";
                    }
                }

            }
        }
        return null;
    }

    /**
     * Counts updates shown at only_index whose id-plus-package key is not in updateReadKeys; null
     * input gives 0.
     */
    public int countPluggableUpdates(List<GameUpdateEntity> gameInstalledEntities) {
        int count = 0;
        if (gameInstalledEntities != null) {
            for (GameUpdateEntity entity : gameInstalledEntities) {
                if (entity.isShowPlugin(PluginLocation.only_index)) {
                    if (!updateReadKeys.contains(entity.getId() + entity.getPackageName())) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    public void onDownloadUpdated(DownloadEntity entry) {
        // 单个下载任务更新回调
    }

    /**
     * Clears the DAO error for the URL, cancels and forgets a running controller, drops the
     * registry entry and notifies observers after each step, then reports the removal through
     * DownloadListeners, with which the constructor registered this manager. cancelDownloadTask
     * posts this to the UI executor.
     */
    private void removeDownload(DownloadEntity entity) {
        downloadDao.resetError(entity.getUrl());
        // 如果正在下载，取消
        DownloadRegistry registry = DownloadRegistry.INSTANCE;
        DownloadController controller = registry.getTasks().get(entity.getUrl());
        if (controller != null) {
            controller.cancel();
            registry.getTasks().remove(entity.getUrl());
            registry.notifyEntryChanged(entity);
        }
        registry.getEntries().remove(entity.getUrl());
        registry.notifyEntryChanged(entity);
        DownloadListeners.getInstance().onRemoved(entity);
    }

    /**
     * Refreshes request headers, drops a stored row whose partial file vanished, then either marks
     * an already complete download done or starts it through the service unless a controller is
     * running. The click stamp and downloading state are recorded in every case, so a handler
     * message due within the next 1000 ms is dropped.
     */
    public void addDownload(DownloadEntity entry) {
        initHaloParams();
        if (entry != null) {
            String taskId = entry.getUrl();
            deleteIfFileMissing(taskId);

            if (isCompleted(taskId)) {
                entry.setStatus(DownloadStatus.done);
                DownloadRegistry.INSTANCE.notifyEntryChanged(entry);
            } else if (!isActive(taskId)) {
                startDownloadIntent(entry, DownloadStatus.add);
            }

            setLastClickTime(taskId, System.currentTimeMillis());
            setDownloadState(taskId, DownloadStatus.downloading);
        }
    }


    /**
     * Same steps as addDownload, but sends the subscribe action and records the subscribe state.
     */
    public void subscribeDownload(DownloadEntity entity) {
        initHaloParams();
        if (entity != null) {
            String taskId = entity.getUrl();
            deleteIfFileMissing(taskId);
            if (isCompleted(taskId)) {
                entity.setStatus(DownloadStatus.done);
                DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
            } else if (!isActive(taskId)) {
                startDownloadIntent(entity, DownloadStatus.subscribe);
            }

            setLastClickTime(taskId, System.currentTimeMillis());
            setDownloadState(taskId, DownloadStatus.subscribe);
        }
    }

    /**
     * Pauses every entry the registry holds, running or not.
     */
    public void pauseAllDownloads() {
        Collection<DownloadEntity> values = DownloadRegistry.INSTANCE.getEntries().values();
        Iterator<DownloadEntity> iterator = values.iterator();
        for (; iterator.hasNext(); ) {
            DownloadEntity value = iterator.next();
            pauseDownload(value.getUrl());
        }
    }

    /**
     * The game must have at least one APK, as get(0) throws on an empty list.
     */
    public static void startDownloadFirstApk(
            Context context,
            GameEntity gameEntity,
            String tip, String entrance, String location, boolean isSubscribeDownload,
            ExposureEvent exposureEvent
    ) {
        ApkEntity apkEntity = gameEntity.getApk().get(0);
        startDownload(context, apkEntity, gameEntity, tip, entrance, location, isSubscribeDownload, exposureEvent);
    }


    public static void initHaloParams() {
        // The header values come from the running HaloApp; without it (e.g. another Application
        // in a test) the download requests go without them.
        if (HaloApp.getInstance() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "5.1.6");
        map.put("channel", HaloApp.getInstance().getChannel());
        map.put("g_id", HaloApp.getInstance().getAppUserId());
        map.put("oaid", HaloApp.getInstance().getAppChannel());
        map.put("user_id", UserManager.getInstance().getUserId());
        map.put("jnfj", DeviceInfo.INSTANCE.getEncodedImei());
        // Replaces the whole header map on each call, so values such as the user id are re-read;
        // the constructor, addDownload and subscribeDownload all call this.
        HttpDnsManager.headers = map;
    }

    /**
     * Steps run in order: target path, stale file cleanup, entity fields and meta, install and
     * update flags, exposure trace, then dispatch to addDownload or subscribeDownload.
     */
    public static void startDownload(
            Context context,
            ApkEntity apkEntity,
            GameEntity game,
            String tip,
            String entrance,
            String location,
            boolean isSubscribeDownload,
            ExposureEvent exposureEvent
    ) {
        List<String> mutex = game.getMutexPackage();
        // The mutex dialog is only shown and the download still goes ahead; one installed
        // conflicting package is enough, so the loop stops at the first.
        if (mutex != null && mutex.size() > 0) {
            for (String pkg : mutex) {
                if (PackagesManager.isPackageInstalled(pkg)) {
                    DialogUtils.showMutexPackageDialog(context);
                    break;
                }
            }
        }

        String gameName = FileNameUtils.toFileName(game.getName());

        String destination;
        if (SimulatorGameManager.isSimulatorGame(game)) {
            String simulatorDir = SimulatorGameManager.getTypeDirectory(game.getSimulatorType() == null ? "" : game.getSimulatorType());
            // The raw game name is used here rather than the converted file name, so the path is
            // checked to stay inside the simulator directory; if it escapes, the method returns
            // without downloading.
            destination = simulatorDir + "/" + game.getName() + "." + apkEntity.getFormat();
            if (!isInsideDir(simulatorDir, destination)) {
                return;
            }
            if (!TextUtils.isEmpty(game.getSimulatorGameConfig())) {
                // The cheat config goes to simulatorDir/cheat/<package>.ini, fetched on the IO
                // executor apart from the main download, and only if that path stays under the
                // cheat directory.
                String configPath = simulatorDir + "/cheat/" + apkEntity.getPackageName() + ".ini";
                if (isInsideDir(simulatorDir + "/cheat", configPath)) {
                    AppExecutors.getIoExecutor().execute(() -> FileUtils.downloadDirect(game.getSimulatorGameConfig(), configPath));
                }
            }
        } else {
            destination = FileNameUtils.getDownloadPath(gameName, apkEntity.getFormat());
        }
        File file = new File(destination);
        // With no stored row for this URL any file already at the destination is deleted, so a new
        // download does not build on leftover bytes.
        if (DownloadDao.getInstance(context).queryById(apkEntity.getUrl()) == null) {
            if (file.exists()) {
                file.delete();
            }
        }
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(apkEntity.getUrl());
        entity.setName(game.getName());
        entity.setPath(destination);
        entity.setEtag(apkEntity.getEtag());

        entity.setIcon(game.getIcon());
        entity.setPlatform(apkEntity.getPlatform());
        entity.setPackageName(apkEntity.getPackageName());
        entity.setGameId(game.getId());
        entity.setEntrance(entrance);
        entity.setLocation(location);
        entity.setVersionName(apkEntity.getVersion());

        CommonUtilsKt.addMetaExtra(entity, "download_id", gameName);
        CommonUtilsKt.addMetaExtra(entity, "raw_game_icon", game.getRawIcon());
        CommonUtilsKt.addMetaExtra(entity, "game_icon_subscript", game.getIconSubscript());
        CommonUtilsKt.addMetaExtra(entity, "isPlatformRecommend", apkEntity.getRecommend() != null ? "true" : "false");
        CommonUtilsKt.addMetaExtra(entity, "game_name", game.getName());

        if (SimulatorGameManager.isSimulatorGame(game)) {
            CommonUtilsKt.addMetaExtra(entity, "simulator_game", apkEntity.getFormat());
            CommonUtilsKt.addMetaExtra(entity, "simulator", GsonUtils.toJson(game.getSimulator()));
        }

        // Marks the download as coming from a game detail recommendation when the cached page data
        // holds that key.
        HashMap<String, String> cachedMeta = ActivityDataCache.takeCachedData();
        if (cachedMeta != null && cachedMeta.containsKey("page_game_detail_recommend")) {
            CommonUtilsKt.addMetaExtra(entity, "page_game_detail_recommend", "true");
        }

        // Counts how many of the game's APK packages are installed, e.g. 2 of 3, and stores that
        // number on the entity.
        int installed = 0;
        for (ApkEntity apk : game.getApk()) {
            if (PackagesManager.isPackageInstalled(apk.getPackageName())) {
                installed += 1;
            }
        }
        entity.setInstalled(installed);

        // An unofficial gh APK is flagged pluggable and then never update; otherwise update is set
        // when a gh update is available or a forced update applies.
        if (PackageUtils.isUnofficialGhApk(apkEntity)) {
            entity.setPluggable(true);
        } else if (PackageUtils.isGhUpdateAvailable(apkEntity, game.getId()) || PackageUtils.buildForceUpdate(apkEntity, game)) {
            entity.setUpdate(true);
        }
        // Plugin is set from a non-empty gh version independently of the two flags above.
        entity.setPlugin(!TextUtils.isEmpty(apkEntity.getGhVersion()));

        DownloadExposureHelper.DownloadType downloadType = DownloadExposureHelper.resolveDownloadType(apkEntity, game.getId());
        game.setPlatformRecommend(apkEntity.getRecommend() != null);
        // The passed exposure event is replaced by the download event, which is stored on the
        // entity as Gson JSON.
        exposureEvent = DownloadExposureHelper.createDownloadEvent(
                game,
                apkEntity.getPlatform(),
                exposureEvent,
                downloadType);
        String et = gson.toJson(exposureEvent);
        entity.setExposureTrace(et);

        // Only a normal download is written to the history.
        if (isSubscribeDownload) {
            DownloadManager.getInstance(context).subscribeDownload(entity);
        } else {
            HistoryManager.insertGame(game);
            DownloadManager.getInstance(context).addDownload(entity);
        }

        // Overwrites the state subscribeDownload just recorded, so the state map reads downloading
        // on both paths.
        DownloadManager.getInstance(context).setDownloadState(entity.getUrl(), DownloadStatus.downloading);

        // Clears the downloading read markers on the IO executor so the badge shows the unfinished
        // count again.
        DownloadManager.getInstance(context).markDownloadingReadFalse();
        DownloadTracker.trackDownload(context, entity, "开始");
    }



    /**
     * Compares canonical paths, which resolve .. segments and symlinks. The base gets a trailing
     * separator, so /sim/nes accepts /sim/nes/a.nes but not /sim/nesx/a.nes or the directory
     * itself. Any IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void updateEntry(DownloadEntity entity) {
        downloadDao.saveOrUpdate(entity);
    }

    /**
     * On Android 8.0 and later a background app must use startForegroundService, and the
     * start_foreground extra marks that path for the service; in the foreground startService runs
     * through runQuietly.
     */
    public void startDownloadService() {
        Intent serviceIntent = new Intent(appContext, DownloadService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PackageUtils.isAppInForeground(appContext)) {
            serviceIntent.putExtra("service_action", "start_foreground");
            appContext.startForegroundService(serviceIntent);
        } else {
            CommonUtilsKt.runQuietly(() -> startDownloadService(serviceIntent));
        }
    }


    /**
     * Rows still marked downloading or waiting but without a running controller are moved to
     * subscribe and saved; resumeFailedDownloads, which picks up subscribe rows, then schedules
     * their automatic resume once the service is started.
     */
    public void restoreUnfinishedDownloads() {
        // Copies the key set first so the check does not depend on the registry changing during
        // the loop.
        List<String> downloadingIds = new ArrayList<>(DownloadRegistry.INSTANCE.getTasks().keySet());
        List<DownloadEntity> dbDownloads = getAllDownloads();
        for (DownloadEntity entity : dbDownloads) {
            if (downloadingIds.contains(entity.getUrl())) {
                continue;
            }
            if (entity.getStatus().equals(DownloadStatus.downloading) || entity.getStatus().equals(DownloadStatus.waiting)) {
                entity.setStatus(DownloadStatus.subscribe);
                downloadDao.saveOrUpdate(entity);
                DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
            }
        }
        startDownloadService();
        resumeFailedDownloads();
    }


    /**
     * Rebuilds from the DAO each time. A later row with the same name and platform replaces the
     * earlier one, e.g. two rows for one game on one platform leave only the last read; an empty
     * DAO leaves the map empty.
     */
    public void rebuildGroups() {
        downloadGroups.clear();
        List<DownloadEntity> list = getAllDownloads();
        if (list == null || list.size() == 0) {
            return;
        }
        for (DownloadEntity entity : list) {
            String key = entity.getName();
            ArrayMap<String, DownloadEntity> group = downloadGroups.get(key);
            if (group == null) {
                group = new ArrayMap<>();
                downloadGroups.put(key, group);
            }
            group.put(entity.getPlatform(), entity);
        }
    }


    public void addObserver(DownloadObserver observer) {
        DownloadRegistry.INSTANCE.addObserver(observer);
    }

    public void removeObserver(DownloadObserver observer) {
        DownloadRegistry.INSTANCE.deleteObserver(observer);
    }

    /**
     * Null is ignored. The resume way is written both to the stored row, which keeps it, and to
     * the passed entity, which carries it to the service in the intent.
     */
    public void resumeDownload(DownloadEntity entity, boolean auto) {
        if (entity == null) return;
        String taskId = entity.getUrl();
        deleteIfFileMissing(taskId);

        if (isCompleted(taskId)) {

            entity.setStatus(DownloadStatus.done);
            DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
        } else if (!isActive(taskId)) {
            DownloadEntity stored = downloadDao.queryById(entity.getUrl());
            if (auto) {
                if (stored != null) {
                    stored.getMeta().put("download_resume_way", "auto");
                    downloadDao.saveOrUpdate(stored);
                }
                entity.getMeta().put("download_resume_way", "auto");
            } else {
                if (stored != null) {
                    stored.getMeta().put("download_resume_way", "manual");
                    downloadDao.saveOrUpdate(stored);
                }
                entity.getMeta().put("download_resume_way", "manual");
            }
            startDownloadIntent(entity, DownloadStatus.resume);
        }

        setLastClickTime(taskId, System.currentTimeMillis());
        setDownloadState(taskId, DownloadStatus.downloading);
    }

    /**
     * All stored downloads minus the hidden kinds dropped by filterVisibleDownloads.
     */
    public List<DownloadEntity> getVisibleDownloads() {
        return filterVisibleDownloads(getAllDownloads());
    }

    /** The finished downloads of simulator games (same as getCompletedDownloads). */
    public List<DownloadEntity> getSimulatorDownloadEntityList() {
        return getCompletedDownloads();
    }

    /**
     * Only finished simulator games; other finished downloads are left out.
     */
    public List<DownloadEntity> getCompletedDownloads() {
        List<DownloadEntity> list = getAllDownloads();
        ArrayList<DownloadEntity> result = new ArrayList<>();
        for (DownloadEntity entry : list) {
            if (CommonUtilsKt.isSimulatorGame(entry)) {
                if (entry.getStatus() == DownloadStatus.done) {
                    result.add(entry);
                }
            }
        }
        return result;
    }

    /**
     * A manual cancel that also deletes the file.
     */
    public void cancelDownload(String taskId) {
        cancelDownloadTask(taskId, true, false);
    }

    /**
     * Acts only on entries the registry holds, so an unknown URL gets no click stamp and no state.
     */
    public void pauseDownload(String taskId) {
        deleteIfFileMissing(taskId);
        DownloadEntity downloadEntity = DownloadRegistry.INSTANCE.getEntries().get(taskId);
        if (downloadEntity != null) {
            startDownloadIntent(downloadEntity, DownloadStatus.pause);
            setLastClickTime(taskId, System.currentTimeMillis());
            downloadStates.put(taskId, DownloadStatus.pause);
        }
    }

    /**
     * In-memory last requested state; null for a URL this process has not seen.
     */
    public DownloadStatus getDownloadState(String taskId) {
        return downloadStates.get(taskId);
    }

    /**
     * Active means a controller for the key is registered, whatever the stored status says.
     */
    public boolean isActive(String taskId) {
        return DownloadRegistry.INSTANCE.getTasks().get(taskId) != null;
    }

    /**
     * A row with progress whose file is gone is deleted so the next start begins fresh; a row at 0
     * percent is kept since its file may not exist yet. Percent is truncated, so 0.5 counts as 0.
     * Returns true only when it deleted.
     */
    private boolean deleteIfFileMissing(String taskId) {
        DownloadEntity entity = getDownload(taskId);
        if (entity != null && (int) entity.getPercent() != 0) {
            File file = new File(entity.getPath());
            if (!file.exists()) {
                downloadDao.deleteById(taskId);
                return true;
            }
        }
        return false;
    }

    public void setLastClickTime(String taskId, long timeMillis) {
        lastClickTimes.put(taskId, timeMillis);
    }

    private void setDownloadState(String taskId, DownloadStatus status) {
        downloadStates.put(taskId, status);
        DownloadEntity entity = getDownload(taskId);
        onDownloadUpdated(entity);
    }

    public void removeFromQueue(String taskId, String pkgName) {
        LinkedBlockingQueue<String> queue = downloadQueues.get(taskId);
        if (queue != null) {
            queue.remove(pkgName);
            downloadQueues.put(taskId, queue);
        }
    }

    /**
     * Drops one platform's download from the game's group (the group is keyed by game name, its
     * entries by platform).
     */
    public void removePlatform(String name, String platform) {
        ArrayMap<String, DownloadEntity> group = downloadGroups.get(name);
        if (group != null) {
            group.remove(platform);
        }
    }

    /** The game's downloads by platform; an empty map for a game with none (GameEntity.entryMap is never null). */
    public ArrayMap<String, DownloadEntity> getDownloadGroup(String taskId) {
        ArrayMap<String, DownloadEntity> group = downloadGroups.get(taskId);
        return group != null ? group : new ArrayMap<>();
    }

    public void setDownloadQueue(String taskId, LinkedBlockingQueue<String> queue) {
        downloadQueues.put(taskId, queue);
    }

    public LinkedBlockingQueue<String> getDownloadQueue(String taskId) {
        return downloadQueues.get(taskId);
    }

    /**
     * Posts to the main-looper handler; what must be one of the codes the handler switches on and
     * obj the task key.
     */
    public void sendDelayedMessage(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

    /**
     * Adds and resumes stamp the current network type in the stored row and in the entry; adds and
     * subscribes set a first-start marker only if none exists. The entry then goes to
     * DownloadService with the same foreground rule as startDownloadService, but without
     * runQuietly.
     */
    private void startDownloadIntent(DownloadEntity entry, DownloadStatus act) {
        if (act == DownloadStatus.add || act == DownloadStatus.resume) {
            String networkStatus = NetworkUtils3.getNetworkType(appContext);
            DownloadEntity stored = downloadDao.queryById(entry.getUrl());
            if (stored != null) {
                stored.getMeta().put("network_status_key", networkStatus);
                downloadDao.saveOrUpdate(stored);
            }
            entry.getMeta().put("network_status_key", networkStatus);
        }
        if (act == DownloadStatus.add || act == DownloadStatus.subscribe) {
            String downloadFirstStart = entry.getMeta().get("download_first_start");
            if (downloadFirstStart == null) {
                entry.getMeta().put("download_first_start", "YES");
            }
        }
        Intent serviceIntent = buildServiceIntent(entry, act);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !PackageUtils.isAppInForeground(appContext)) {
            serviceIntent.putExtra("service_action", "start_foreground");
            appContext.startForegroundService(serviceIntent);
        } else {
            appContext.startService(serviceIntent);
        }
    }

    /**
     * The action travels as the enum constant's name, so renaming a DownloadStatus constant
     * changes what the service receives.
     */
    private Intent buildServiceIntent(DownloadEntity entry, DownloadStatus act) {
        Intent intent = new Intent(appContext, DownloadService.class);
        intent.putExtra("key_download_entry", entry);
        intent.putExtra("key_download_action", act.name());
        return intent;
    }

    /**
     * Complete means the stored row reports exactly 100 percent; with no row it is false.
     */
    public boolean isCompleted(String taskId) {
        DownloadEntity entity = getDownload(taskId);
        return entity != null && entity.getPercent() == 100;
    }

    /**
     * Never returns null, so callers can iterate directly.
     */
    public List<DownloadEntity> getAllDownloads() {
        List<DownloadEntity> downloads = downloadDao.queryAll();
        if (downloads == null) {
            downloads = new ArrayList<>();
        }
        return downloads;
    }

    /**
     * Simulator games show only while unfinished, since finished ones are listed by
     * getCompletedDownloads; silent updates and simulator downloads, told apart by the
     * extra_download_type meta, are hidden; everything else shows.
     */
    private ArrayList<DownloadEntity> filterVisibleDownloads(
            List<DownloadEntity> downloadEntities
    ) {
        ArrayList<DownloadEntity> visibleEntities = new ArrayList<>();
        if (downloadEntities == null) {
            return visibleEntities;
        }
        for (DownloadEntity downloadEntity : downloadEntities) {
            if (CommonUtilsKt.isSimulatorGame(downloadEntity)) {
                if (downloadEntity.getStatus() != DownloadStatus.done) {
                    visibleEntities.add(downloadEntity);
                }
            } else if ("静默更新".equals(CommonUtilsKt.getMetaExtra(
                    downloadEntity,
                    "extra_download_type"))
                    || "下载模拟器"
                    .equals(CommonUtilsKt.getMetaExtra(downloadEntity, "extra_download_type"))) {
                // 静默更新 和 下载模拟器 都不展示
            } else {
                visibleEntities.add(downloadEntity);
            }
        }

        return visibleEntities;
    }

    /**
     * True at the first visible finished download without a downloaded_is_read marker.
     */
    public boolean hasUnreadCompleted() {
        boolean hasUnreadCompleted = false;
        List<DownloadEntity> list = getVisibleDownloads();
        for (DownloadEntity it : list) {
            if (DownloadStatus.done.equals(it.getStatus()) && TextUtils.isEmpty(it.getMeta().get("downloaded_is_read"))) {
                hasUnreadCompleted = true;
                break;
            }
        }
        return hasUnreadCompleted;
    }

    public void markAllReadAsync() {
        AppExecutors.getIoExecutor().execute(this::markDownloadsRead);
    }


    /**
     * Finished downloads whose file is missing or empty are cancelled through cancelDownload,
     * which deletes their row and posts their removal.
     */
    public void resumeCompletedFiles() {
        for (DownloadEntity entity : getAllDownloads()) {
            if (entity.getStatus() == DownloadStatus.done) {
                if (FileUtils.isFileMissingOrEmpty(entity.getPath())) {
                    cancelDownload(entity.getUrl());
                }
            }
        }
    }

    /**
     * First stored download with this package, or null; packageName must not be null.
     */
    public DownloadEntity findByPackage(String packageName) {
        if (downloadDao == null) return null;
        List<DownloadEntity> downloads = downloadDao.queryAll();
        if (downloads == null) return null;
        for (DownloadEntity entity : downloads) {
            if (packageName.equals(entity.getPackageName())) return entity;
        }
        return null;
    }

    /**
     * Adds a key for every current update; only when something was added does it persist through
     * saveUpdateReadKeys and post an event with empty fields.
     */
    private void markUpdatesRead() {
        boolean found = false;
        ArrayList<GameUpdateEntity> updates = PackagesManager.INSTANCE.getGameUpdates();
        for (GameUpdateEntity entry : updates) {
            String key = entry.getId() + entry.getPackageName();
            if (!updateReadKeys.contains(key)) {
                updateReadKeys.add(key);
                found = true;
            }
        }
        if (found) {
            saveUpdateReadKeys();
            EventBus.getDefault().post(new EBDownloadStatus("download", "", "", "", "", ""));
        }
    }

    /**
     * Writes a downloaded_is_read marker on each visible finished download lacking one, saving
     * each row, and posts one event if any changed.
     */
    private void markDownloadsRead() {
        boolean found = false;
        List<DownloadEntity> list = getVisibleDownloads();
        for (DownloadEntity entity : list) {
            if (entity.getStatus() == DownloadStatus.done) {
                String isRead = entity.getMeta().get("downloaded_is_read");
                if (TextUtils.isEmpty(isRead)) {
                    entity.getMeta().put("downloaded_is_read", "downloaded_is_read");
                    downloadDao.saveOrUpdate(entity);
                    if (!found) {
                        found = true;
                    }
                }
            }
        }
        if (found) {
            EventBus.getDefault().post(new EBDownloadStatus("download", "", "", "", "", ""));
        }
    }


    public void markDownloadingReadTrue() {
        markDownloadingReadAsync(true);
    }

    public void markDownloadingReadFalse() {
        markDownloadingReadAsync(false);
    }

    public void markUpdatesReadAsync() {
        AppExecutors.getIoExecutor().execute(() -> markUpdatesRead());
    }

    private void markDownloadingReadAsync(boolean isRead) {
        AppExecutors.getIoExecutor().execute(() -> markDownloadingRead(isRead));
    }

    /**
     * For unfinished visible downloads, true adds the marker where it is missing, while false
     * writes an empty marker on every one, which getBadgeText then treats as unread. One event is
     * posted if any row was written.
     */
    private void markDownloadingRead(boolean isRead) {
        boolean found = false;
        List<DownloadEntity> list = getVisibleDownloads();
        for (DownloadEntity entity : list) {
            if (entity.getStatus() != DownloadStatus.done) {
                if (isRead) {
                    String isReadKey = entity.getMeta().get("downloading_is_read");
                    if (!TextUtils.isEmpty(isReadKey)) continue;
                    entity.getMeta().put("downloading_is_read", "downloading_is_read");
                    downloadDao.saveOrUpdate(entity);
                    if (!found) {
                        found = true;
                    }
                } else {
                    entity.getMeta().put("downloading_is_read", "");
                    downloadDao.saveOrUpdate(entity);
                    if (!found) {
                        found = true;
                    }
                }
            }
        }
        if (found) {
            EventBus.getDefault().post(new EBDownloadStatus("download", "", "", "", "", ""));
        }
    }

    /**
     * Does nothing without a connection. Each visible download in neterror, timeout or subscribe
     * state gets a click stamp and an automatic-resume message 1000 ms later; the handler
     * re-checks the stamp, and resumeDownload skips tasks with a running controller.
     */
    public void resumeFailedDownloads() {
        if (!NetworkUtils2.isNetworkConnected(appContext)) return;
        List<DownloadEntity> downloads = getInstance(appContext).getVisibleDownloads();
        for (DownloadEntity entity : downloads) {
            if (DownloadStatus.neterror.equals(entity.getStatus()) || DownloadStatus.timeout.equals(entity.getStatus()) || DownloadStatus.subscribe.equals(entity.getStatus())) {
                getInstance(appContext).setLastClickTime(entity.getUrl(), System.currentTimeMillis());
                Message msg = Message.obtain();
                msg.what = 0x1234;
                msg.obj = entity.getUrl();
                getInstance(appContext).sendDelayedMessage(msg, 1000L);
            }
        }
    }

    /**
     * Schedules an automatic resume for the key after 1000 ms; the handler resumes only if
     * getDownload finds a stored row under it.
     */
    public void scheduleStatusSwitch(String gameId) {
        setLastClickTime(gameId, System.currentTimeMillis());
        Message msg = Message.obtain();
        msg.what = 0x1234;
        msg.obj = gameId;
        sendDelayedMessage(msg, 1000L);
    }

    /**
     * Deletes the file when asked and the stored row at once, records on the in-memory entity
     * whether the cancel was automatic, sets it to cancel and leaves the registry teardown to
     * removeDownload. An unknown key does nothing.
     */
    public void cancelDownloadTask(String taskId, boolean removeFile, boolean auto) {
        DownloadEntity entity = downloadDao.queryById(taskId);
        if (entity != null) {
            if (removeFile) {
                FileUtils.deleteFile(entity.getPath());
            }
            downloadDao.deleteById(taskId);
        }
        if (entity != null) {
            if (auto) {
                entity.getMeta().put("download_cancel_way", "auto");
            } else {
                entity.getMeta().put("download_cancel_way", "manual");
            }
            entity.setStatus(DownloadStatus.cancel);
            // Posted with no delay so the registry and listener work runs on the UI thread.
            AppExecutors.getUiExecutor().executeDelayed(()->{
                removeDownload(entity);
            }, 0L);

        }
    }
}

/*
 * Sets up the application process at launch, and keeps app-wide state and a small static key/value
 * cache. onCreate first installs the crash handler and stops if that fails, then does cheap setup,
 * starts initBackgroundData on the IO executor and, if onboarding can be skipped, queues
 * initComponents. initComponents can run at most once per process because of the initScheduled
 * guard. It starts the analytics SDK, registers the broadcast receivers, starts the icon preload
 * and installs the RxJava error handler. The background task writes the channel, and the SDK start
 * reads it; the volatile channel field and the fallback in initSdkWithChannel let the two happen
 * in either order.
 */
package com.fenrovio.assistant;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.gh.base.ActivityLifecycleTracker;
import com.gh.common.AppExecutors;
import com.gh.common.ServerTime;
import com.gh.common.exposure.ExposureReporter;
import com.gh.common.loghub.LogUploader;
import com.gh.common.tracker.AppTracker;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.GamePackageFilter;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.NetworkUtils3;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.SubjectCache;
import com.gh.common.util.UrlTimestampHelper;
import com.gh.common.videolog.VideoLogHelper;
import com.gh.gamecenter.AppInitializer;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.receiver.ActivitySkipReceiver;
import com.gh.gamecenter.receiver.DownloadReceiver;
import com.gh.gamecenter.receiver.InstallReceiver;
import com.gh.gamecenter.receiver.NetworkStateReceiver;
import com.gh.gamecenter.receiver.PackageChangeReceiver;
import com.squareup.picasso.Picasso;

import android.preference.PreferenceManager;

import androidx.collection.ArrayMap;
import androidx.multidex.MultiDexApplication;

import com.fenvifen.utils.Utils;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * 用于一些应用初始化操作
 */

public class HaloApp extends MultiDexApplication {

    /**
     * When remove is true the entry is taken out and its value returned in one call, so a value
     * stored for a one-time handoff is read only once; a missing key returns null either way.
     */
    public static Object getCache(String key, boolean remove) {
        return remove ? cache.remove(key) : cache.get(key);
    }

    public static void removeCache(String key) {
        cache.remove(key);
    }

    public static void putCache(String key, Object value) {
        cache.put(key, value);
    }

    /**
     * The get, getEntity, put, recordFlag and remove aliases all route to the same static cache,
     * so a value stored through any of them can be read or removed through any other.
     */
    public static Object get(String key, boolean remove) {
        return getCache(key, remove);
    }

    public static Object getEntity(String key, boolean remove) {
        return getCache(key, remove);
    }

    public static void put(String key, Object value) {
        putCache(key, value);
    }

    public static void recordFlag(String key, Object value) {
        putCache(key, value);
    }

    public static void remove(String key) {
        removeCache(key);
    }

    /**
     * Assigned only after the crash handler installs in onCreate; until then getInstance returns
     * null.
     */
    private static HaloApp instance;
    private String appChannel = "";
    private String customChannel = "";
    private String deviceId;
    /**
     * Written on the IO thread by initBackgroundData and read on the main thread by
     * initSdkWithChannel and getChannel, so it is volatile to make the background write visible.
     */
    private volatile String channel;
    /**
     * Makes scheduleDelayedInit queue initComponents only once, however many times it is called.
     */
    private boolean initScheduled = false;

    /**
     * Process-wide store shared by all the static cache accessors; entries stay until something
     * removes them.
     */
    private static ArrayMap<String, Object> cache = new ArrayMap<>();

    private String userId; // 用户Id

    public long totalMemory = 0;
    public int screenWidth = 0;
    private String gid;
    public boolean inited = false;
    /**
     * Flipped by ProcessorLifeCycleOwner when the whole process starts or stops, not per activity.
     */
    public boolean inForeground = false;
    public boolean regionFilterEnabled = false;

    public static synchronized HaloApp getInstance() {
        return instance;
    }

    public int activityCount = 0;
    public boolean debuggable;

    private void registerNetworkReceiver() {
        NetworkStateReceiver receiver = new NetworkStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, intentFilter);
    }

    private void initAnalyticsAsync() {
        AppExecutors.getIoExecutor().execute(this::initAnalytics);
    }

    private void registerPackageReceiver() {
        PackageChangeReceiver receiver = new PackageChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);//安装广播
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);//更新广播
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);//卸载广播
        // Package added, replaced and removed broadcasts carry a package: data URI, and an
        // IntentFilter with no data scheme does not match intents that carry data.
        intentFilter.addDataScheme("package");//注意加上这句才能收到广播
        registerReceiver(receiver, intentFilter);
    }

    private void registerDownloadReceivers() {
        DownloadReceiver downloadReceiver = new DownloadReceiver();
        IntentFilter downFilter = new IntentFilter();
        downFilter.addAction("com.gh.gamecenter.DOWNLOAD");
        registerReceiver(downloadReceiver, downFilter);

        InstallReceiver installReceiver = new InstallReceiver();
        IntentFilter installFilter = new IntentFilter();
        installFilter.addAction("com.gh.gamecenter.INSTALL");
        registerReceiver(installReceiver, installFilter);

        ActivitySkipReceiver activitySkipReceiver = new ActivitySkipReceiver();
        IntentFilter activitySkipFilter = new IntentFilter();
        activitySkipFilter.addAction("com.gh.gamecenter.ACTIVITYSKIP");
        registerReceiver(activitySkipReceiver, activitySkipFilter);
    }

    /**
     * initBackgroundData may not have set channel yet, because it runs on another thread. In that
     * case the channel is read here directly, with the same "GH_LOST" fallback, so the SDK never
     * starts with an empty channel.
     */
    private void initSdkWithChannel() {
        String sdkChannel = channel;
        if (TextUtils.isEmpty(sdkChannel)) {
            sdkChannel = com.leon.channel.helper.ChannelReaderUtil.getChannel(this);
            if (sdkChannel == null || TextUtils.isEmpty(sdkChannel.trim())) {
                sdkChannel = "GH_LOST";
            }
        }
        AnalyticsUtils.init(this, sdkChannel);
        onSdkReady();
    }

    private void startBackgroundPreload() {
        AppExecutors.getIoExecutor().execute(this::preloadSubjectIcons);
    }

    /**
     * This and isReady give the same answer as shouldSkipOnboarding.
     */
    public static boolean canCollectDeviceIds(Context context) {
        return shouldSkipOnboarding(context);
    }

    public static boolean isReady(Context context) {
        return shouldSkipOnboarding(context);
    }

    /**
     * True if any one of three flags says the user is not new: the first-launch flag for this
     * version is false, brand_new_user is false, or the privacy statement has been accepted. The
     * per-version key is "isNewFirstLaunchV" followed by the version name, so a new version name
     * starts with a fresh flag.
     */
    public static boolean shouldSkipOnboarding(Context context) {
        return !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isNewFirstLaunchV" + PackageUtils.getVersionName(), true)
                || !PreferenceUtils.getHaloBoolean(context, "brand_new_user", true)
                || PreferenceUtils.getHaloBoolean(context, "has_user_accepted_privacy_statement", false);
    }

    /**
     * Runs on the IO executor, and hands the shared log executor to each reporter so their uploads
     * do not run on the IO pool.
     */
    private void initAnalytics() {
        ExposureReporter.init(AppExecutors.getLogExecutor());
        com.gh.common.exposure.ExposureManager.initLoghub();
        com.gh.common.loghub.LoghubUtils.init(this);
        LogUploader.init(this, AppExecutors.getLogExecutor());
        VideoLogHelper.init(this, AppExecutors.getLogExecutor());
    }

    /**
     * Runs on the IO executor after initComponents has started it. Database and filter loading
     * come first, then the two subject tab icons are warmed.
     */
    private void preloadSubjectIcons() {
        AppDatabase.preload();
        GamePackageFilter.loadCachedFilters();
        GamePackageFilter.loadRemoteFilters();
        com.moor.imkf.utils.MoorUtils.init(this);

        SubjectRecommendEntity subject = SubjectCache.getRecommendEntity();
        // fetch() downloads into Picasso's cache with no target view, so the icons show at once
        // later; an empty URL is skipped.
        if (!TextUtils.isEmpty(subject.getIconSelect())) {
            Picasso picasso = Picasso.with(this);
            picasso.load(Uri.parse(subject.getIconSelect())).fetch();
        }

        if (!TextUtils.isEmpty(subject.getIconUnselect())) {
            Picasso picasso = Picasso.with(this);
            picasso.load(Uri.parse(subject.getIconUnselect())).fetch();
        }
    }

    /**
     * Installed as the global RxJava error handler, so undeliverable Rx errors end here instead of
     * crashing. Only the "GH_TEST2" channel sees them, as a toast.
     */
    private void handleUncaughtError(Throwable throwable) {
        if ("GH_TEST2".equals(channel)) {
            Utils.showToast(this, "当前页面未捕获的异常:" + throwable.toString());
        }
    }

    /**
     * Background half of startup, run on the IO executor from onCreate. It resolves the channel
     * that initSdkWithChannel and getChannel read.
     */
    private void initBackgroundData() {
        initAnalyticsAsync();

        if (!ImageUtils.hasControllerBuilderSupplier()) {
            // The image viewer is set up only when ImageUtils has no controller builder supplier.
            // Any failure during its setup is ignored, so it cannot stop the rest of background
            // init.
            try {
                com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.fresco.FrescoImageLoader.with(HaloApp.this));
            } catch (Throwable ignore) {
            }
        }

        totalMemory = NetworkUtils3.getTotalMemoryMb(this);
        channel = com.leon.channel.helper.ChannelReaderUtil.getChannel(this);
        // 如果渠道为空，则设置为"GH_LOST"
        if (channel == null || TextUtils.isEmpty(channel.trim())) {
            channel = "GH_LOST";
        }

        PreferenceUtils.getString2("");
    }

    /**
     * The SDK is initialised before AnalyticsUtils.start, and the receivers are registered on the
     * main thread. The preload is handed back to the IO executor.
     */
    private void initComponents() {
        initSdkWithChannel();

        AnalyticsUtils.start();

        ServerTime.startPeriodicTasks();

        PackagesManager.initialize();

        registerDownloadReceivers();
        registerPackageReceiver();
        registerNetworkReceiver();

        startBackgroundPreload();

        // From here on, the process lifecycle keeps inForeground up to date.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessorLifeCycleOwner());

        RxJavaPlugins.setErrorHandler(this::handleUncaughtError);
    }

    /**
     * With immediate set, initComponents is posted with no delay; otherwise it runs 500 ms later
     * on the main executor. Calls after the first one do nothing.
     */
    public void scheduleDelayedInit(boolean immediate) {
        if (initScheduled) {
            return;
        }
        long delay = immediate ? 0 : 500;
        AppExecutors.getMainExecutor().postDelayed(this::initComponents, delay);
        initScheduled = true;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustomChannel(String channel) {
        customChannel = channel;
    }

    /**
     * Returns "" until initBackgroundData has resolved the channel, and never returns null.
     */
    public String getChannel() {
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    /**
     * Named apart from ContextWrapper.getUserId() (an int on current Android).
     */
    public String getAppUserId() {
        return userId;
    }

    /**
     * Suffix that keeps per-user preference keys apart.
     */
    public String getKeySuffix() {
        return userId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getCustomChannel() {
        return customChannel;
    }

    /**
     * Computed on first use from the escaped user agent, then cached; an empty result is computed
     * again on the next call.
     */
    public String getAppDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = NetworkUtils3.getUserAgentEscaped();
        }

        return deviceId;
    }

    public Application asApplication() {
        return this;
    }

    public Application getApplication() {
        return this;
    }

    public Context getAppContext() {
        return this;
    }

    public String getmCustomChannel() {
        return customChannel;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // If the crash handler is not installed, init stops, so instance stays unset.
        if (!AppInitializer.installCrashHandler(this)) {
            return;
        }

        // Set only after the crash handler check, so a process where it failed has no instance.
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(tv.danmaku.ijk.media.exo2.Exo2PlayerManager.class);
        com.shuyu.gsyvideoplayer.cache.CacheFactory.setCacheManager(tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager.class);

        UrlTimestampHelper.initRules();

        // Registers a process lifecycle observer, which the lifecycle library allows on the main
        // thread only.
        AppTracker.init(this);
        // The channel is resolved off the main thread. initComponents does not wait for it,
        // because initSdkWithChannel reads the channel itself when it is still empty.
        AppExecutors.getIoExecutor().execute(this::initBackgroundData);
        // Every RxJava io() scheduler is replaced by the app's own scheduler, so Rx IO work shares
        // the app's executor.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> AppExecutors.INSTANCE.getRxScheduler());

        // Returning users, or users who accepted the privacy statement, get full init 500 ms after
        // launch. Everyone else gets it only when scheduleDelayedInit is called later.
        if (shouldSkipOnboarding(this)) {
            scheduleDelayedInit(false);
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
    }

    private void onSdkReady() {

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}

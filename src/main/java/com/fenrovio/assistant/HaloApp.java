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
import com.gh.common.util.AppDatabase;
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
import com.gh.gamecenter.manager.UpdateManager;
import com.gh.gamecenter.receiver.ActivitySkipReceiver;
import com.gh.gamecenter.receiver.DownloadReceiver;
import com.gh.gamecenter.receiver.InstallReceiver;
import com.gh.gamecenter.receiver.NetworkStateReceiver;
import com.gh.gamecenter.receiver.PackageChangeReceiver;
import com.gh.gamecenter.startup.StartupManager;
import com.squareup.picasso.Picasso;

import f.c.a;
import f.k.b;

import g.d.a.a.i_2;
import g.n.d.e_2;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * 用于一些应用初始化操作
 */

public class HaloApp extends b {

    public static Object getCache(String key, boolean remove) {
        return remove ? cache.remove(key) : cache.get(key);
    }

    public static void removeCache(String key) {
        cache.remove(key);
    }

    public static void putCache(String key, Object value) {
        cache.put(key, value);
    }

    private static HaloApp instance;
    private String appChannel = "";
    private String customChannel = "";
    private String deviceId;
    private String channel;
    private boolean initScheduled = false;

    /**
     * Static, so entries live as long as the process and are shared by every caller of getCache,
     * putCache and removeCache.
     */
    private static a<String, Object> cache = new a<>();

    private String userId; // 用户Id

    public long installTime = 0;
    public boolean inited = false;
    public boolean inForeground = false;

    /**
     * Stays null until onCreate reaches the assignment, and also when the crash-handler check
     * makes onCreate return early.
     */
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

    /**
     * The log executor is handed to each reporter, so their work runs off the caller's thread.
     */
    private void initAnalyticsAsync() {
        AppExecutors.getBackgroundExecutor().execute(this::initAnalytics);
    }

    private void registerPackageReceiver() {
        PackageChangeReceiver receiver = new PackageChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);//安装广播
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);//更新广播
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);//卸载广播
        // Package broadcasts carry a package: data URI, so a filter without this scheme matches
        // none of them.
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

    private void initSdkWithChannel() {
        AnalyticsUtils.init(this, channel);
        onSdkReady();
    }

    private void startBackgroundPreload() {
        AppExecutors.getBackgroundExecutor().execute(this::preloadSubjectIcons);
    }

    /**
     * True when the versioned first-launch flag is false, when brand_new_user is false, or when
     * the privacy statement was accepted. Only then does onCreate start the delayed init by
     * itself.
     */
    public static boolean shouldSkipOnboarding(Context context) {
        return !i_2.a(context).getBoolean("isNewFirstLaunchV" + PackageUtils.getVersionName(), true)
                || !PreferenceUtils.getHaloBoolean(context, "brand_new_user", true)
                || PreferenceUtils.getHaloBoolean(context, "has_user_accepted_privacy_statement", false);
    }

    private void initAnalytics() {
        ExposureReporter.init(AppExecutors.getLogExecutor());
        LogUploader.init(this, AppExecutors.getLogExecutor());
        VideoLogHelper.init(this, AppExecutors.getLogExecutor());
    }

    /**
     * Runs on the background executor. Each icon load runs only when its URL is non-empty, so a
     * subject without icons just skips that step.
     */
    private void preloadSubjectIcons() {
        AppDatabase.preload();
        GamePackageFilter.loadCachedFilters();
        GamePackageFilter.loadRemoteFilters();
        g.o.a.a.a.a(this);

        SubjectRecommendEntity subject = SubjectCache.getRecommendEntity();
        if (!TextUtils.isEmpty(subject.getIconSelect())) {
            Picasso picasso = Picasso.with(this);
            picasso.load(Uri.parse(subject.getIconSelect())).d();
        }

        if (!TextUtils.isEmpty(subject.getIconUnselect())) {
            Picasso picasso = Picasso.with(this);
            picasso.load(Uri.parse(subject.getIconUnselect())).d();
        }
    }

    /**
     * The exception is shown on screen only for the GH_TEST2 channel; other channels drop it
     * silently.
     */
    private void handleUncaughtError(Throwable throwable) {
        if ("GH_TEST2".equals(channel)) {
            e_2.e(this, "当前页面未捕获的异常:" + throwable.toString());
        }
    }

    /**
     * Runs on the background executor from onCreate, so channel may still be null while it runs.
     * getChannel returns "" for null.
     */
    private void initBackgroundData() {
        initAnalyticsAsync();
        AppTracker.init(this);

        // Image pipeline setup runs only when no controller builder supplier is present. Any
        // failure is swallowed so background init keeps going.
        if (!ImageUtils.hasControllerBuilderSupplier()) {
            try {
                g.i.b.a.a.b(g.i.b.a.c.b.a.i(HaloApp.this));
            } catch (Throwable ignore) {
            }
        }

        installTime = NetworkUtils3.getTotalMemoryMb(this);
        channel = g.m.a.a.a.b(this);
        // 如果渠道为空，则设置为"GH_LOST"
        if (channel == null || TextUtils.isEmpty(channel.trim())) {
            channel = "GH_LOST";
        }

        PreferenceUtils.getString2("");
    }

    /**
     * Runs once through scheduleDelayedInit. Analytics is initialised with channel and started
     * before the receivers and preload are set up.
     */
    private void initComponents() {
        initSdkWithChannel();

        AnalyticsUtils.start();

        ServerTime.init();

        UpdateManager.initialize();

        StartupManager.getInstance(this).start();

        registerDownloadReceivers();
        registerPackageReceiver();
        registerNetworkReceiver();

        startBackgroundPreload();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ProcessorLifeCycleOwner());

        // Replaces any earlier RxJava global error handler; undelivered errors then reach
        // handleUncaughtError.
        RxJavaPlugins.setErrorHandler(this::handleUncaughtError);
    }

    /**
     * Only the first call schedules anything; later calls return at once. The delay is 0 ms when
     * immediate is true, otherwise 500 ms. The flag is neither synchronized nor volatile.
     */
    public void scheduleDelayedInit(boolean immediate) {
        if (initScheduled) {
            return;
        }
        long delay = immediate ? 0 : 500;
        AppExecutors.getDelayedExecutor().executeWithDelay(this::initComponents, delay);
        initScheduled = true;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCustomChannel(String channel) {
        customChannel = channel;
    }

    public String getChannel() {
        return TextUtils.isEmpty(channel) ? "" : channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getCustomChannel() {
        return customChannel;
    }

    /**
     * Lazily computed and cached; it is recomputed while the stored value is null or empty.
     */
    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = NetworkUtils3.getUserAgentEscaped();
        }

        return deviceId;
    }

    public Application asApplication() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        g.d.a.a.g_2.a(this);

        // If the crash handler is not installed, the same trailing calls run and init stops, so
        // instance stays unset.
        if (!AppInitializer.installCrashHandler(this)) {
            g.d.a.a.c.c();
            g.d.a.a.b.a("");
            return;
        }

        instance = this;
        g.p.a.h.e_2.b(p.a.a.a.a.a.class);
        g.p.a.e.a.b(p.a.a.a.a.c.class);

        UrlTimestampHelper.initRules();

        AppExecutors.getBackgroundExecutor().execute(this::initBackgroundData);
        // Maps every RxJava io scheduler request to the shared ioScheduler.
        RxJavaPlugins.z(scheduler -> AppExecutors.ioScheduler.get());

        if (shouldSkipOnboarding(this)) {
            scheduleDelayedInit(false);
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

        g.d.a.a.c.c();
        g.d.a.a.b.a("");
    }

    private void onSdkReady() {

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        g.d.a.a.g_2.a(this);
    }
}

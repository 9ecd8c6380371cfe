/*
 * Hosts the main screen: one MainWrapperFragment, optionally covered by a startup ad overlay, plus
 * routing of launch requests carried in intent extras. onCreate reads the "show_ad" extra before
 * super.onCreate, then either runs the ad flow or calls loadMainContent directly; the ad flow
 * reaches loadMainContent through hideStartupAd. The first launch of each version name uploads the
 * device identity, scans the APK for skip files and reports the launch after a delay. Tab changes
 * are requested by posting EBSkip events on EventBus. Delayed redirects and installs share one
 * Handler, which onDestroy clears.
 */
package com.gh.gamecenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.fenvifen.utils.AppManager;
import com.gh.base.BaseActivity;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.fresco.FrescoImageLoader;
import com.gh.base.CrashHandler;
import com.gh.common.AppExecutors;
import com.gh.common.DeepLinkRouter;
import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.avoidcallback.AvoidOnResultManager;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.settings.SettingsManager;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.util.ActivatedInfoManager;
import com.gh.common.util.ActivityClassResolver;
import com.gh.common.util.ActivityJumpUtils;
import com.gh.common.util.AdConfigManager;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.ApkInstaller;
import com.gh.common.util.AppRouter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.HomePluggableUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.LoadPhase;
import com.gh.common.util.MapUtils;
import com.gh.common.util.NetworkUtils3;
import com.gh.common.util.NotificationReminder;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.PreviousDialogUtils;
import com.gh.common.util.SentryReporter;
import com.gh.common.util.ShareUtils;
import com.gh.common.util.ToastUtils;
import com.gh.common.util.ToastUtils2;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.UuidManager;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.InnerMetaInfoEntity;
import com.gh.gamecenter.entity.NotificationUgc;
import com.gh.gamecenter.entity.StartupAdEntity;
import com.gh.gamecenter.eventbus.EBNetworkState;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBSkip;
import com.gh.gamecenter.fragment.MainWrapperFragment;
import com.gh.gamecenter.download.GameUpdateViewModel;
import com.gh.gamecenter.room.dao.SimulatorGameRecordDao;
import com.gh.gamecenter.suggest.SuggestType;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.user.AnalyticsService;
import com.gh.gamecenter.user.AppUpdater;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.home.skip.PackageSkipActivity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.room.AppDatabase;
import com.ghyx.game.R;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;


import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.jvm.functions.Function1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import tv.danmaku.ijk.media.exo2.ExoSourceManager;

import retrofit2.HttpException;

public class MainActivity extends BaseActivity {
    /**
     * Holds the uptime of the last two back presses. onKeyDown shifts it left and writes the
     * newest time at the end, so index 0 is the press before the current one. It starts as zeros,
     * so the first press always gets the hint toast once uptime exceeds one second.
     */
    private long[] backPressTimes = new long[2];
    /**
     * Created on the thread that builds the activity. Every delayed install, tab switch and
     * redirect is posted here so onDestroy can drop them all with one call.
     */
    private Handler handler = new Handler();
    /**
     * Must be set before super.onCreate because getLayoutId reads it. hideStartupAd clears it.
     * onStartupAdLoaded checks it to ignore ads that arrive late, and the package-redirect failure
     * path checks it to delay its toast.
     */
    public boolean showAd = false;
    private GameUpdateViewModel viewModel;
    private MainWrapperFragment wrapperFragment;
    /**
     * Static and public, so other classes can read it. It is true only when the per-version
     * first-launch flag had not yet been written for this version name.
     */
    public static boolean newFirstLaunch;
    /**
     * Assigned in onCreate. showDataSyncDialog runs later from a network callback and relies on
     * this already being set.
     */
    private SharedPreferences preferences;

    /**
     * Runs on reconnection only. It fetches settings if none are loaded, refreshes the update view
     * model and reports deleted simulator records. viewModel is assigned in onCreate, so events
     * must arrive after that.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBNetworkState event) {
        if (event.isNetworkConnected()) {
            if (SettingsManager.getSettings() == null) {
                AppExecutors.getIoExecutor().execute(SettingsManager::fetchSettings);
            }
            viewModel.refresh();
            syncSearchHistory();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        // Only the login and logout reuse types rebuild device metadata; every other type is
        // ignored.
        if (event.getType().equals("login_tag")
                || event.getType().equals("logout_tag")) {
            // 1、登录成功后重建一次元信息
            // 2、退出登录后重建一次元信息
            DeviceInfo.INSTANCE.buildMeta();
        }
    }

    @Override
    public String getActivityNameInChinese() {
        return "游戏首页";
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected boolean preventRecreateFragmentByFragmentManager() {
        return true;
    }

    /**
     * Stops the analytics service before finishing. Both back-press exit paths and the install
     * dialog's exit button come through here.
     */
    @Override
    public void finish() {
        AnalyticsService.getInstance(getApplicationContext()).stop();
        super.finish();
    }

    @Override
    protected boolean handleBackPressed() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听双击退出APP逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // The wrapper fragment gets the first chance at the press. If it consumes it, no
            // install prompt or exit check runs, and the key falls through to super.
            boolean handled = wrapperFragment.handleBackPressed();
            if (!handled) {

                // 判断是否有已下载完成正还没安装的App。
                DownloadManager downloadManager = DownloadManager.getInstance(getApplicationContext());
                DownloadEntity maxEndTimeEntity = null;
                List<DownloadEntity> downloadEntities = downloadManager.getVisibleDownloads();

                // 寻找最近完成的下载任务
                for (DownloadEntity entity : downloadEntities) {
                    if (entity.getStatus().equals(DownloadStatus.done)
                            && (!PackageUtils.isInstalled(getApplicationContext(), entity.getPackageName())
                            || (entity.isPlugin() && !PackageUtils.isPluginInstalled(getApplicationContext(), entity.getPackageName())))
                            && !CommonUtilsKt.isSimulatorGame(entity)) {
                        if (maxEndTimeEntity == null) {
                            maxEndTimeEntity = entity;
                        } else {
                            if (entity.getEnd() > maxEndTimeEntity.getEnd()) {
                                maxEndTimeEntity = entity;
                            }
                        }
                    }
                }

                // An uninstalled download replaces the exit check entirely. The press is consumed,
                // and the dialog's buttons either finish or install.
                if (maxEndTimeEntity != null) {
                    String dialogText;
                    if (maxEndTimeEntity.isPlugin()) {
                        // Plugin titles add the platform display name after a dash inside the
                        // brackets. Plain packages show only the name.
                        dialogText = "《" + maxEndTimeEntity.getName() + "-" + PlatformManager.getInstance(getApplicationContext()).getPlatformDisplayName(maxEndTimeEntity.getPlatform()) + "》" +
                                "已下载完但还未安装，是否立即安装？";
                    } else {
                        dialogText = "《" + maxEndTimeEntity.getName() + "》" +
                                "已下载完但还未安装，是否立即安装？";
                    }
                    final DownloadEntity latestEntity = maxEndTimeEntity;
                    DialogUtils.showTwoButtonDialog(this, "提示", dialogText,
                            "直接退出", "立即安装", () ->
                                    // 安装最近下载的游戏
                                    installDelayed(latestEntity),
                            this::finish
                    );
                    return true;
                }

                // 退出APP逻辑
                final long[] hints = backPressTimes;
                // With length 2 this copies slot 1 into slot 0, then stores the current uptime in
                // slot 1.
                System.arraycopy(hints, 1, hints, 0, hints.length - 1);
                hints[hints.length - 1] = SystemClock.uptimeMillis();

                // 一秒内连按两次退出
                if (hints[0] < SystemClock.uptimeMillis() - 1000) {
                    toast("再按一次就退出光环助手了哦");
                    return true;
                }
                finish();
            }
        }
        // Other keys, repeated back events and fragment-handled presses reach here. So does the
        // double-press path after finish.
        return super.onKeyDown(keyCode, event);
    }

    // 安装最近完成下载的APP
    private void installDelayed(DownloadEntity maxEndTimeEntity) {
        // Waits 200 ms after the dialog button before installing. The post goes through the shared
        // handler, so it is dropped if the activity is destroyed first.
        handler.postDelayed(() -> {
            installDownloadedApk(maxEndTimeEntity);
        }, 200);
    }

    private void installDownloadedApk(DownloadEntity downloadEntity) {
        ApkInstaller.install(this, downloadEntity);
    }

    @Override
    protected int getLayoutId() {
        // Only this choice includes the ad overlay views (maskContainer, adContentTv, adBtn) that
        // the ad methods look up.
        return showAd ? R.layout.activity_main : R.layout.layout_wrapper_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Ads show only on a fresh start. When the activity is recreated with saved state, showAd
        // is false even if the intent still carries show_ad = true.
        showAd = getIntent().getBooleanExtra("show_ad", false) && savedInstanceState == null;
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.TRANSPARENT);

        // Any Throwable from image viewer setup is swallowed, so a failure here never stops
        // startup.
        if (!ImageUtils.isInitialized()) {
            try {
                BigImageViewer.initialize(FrescoImageLoader.with(this));
            } catch (Throwable throwable) {
            }
        }

        // Reuses the fragment the FragmentManager already holds in the content container; a new
        // one is created only when none is attached.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_activity_content);
        wrapperFragment = fragment != null ? ((MainWrapperFragment) fragment) : new MainWrapperFragment();
        // On recreation, arguments come from saved state; otherwise they come from the intent
        // extras, which may be null.
        if (savedInstanceState != null) {
            wrapperFragment.setArguments(savedInstanceState);
        } else {
            if (getIntent() != null) {
                wrapperFragment.setArguments(getIntent().getExtras());
            }
        }

        // Guarantees a non-null bundle, then forces "index" to 3. This overwrites any index from
        // saved state or from the launch extras.
        Bundle bundle = wrapperFragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("index", 3);
        wrapperFragment.setArguments(bundle);

        replaceFragment(wrapperFragment);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The key embeds the version name, so each new version name counts as a first launch
        // exactly once. The default of true covers installs that have never written the key.
        newFirstLaunch = preferences.getBoolean("isNewFirstLaunchV" + PackageUtils.getVersionName(), true);
        if (newFirstLaunch) {
            // The launch state is captured now but reported 2 s later. onStartupEvent skips the
            // report if the activity is already finishing.
            LoadPhase loadPhase = UuidManager.getLaunchState();
            AppExecutors.getUiExecutor().executeWithDelay(() -> onStartupEvent(loadPhase), 2000L);
            scanPluginsAsync();
            // The flag is written false right away. Later launches of the same version skip this
            // block even if the scan or the upload fails.
            preferences.edit().putBoolean("isNewFirstLaunchV" + PackageUtils.getVersionName(), false).apply();

            uploadDeviceId();
        }

        // The device ID is initialized only when no app user ID exists yet.
        if (TextUtils.isEmpty(HaloApp.getInstance().getAppUserId())) {
            AnalyticsUtils.initDeviceId();
        }

        viewModel = ViewModelProviders.of(this, new GameUpdateViewModel.Factory()).get(GameUpdateViewModel.class);
        // A crash message stored from the previous run is cleared before it is reported, so the
        // crash dialog appears only once per stored message.
        String crashMessage = SettingsManager.getErrMsg();
        if (!TextUtils.isEmpty(crashMessage)) {
            SettingsManager.saveErrMsg(null);
            CrashHandler.reportCrash(this, new Throwable(crashMessage));
            DialogUtils.showTwoButtonDialog(this, "发生闪退",
                    "光环助手刚刚发生了闪退，马上反馈以帮助我们更好地修复问题？（只需简单描述你刚才的操作）",
                    "暂不", "马上反馈", MainActivity.this::showCrashFeedback, () -> PreviousDialogUtils.logDialogEvent("闪退弹窗", "玩家操作", "点击关闭")
            );
        }
        DownloadManager.getInstance(this).restoreUnfinishedDownloads();

        ReservationHelper.fetchGameIds();
        // The community and video switches are posted with an 800 ms delay through the shared
        // handler, so destruction cancels them.
        if (getIntent().getBooleanExtra("switch_to_community", false)) {
            handler.postDelayed(MainActivity.this::switchToCommunity, 800);
        }

        if (getIntent().getBooleanExtra("switch_to_video", false)) {
            handler.postDelayed(MainActivity.this::showVideoPage, 800);
        }

        // The redirect runs only when extras exist and require_redirect is true.
        // handleRequireRedirect then clears the flag.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getBooleanExtra("require_redirect", false)) {
                handleRequireRedirect();
            }
        }

        // Exactly one branch starts here. The ad branch reaches loadMainContent later through
        // hideStartupAd; the other calls it now.
        if (showAd) {
            startAdFlow();
        } else {
            loadMainContent();
        }

        // Analytics, settings, platform and pluggable setup run off the main thread.
        AppExecutors.getIoExecutor().execute(MainActivity.this::initBackgroundServices);

        //清理 ExoPlayer 的缓存文件
        AppExecutors.getIoExecutor().execute(MainActivity.this::clearExoCache);

        // Set to true on every create, not only on first launch.
        PreferenceUtils.putBoolean2("non_wifi_tips", true);
    }

    /**
     * Shows the login notification hint, then runs the update check on the IO executor.
     */
    private void loadMainContent() {
        sendLoginEvent();
        AppExecutors.getIoExecutor().execute(MainActivity.this::initUserData);
    }

    /**
     * The ad request and a 950 ms timeout race. The timeout calls hideStartupAd(false), which acts
     * only if no ad is cached by then.
     */
    private void startAdFlow() {
        AdConfigManager.instance.requestStartupAd(this, MainActivity.this::onStartupAdLoaded);
        // 自动隐藏
        AppExecutors.getUiExecutor().executeWithDelay(MainActivity.this::hideAdOnTimeout, 950L);
    }

    private void hideAdOnTimeout() {
        hideStartupAd(false);
    }

    private void onStartupAdLoaded(StartupAdEntity ad) {
        // showAd is already false when the timeout or an earlier hide has run. A late ad result is
        // then dropped without touching the views.
        if (!showAd) {
            return;
        }

        // A null ad hides the overlay at once. A real ad is shown, and a 2 s hide is scheduled
        // from the UI executor.
        if (ad == null) {
            hideStartupAd(true);
        } else {
            showStartupAd(ad);
            // 广告数据出现后，也需要定时让广告自动消失
            AppExecutors.getUiExecutor().execute(MainActivity.this::scheduleHideAd);
        }
    }

    private void showStartupAd(StartupAdEntity ad) {
        TextView adTv = findViewById(R.id.adContentTv);
        View maskContainer = findViewById(R.id.maskContainer);

        // 设置遮罩浮起z轴浮起效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            maskContainer.setElevation(500.0F);
        }
        // 吃掉点击事件
        maskContainer.setOnClickListener(v -> {
        });

        adTv.setText(ad.getDesc());
        adTv.setVisibility(View.VISIBLE);

        // Ads with a button get a clickable jump and log a different start event than ads without
        // one.
        if (ad.getButton()) {
            View adBtn = findViewById(R.id.adBtn);
            adBtn.setOnClickListener(v -> onAdClick(ad, v));
            adBtn.setVisibility(View.VISIBLE);
            TrackUtils.logStartupAd("watch_start_ads", ad);
        } else {
            TrackUtils.logStartupAd("start_ads", ad);
        }
    }

    private void onAdClick(StartupAdEntity ad, View v) {
        // Follows the ad's jump link with a fixed entrance label, then logs the click.
        AppRouter.jumpByLink(this, ad.getJump(), "(启动广告)", "");
        TrackUtils.logStartupAd("click_watch_start_ads", ad);
    }

    private void hideStartupAd(boolean withAnimation) {
        // The timeout path passes false and proceeds only when no ad is cached; the ad paths pass
        // true and always proceed. Example: if an ad is cached at 950 ms, this returns, and
        // scheduleHideAd hides it 2 s after display instead.
        if (withAnimation || AdConfigManager.instance.getCachedStartupAd() == null) {
            showAd = false;
            // Resets the intent extra as well as the field, so any later read of the intent sees
            // no ad.
            getIntent().putExtra("show_ad", false);
            View maskContainer = findViewById(R.id.maskContainer);
            if (maskContainer != null) {
                maskContainer.setVisibility(View.GONE);
                // Removes the mask from its parent rather than only hiding it, so findViewById
                // returns null for later calls.
                CommonUtilsKt.removeFromParent(maskContainer);
            }
        } else {
            return;
        }
        loadMainContent();
    }

    private void onStartupEvent(LoadPhase loadPhase) {
        // Skips reporting when the activity is finishing within the 2 s delay.
        if (isFinishing()) {
            return;
        }
        TrackUtils.logLaunch(loadPhase);
        ActivatedInfoManager.reportActivation();
        // Simulator records sync only once HaloApp reports it is initialized.
        if (HaloApp.getInstance().inited) {
            SimulatorGameManager.syncEmulatorRecords();
        }
    }

    private void scheduleHideAd() {
        // 有广告的话给个 2s 展示时间
        AppExecutors.getUiExecutor().executeWithDelay(MainActivity.this::hideAdAfterDelay, 2000L);
    }

    private void hideAdAfterDelay() {
        hideStartupAd(true);
    }

    private void handleRequireRedirect() {
        // Clears the flag in the current intent so a later check of the same intent does not
        // redirect twice.
        if (getIntent() != null && getIntent().getExtras() != null) {
            getIntent().putExtra("require_redirect", false);
        }

        // The extras are read 500 ms later, when handleRedirectExtras runs through the shared
        // handler.
        handler.postDelayed(() -> handleRedirectExtras(), 500);
    }

    private void showCrashFeedback() {
        Intent intent = SuggestionActivity.intentWithHideHint(this, SuggestType.crash,
                "APP闪退：");
        // Request code 100 is the one onActivityResult checks for a feedback result.
        startActivityForResult(intent, 100);
        PreviousDialogUtils.logDialogEvent("闪退弹窗", "玩家操作", "点击反馈");
    }

    private void showVideoPage() {
        // Selects tab 2 of the wrapper fragment directly, with no event.
        wrapperFragment.selectTab(2);
    }

    private void showCommunityPage() {
        wrapperFragment.selectTab(2);
    }

    private void switchToCommunity() {
        // Clears its extra first so the same intent is not switched again. It then asks listeners
        // to go to index 2 and posts a retry event.
        getIntent().putExtra("switch_to_community", false);
        EventBus.getDefault().post(new EBSkip("MainActivity", 2));

        EventBus.getDefault().post(new EBReuse("EB_RETRY_PAGE"));
    }

    /**
     * Runs on the IO executor. The update callback is registered after the check starts, and it
     * resets the wrapper fragment.
     */
    private void initUserData() {
        AppUpdater appUpdater = AppUpdater.newInstance(this);
        appUpdater.checkUpdate(true, null);

        appUpdater.setCallback(MainActivity.this::refreshFragment);
    }

    private void initBackgroundServices() {
        AnalyticsService analyticsService = AnalyticsService.getInstance(getApplicationContext());
        analyticsService.start();
        // Fetches settings synchronously on this IO thread only when none are loaded yet.
        if (SettingsManager.getSettings() == null) {
            SettingsManager.fetchSettings();
        }
        // Called only to create or obtain the PlatformManager instance; the result is discarded.
        PlatformManager.getInstance(getApplicationContext());
        HomePluggableUtils.init();
    }

    private void clearExoCache() {
        try {
            // Deletes the whole "exo" folder under the app cache. Failures are printed only, so
            // startup continues.
            final String cacheDirPath = getCacheDir().getAbsolutePath() + File.separator + "exo";
            FileUtils.deleteRecursively(new File(cacheDirPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshFragment() {
        wrapperFragment.onReset();
    }

    private void openNextTo(int resultCode, Intent data) {
        // Launches the bundle stored under "next_to" in the current intent, if there is one, after
        // the redirected activity returns a result.
        Bundle bundle = getIntent().getBundleExtra("next_to");
        if (bundle != null) {
            ActivityJumpUtils.launch(MainActivity.this, bundle);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The tab index is saved under two keys. onRestoreInstanceState reads "current_page";
        // "index" reaches the fragment arguments in onCreate, where it is then overwritten with 3.
        savedInstanceState.putInt("current_page", wrapperFragment.getCurrentTabIndex());
        if (wrapperFragment != null) {
            savedInstanceState.putInt("index", wrapperFragment.getCurrentTabIndex());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A default of -1 means nothing is posted when the key is absent.
            int currentIndex = savedInstanceState.getInt("current_page", -1);
            if (currentIndex >= 0) {
                EventBus.getDefault().post(new EBSkip("MainActivity", currentIndex));
                // Index 3 also switches the status bar mode by passing false to
                // setStatusBarDarkMode.
                if (currentIndex == 3) {
                    DensityUtils.setStatusBarDarkMode(this, false);
                }

            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Repeats onCreate's redirect and tab checks, reading flags through getIntent(). The
        // community switch here runs at once instead of after 800 ms.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getBooleanExtra("require_redirect", false)) {
                handleRequireRedirect();
            }
        }

        if (getIntent().getBooleanExtra("switch_to_community", false)) {
            switchToCommunity();
        }

        if (getIntent().getBooleanExtra("switch_to_video", false)) {
            wrapperFragment.selectTab(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除所有的Callback和Message
        handler.removeCallbacksAndMessages(null);
        resetPluginState();
    }

    private void resetPluginState() {
        HaloApp application = HaloApp.getInstance();
        application.asApplication();
        // The local named handler shadows the Handler field. This is a new ExoSourceManager built
        // only to call release.
        ExoSourceManager handler = ExoSourceManager.newInstance(application, null);
        handler.release();
        // 通过反射清空单例字段
        try {
            // Reflection clears the static field "cache". If the field is missing or inaccessible,
            // only a stack trace is printed.
            Field singleTonField = ExoSourceManager.class.getDeclaredField("cache");
            singleTonField.setAccessible(true);
            singleTonField.set(null, null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 11 shows the success dialog; other results are
        // ignored.
        if (requestCode == 100 && resultCode == 11) {
            //反馈成功
            showFeedbackSuccess();
        }
    }

    private void showFeedbackSuccess() {
        // The trailing phrase is wrapped in a red font tag, and Html.fromHtml turns it into a
        // styled span for the dialog.
        Spanned spanned = Html.fromHtml("您也可以联系客服进一步描述闪退的情况，如果您反馈的是新问题，即有机会获得" +
                "<font color='#FF0000'>红包奖励</font>");
        DialogUtils.showTwoButtonDialog(this, "反馈成功", spanned, "暂不", "联系客服",
                this::openQqService, null);
    }

    private void openQqService() {
        // Checks that the QQ app is installed before opening the service chat; otherwise a toast
        // explains why nothing opens.
        if (ShareUtils.isQqInstalled(this)) {
            AppRouter.openQq(this, null);
        } else {
            toast("本机未安装QQ应用");
        }
    }

    private void sendLoginEvent() {
        // The login notification hint is checked only for logged-in users.
        if (UserManager.getInstance().isLoggedIn()) {
            NotificationReminder.checkAndShowHint(NotificationUgc.LOGIN, null);
        }
    }

    /**
     * 扫描安装包中的插件标记和跳转配置文件（halo_skip.json / halo_skip.dat）
     */
    private void scanApkForSkipFiles() {
        // Walks every entry of the installed APK and acts on names containing the marker strings.
        // Runs on the IO executor through scanPluginsAsync. Only a "gh_assist" entry stops the
        // walk; each json or dat entry is handled and scanning continues.
        String apkPath = getApplicationInfo().sourceDir;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkPath);
            //遍历压缩包中所有文件
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                String name = ze.getName();

                if (name.contains("gh_assist")) {
                    // The plugin ID is the text after the last underscore. Example:
                    // "assets/gh_assist_42" gives "42". A name with no underscore gives the whole
                    // name.
                    String pid = name.substring(name.lastIndexOf("_") + 1);
                    Intent intent = DownloadManagerActivity.newIntentWithPage(this, pid, 1, "(游戏插件)");
                    startActivity(intent);
                    break;
                } else if (name.contains("halo_skip.json")) {
                    InputStream inputStream = zipFile.getInputStream(ze);
                    if (inputStream != null) {

                        // Parses the entry as InnerMetaInfoEntity with Gson. A null result is
                        // skipped.
                        InnerMetaInfoEntity metaInfoEntity =
                                new Gson().fromJson(new BufferedReader(new InputStreamReader(inputStream)),
                                        InnerMetaInfoEntity.class);

                        if (metaInfoEntity != null) {
                            // A community type saves the community and switches tabs on the UI
                            // thread, because this runs on an IO thread. Any other type is routed
                            // by type and link.
                            if ("community".equals(metaInfoEntity.getType())) {
                                // 特殊处理社区启动跳转
                                UserManager.getInstance().saveCommunity(new CommunityEntity(
                                        metaInfoEntity.getLink(), metaInfoEntity.getText()));
                                runOnUiThread(MainActivity.this::showCommunityPage);
                            } else {
                                AppRouter.jumpByType(this, metaInfoEntity.getType(), metaInfoEntity.getLink(),
                                        metaInfoEntity.getText(), "plugin", "特定包启动跳转");
                            }
                        }
                    }
                } else if (name.contains("halo_skip.dat")) {
                    InputStream inputStream = zipFile.getInputStream(ze);
                    if (inputStream != null) {
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        String line;
                        StringBuilder res = new StringBuilder();
                        // Lines are joined without separators. Example: "a\nb" becomes "ab" before
                        // it is handed to DeepLinkRouter.
                        while ((line = bufferedReader.readLine()) != null) {
                            res.append(line);
                        }
                        if (!TextUtils.isEmpty(res.toString())) {
                            DeepLinkRouter.handleUrl(this, res.toString(), "(特定包启动跳转)");
                        }

                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends the whole scan, and the finally block still closes the zip.
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void scanPluginsAsync() {
        // 扫描所有apk中是否有插件安装逻辑，如果有就打开下载插件apk的下载界面
        AppExecutors.getIoExecutor().execute(MainActivity.this::scanApkForSkipFiles);
    }

    private void uploadDeviceId() {
        // Sends the device identity JSON once per first launch; no retry path exists here.
        String json = NetworkUtils3.getDeviceIdentityJson(this).toString();

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        RetrofitManager.getInstance(this).getApi()
                .postDeviceInfo(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody responseBody) {
                        super.onResponse(responseBody);
                        try {
                            // getString throws when device_id is absent. That is caught and
                            // printed, so no dialog appears.
                            String responseJson = responseBody.string();
                            JSONObject object = new JSONObject(responseJson);
                            String deviceId = object.getString("device_id");
                            // Only a non-empty ID opens the dialog. Because of observeOn, this
                            // runs on the main thread.
                            if (!TextUtils.isEmpty(deviceId)) {
                                showDataSyncDialog(deviceId);
                            }

                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

    public void showDataSyncDialog(String deviceId) {
        // The ID is stored before the dialog is shown, so it stays saved even if the user refuses.
        preferences.edit().putString("syncDeviceID", deviceId).apply();
        DialogUtils.showCallbackDialog(this, "数据同步提醒", "系统检测到你是光环助手的老用户，为了避免数据丢失，请尽快登录",
                "前往登录", "残忍拒绝", new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Confirming asks listeners to switch to index 4. Refusing has no
                        // callback.
                        EventBus.getDefault().post(new EBSkip("MainActivity", 4));
                    }
                }, null);
    }

    public static void launchWithSkip(Context context, int index) {
        // A live existing instance gets the event at once. Otherwise a Timer thread posts it 300
        // ms later. Before API 17, isDestroyed is unavailable, so the timer path always runs.
        Activity activity = AppManager.getInstance().findActivity(MainActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity != null && !activity.isDestroyed()) {
            EventBus.getDefault().post(new EBSkip("MainActivity", index));
        } else {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EBSkip("MainActivity", index));
                }
            }, 300);
        }
        // Always starts the activity, whichever way the event is posted.
        context.startActivity(MainActivity.newIntent(context));
    }

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);

        // 清空activity栈，重新显示
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @SuppressLint("CheckResult")
    private void syncSearchHistory() {
        SimulatorGameRecordDao recordDao = AppDatabase.getInstance(HaloApp.getInstance()).simulatorGameRecordDao();
        // Reads deleted simulator record IDs on the IO scheduler. An empty list does nothing. The
        // subscription is not kept, which @SuppressLint covers.
        recordDao.getDeletedIds()
                .subscribeOn(Schedulers.io())
                .subscribe(new BiResponse<List<String>>() {
                    @Override
                    public void onSuccess(List<String> packageNames) {
                        if (!packageNames.isEmpty()) {
                            // Local rows are deleted only from the completion callback that
                            // SimulatorGameManager invokes after reporting them.
                            SimulatorGameManager.reportGameIds(packageNames, () -> {
                                for (String packageName : packageNames) {
                                    recordDao.deleteById(packageName);
                                }
                                return null;
                            });
                        }
                    }
                });
    }

    /**
     * 统一处理外部唤醒界面逻辑
     */
    private void handleRedirectExtras() {
        // "to" is first resolved to a class. Only names with no matching class go to the string
        // switch.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String to = bundle.getString("to");
            if (!TextUtils.isEmpty(to)) {
                Class<?> cls = ActivityClassResolver.findActivityClass(to);
                if (cls != null) {
                    String entrance = bundle.getString("entrance");
                    // The entrance is kept only when it is wrapped in parentheses. Example:
                    // "(push)" stays, while "push", an empty value or null get the default label.
                    if (TextUtils.isEmpty(entrance) || !entrance.startsWith("(") || !entrance.endsWith(")")) {
                        bundle.putString("entrance", "(插件跳转)");
                    }
                    // Any non-null packageName extra forces index 1 in the forwarded bundle.
                    if (bundle.getString("packageName") != null) {
                        bundle.putInt("index", 1);
                    }

                    // isAssignableFrom guarantees the cast holds. Fragment targets open in the
                    // generic fragment host; activity targets start for result and then call
                    // openNextTo.
                    if (BaseFragment.class.isAssignableFrom(cls)) {
                        NormalFragmentActivity.startFragmentActivity(this, (Class<? extends BaseFragment>) cls, bundle);
                    } else {
                        final Intent zhuYingIntent = new Intent(this, cls);
                        zhuYingIntent.putExtras(bundle);
                        AvoidOnResultManager.getInstance(this).startForResult(zhuYingIntent, (resultCode, data) -> openNextTo(resultCode, data));
                    }
                } else {
                    // 其他逻辑走各自判断
                    switch (to) {
                        case "market_details":
                            final String packageName = bundle.getString("data");
                            openPackageRedirect(packageName);
                            break;
                        case "web":
                            // A missing data extra becomes an empty URL. type "internal" selects
                            // the in-app browser, and anything else opens an external one.
                            String url = bundle.getString("data") == null ? "" : bundle.getString("data");
                            if ("internal".equals(bundle.getString("type"))) {
                                AppRouter.openWebInternal(this, url, "(浏览器)");
                            } else {
                                AppRouter.openWebExternal(this, url);
                            }
                            break;
                        case "qqgroup":
                            AppRouter.joinQqGroup(this, bundle.getString("data"));
                            break;
                        case "qq":
                            AppRouter.openQq(this, bundle.getString("data"));
                            break;
                        case "launch_simulator_game":
                            // Reads the game JSON from the intent and uses the first APK URL to
                            // find the download. No matching download does nothing.
                            String game = getIntent().getStringExtra("game");
                            try {
                                GameEntity gameEntity = GsonUtils.getGson().fromJson(game, new TypeToken<GameEntity>() {
                                }.getType());
                                DownloadEntity downloadEntity = SimulatorGameManager.getDownloadedEntity(
                                        gameEntity.getApk().get(0).getUrl());
                                if (downloadEntity != null) {
                                    if (!new File(downloadEntity.getPath()).exists()) {
                                        ToastUtils.showShortToast("文件已被删除，无法启动");
                                        // Returning here also skips the position handling below.
                                        return;
                                    }
                                    SimulatorGameManager.launchSimulatorGame(downloadEntity, gameEntity);
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                toast("模拟器游戏启动失败，请联系客服反馈相关信息");
                                SentryReporter.instance.captureEvent("SIMULATOR_SHORTCUT_LAUNCH_ERROR", "raw_json", game);
                            }
                            break;

                    }
                }
            }
            // The position is honoured whatever "to" was, including when it was empty.
            if (bundle.getInt("position", -1) != -1) {
                EventBus.getDefault().post(new EBSkip("MainActivity", bundle.getInt("position")));
            }
        }
    }


    private void openPackageRedirect(String packageName) {
        // Queries games by package name with type package_redirect.
        String where = MapUtils.buildFilter("package", packageName, "type", "package_redirect");
        RetrofitManager.getInstance(this).getApi()
                .getGamesByFilter(where).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<List<GameEntity>>() {
            @Override
            public void onResponse(List<GameEntity> response) {
                super.onResponse(response);
                if (response != null && !response.isEmpty()) {
                    // More than one match opens the chooser page, and one match opens game
                    // details. A null or empty response does nothing.
                    if (response.size() > 1) {
                        MainActivity.this.startActivity(PackageSkipActivity.newIntent(MainActivity.this, response));
                        TrackUtils.logEvent("external_jump", "进入展示页", "", "");
                    } else {
                        GameDetailActivity.startGameDetailActivity(MainActivity.this, response.get(0), "应用跳转");
                        TrackUtils.logEvent("external_jump", "进入游戏详情", response.get(0).getId(), response.get(0).getName());
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                super.onFailure(e);
                try {
                    // Passes the error body to ToastUtils2. The callback returns true only for
                    // code 404001, so the handler's default handling applies to every other code.
                    ToastUtils2.handleErrorResponse(MainActivity.this, e.response().errorBody().string(), false, new Function1<Integer, Boolean>() {
                        @Override
                        public Boolean invoke(Integer code) {
                            if (code == 404001) {
                                // While the ad overlay may be showing, the toast waits 1 s. In
                                // both cases the user is sent to index 1.
                                if (showAd) {
                                    AppExecutors.getUiExecutor().executeWithDelay(this::showNotFoundToast, 1000L);
                                } else {
                                    MainActivity.this.toast("抱歉，暂未找到相关内容");
                                }
                                TrackUtils.logEvent("external_jump", "进入游戏库", "", "");
                                EventBus.getDefault().post(new EBSkip("MainActivity", 1));
                                return true;
                            }
                            return false;
                        }

                        private void showNotFoundToast() {
                            MainActivity.this.toast("抱歉，暂未找到相关内容");
                        }
                    });
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}

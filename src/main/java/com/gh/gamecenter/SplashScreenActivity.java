/*
 * Runs the launch screen. Stored preferences decide whether this is the first launch of the
 * installed version and whether the user is brand new; when needed it shows the intro and
 * privacy-policy dialogs and checks storage and phone-state permissions. Leaving the splash goes
 * through enterMainScreen, which starts startup work on the IO executor, forwards the launch
 * extras to MainActivity and finishes this activity. The loaders fetch server data and cache it in
 * preference strings or app state for later screens. The default SharedPreferences held in sp is
 * assigned in onCreate, before runStartupTasks reads it.
 */
package com.gh.gamecenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.gh.base.BaseActivity;
import com.g00fy2.versioncompare.Version;
import com.gh.common.AppExecutors;
import com.gh.common.dialog.PrivacyProtocolDialog;
import com.gh.common.settings.SettingsManager;
import com.gh.common.tracker.EventReporter;
import com.gh.common.util.AdConfigManager;
import com.gh.common.util.AppStartupHelper;
import com.gh.common.util.Callback;
import com.gh.common.util.WebHelper;
import com.gh.common.util.DataPreloader;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.LocalDataSyncer;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.UuidManager;
import com.gh.common.util.GsonUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.entity.AuthDialogEntity;
import com.gh.gamecenter.entity.DeviceDialogEntity;
import com.gh.gamecenter.entity.PrivacyPolicyEntity;
import com.gh.gamecenter.manager.FilterManager;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashScreenActivity extends BaseActivity {

    /**
     * Used both for the granted check and for the request with code 30001, and by onKeyDown, so
     * all three see the same set.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * True until the preference keyed by the current version name is set to false, so each new
     * version counts as a first launch again.
     */
    private boolean isNewFirstLaunch;
    private SharedPreferences sp;

    /**
     * Looks for a download whose package name equals this app's own and cancels only the first
     * match, passing true for both cancelDownloadTask flags.
     */
    private void resumeSelfDownload() {
        List<DownloadEntity> downloadDetails = DownloadManager.getInstance(this).getAllDownloads();
        for (DownloadEntity downloadEntity : downloadDetails) {
            if (downloadEntity.getPackageName().equals(getPackageName())) {
                DownloadManager.getInstance(this).cancelDownloadTask(downloadEntity.getUrl(), true, true);
                break;
            }
        }
    }

    /**
     * Removes downloaded installers of this app that are not newer than the running version; any
     * error, including a null listFiles result, is caught and only printed.
     */
    private void deleteStaleApks() {
        try {
            File file = new File(FileUtils.getDownloadDir(this) + File.separator);
            String fileName;
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File item : files) {
                    // Only plain files whose name starts with the fixed prefix are considered; a
                    // name without "_" is kept, because no version can be cut from it.
                    if (!item.isDirectory() && item.getName().startsWith("光环助手V")) {
                        fileName = item.getName();
                        int index = fileName.indexOf("_");
                        if (index != -1) {
                            // version part of the file name, between "V" and "_"
                            fileName = fileName.substring(fileName.indexOf("V") + 1, index);
                            Version versionChecker = new Version(PackageUtils.getVersionName());
                            // For a file named with the prefix followed by "4.2.0_abc.apk", the
                            // cut is "4.2.0"; running 4.2.0 or higher deletes it, while running
                            // 4.1.0 keeps it.
                            if (versionChecker.isHigherThan(fileName) || versionChecker.isEqual(fileName)) {
                                item.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void loadDeviceDialogs() {
        RetrofitManager.getInstance(HaloApp.getInstance().asApplication())
                .getSensitiveApi()
                .getDeviceDialogs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<List<DeviceDialogEntity>>() {
                    @Override
                    public void onSuccess(List<DeviceDialogEntity> list) {
                        // An empty reply leaves the previously cached "device_remind" value in
                        // place.
                        if (list.size() > 0) {
                            PreferenceUtils.putString2("device_remind", GsonUtils.toJson(list));
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void initSdkConfig() {
        AdConfigManager.init();
    }

    private void loadAuthDialogs() {
        RetrofitManager.getInstance(HaloApp.getInstance().asApplication())
                .getSensitiveApi()
                .getAuthDialogs()
                .subscribe(new Response<List<AuthDialogEntity>>() {
                    @Override
                    public void onResponse(List<AuthDialogEntity> response) {
                        super.onResponse(response);
                        // Unlike the device dialogs, the reply is stored even when it is empty.
                        PreferenceUtils.putString2("auth_dialog", GsonUtils.toJson(response));
                    }
                });
    }

    private void loadFilterTags() {
        RetrofitManager.getInstance(HaloApp.getInstance().asApplication())
                .getSensitiveApi()
                .getFilterTags()
                .subscribe(new Response<ArrayList<String>>() {
                    @Override
                    public void onResponse(ArrayList<String> response) {
                        super.onResponse(response);
                        PreferenceUtils.putString2("filter_tags", GsonUtils.toJson(response));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadMarkFromServer() {
        // If the package named here can be launched, the channel is set to "new" and no request is
        // made.
        if (PackageUtils.isLaunchable(HaloApp.getInstance().asApplication(), "com.enotary.cloud")) {
            HaloApp.getInstance().setCustomChannel("new");
        } else {
            RetrofitManager.getInstance(HaloApp.getInstance().asApplication())
                    .getApi()
                    .getMark()
                    .subscribe(new BiResponse<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody body) {
                            try {
                                // The body must be JSON with a "mark" field; a parse or read error
                                // is ignored and the channel stays unchanged.
                                JSONObject data = new JSONObject(body.string());
                                HaloApp.getInstance().setCustomChannel(data.getString("mark"));
                            } catch (Throwable ignore) {
                            }
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void loadRegulationTestStatus() {
        RetrofitManager.getInstance(HaloApp.getInstance().asApplication())
                .getApi().getRegulationTestStatus().subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody body) {
                try {
                    String result = body.string();
                    JSONObject data = new JSONObject(result);
                    // Only the "status" field is kept; a missing field throws and nothing is
                    // stored.
                    String status = data.getString("status");
                    PreferenceUtils.putString2("regulation_test_status", status);
                } catch (Throwable ignore) {
                }
            }
        });
    }

    /**
     * Builds a launcher-style intent with NEW_TASK, so it can be started from a context that is
     * not an activity; the given extras are copied onto it.
     */
    public static Intent createLaunchIntent(Context context, Bundle extras) {
        Intent i = new Intent(context, SplashScreenActivity.class);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtras(extras);
        return i;
    }

    /**
     * 新用户处理
     */
    private void handleBrandNewUser(Boolean isBrandNewUser) {
        // The brand-new flag is cleared before branching, so a later launch of the same version
        // takes the non-brand-new path in onCreate.
        PreferenceUtils.putBoolean2("brand_new_user", false);
        if (isBrandNewUser) {
            requestPermissionsIfNeeded();
        } else {
            enterMainScreen();
        }
    }

    /**
     * 展示引导
     */
    private void showIntroGuide(ViewPager viewPager) {
        showIntroDialog(viewPager);
    }

    private void onSplashFinished() {
    }

    /**
     * Runs on the IO executor through startBackgroundWork, so nothing here may touch views
     * directly.
     */
    private void runStartupTasks() {
        SettingsManager.fetchSettings();
        loadDeviceDialogs();
        loadFilterTags();
        loadAuthDialogs();
        loadMarkFromServer();
        loadRegulationTestStatus();
        AppStartupHelper.start();
        DataPreloader.preload();
        FilterManager filterManager = new FilterManager(getApplicationContext());
        // The bundled filter list is loaded only while "isLoadFilterV2d4" is false (loading it
        // sets the flag). The sync with the server runs every time.
        if (!sp.getBoolean("isLoadFilterV2d4", false)) {
            filterManager.loadFilterFromAssets();
        }
        filterManager.syncPackages(0);
        // 每天刷新一次平台数据
        String refreshTime = sp.getString("refresh_time", null);
        // Today's date in yyyy-MM-dd form is compared with the stored "refresh_time"; a null or
        // different value triggers the platform refresh and the local data sync.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        if (!today.equals(refreshTime)) {
            PlatformManager.getInstance(getApplicationContext()).refreshPlatforms();

            // 本地数据同步
            LocalDataSyncer.getInstance(getApplicationContext()).sync();
        }
        // 同步服务器时间
        UuidManager.syncServerTime(this);
    }

    /**
     * Returns null as the Unit the Kotlin callback type expects. Declining shows the default
     * privacy dialog and then the intro again, so the flow loops until the user agrees.
     */
    private Unit onIntroDialogResult(ViewPager viewPager, Boolean agreed) {
        if (agreed) {
            // Agreeing fetches the policy first; its callback's boolean decides between the
            // permission check and going straight to the main screen.
            loadPrivacyPolicy((isBrandNewUser) -> handleBrandNewUser(isBrandNewUser));
        } else {
            DialogUtils.showPrivacyDialog(this, PrivacyPolicyEntity.createDefaultData(), () -> showIntroGuide(viewPager));
        }
        return null;
    }

    private void startBackgroundWork() {
        AppExecutors.getIoExecutor().execute(() -> runStartupTasks());
    }

    private void requestPermissionsIfNeeded() {
        checkAndRequestPermission();
    }

    private void showIntroDialog(ViewPager viewPager) {
        PrivacyProtocolDialog.show(this, (agreed -> onIntroDialogResult(viewPager, agreed)));
    }

    /**
     * Success shows the policy from the server and failure the default policy data, so the
     * callback is reached even when the request fails.
     */
    @SuppressLint("CheckResult")
    private void loadPrivacyPolicy(Callback<Boolean> callback) {
        RetrofitManager.getInstance(this)
                .getApi()
                .getPrivacyPolicy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<PrivacyPolicyEntity>() {
            @Override
            public void onSuccess(PrivacyPolicyEntity entity) {
                WebHelper.showPrivacyPolicy(SplashScreenActivity.this, entity, callback);
            }

            @Override
            public void onFailure(Exception e) {
                WebHelper.showPrivacyPolicy(SplashScreenActivity.this, PrivacyPolicyEntity.createDefaultData(), callback);
            }
        });
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    /**
     * Only the first launch of a version gets the intro layout; in every other case 0 is handed to
     * the base class.
     */
    @Override
    protected int getLayoutId() {
        if (isNewFirstLaunch) {
            return R.layout.activity_splash_intro;
        }
        return 0;
    }

    /**
     * EasyPermissions calls this method again when request 30001 ends with every permission
     * granted; onPermissionsDenied handles the other outcome.
     */
    @AfterPermissionGranted(30001)
    private void checkAndRequestPermission() {
        boolean hasPermissions = EasyPermissions.hasPermissions(this, permissions);
        if (hasPermissions) {
            TrackUtils2.track("授权情况", "启动授权", "都授权");
            // Stale installers are deleted only once storage access is granted, and off the main
            // thread.
            AppExecutors.getIoExecutor().execute(() -> deleteStaleApks());
            enterMainScreen();
        } else {
            ActivityCompat.requestPermissions(this, permissions, 30001);
        }
    }

    /**
     * Also called from onKeyDown and onPermissionsDenied, so it may be reached without any
     * permission granted.
     */
    public void enterMainScreen() {
        HaloApp.getInstance().scheduleDelayedInit(true);
        EventReporter.reportAppLaunchSuccessful();
        initSdkConfig();
        startBackgroundWork();
        onSplashFinished();
        Bundle extras = getIntent().getExtras();
        Intent intent = new Intent(this, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The ad flag is false on a version's first launch and true otherwise.
        intent.putExtra("show_ad", !isNewFirstLaunch);
        overridePendingTransition(0, 0);
        startActivity(intent);
        onSplashFinished();
        finish();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These values are set before super.onCreate, since getLayoutId reads isNewFirstLaunch.
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        isNewFirstLaunch = sp.getBoolean("isNewFirstLaunchV" + PackageUtils.getVersionName(), true);
        HaloApp.getInstance().debuggable = isNewFirstLaunch;
        super.onCreate(savedInstanceState);
        DensityUtils.adaptDensity(this);
        EventReporter.reportAppLaunch(this);
        // When an existing task is brought to the front, this activity closes at once without
        // starting MainActivity again, and the xapk keys below are left as they are.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        if (isNewFirstLaunch) {
            mContentView.setPadding(0, 0, 0, 0);
            ViewPager viewPager = findViewById(R.id.splash_intro_vp_guide);
            // A brand-new user gets the first-use timestamp and the intro dialog. A returning user
            // on a new version has any self-update download cancelled and goes straight in.
            if (PreferenceUtils.getBooleanWithDefault("brand_new_user", true)) {
                PreferenceUtils.putLong2("initial_usage_time", System.currentTimeMillis());
                HaloApp.getInstance().inited = true;
                showIntroDialog(viewPager);
            } else {
                resumeSelfDownload();
                enterMainScreen();
            }
        } else {
            enterMainScreen();
        }

        // Both xapk entries are reset to empty on every creation that gets past the
        // brought-to-front check.
        PreferenceUtils.putString2("xapk_unzip_activity", "");
        PreferenceUtils.putString2("xapk_url", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back counts. It enters the main screen on a first launch with
        // every permission granted; in every other case it is consumed, so back does nothing here.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isNewFirstLaunch && EasyPermissions.hasPermissions(this, permissions)) {
                enterMainScreen();
            } else {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A denial does not block startup; the app continues to the main screen anyway.
        enterMainScreen();
    }
}

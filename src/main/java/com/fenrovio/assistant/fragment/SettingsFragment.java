/*
 * Runs the settings screen. Its lifecycle methods fill the switches, labels and the cache-size
 * text from shared preferences and system state, and its single onClick dispatches each row tap by
 * view id. That dispatch leads to other screens, confirmation dialogs, or preference writes. Cache
 * clearing and logout share one loading dialog field. Cache clearing deletes directories on an IO
 * thread and reports back on the main thread, and its subscription is disposed in onDestroy.
 * Usage-stats and security results come back through onActivityResult, keyed by the request codes
 * used when those screens were started.
 */
package com.fenrovio.assistant.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.history.HistoryManager;
import com.gh.common.settings.SettingsManager;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.AppStartupHelper;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.NotificationReminder;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.VerifyCodeHelper;
import com.gh.download.browser.BrowserInstallHelper;
import com.gh.gamecenter.AboutActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NetworkDiagnosisActivity;
import com.gh.gamecenter.ShellActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.login.LoginManager;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.game.upload.GameSubmissionActivity;
import com.gh.gamecenter.security.SecurityActivity;
import com.gh.gamecenter.setting.GameDownloadSettingActivity;
import com.gh.gamecenter.setting.VideoSettingActivity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.FileUtils;
import com.fenvifen.view.CheckableImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.preference.PreferenceManager;
import com.fenvifen.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class SettingsFragment extends BaseFragment {
    /**
     * Shared by the cache-clear and logout flows. Each flow replaces it when it starts and
     * dismisses it when it finishes.
     */
    public Dialog loadingDialog = null;
    private SharedPreferences sharedPreferences;

    @BindView(R.id.privacy_red_dot)
    View mPrivacyRedDotView;

    @BindView(R.id.setting_tv_cache)
    TextView mSettingCacheTv;

    @BindView(R.id.setting_rl_install_method)
    View mSettingInstallMethodContainer;

    @BindView(R.id.setting_install_method_tv)
    TextView mSettingInstallMethodTv;

    @BindView(R.id.setting_logout)
    TextView mSettingLogout;

    @BindView(R.id.notificationAuthoritySwitch)
    CheckableImageView mSettingNotificationAuthoritySb;

    @BindView(R.id.personalRecommendSwitch)
    CheckableImageView mSettingPersonalRecommendSb;

    @BindView(R.id.usageStatsSwitch)
    CheckableImageView mSettingUsageStatsSb;

    @BindView(R.id.setting_rl_about_version)
    TextView mVersionName;
    private int fontSize;
    private boolean isVersionUpdate;
    /**
     * Held only so onDestroy can dispose a cache clear that is still running.
     */
    private Disposable mCacheClearDisposable;

    // Video caches are not counted in the displayed cache size
    private long getFileSize(File file) {
        if (file.getName().equals("video-cache") || file.getName().equals("exo")) {
            return 0L;
        }
        long size = file.length() + 0;
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File file2 : listFiles) {
                    // Subdirectories recurse through this method, so any nested folder named
                    // video-cache or exo is skipped too.
                    size += file2.isDirectory() ? getFileSize(file2) : file2.length();
                }
            }
        }
        return size;
    }

    private void updateLogoutVisibility() {
        if (UserManager.getInstance().getLoginToken() != null) {
            this.mSettingLogout.setVisibility(View.VISIBLE);
        } else {
            this.mSettingLogout.setVisibility(View.GONE);
        }
    }

    private void updateUsageStatsSwitch() {
        if (Build.VERSION.SDK_INT < 22) {
            return;
        }
        // Not clickable, so taps on the switch itself are not consumed and the row handles the
        // toggle. The switch is only ever checked here, never unchecked.
        this.mSettingUsageStatsSb.setClickable(false);
        // The preference defaults to true, so having the permission alone turns the switch on
        // until the user has explicitly turned it off.
        if (AppStartupHelper.hasUsageStatsPermission() && this.sharedPreferences.getBoolean("usage_status_sp_key", true)) {
            this.mSettingUsageStatsSb.setChecked(true);
            ActionTracker.trackAction("open_game_time");
        }
    }

    // Keeps the loading dialog visible for at least one second
    private void clearCacheDirs(ObservableEmitter<Object> emitter) {
        long startTime = System.currentTimeMillis();
        FileUtils.deleteRecursively(getContext().getCacheDir());
        FileUtils.deleteRecursively(getContext().getExternalCacheDir());
        long cost = System.currentTimeMillis() - startTime;
        if (cost < 1000) {
            try {
                Thread.sleep(1000 - cost);
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
        }
        emitter.onComplete();
    }

    /**
     * Called back after the remote logout. It clears the local session, closes the loading dialog
     * from startLogout, and finishes the hosting activity if one is still attached.
     */
    private void logout() {
        HaloApp haloApp = HaloApp.getInstance();
        LoginManager.getInstance(haloApp).logout();
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void startGameSubmission() {
        startActivity(GameSubmissionActivity.createIntent(getContext(), this.mEntrance, "游戏上传"));
    }

    private void startSecurityActivity() {
        // Request code 411 makes onActivityResult refresh the logout row, because login state may
        // change on that screen.
        startActivityForResult(SecurityActivity.newIntent(getContext(), this.mEntrance, false), 411);
    }

    private void uncheckUsageStats() {
        this.mSettingUsageStatsSb.setChecked(false);
    }

    /**
     * History is cleared synchronously on the calling thread before the asynchronous directory
     * deletion begins, and the dialog stays up until that deletion completes.
     */
    private void startClearCache() {
        this.loadingDialog = DialogUtils.showLoadingDialog(getContext(), "清除缓存中...");
        clearHistory();
        performCacheClear();
    }

    private void startLogout() {
        this.loadingDialog = DialogUtils.showLoadingDialog(getContext(), "退出登录中...");
        VerifyCodeHelper.logoutRemote(getContext(),
            () -> logout());
    }

    private void checkStoragePermission() {
        // Game submission only opens after the storage permission check passes its callback.
        PermissionUtils.ensureStoragePermission(getContext(), () -> startGameSubmission());
    }

    /**
     * The user confirmed turning usage stats off. The choice is stored, so updateUsageStatsSwitch
     * will not re-check the switch on the next create.
     */
    private void disableUsageStats() {
        this.mSettingUsageStatsSb.setChecked(false);
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putBoolean("usage_status_sp_key", false).apply();
    }

    private void keepUsageStatsEnabled() {
        this.mSettingUsageStatsSb.setChecked(true);
    }

    private void openUsageAccessSettings() {
        // The switch stays unchecked until onActivityResult sees request code 233 and re-reads the
        // permission.
        AppStartupHelper.requestUsageStatsPermission(requireContext(), 233);
        this.mSettingUsageStatsSb.setChecked(false);
    }

    private void onInstallMethodClick(View view) {
        Intent intent = ShellActivity.createIntent(requireContext(), ShellActivity.ShellType.SWITCH_INSTALL_METHOD, null);
        requireContext().startActivity(intent);
        BrowserInstallHelper.INSTANCE.logInstallEvent(BrowserInstallHelper.InstallTrackEvent.SWITCH_INSTALL_SETTING);
    }

    /**
     * Converts bytes to megabytes and truncates, rather than rounds, to two decimals. For example,
     * 1234567 bytes gives 1.1773748, which becomes "1.17M". 1572864 bytes gives 1.5 and stays
     * "1.5M".
     */
    private String formatSize(Long size) {
        String sizeStr = Float.toString(size / 1024.0f / 1024.0f);
        int pointIndex = sizeStr.lastIndexOf(".");
        if (pointIndex != -1 && sizeStr.length() > pointIndex + 3) {
            sizeStr = sizeStr.substring(0, pointIndex + 3);
        }
        return sizeStr + "M";
    }

    private void saveFontSize() {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        editor.putInt("fontsize", this.fontSize).apply();
    }

    private void performCacheClear() {
        Observable.create(
            emitter -> clearCacheDirs(emitter)
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onComplete() {
                if (SettingsFragment.this.loadingDialog != null) {
                    SettingsFragment.this.loadingDialog.dismiss();
                }
                // The size is measured again after deletion instead of being set to zero, because
                // the excluded video folders and anything that could not be deleted still count.
                SettingsFragment.this.mSettingCacheTv.setText(SettingsFragment.this.getCacheSizeText());
                Utils.showToast(SettingsFragment.this.getContext(), "缓存清除成功");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object t) {
            }

            @Override
            public void onSubscribe(Disposable d) {
                SettingsFragment.this.mCacheClearDisposable = d;
            }
        });
    }

    private void clearHistory() {
        HistoryManager.clearHistory();
    }

    /**
     * Compares the hash of the current policy with the last hash the user opened. The red dot
     * shows until they match.
     */
    private boolean isPrivacyPolicyAccepted() {
        String currentPrivacyMd5 = PreferenceUtils.getString2("sp_privacy_current_md5");
        String acceptedPrivacyMd5 = PreferenceUtils.getString2("sp_privacy_md5");
        return currentPrivacyMd5.equals(acceptedPrivacyMd5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 233 comes from openUsageAccessSettings. The switch mirrors whatever
        // permission state the user left in system settings.
        if (requestCode == 233 && Build.VERSION.SDK_INT >= 22) {
            this.mSettingUsageStatsSb.setChecked(AppStartupHelper.hasUsageStatsPermission());
            if (AppStartupHelper.hasUsageStatsPermission()) {
                ActionTracker.trackAction("open_game_time");
            }
        }
        if (requestCode == 411) {
            updateLogoutVisibility();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        int versionCode = Build.VERSION.SDK_INT;
        int id = v.getId();
        if (id == R.id.setting_cv_fix) {
            SettingsManager.setAllFixed();
            toast("修复成功");
            EventBus.getDefault().post(new EBReuse("Refresh"));
            // After repairing, a refresh event is posted and the main screen is relaunched so
            // other screens pick up the repaired state.
            MainActivity.launchWithSkip(getContext(), 0);
            return;
        }
        if (id == R.id.setting_game_download) {
            startActivity(GameDownloadSettingActivity.getIntent(requireContext(), "设置"));
            return;
        }
        if (id == R.id.setting_game_submission) {
            TrackUtils2.trackEvent("我的光环_设置", "设置功能", "游戏投稿");
            LoginUtils.requireLoginAndNavigate(getContext(), "设置-游戏投稿-请先登录",
                    () -> checkStoragePermission());
            return;
        }
        if (id == R.id.setting_logout) {
            TrackUtils2.trackEvent("我的光环_设置", "设置功能", "退出账号");
            DialogUtils.showDoubleChoiceDialog(getContext(), "退出登录",
                    "退出账号即会回到游客状态，很多功能将无法使用（例如评论、客服消息），确定退出吗？",
                    "确定退出",
                    "取消",
                    () -> startLogout(), null);
            return;
        }
        if (id == R.id.setting_network_diagnosis) {
            TrackUtils2.trackEvent("我的光环_设置", "设置功能", "网络诊断");
            startActivity(new Intent(getContext(), NetworkDiagnosisActivity.class));
            return;
        }
        if (id == R.id.setting_notification_authority) {
            TrackUtils2.trackEvent("我的光环_设置", "设置功能", "通知权限");
            // From API 26 this opens the per-app notification settings for the package named in
            // the extra. On older releases it opens the general app settings page.
            if (versionCode >= 26) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", "com.ghyx.game");
                startActivity(intent);
                return;
            }
            PermissionUtils.INSTANCE.openAppSettings(requireActivity());
            return;
        }
        if (id == R.id.setting_personal_recommend) {
            TrackUtils2.trackEvent("我的光环_设置", "设置功能", "个性化推荐");
            // The switch is flipped first, and its new state is what gets stored, so the view and
            // the preference stay in step.
            this.mSettingPersonalRecommendSb.setChecked(!this.mSettingPersonalRecommendSb.isChecked());
            PreferenceUtils.putBoolean2("personalrecommend", this.mSettingPersonalRecommendSb.isChecked());
            return;
        }
        if (id != R.id.setting_privacy_policy) {
            if (id != R.id.setting_rl_about) {
                if (id != R.id.setting_rl_cache) {
                    if (id == R.id.setting_rl_security) {
                        TrackUtils2.trackEvent("我的光环_设置", "设置功能", "账号与安全");
                        LoginUtils.requireLoginAndNavigate(getContext(), "设置-账号与安全-请先登录",
                                () -> startSecurityActivity());
                        return;
                    } else {
                        if (id == R.id.setting_usage_stats) {
                            // Turning usage stats on requires API 22 or later. With permission
                            // already granted it switches on at once. Without it, a dialog offers
                            // to open the system page or revert the switch. Below API 22 the tap
                            // does nothing.
                            if (!this.mSettingUsageStatsSb.isChecked()) {
                                if (versionCode >= 22) {
                                    if (AppStartupHelper.hasUsageStatsPermission()) {
                                        this.mSettingUsageStatsSb.setChecked(true);
                                        SharedPreferences.Editor editor = this.sharedPreferences.edit();
                                        editor.putBoolean("usage_status_sp_key", true).apply();
                                        ActionTracker.trackAction("open_game_time");
                                        return;
                                    }
                                    DialogUtils.showTwoButtonDialog(getContext(),
                                            () -> openUsageAccessSettings(),
                                            () -> uncheckUsageStats());
                                    return;
                                }
                                return;
                            }
                            // Turning usage stats off asks for confirmation. Only the confirm
                            // button clears the stored preference, and the cancel button re-checks
                            // the switch.
                            DialogUtils.showDoubleChoiceDialog(getContext(), "提示", "关闭后将无法统计游戏时长，确定要关闭吗？",
                                    "确定关闭",
                                    "暂不关闭",
                                    () -> disableUsageStats(),
                                    () -> keepUsageStatsEnabled());
                            return;
                        }
                        if (id == R.id.setting_user_protocol) {
                            TrackUtils2.trackEvent("我的光环_设置", "设置功能", "用户协议");
                            startActivity(WebActivity.createDisclaimerIntent(getContext()));
                            return;
                        } else {
                            if (id == R.id.setting_video) {
                                startActivity(VideoSettingActivity.getIntent(requireContext(), "设置"));
                                return;
                            }
                            return;
                        }
                    }
                }
                TrackUtils2.trackEvent("我的光环_设置", "设置功能", "清除缓存");
                DialogUtils.showAlertDialog(getContext(), "清除缓存", "确定要清除缓存吗", () -> startClearCache());
                return;
            }
            TrackUtils2.trackEvent("我的光环_设置", "设置功能", "关于");
            startActivity(AboutActivity.newIntent(getContext(), this.isVersionUpdate));
            return;
        }
        // Opening the policy records its current hash as accepted, so the check below hides the
        // red dot before the web page opens.
        String currentPrivacyMd5 = PreferenceUtils.getString2("sp_privacy_current_md5");
        PreferenceUtils.putString2("sp_privacy_md5", currentPrivacyMd5);
        this.mPrivacyRedDotView.setVisibility(isPrivacyPolicyAccepted() ? View.GONE : View.VISIBLE);
        TrackUtils2.trackEvent("我的光环_设置", "设置功能", "隐私政策");
        startActivity(WebActivity.createPrivacyPolicyIntent(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationTitle(getString(R.string.title_settings));
        if (getArguments() != null) {
            // The versionUpdate argument switches the version row to an update hint with white
            // text on a highlight background. Otherwise the row shows "V" plus the version name.
            // Without arguments the row is left unchanged.
            this.isVersionUpdate = getArguments().getBoolean("versionUpdate", false);
            if (this.isVersionUpdate) {
                this.mVersionName.setText(getString(R.string.personal_update_hint));
                this.mVersionName.setTextColor(-1);
                this.mVersionName.setBackgroundResource(R.drawable.setting_update_hint);
            } else {
                this.mVersionName.setText("V" + PackageUtils.getVersionName());
            }
        }
        // Must be set before updateUsageStatsSwitch and the fontsize read below, which both use
        // it.
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        if (SettingsManager.needsFixes()) {
            this.mCachedView.findViewById(R.id.setting_cv_fix).setVisibility(View.VISIBLE);
        }
        this.mPrivacyRedDotView.setVisibility(isPrivacyPolicyAccepted() ? View.GONE : View.VISIBLE);
        this.mSettingCacheTv.setText(getCacheSizeText());
        this.mSettingPersonalRecommendSb.setChecked(PreferenceUtils.getBooleanWithDefault("personalrecommend", true));
        this.fontSize = this.sharedPreferences.getInt("fontsize", 1);
        // A stored 0 is treated as the default of 1.
        if (this.fontSize == 0) {
            this.fontSize = 1;
        }
        updateLogoutVisibility();
        updateUsageStatsSwitch();
    }

    @Override
    public void onPause() {
        super.onPause();
        saveFontSize();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, because the user may have changed notification permission in
        // system settings while away.
        if (!NotificationReminder.areNotificationsEnabled()) {
            this.mSettingNotificationAuthoritySb.setChecked(false);
        } else {
            this.mSettingNotificationAuthoritySb.setChecked(true);
        }
        // The install-method row stays hidden unless browser install applies. Its label shows
        // which of the two install modes is currently enabled.
        if (BrowserInstallHelper.shouldUseBrowserInstall()) {
            if (BrowserInstallHelper.isBrowserInstallEnabled()) {
                this.mSettingInstallMethodTv.setText("浏览器安装");
            } else {
                this.mSettingInstallMethodTv.setText("助手安装");
            }
            this.mSettingInstallMethodContainer.setVisibility(View.VISIBLE);
            this.mSettingInstallMethodContainer.setOnClickListener(v -> onInstallMethodClick(v));
        }
    }

    @Override
    public void onStop() {
        saveFontSize();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops a pending cache clear so its callbacks do not run against a destroyed fragment.
        if (this.mCacheClearDisposable != null) {
            this.mCacheClearDisposable.dispose();
        }
        super.onDestroy();
    }

    public String getCacheSizeText() {
        File externalCacheDir = getContext().getExternalCacheDir();
        long cacheSize = getFileSize(getContext().getCacheDir());
        // The external cache directory can be null, for example when external storage is
        // unavailable, so only the internal cache is always counted.
        if (externalCacheDir != null) {
            cacheSize += getFileSize(externalCacheDir);
        }
        return formatSize(cacheSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }
}

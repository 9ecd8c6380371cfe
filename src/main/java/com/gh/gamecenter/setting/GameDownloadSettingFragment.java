/*
 * Shows the game-download settings page: three toggles saved in the default SharedPreferences, two
 * rows that open a file manager on fixed storage folders, and a row that launches
 * installed-package cleanup. onCreate loads the preferences and calls refreshSwitches.
 * refreshSwitches copies the stored values onto the toggles, but only when the view binding from
 * getInflatedLayout is already present. Each tap goes through onClick, which flips the tapped
 * toggle and then writes its new state back, so the preference and the displayed switch stay
 * equal. The key for the traffic toggle is versioned through the Companion.
 */
package com.gh.gamecenter.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;

import butterknife.OnClick;

import com.gh.common.util.PackageUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.CleanApkActivity;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.databinding.FragmentGameDownloadSettingBinding;
import com.ghyx.game.R;
import com.fenvifen.view.CheckableImageView;

import android.preference.PreferenceManager;

import java.io.File;

public final class GameDownloadSettingFragment extends BaseFragment {
    private SharedPreferences preferences;
    private FragmentGameDownloadSettingBinding binding;
    public static final GameDownloadSettingFragment.Companion Companion = new GameDownloadSettingFragment.Companion();

    /**
     * Defaults when a key is absent: auto-install on, auto-follow on, traffic hint off. Nothing
     * happens if either the binding or the preferences is still null.
     */
    private final void refreshSwitches() {
        FragmentGameDownloadSettingBinding binding2 = this.binding;
        if (binding2 != null) {
            SharedPreferences preferences1 = this.preferences;
            if (preferences1 != null) {
                CheckableImageView autoInstallSwitch = binding2.autoInstallSwitch;
                autoInstallSwitch.setChecked(preferences1.getBoolean("autoinstall", true));
                CheckableImageView con = binding2.concernGameSwitch;
                con.setChecked(preferences1.getBoolean("concerngame", true));
                CheckableImageView traf = binding2.trafficSwitch;
                traf.setChecked(preferences1.getBoolean(Companion.buildTrafficHintKey(), false));
            }
        }

    }

    private final void openFileManager(String path) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(this.requireContext(), "com.ghyx.game", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }

        intent.setDataAndType(uri, "file/*");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Any failure to start, such as no app handling GET_CONTENT for this type, is caught and
        // shown as a toast instead of crashing.
        try {
            this.startActivity(intent);
        } catch (Exception e) {
            this.toast("无法找到文件管理器");
            e.printStackTrace();
        }

    }

    /**
     * Does nothing until the binding exists. Views are matched by container id, and an id outside
     * the six listed cases falls through with no effect.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        FragmentGameDownloadSettingBinding binding2 = this.binding;
        if (binding2 != null) {
            String extra = "";
            String virtualPath = "";
            int id = v.getId();
            CheckableImageView switchView;
            switch (id) {
                case R.id.autoInstallContainer:
                    TrackUtils2.logEvent("我的光环_设置", "设置功能", "下载完成自动安装游戏");
                    String[] autoInstallEvent = new String[2];
                    autoInstallEvent[0] = "自动安装游戏";
                    switchView = binding2.autoInstallSwitch;
                    // The logged label describes the state after the tap: a switch that is
                    // currently unchecked logs "打开", and a checked one logs "关闭".
                    autoInstallEvent[1] = !switchView.isChecked() ? "打开" : "关闭";
                    TrackUtils2.logEvent("我的光环_设置", autoInstallEvent);
                    switchView = binding2.autoInstallSwitch;
                    CheckableImageView autoInstallSwitch = binding2.autoInstallSwitch;
                    // The toggle happens before the write, so the value saved below is the new
                    // state. For example, a checked switch becomes unchecked and "autoinstall" is
                    // stored as false.
                    switchView.setChecked(!autoInstallSwitch.isChecked());
                    SharedPreferences autoInstallPrefs = this.preferences;
                    if (autoInstallPrefs != null) {
                        SharedPreferences.Editor autoInstallEditor = autoInstallPrefs.edit();
                        if (autoInstallEditor != null) {
                            CheckableImageView autoInstallState = binding2.autoInstallSwitch;
                            SharedPreferences.Editor autoInstallUpdate = autoInstallEditor.putBoolean("autoinstall", autoInstallState.isChecked());
                            if (autoInstallUpdate != null) {
                                autoInstallUpdate.apply();
                            }
                        }
                    }
                    break;
                case R.id.concernGameContainer:
                    TrackUtils2.logEvent("我的光环_设置", "设置功能", "安装完成自动关注游戏");
                    String[] concernGameEvent = new String[2];
                    concernGameEvent[0] = "自动关注游戏";
                    switchView = binding2.concernGameSwitch;
                    concernGameEvent[1] = !switchView.isChecked() ? "打开" : "关闭";
                    TrackUtils2.logEvent("我的光环_设置", concernGameEvent);
                    // Same toggle-then-save order as the auto-install row, stored under
                    // "concerngame".
                    switchView = binding2.concernGameSwitch;
                    CheckableImageView concernGameSwitch = binding2.concernGameSwitch;
                    switchView.setChecked(!concernGameSwitch.isChecked());
                    SharedPreferences concernGamePrefs = this.preferences;
                    if (concernGamePrefs != null) {
                        SharedPreferences.Editor concernGameEditor = concernGamePrefs.edit();
                        if (concernGameEditor != null) {
                            CheckableImageView concernGameState = binding2.concernGameSwitch;
                            SharedPreferences.Editor concernGameUpdate = concernGameEditor.putBoolean("concerngame", concernGameState.isChecked());
                            if (concernGameUpdate != null) {
                                concernGameUpdate.apply();
                            }
                        }
                    }
                    break;
                // Unlike the two rows above, this toggle logs no tracking event, and its key
                // depends on the current version name.
                case R.id.trafficContainer:
                    switchView = binding2.trafficSwitch;
                    CheckableImageView trafficSwitch = binding2.trafficSwitch;
                    switchView.setChecked(!trafficSwitch.isChecked());
                    SharedPreferences trafficPrefs = this.preferences;
                    if (trafficPrefs != null) {
                        SharedPreferences.Editor trafficEditor = trafficPrefs.edit();
                        if (trafficEditor != null) {
                            SharedPreferences.Editor trafficUpdate = trafficEditor.putBoolean(Companion.buildTrafficHintKey(), binding2.trafficSwitch.isChecked());
                            if (trafficUpdate != null) {
                                trafficUpdate.apply();
                            }
                        }
                    }
                    break;
                case R.id.downloadPathContainer:
                    TrackUtils2.logEvent("我的光环_设置", "设置功能", "游戏下载目录");
                    // virtualPath is set to empty above, so this branch always runs and extra
                    // becomes the external storage root plus "/gh-files".
                    if (TextUtils.isEmpty(virtualPath)) {
                        File downloadRoot = Environment.getExternalStorageDirectory();
                        String downloadRootPath = downloadRoot.getPath();
                        extra = downloadRootPath + "/gh-files";
                    }
                    this.openFileManager(extra);
                    break;
                case R.id.picPathContainer:
                    TrackUtils2.logEvent("我的光环_设置", "设置功能", "图片保存目录");
                    // Same rule as the download row, giving the external storage root plus
                    // "/pictures/ghzhushou".
                    if (TextUtils.isEmpty(virtualPath)) {
                        File pictureRoot = Environment.getExternalStorageDirectory();
                        String pictureRootPath = pictureRoot.getPath();
                        extra = pictureRootPath + "/pictures/ghzhushou";
                    }
                    this.openFileManager(extra);
                    break;
                case R.id.cleanPackageContainer:
                    TrackUtils2.logEvent("我的光环_设置", "设置功能", "安装包清理");
                    Intent intent = CleanApkActivity.newIntent(this.requireContext());
                    this.startActivity(intent);
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences must be assigned before refreshSwitches runs, because it skips every switch
        // while preferences is null.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.requireContext());
        this.refreshSwitches();
    }

    @Override
    protected ScrollView getInflatedLayout() {
        // Stores the binding so refreshSwitches and onClick can reach the switch views; both treat
        // a null binding as nothing to do.
        FragmentGameDownloadSettingBinding inflated = FragmentGameDownloadSettingBinding.inflate(this.getLayoutInflater());
        this.binding = inflated;
        ScrollView scrollView = inflated.getRoot();
        return scrollView;
    }

    public static final String getTrafficHintKey() {
        return Companion.buildTrafficHintKey();
    }

    public static final class Companion {

        /**
         * The key embeds the app's version name: version "4.0" yields "4.0traffic_download_hint".
         * After the version name changes, the old value is no longer read and the switch starts
         * unchecked again.
         */
        public final String buildTrafficHintKey() {
            return PackageUtils.getVersionName() + "traffic_download_hint";
        }

        private Companion() {
            super();
        }
    }

    @Override
    protected int getLayoutId() {
        // Returns 0; the page's view is built by getInflatedLayout from the binding instead.
        return 0;
    }
}

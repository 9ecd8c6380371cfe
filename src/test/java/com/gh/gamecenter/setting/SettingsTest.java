/*
 * Checks the settings screen and the screens it leads to (cache, logout, download and video
 * settings, the about page, notifications) under Robolectric, against an ApiServer built from
 * LoginSteps.DATA and the setting resource folder. openSettings, stacked and confirmDialog are
 * package-visible helpers that ToolsTest calls too: openSettings starts SettingActivity from
 * MainActivity, stacked checks a vertical run of rows, and confirmDialog taps a button, found by
 * its text, in the newest dialog. The tests assert on views, toasts, default shared preferences
 * and files in the cache directory.
 */
package com.gh.gamecenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.gh.common.util.LoginUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.gamecenter.AboutActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.SettingActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.ApiServer;

/** The settings screen: cache, logout, download and video settings, and the update check of "about". */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * A new server is built for each test and stopped after it.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The session is reset before the server is built, so each test begins from the state
        // LoginSteps sets up.
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/setting");
    }

    @After
    public void stopServer() {
        // The server is stopped after every test, passed or failed.
        server.stop();
    }

    /** The settings screen as the "my" tab's "设置" entry opens it. */
    static Activity openSettings(MainActivity main) {
        // The Robolectric property is set before startActivity so it is in place when
        // SettingActivity is created.
        System.setProperty("robolectric.createActivityContexts", "true");
        // The intent is built with false and the "(我的光环)" entry string, and TestApp.next returns
        // the launched activity.
        main.startActivity(SettingActivity.createIntent(main, false, "(我的光环)"));
        return TestApp.next(main, SettingActivity.class);
    }

    /** The rows are shown one under another, each labelled and tall enough to tap (40dp). */
    static void stacked(Activity screen, int... rows) {
        // bottom is the lower edge, in window pixels, of the row checked last; it starts at 0, so
        // the first row only needs a non-negative top.
        int bottom = 0;
        for (int id : rows) {
            View row = screen.findViewById(id);
            int[] at = new int[2];
            // Window coordinates are used so rows held in different parent layouts can still be
            // compared.
            row.getLocationInWindow(at);
            String name = screen.getResources().getResourceEntryName(id);
            assertTrue(name + " shown", row.isShown());
            // 40dp is turned into pixels with the display density; at density 2.0 a row needs at
            // least 80 pixels.
            assertTrue(name + " " + row.getHeight() + " high", row.getHeight() >= 40 * screen.getResources().getDisplayMetrics().density);
            // Rows must be passed in top-to-bottom order; a top equal to the previous bottom
            // passes, so rows that touch are allowed.
            assertTrue(name + " at " + at[1] + " overlaps the row above it (to " + bottom + ")", at[1] >= bottom);
            // allMatch is true on an empty stream, so a row with no text at all also fails as
            // unlabelled.
            assertFalse(name + " unlabelled", com.gh.gamecenter.personal.Views.texts(row).stream().allMatch(String::isEmpty));
            bottom = at[1] + row.getHeight();
        }
    }

    static void confirmDialog(String button) {
        // Takes the dialog opened last, so the caller must click the dialog's opener just before.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Ui.click(Ui.text(dialog.getWindow().getDecorView(), button));
    }

    @Test
    public void cacheSizeIsShownAndClearedAfterConfirming() throws Exception {
        MainActivity main = TestApp.startMain();
        // Writes 3×1024×1024 zero bytes into the cache directory before settings opens, so the
        // size shown on the screen includes the file.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.bin"))) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        Activity settings = openSettings(main);
        TextView cache = settings.findViewById(R.id.setting_tv_cache);
        // The label must begin with "3.", so the size is shown with a decimal part.
        assertTrue(cache.getText().toString(), cache.getText().toString().startsWith("3."));

        Ui.click(settings.findViewById(R.id.setting_rl_cache));
        Dialog ask = ShadowDialog.getLatestDialog();
        ScreenCheck.apart(ask.findViewById(R.id.title), ask.findViewById(R.id.content), ask.findViewById(R.id.cancel), ask.findViewById(R.id.confirm));
        // Equal tops put the cancel and confirm buttons on one line.
        assertEquals("取消 beside 确定", ScreenCheck.onScreen(ask.findViewById(R.id.cancel)).top, ScreenCheck.onScreen(ask.findViewById(R.id.confirm)).top);
        confirmDialog("确定");
        // Clearing ends with a toast; only after it are the label and the file checked.
        Ui.waitFor(() -> "缓存清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cache.getText().toString(), cache.getText().toString().startsWith("0."));
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.bin").exists());
    }

    @Test
    public void logoutEndsTheSession() {
        MainActivity main = TestApp.startMain();
        // Logging in first makes the logout row visible, which the stacked check below relies on.
        LoginSteps.logIn(main);
        Activity settings = openSettings(main);
        View logout = settings.findViewById(R.id.setting_logout);
        assertEquals(View.VISIBLE, logout.getVisibility());
        assertEquals("退出登录", ((TextView) logout).getText().toString());
        // The rows are listed in screen order, from the download setting down to logout, because
        // stacked requires each row to sit below the previous one.
        stacked(settings, R.id.setting_game_download, R.id.setting_video, R.id.setting_notification_authority,
                R.id.setting_usage_stats, R.id.setting_personal_recommend, R.id.setting_rl_cache, R.id.setting_rl_security,
                R.id.setting_game_submission, R.id.setting_network_diagnosis, R.id.setting_user_protocol,
                R.id.setting_privacy_policy, R.id.setting_rl_about, R.id.setting_logout);

        Ui.click(logout);
        confirmDialog("确定退出");
        // Logout finishes the settings screen; the session checks run after that.
        Ui.waitFor(settings::isFinishing);
        assertFalse(LoginUtils.isLoggedIn());
        // The default preferences must no longer hold userTokenKey.
        assertEquals(null, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("userTokenKey", null));
    }

    @Test
    public void downloadAndVideoSettingsAreStored() {
        Activity settings = openSettings(TestApp.startMain());
        Ui.click(settings.findViewById(R.id.setting_game_download));
        Activity download = TestApp.next(settings, GameDownloadSettingActivity.class);
        stacked(download, R.id.autoInstallContainer, R.id.concernGameContainer, R.id.trafficContainer,
                R.id.downloadPathContainer, R.id.picPathContainer, R.id.cleanPackageContainer);
        Ui.click(download.findViewById(R.id.autoInstallContainer));
        Ui.click(download.findViewById(R.id.trafficContainer));
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The default passed is the opposite of the expected value, so a key that was never
        // written fails the check as well.
        assertFalse(prefs.getBoolean("autoinstall", true));
        // false is the default here for the same reason: a traffic-hint key that was never written
        // fails the check.
        assertTrue(prefs.getBoolean(GameDownloadSettingFragment.getTrafficHintKey(), false));

        Ui.click(settings.findViewById(R.id.setting_video));
        Activity video = TestApp.next(settings, VideoSettingActivity.class);
        stacked(video, R.id.contentVideoOptionAll, R.id.contentVideoOptionWifi, R.id.contentVideoOptionClose,
                R.id.homeOrDetailVideoOptionAll, R.id.homeOrDetailVideoOptionWifi, R.id.homeOrDetailVideoOptionClose, R.id.muteContainer);
        Ui.click(video.findViewById(R.id.contentVideoOptionClose));
        Ui.click(video.findViewById(R.id.muteContainer));
        // The content option stored is video_option_close, from clicking the close row.
        assertEquals("video_option_close", PreferenceUtils.getString("content_video_option"));
        // The mute flag must be stored as false; the default of true makes a missing key fail.
        assertFalse(PreferenceUtils.getBoolean("video_play_mute", true));
    }

    @Test
    public void aboutShowsANewerVersion() {
        // The upgrade route offers version 9.9.9 with version code 990000 and alert
        // EVERY_TIME_OPEN, which the about screen reports as a newer version.
        server.put("/v5d0d0/upgrade", "{\"version\":\"9.9.9\",\"version_code\":990000,\"url\":\"http://127.0.0.1:1/gh.apk\","
                + "\"size\":\"20MB\",\"content\":\"Faster downloads\",\"alert\":\"EVERY_TIME_OPEN\"}");
        Activity settings = openSettings(TestApp.startMain());
        Ui.click(settings.findViewById(R.id.setting_rl_about));
        Activity about = TestApp.next(settings, AboutActivity.class);
        Ui.click(about.findViewById(R.id.setting_rl_update));
        // Waits until a dialog exists and shows the changelog heading for 9.9.9.
        Ui.waitFor(() -> ShadowDialog.getLatestDialog() != null && Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "版本9.9.9更新日志：") != null);
        assertEquals("发现新版本 V9.9.9", ((TextView) about.findViewById(R.id.about_version_tv)).getText().toString());
        // The icon and version, then the update row and the other rows one under another.
        ScreenCheck.below(about.findViewById(R.id.about_tv_version), about.findViewById(R.id.setting_rl_update),
                about.findViewById(R.id.about_user_protocol), about.findViewById(R.id.about_privacy_policy),
                about.findViewById(R.id.about_jump_douyin), about.findViewById(R.id.copyright_tv));
    }

    @Test
    public void aboutSaysLatestWhenTheServerHasNoUpdate() {
        // No upgrade route is put here, so the answer is whatever the server was built with.
        Activity settings = openSettings(TestApp.startMain());
        Ui.click(settings.findViewById(R.id.setting_rl_about));
        Activity about = TestApp.next(settings, AboutActivity.class);
        Ui.click(about.findViewById(R.id.setting_rl_update));
        // The expected toast text is built with the app's name.
        String latest = "您的" + about.getString(R.string.app_name) + "已是最新版本";
        Ui.waitFor(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutSaysLatestWhenTheServerOffersTheInstalledVersion() {
        // The offered version is the installed version name, with no version_code, so the about
        // screen must report that it is already up to date.
        server.put("/v5d0d0/upgrade", "{\"version\":\"" + com.gh.common.util.PackageUtils.getVersionName()
                + "\",\"url\":\"http://127.0.0.1:1/gh.apk\",\"content\":\"\",\"alert\":\"EVERY_TIME_OPEN\"}");
        Activity settings = openSettings(TestApp.startMain());
        Ui.click(settings.findViewById(R.id.setting_rl_about));
        Activity about = TestApp.next(settings, AboutActivity.class);
        Ui.click(about.findViewById(R.id.setting_rl_update));
        // This toast text differs from the one in the no-update test, which includes the app name.
        Ui.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void notificationSwitchShowsTheSystemStateAndOpensItsSettings() {
        android.app.NotificationManager nm = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // Notifications are switched off before settings opens, so the switch must start
        // unchecked.
        org.robolectric.Shadows.shadowOf(nm).setNotificationsEnabled(false);
        Activity settings = openSettings(TestApp.startMain());
        com.fenvifen.view.CheckableImageView notifications = settings.findViewById(R.id.notificationAuthoritySwitch);
        assertFalse(notifications.isChecked());

        Ui.click(settings.findViewById(R.id.setting_notification_authority));
        // The click must start the system's per-app notification settings for this package.
        android.content.Intent system = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", system.getAction());
        assertEquals(settings.getPackageName(), system.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}

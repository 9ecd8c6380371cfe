/*
 * Exercises small formatting and gate-keeping helpers. Most checks are pure calls with fixed
 * inputs; two run on a started main screen. The login and permission checks each pass a runnable
 * that flips a one-element array, so the test can see whether the action ran. They idle the main
 * looper so that posted work, such as starting a screen or showing a dialog, has happened before
 * the asserts.
 */
package com.gh.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import standin.ApiServer;

/** The rules of the helpers that screens show or rest on: counts, durations, times, login and permission checks. */
@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void countsAndDurationsAreShownInTheirUnits() {
        // Counts up to 10000 stay as digits. 12345 becomes 1.2 with the ten-thousand unit, and
        // formatDataCount writes its unit as W (25000 gives 2.5W).
        assertEquals("10000", NumberUtils.formatCount(10000));
        assertEquals("1.2万", NumberUtils.formatCount(12345));
        assertEquals("2.5W", NumberUtils.formatDataCount(25000));
        // 59 seconds already shows as one minute. 125*60 is 7500 seconds, shown as 2 hours 5
        // minutes.
        assertEquals("1分钟", NumberUtils.formatDuration(59));
        assertEquals("1小时", NumberUtils.formatDuration(3600));
        assertEquals("2小时5分钟", NumberUtils.formatDuration(125 * 60));
        // 3725 seconds is 62 minutes 5 seconds; minutes are not carried into hours here.
        assertEquals("62:05", TimeUtils.formatMinutesSeconds(3725));
        assertEquals("2023-11-15 06:13", TimeUtils.formatServerTime(1700000000L));
        // A value in seconds and the same instant in milliseconds give the same day, so
        // formatTimestamp accepts either unit.
        assertEquals(TimeUtils.formatTimestamp(1700000000L, "yyyy-MM-dd"), TimeUtils.formatTimestamp(1700000000000L, "yyyy-MM-dd"));
    }

    @Test
    public void timesAreShownRelativeToToday() {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // The start of today in the default time zone, in seconds, which is the unit
        // formatRelativeTime takes.
        long today = midnight.getTimeInMillis() / 1000;

        assertEquals("刚刚", TimeFormatUtils.formatRelativeTime(System.currentTimeMillis() / 1000));
        // One hour before midnight is yesterday at 23:00. Two days and an hour back counts as
        // three calendar days ago, with the clock time kept.
        assertEquals("昨天 23:00", TimeFormatUtils.formatRelativeTime(today - 3600));
        assertEquals("3天前 23:00", TimeFormatUtils.formatRelativeTime(today - 2 * 86400 - 3600));
        // 400 days back is past the relative forms and is shown as a plain date in the default
        // locale.
        long lastYear = today - 400L * 86400;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(lastYear * 1000),
                TimeFormatUtils.formatRelativeTime(lastYear));
    }

    @Test
    public void loggedOutUserIsSentToLoginAndTheActionWaits() {
        MainActivity main = TestApp.startMain();
        boolean[] ran = {false};
        CheckLoginUtils.checkLogin(main, "(test)", () -> ran[0] = true);
        // Starting LoginActivity and showing the toast may be posted, so the looper is run before
        // looking.
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("(test)", login.getStringExtra("entrance"));
        assertEquals("需要登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ran[0]);
    }

    @Test
    public void storageIsAskedForBeforeTheActionRuns() {
        MainActivity main = TestApp.startMain();
        boolean[] ran = {false};
        // Without storage granted, the action waits and a rationale dialog is showing. After both
        // storage permissions are granted, a second call runs the action at once, with no looper
        // idle needed.
        PermissionHelper.checkStoragePermission(main, () -> ran[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ran[0]);
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertNotNull(rationale);
        assertTrue(rationale.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionHelper.checkStoragePermission(main, () -> ran[0] = true);
        assertTrue(ran[0]);
    }
}

/*
 * Checks the account edit screens' local refusals and the server's refusals, each on a fresh
 * logged-in session with a local ApiServer started before and stopped after the test. Local
 * refusals are shown by the toast text and by nothingPut, which confirms that no PUT reached the
 * user's resource. Server refusals are set per test with answer before the screens open, and the
 * toast then carries the message tied to the returned code. The portrait case preloads today's
 * upload counter and does not involve the server.
 */
package com.gh.gamecenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.UserInfoEditActivity;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.ApiServer;

/** What the account screens refuse before sending, and a server refusal of an edit. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * True only while the server has recorded no PUT to the logged-in user's path, so it shows
     * that a refusal happened before any request was sent.
     */
    private boolean nothingPut() {
        return Ui.requests(server, "PUT", "/v5d0d0/users/u1001").isEmpty();
    }

    private static void save(Activity edit) {
        // The save action lives in the toolbar menu item's action view, so the click goes to that
        // view rather than to the menu item.
        Ui.click(((androidx.appcompat.widget.Toolbar) edit.findViewById(R.id.normal_toolbar)).getMenu().findItem(R.id.menu_button).getActionView());
    }

    @Test
    public void emptyNicknameIsRefused() {
        Activity info = AccountTest.openUserInfo();
        Ui.click(info.findViewById(R.id.userinfo_nickname_rl));
        Activity edit = TestApp.next(info, UserInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.userinfo_nickname_et)).setText("   ");
        // A nickname of only spaces counts as empty: the screen refuses it with a toast and sends
        // nothing.
        save(edit);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(nothingPut());
    }

    @Test
    public void realNameAndIdNumberAreCheckedBeforeTheDialog() {
        Activity info = AccountTest.openUserInfo();
        Ui.click(info.findViewById(R.id.userinfo_verify_rl));
        Activity edit = TestApp.next(info, UserInfoEditActivity.class);
        EditText name = edit.findViewById(R.id.userinfo_id_card_name_et);
        EditText id = edit.findViewById(R.id.userinfo_id_card_et);
        // The checks run in order on one screen. Here the 18-digit number is the one AccountTest
        // sees accepted, so only the Latin-letter name fails.
        name.setText("Li Lei");
        id.setText("110101199003071234");
        Ui.click(edit.findViewById(R.id.userinfo_commit));
        assertEquals("姓名无效，请重新输入", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        // Fourteen digits fail on length, before any check of their content.
        id.setText("11010119900307");
        Ui.click(edit.findViewById(R.id.userinfo_commit));
        assertEquals("必须使用18位的身份证号码", ShadowToast.getTextOfLatestToast());
        // Eighteen digits that differ from the accepted number only in the leading digit pass the
        // length check but are still refused as invalid.
        id.setText("010101199003071234");
        Ui.click(edit.findViewById(R.id.userinfo_commit));
        assertEquals("身份证无效，请重新输入", ShadowToast.getTextOfLatestToast());
        // None of the three attempts reached the server.
        assertTrue(nothingPut());
    }

    @Test
    public void refusedNicknameShowsTheServerReasonAndKeepsTheOldOne() {
        // The PUT is answered with status 400 and a code; the toast awaited below is what the app
        // shows for that code.
        server.answer("PUT", "/v5d0d0/users/u1001", 400, "{\"code\":400203}");
        Activity info = AccountTest.openUserInfo();
        Ui.click(info.findViewById(R.id.userinfo_nickname_rl));
        Activity edit = TestApp.next(info, UserInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.userinfo_nickname_et)).setText("Bad*Name");
        save(edit);
        Ui.waitFor(() -> "无效的用户名".equals(ShadowToast.getTextOfLatestToast()));
        // The session's stored name stays the one from login, because the refused edit is not
        // applied.
        assertEquals("Halo Tester", UserManager.getInstance().getUserInfo().getName());
    }

    @Test
    public void refusedNewPhoneShowsTheServerReason() throws Exception {
        // Step 1 of the phone bind is answered with status 400 and its own code, which selects the
        // toast checked at the end.
        server.answer("POST", "/v5d0d0/mobile:bind?step=1", 400, "{\"code\":400202}");
        com.gh.gamecenter.MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        // the user has a login phone, so the screen changes it
        main.startActivity(com.gh.gamecenter.security.SecurityActivity.newIntent(main, "设置", false));
        Activity change = TestApp.next(main, com.gh.gamecenter.security.SecurityActivity.class);
        ((EditText) change.findViewById(R.id.bind_phone_et)).setText("13900139000");
        // the button ignores a tap within 0.8 s (wall clock) of the last one (ActionThrottle)
        Thread.sleep(1000);
        // Any earlier toasts are cleared so the count starts at zero, and only a toast caused by
        // the bind tap can end the wait.
        ShadowToast.reset();
        Ui.click(change.findViewById(R.id.bind_phone_btn));
        Ui.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("无效的手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thirdPortraitUploadOfTheDayIsRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The counter stores an eight-digit year-month-day string; formatting the current time the
        // same way makes the stored count of 2 apply to today.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("updateIconCount", "{\"time\":\"" + today + "\",\"count\":2}").commit();
        Activity portrait = PortraitTest.openPortrait();
        // With two uploads already counted for today, tapping the gallery button is refused with a
        // toast before any picker opens.
        Ui.click(portrait.findViewById(R.id.skip_media_store));
        assertEquals("每天最多只能上传2次头像", ShadowToast.getTextOfLatestToast());
    }
}

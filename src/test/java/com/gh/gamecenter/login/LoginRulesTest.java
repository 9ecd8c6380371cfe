/*
 * Robolectric tests of the phone login's rules and of the session's life. Each test starts from
 * fresh session singletons and a server fed from LoginSteps.DATA, then drives the app. It checks
 * toasts, LoginUtils.isLoggedIn, UserManager and which requests reached the server. Saved sessions
 * are written straight into the default shared preferences before the main screen starts, so
 * start-up finds them as an earlier run would have left them. server.answer replaces single
 * answers to make a login fail, reject a token or answer a sync.
 */
package com.gh.gamecenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.EditText;

import com.gh.common.util.LoginUtils;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The rules of the login form, a refused login, and the session kept across starts and refreshed on a 401. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Singletons are reset before the server starts, so no session from an earlier test leaks
        // into this one.
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private boolean reached(String pathAndQuery) {
        for (ApiServer.Request r : server.requests()) {
            // Matches on a prefix of path, "?" and query joined; callers pass a path alone or a
            // path with its query.
            if ((r.path + "?" + r.query).startsWith(pathAndQuery)) {
                return true;
            }
        }
        return false;
    }

    private void storeSession(long refreshExpire) {
        // Both tokens get the same expire value, and "Old Name" lets a test see when validated
        // user data replaces the stored one; commit writes synchronously, so the values are in
        // place before the main screen reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("userTokenKey", "{\"access_token\":{\"value\":\"at-1001\",\"expire\":" + refreshExpire
                        + "},\"refresh_token\":{\"value\":\"rt-1001\",\"expire\":" + refreshExpire + "}}")
                .putString("userInfoKey", "{\"_id\":\"u1001\",\"name\":\"Old Name\"}")
                .commit();
    }

    @Test
    public void codeIsNotRequestedForAWrongNumberOrWithoutTheTermsAccepted() {
        LoginActivity login = LoginSteps.openLogin(TestApp.startMain());
        ((EditText) login.findViewById(R.id.login_phone_et)).setText("1380013");
        // "1380013" has seven digits and is refused before any request.
        LoginSteps.click(login, R.id.login_captcha);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_phone_et)).setText("13800138000");
        // An eleven-digit number passes, but the terms box was never ticked, so the terms toast
        // shows instead.
        LoginSteps.click(login, R.id.login_captcha);
        assertEquals("请先勾选同意《用户协议》《隐私政策》", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> true);
        // Neither refusal sent the code request.
        assertFalse(reached("/v5d0d0/login/mobile"));
    }

    @Test
    public void refusedCodeShowsTheServerReasonAndKeepsTheUserLoggedOut() {
        // Only step 2 is refused; step 1 keeps its normal answer, so the code is sent and the form
        // can be submitted.
        server.answer("POST", "/v5d0d0/login/mobile?step=2", 400, "{\"code\":400302}");
        LoginActivity login = LoginSteps.openLogin(TestApp.startMain());
        LoginSteps.submitPhoneLogin(login, "13800138000", "654321");
        TestApp.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginUtils.isLoggedIn());
        assertFalse(login.isFinishing());
        // A refused login never goes on to token validation.
        assertFalse(reached("/v5d0d0/tokens:validate"));
    }

    @Test
    public void savedSessionIsValidatedAtStart() {
        // The stored shape is the same as in the expired case, with an expiry far above 1000.
        storeSession(4102444800L);
        TestApp.startMain();
        // The stored name is "Old Name"; waiting for "Halo Tester" waits for the validated user
        // data to replace it.
        TestApp.waitFor(() -> "Halo Tester".equals(UserManager.getInstance().getUserInfo() == null ? null
                : UserManager.getInstance().getUserInfo().getName()));
        assertTrue(reached("/v5d0d0/tokens:validate"));
        assertTrue(LoginUtils.isLoggedIn());
    }

    @Test
    public void sessionWithAnExpiredRefreshTokenIsDroppedAtStart() {
        // An expiry of 1000 counts as long past: the session is dropped without a validation
        // request, and its token key is removed.
        storeSession(1000L);
        TestApp.startMain();
        TestApp.waitFor(() -> true);
        assertFalse(LoginUtils.isLoggedIn());
        assertFalse(reached("/v5d0d0/tokens:validate"));
        assertNull(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("userTokenKey", null));
    }

    @Test
    public void anOldUsersDeviceDataIsSyncedAtLogin() throws Exception {
        // the main screen found this device's data of an older install and asked the user to log in
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("syncDeviceID", "old-device-7").commit();
        server.answer("POST", "/v5d0d0/users:sync", 200, "{\"_id\":\"u1001\",\"name\":\"Halo Tester\"}");
        LoginSteps.logIn(TestApp.startMain());
        // The device id saved under syncDeviceID must be sent in the sync body.
        ApiServer.Request sync = LoginTest.posted(server, "/v5d0d0/users:sync");
        assertEquals("old-device-7", new JSONObject(sync.body).getString("device_id"));
        assertEquals("Halo Tester", UserManager.getInstance().getUserInfo().getName());
    }

    @Test
    public void rejectedTokenIsRefreshedWithTheRefreshToken() throws Exception {
        // A 401 on the unread count request is what sets off the token refresh here.
        server.answer("GET", "/v5d0d0/users/u1001/messages:unread_count", 401, "{\"code\":401}");
        server.answer("POST", "/v5d0d0/tokens:refresh", 200,
                "{\"access_token\":{\"value\":\"at-2002\",\"expire\":4102444800},\"refresh_token\":{\"value\":\"rt-2002\",\"expire\":4102444800}}");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        TestApp.waitFor(() -> "at-2002".equals(UserManager.getInstance().getAccessToken()));
        ApiServer.Request refresh = LoginTest.posted(server, "/v5d0d0/tokens:refresh");
        // The refresh body carries the refresh token the login gave, and the logged-in state
        // survives the 401.
        assertEquals("rt-1001", new JSONObject(refresh.body).getString("refresh_token"));
        assertTrue(LoginUtils.isLoggedIn());
    }
}

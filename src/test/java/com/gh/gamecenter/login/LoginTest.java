/*
 * Drives a phone login that starts from the main screen's "my" tab. It checks the login page's
 * hints, labels and images, submits a number and a code, then checks what was posted and what the
 * app kept. Every test first resets the session through LoginSteps.freshSession and only then
 * builds an ApiServer over LoginSteps.DATA; the server is stopped after the test. The static
 * posted helper searches the server's recorded requests. The final checks read both the
 * UserManager singleton and the default SharedPreferences, because the token has to be held in
 * memory and also persisted.
 */
package com.gh.gamecenter.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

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

import standin.ApiServer;

/** The phone login from the main screen's "my" tab against the stand-in sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Built anew before every test and stopped after it, so each test talks to its own server.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Runs before the server is built. The test must not begin logged in, and the app's
        // session otherwise lives on in singletons between tests of one run (see Steps.logIn).
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns the first recorded POST whose path, plus "?" and its query, starts with the prefix,
     * so a prefix can include the query: a request to "/v5d0d0/login/mobile" with query "step=2"
     * matches "/v5d0d0/login/mobile?step=2". If nothing matches, the AssertionError fails the test
     * and names the path.
     */
    static ApiServer.Request posted(ApiServer server, String path) {
        for (ApiServer.Request r : server.requests()) {
            if (r.method.equals("POST") && (r.path + "?" + r.query).startsWith(path)) {
                return r;
            }
        }
        throw new AssertionError("nothing posted to " + path);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void phoneLoginFromMyTabStoresTokenAndUser() throws Exception {
        MainActivity main = TestApp.startMain();
        System.setProperty("robolectric.createActivityContexts", "true");
        LoginSteps.onWifi();
        LoginSteps.mainOnTop(main);
        main.findViewById(R.id.main_tab_mine).performClick();
        // The login card exists only once the tab's page is attached, so clicking it any earlier
        // would find no view.
        TestApp.waitFor(() -> main.findViewById(R.id.personal_login) != null);
        main.findViewById(R.id.personal_login).performClick();
        LoginActivity login = TestApp.next(main, LoginActivity.class);
        assertFalse(login.findViewById(R.id.normal_toolbar).isShown());   // one close control: the page's own, no activity bar over it
        // the fields say what goes in them, the buttons what they do, the sign-in and agreement images are drawn
        assertEquals("请输入手机号", ((TextView) login.findViewById(R.id.login_phone_et)).getHint().toString());
        assertEquals("请输入验证码", ((TextView) login.findViewById(R.id.login_pass_et)).getHint().toString());
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.login_captcha)).getText().toString());
        assertEquals("登录", ((TextView) login.findViewById(R.id.login_phone_btn)).getText().toString());
        com.gh.gamecenter.ScreenCheck.apart(login.findViewById(R.id.login_close_btn), login.findViewById(R.id.login_phone_et));
        // The resource entry name is the assertion message, so a missing drawable names the view
        // that lacks it.
        for (int id : new int[]{R.id.login_close_btn, R.id.login_qq_btn, R.id.login_wechat_btn, R.id.login_weibo_btn, R.id.checkIv}) {
            assertNotNull(login.getResources().getResourceEntryName(id), ((ImageView) login.findViewById(id)).getDrawable());
        }
        // each third-party button (a placeholder picture) has its word under it
        String[] words = {"QQ", "微信", "微博"};
        int[] buttons = {R.id.login_qq_btn, R.id.login_wechat_btn, R.id.login_weibo_btn};
        for (int i = 0; i < 3; i++) {
            // Each word is searched for in the whole window, not under its button, so the next
            // line can check that both share one parent.
            TextView word = (TextView) com.gh.gamecenter.search.SearchSteps.withText(login.getWindow().getDecorView(), words[i]);
            assertEquals(words[i], login.findViewById(buttons[i]).getParent(), word.getParent());
            com.gh.gamecenter.ScreenCheck.below(login.findViewById(buttons[i]), word);
            com.gh.gamecenter.ScreenCheck.whole(word);
        }

        LoginSteps.submitPhoneLogin(login, "13800138000", "123456");
        // Waiting until the login page finishes itself ties every check below to a completed
        // login, not just to a submitted form.
        TestApp.waitFor(() -> login.isFinishing());

        // The body of the second step is parsed as JSON; the number and code must arrive exactly
        // as they were typed.
        JSONObject sent = new JSONObject(posted(server, "/v5d0d0/login/mobile?step=2").body);
        assertEquals("13800138000", sent.getString("mobile"));
        assertEquals("123456", sent.getString("code"));
        assertEquals("sv-1001", sent.getString("service_id"));
        // posted throws if the token was never validated, so this line is an assertion on its own.
        posted(server, "/v5d0d0/tokens:validate");
        assertTrue(LoginUtils.isLoggedIn());
        assertEquals("at-1001", UserManager.getInstance().getAccessToken());
        assertEquals("u1001", UserManager.getInstance().getUserId());
        assertEquals("Halo Tester", UserManager.getInstance().getUserInfo().getName());
        // The "" default means a missing key fails the contains check below; the stored value is
        // the failure message.
        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("userTokenKey", "");
        assertTrue(stored, stored.contains("rt-1001"));
    }
}

/*
 * Walks the logged-in user's info screen and its edit screens, checking that each change reaches
 * the server as a PUT to the user's resource and is then shown back. Each test starts a fresh
 * session and a local ApiServer, and stops the server afterwards. openUserInfo, shared with
 * AccountRulesTest and PortraitTest, logs in on a new main screen and returns the info screen it
 * starts. lastPut reads the newest recorded PUT body as JSON, so tests first wait for the edit to
 * finish or for a PUT to appear; the phone test instead follows the two bind posts.
 */
package com.gh.gamecenter.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.UserInfoActivity;
import com.gh.gamecenter.UserInfoEditActivity;
import com.gh.gamecenter.UserRegionActivity;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ApiServer;

/** The logged-in user's own info: shown from the server, a new nickname, gender and region saved to it. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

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

    /** Logs in and opens the user info screen as the "my" tab's "个人中心" entry does. */
    static Activity openUserInfo() {
        MainActivity main = TestApp.startMain();
        // Login comes before the screen opens, so the screen shows the logged-in user's data,
        // which the tests then read as the nickname and region.
        LoginSteps.logIn(main);
        main.startActivity(UserInfoActivity.createIntent(main));
        // Under Robolectric, startActivity records the intent without launching it; TestApp.next
        // gives back the UserInfoActivity for that intent.
        return TestApp.next(main, UserInfoActivity.class);
    }

    private JSONObject lastPut() throws Exception {
        List<ApiServer.Request> puts = Ui.requests(server, "PUT", "/v5d0d0/users/u1001");
        // The newest PUT is the last one recorded. With none recorded, get(-1) throws, which is
        // why callers wait before reading.
        return new JSONObject(puts.get(puts.size() - 1).body);
    }

    @Test
    public void newNicknameIsSavedAndShown() throws Exception {
        Activity info = openUserInfo();
        TextView name = info.findViewById(R.id.userinfo_nickname_tv);
        // The name and region come from the login data the server holds for this user.
        assertEquals("Halo Tester", name.getText().toString());
        assertEquals("广东 广州", ((TextView) info.findViewById(R.id.userinfo_area_tv)).getText().toString());
        // the rows one under the other
        ScreenCheck.below(info.findViewById(R.id.userinfo_icon_rl), info.findViewById(R.id.userinfo_nickname_rl),
                info.findViewById(R.id.userinfo_sex_rl), info.findViewById(R.id.userinfo_area_rl),
                info.findViewById(R.id.userinfo_introduce_rl), info.findViewById(R.id.userinfo_qq_rl),
                info.findViewById(R.id.userinfo_mobile_rl), info.findViewById(R.id.userinfo_verify_rl));

        // The nickname row opens UserInfoEditActivity; the same activity class serves gender and
        // real name below, depending on which row is tapped.
        Ui.click(info.findViewById(R.id.userinfo_nickname_rl));
        Activity edit = TestApp.next(info, UserInfoEditActivity.class);
        // the nickname field and its counter
        ScreenCheck.apart(edit.findViewById(R.id.userinfo_nickname_et), edit.findViewById(R.id.userinfo_nickname_tv));
        ((EditText) edit.findViewById(R.id.userinfo_nickname_et)).setText("Star Rider");
        // Saving goes through the toolbar menu's action view. The edit screen finishes after the
        // save, and the wait below uses that as its signal before reading the PUT.
        Ui.click(((androidx.appcompat.widget.Toolbar) edit.findViewById(R.id.normal_toolbar)).getMenu().findItem(R.id.menu_button).getActionView());
        Ui.waitFor(edit::isFinishing);

        // inner spaces are dropped from a nickname
        assertEquals("StarRider", lastPut().getString("name"));
        // The info screen updates its text asynchronously, so the shown name is awaited rather
        // than read at once.
        Ui.waitFor(() -> "StarRider".equals(name.getText().toString()));
    }

    @Test
    public void genderIsSavedFromItsChoice() throws Exception {
        Activity info = openUserInfo();
        Ui.click(info.findViewById(R.id.userinfo_sex_rl));
        Activity edit = TestApp.next(info, UserInfoEditActivity.class);
        // Tapping the choice alone saves; there is no separate save tap, so the test waits for a
        // PUT to appear.
        Ui.click(edit.findViewById(R.id.userinfo_sex_woman));
        Ui.waitFor(() -> !Ui.requests(server, "PUT", "/v5d0d0/users/u1001").isEmpty());
        // The gender goes to the server as its label text, the same text the info row then shows.
        assertEquals("女", lastPut().getString("gender"));
        Ui.waitFor(() -> "女".equals(((TextView) info.findViewById(R.id.userinfo_sex_tv)).getText().toString()));
    }

    @Test
    public void regionIsPickedFromProvinceThenCity() throws Exception {
        Activity info = openUserInfo();
        Ui.click(info.findViewById(R.id.userinfo_area_rl));
        Activity region = TestApp.next(info, UserRegionActivity.class);
        View root = region.getWindow().getDecorView();
        // Each list row appears only after loading, so its text is awaited and the row holding it
        // is clicked; the city list follows the province choice.
        Ui.click(Ui.row(Ui.waitForText(root, "北京")));
        Ui.click(Ui.row(Ui.waitForText(root, "海淀")));
        Ui.waitFor(region::isFinishing);
        // Province and city are joined with a single space into one region string.
        assertEquals("北京 海淀", lastPut().getString("region"));
        Ui.waitFor(() -> "北京 海淀".equals(((TextView) info.findViewById(R.id.userinfo_area_tv)).getText().toString()));
    }

    @Test
    public void realNameIsSentAfterTheConfirmDialog() throws Exception {
        Activity info = openUserInfo();
        Ui.click(info.findViewById(R.id.userinfo_verify_rl));
        Activity edit = TestApp.next(info, UserInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.userinfo_id_card_name_et)).setText("张三");
        ((EditText) edit.findViewById(R.id.userinfo_id_card_et)).setText("110101199003071234");
        Ui.click(edit.findViewById(R.id.userinfo_commit));
        // The commit tap shows a confirm dialog instead of sending; ShadowDialog returns the
        // latest dialog shown.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof com.fenrovio.assistant.fragment.user.VerifiedConfirmDialog);
        // No PUT has been sent yet: the number goes out only on confirm.
        assertTrue(Ui.requests(server, "PUT", "/v5d0d0/users/u1001").isEmpty());
        Ui.click(confirm.findViewById(R.id.dialog_confirm));

        Ui.waitFor(() -> !Ui.requests(server, "PUT", "/v5d0d0/users/u1001").isEmpty());
        // The real name and the id number travel together in an id_card object in the PUT body.
        JSONObject idCard = lastPut().getJSONObject("id_card");
        assertEquals("110101199003071234", idCard.getString("id"));
        assertEquals("张三", idCard.getString("name"));
        // The session reports an id card only after the server accepts the PUT, so this is awaited
        // as well.
        Ui.waitFor(() -> UserManager.getInstance().hasIdCard());
    }

    @Test
    public void phoneIsBoundWithTheCodeFromTheServer() throws Exception {
        // Token validation and the first bind step are answered here; the service_id that step 1
        // returns must reappear in step 2.
        server.answer("POST", "/v5d0d0/tokens:validate", 200, "{\"_id\":\"u1001\",\"name\":\"Halo Tester\"}");
        server.answer("POST", "/v5d0d0/mobile:bind?step=1", 200, "{\"service_id\":\"b-77\"}");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(com.gh.gamecenter.security.SecurityActivity.newIntent(main, "设置", false));
        Activity bind = TestApp.next(main, com.gh.gamecenter.security.SecurityActivity.class);
        ((EditText) bind.findViewById(R.id.bind_phone_et)).setText("13900139000");
        // the button ignores a tap within 0.8 s (wall clock) of the last one (ActionThrottle)
        Thread.sleep(1000);
        Ui.click(bind.findViewById(R.id.bind_phone_btn));
        // Once step 1 succeeds, the same button switches its label to the finishing text, and the
        // code field is filled for step 2.
        Ui.waitFor(() -> "完成".equals(((TextView) bind.findViewById(R.id.bind_phone_btn)).getText().toString()));
        ((EditText) bind.findViewById(R.id.bind_phone_pass_et)).setText("246810");
        // A second pause keeps the next tap outside the button's 0.8 s window.
        Thread.sleep(1000);
        Ui.click(bind.findViewById(R.id.bind_phone_btn));

        Ui.waitFor(bind::isFinishing);
        // The step-2 body carries the phone, the typed code and step 1's service_id; the session's
        // login mobile is then the new number.
        JSONObject sent = new JSONObject(Ui.requests(server, "POST", "/v5d0d0/mobile:bind?step=2").get(0).body);
        assertEquals("13900139000", sent.getString("mobile"));
        assertEquals("246810", sent.getString("code"));
        assertEquals("b-77", sent.getString("service_id"));
        assertEquals("13900139000", UserManager.getInstance().getUserInfo().getLoginMobile());
    }
}

/*
 * Checks the personal tab in both states. Logged in, the card shows the name, the new-fans line,
 * the badge count, the message count and the dot on the collection entry. Logged out, the login
 * card shows, the server's function groups replace the fixed ones, and the message icon leads to
 * the login page without asking the server for messages. Every test gets its own ApiServer over
 * the login and personal data, and views are read only after TestApp.waitFor.
 */
package com.gh.gamecenter.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.ApiServer;

/** The personal tab ("我的光环") as the logged-out and the logged-in user see it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server(LoginSteps.DATA, Steps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loggedInUserSeesCardEntriesAndCounts() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        Steps.openPersonalTab(main);
        // All three conditions are checked in one wait, so the asserts below run only after the
        // fan, badge and collection data have all arrived.
        TestApp.waitFor(() -> "2位新粉丝".equals(text(main, R.id.personal_home))
                && "2".equals(text(main, R.id.personal_badge_count_tvc))
                && Steps.entry(main, "我的收藏").findViewById(R.id.iv_message_tips).getVisibility() == View.VISIBLE);

        assertEquals("Halo Tester", text(main, R.id.personal_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.personal_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_personal_home_new_fans_tips).getVisibility());
        // 5 unread in all, 2 of them new fans: the message icon counts the other 3
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_personal_login_message_hint).getVisibility());
        assertEquals("3", text(main, R.id.id_personal_login_message_hint));
        assertEquals(View.VISIBLE, main.findViewById(R.id.personal_badge).getVisibility());
        // The browsing-history entry has no dot, which shows that the dot on the collection entry
        // belongs to that entry alone.
        assertEquals(View.GONE, Steps.entry(main, "浏览记录").findViewById(R.id.iv_message_tips).getVisibility());
        View collect = Steps.entry(main, "我的收藏");
        View dot = collect.findViewById(R.id.iv_message_tips);
        assertNotNull(dot.getBackground());
        // The icon, name and dot of one entry must not overlap.
        ScreenCheck.apart(collect.findViewById(R.id.iv_addon_icon), collect.findViewById(R.id.tv_name), dot);
    }

    @Test
    public void loggedOutUserSeesLoginCardAndIsSentToLoginForMessages() {
        MainActivity main = TestApp.startMain();
        Steps.openPersonalTab(main);

        assertEquals(View.VISIBLE, main.findViewById(R.id.personal_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.personal_user_name).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.personal_badge).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_personal_login_message_hint).getVisibility());
        // The server's function groups (halo_addons) take the place of the fixed ones.
        TestApp.waitFor(() -> Arrays.asList("常用功能", "我的游戏", "我的收藏", "浏览记录", "我的问答", "其它功能", "模拟器游戏", "设置")
                .equals(Views.texts(main.findViewById(R.id.personal_function))));

        // Prepares the same state the login test sets up before its tap on the login card.
        LoginSteps.onWifi();
        LoginSteps.mainOnTop(main);
        main.findViewById(R.id.personal_msg).performClick();
        // A condition that already holds, used only for the pass TestApp.waitFor makes before the
        // started activity is read.
        TestApp.waitFor(() -> true);
        // The next started activity must be the login page, and no request path may contain
        // "messages": a logged-out tap never reaches the message service.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(server.requests().stream().anyMatch(r -> r.path.contains("messages")));
    }

    /**
     * Casts to TextView, so an id of any other kind of view fails with a ClassCastException.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}

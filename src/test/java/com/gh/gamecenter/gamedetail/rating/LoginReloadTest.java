/*
 * Checks that logging in from the comment tab reloads the first comments page and the rating
 * exactly once. The test opens game g1 while logged out and records a baseline of one first-page
 * request. It taps the write button to reach the login screen and logs in by phone. It then runs
 * the looper past the reload delay so that a second reload would show in the server's request log.
 * firstPageRequests counts only first-page comment requests, so later pages do not affect the
 * totals.
 */
package com.gh.gamecenter.gamedetail.rating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ApiServer;

/**
 * A login from the comment tab reloads the comments once (its own class: activities of an earlier
 * test in the same JVM stay subscribed to the app's EventBus and would reload too).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class LoginReloadTest {

    /**
     * A fresh server for each test, so its request log holds only this test's calls.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = GameDetailSteps.server();
    }

    @After
    public void stopServer() {
        GameDetailSteps.stop(server);
    }

    @Test
    public void aLoginFromTheCommentTabLoadsTheFirstPageOnceMore() {
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        RecyclerView list = RatingTest.openCommentTab(detail);
        // The baseline: opening the tab asks for the first page once, and the later counts are
        // measured against it.
        assertEquals(1, firstPageRequests());

        // "Write a comment" asks a logged-out user to log in first.
        GameDetailSteps.row(list, 0).findViewById(R.id.rating_edit_btn).performClick();
        GameDetailSteps.idle();
        com.gh.gamecenter.LoginActivity login = TestApp.next(detail, com.gh.gamecenter.LoginActivity.class);
        LoginSteps.submitPhoneLogin(login, "13800138000", "123456");
        // The login must be stored and the login screen must be finishing before the reload can be
        // expected.
        TestApp.waitFor(() -> com.gh.common.util.LoginUtils.isLoggedIn() && login.isFinishing());
        // The list reloads half a second after the login: once, with the rating first.
        GameDetailSteps.waitLong(() -> firstPageRequests() >= 2);
        // Two more seconds of main-looper time let any further delayed reload fire, so the
        // equality checks below would catch a duplicate.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        GameDetailSteps.idle();
        assertEquals(2, firstPageRequests());
        // The rating is fetched once when the tab opens and once on the reload, which makes two.
        assertEquals(2, GameDetailSteps.requests(server, "GET", "/games/g1/rating").size());
    }

    /**
     * Counts GET requests for g1's comments whose query starts with page=1&. For example,
     * page=1&size=20 counts, while page=2, or page=1 with nothing after it, does not. A request
     * with no query is skipped.
     */
    private int firstPageRequests() {
        int n = 0;
        for (ApiServer.Request r : GameDetailSteps.requests(server, "GET", "/games/g1/comments")) {
            if (r.query != null && r.query.startsWith("page=1&")) {
                n++;
            }
        }
        return n;
    }
}

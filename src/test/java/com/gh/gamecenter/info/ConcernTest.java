/*
 * Logs a user in through LoginSteps, opens the followed-games screen and the followed-games news
 * screen, and checks their layout and the unfollow request; a third test opens the followed-games
 * screen logged out. Each test starts from LoginSteps.freshSession before the server comes up with
 * the login data and the info folder, so no session from an earlier test carries over. The Ui
 * helpers find views by their text and wait on conditions, and the server's request log shows what
 * the app sent.
 */
package com.gh.gamecenter.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.ConcernInfoActivity;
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

import standin.ApiServer;

/** What the logged-in user follows: the followed games (unfollowing one) and their news feed. */
@RunWith(RobolectricTestRunner.class)
public class ConcernTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Clears the session before the server starts, so the next MainActivity begins logged out
        // until logIn runs.
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/info");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void followedGamesAreListedAndOneIsUnfollowed() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(ConcernActivity.newIntent(main, "资讯(攻略-我关注的游戏)"));
        Activity concern = TestApp.next(main, ConcernActivity.class);
        View root = concern.getWindow().getDecorView();
        Ui.waitForText(root, "Star Rail");
        // Waiting for Moon Tales as well makes sure both cells are bound before their rectangles
        // are compared.
        View moonRow = Ui.row(Ui.waitForText(root, "Moon Tales"));
        // each cell: the icon with a height over the name over 取消关注, these with room from the cell's sides; the cells top-aligned
        View starRow = Ui.row(Ui.text(root, "Star Rail"));
        // 4dp in pixels; at density 2, the name and the unfollow button must each keep 8px from
        // both sides of their cell.
        float room = 4 * concern.getResources().getDisplayMetrics().density;
        for (View cell : new View[]{starRow, moonRow}) {
            ScreenCheck.below(cell.findViewById(R.id.concern_item_icon), cell.findViewById(R.id.concern_item_name), cell.findViewById(R.id.concern_item_concern));
            for (int id : new int[]{R.id.concern_item_name, R.id.concern_item_concern}) {
                android.graphics.Rect text = ScreenCheck.onScreen(cell.findViewById(id)), in = ScreenCheck.onScreen(cell);
                assertTrue(text + " against the sides of " + in, text.left - in.left >= room && in.right - text.right >= room);
            }
        }
        // Both icons share a top edge, which holds when the two cells are aligned to the top.
        assertEquals(ScreenCheck.onScreen(starRow.findViewById(R.id.concern_item_icon)).top, ScreenCheck.onScreen(moonRow.findViewById(R.id.concern_item_icon)).top);
        Ui.click(Ui.text(moonRow, "取消关注"));

        // The cell leaves the list once the unfollow has gone out, and exactly one DELETE must
        // reach game g2 of user u1001.
        Ui.waitFor(() -> Ui.text(root, "Moon Tales") == null);
        assertEquals(1, Ui.requests(server, "DELETE", "/v5d0d0/users/u1001/follows/games/g2").size());
        // The other followed game stays in the list.
        Ui.waitForText(root, "Star Rail");
    }

    @Test
    public void followedGamesNewsFeedIsShown() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(ConcernInfoActivity.newIntent(main));
        Activity feed = TestApp.next(main, ConcernInfoActivity.class);
        View root = feed.getWindow().getDecorView();
        Ui.waitForText(root, "A first look at version 2.1");
        Ui.waitForText(root, "Star Rail");
        // The link to the followed games sits above the news list.
        ScreenCheck.below(feed.findViewById(com.ghyx.game.R.id.concern_rl_title), feed.findViewById(com.ghyx.game.R.id.news1_rv_list));
    }

    @Test
    public void loggedOutUserIsAskedToLogInForFollowedGames() {
        MainActivity main = TestApp.startMain();
        main.startActivity(ConcernActivity.newIntent(main, "test"));
        Activity concern = TestApp.next(main, ConcernActivity.class);
        Ui.waitForText(concern.getWindow().getDecorView(), concern.getString(com.ghyx.game.R.string.login_hint));
        // Without a login the screen shows the hint, and the followed game is not listed.
        assertNull(Ui.text(concern.getWindow().getDecorView(), "Star Rail"));
    }
}

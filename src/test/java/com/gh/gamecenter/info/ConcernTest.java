package com.gh.gamecenter.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.ConcernInfoActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;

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
        View moonRow = Ui.row(Ui.waitForText(root, "Moon Tales"));
        Ui.click(Ui.text(moonRow, "取消关注"));

        Ui.waitFor(() -> Ui.text(root, "Moon Tales") == null);
        assertEquals(1, Ui.requests(server, "DELETE", "/v5d0d0/users/u1001/follows/games/g2").size());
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
        assertNull(Ui.text(concern.getWindow().getDecorView(), "Star Rail"));
    }
}

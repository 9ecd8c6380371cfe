/*
 * Logs in, opens the personal tab and its 我的收藏 entry, then waits until CollectionActivity lists
 * the video named Saved video from the server's data.
 */
package com.gh.gamecenter.collection;

import static com.gh.gamecenter.search.SearchSteps.withText;

import com.gh.gamecenter.CollectionActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.personal.Steps;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** Job "collections list saved items": a logged-in user's "我的收藏" lists the videos the server keeps for them. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        SearchSteps.fresh();
        LoginSteps.freshSession();
        // Serves the login data and the search data together, because the test needs both the
        // session and the saved items.
        server = TestApp.server(LoginSteps.DATA, SearchSteps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void loggedInUserSeesSavedVideos() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        Steps.openPersonalTab(main);
        // The entry is opened after login, so the list is asked for by a logged-in user.
        Steps.entry(main, "我的收藏").performClick();

        CollectionActivity collection = TestApp.next(main, CollectionActivity.class);
        // Polls until the video's name shows in the screen's content.
        SearchSteps.waitWithClock(() -> withText(collection.findViewById(R.id.normal_content), "Saved video") != null);
    }
}

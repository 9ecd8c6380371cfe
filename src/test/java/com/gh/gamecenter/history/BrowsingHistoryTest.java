/*
 * Checks that a video the main screen plays on start is recorded in browsing history. The test
 * waits until the video tab shows the server's example video, then opens the history entry from
 * the personal tab. It expects that video's row there, with its duration, title and author laid
 * out apart. The server runs on the search tests' data and is stopped after each test.
 */
package com.gh.gamecenter.history;

import static com.gh.gamecenter.search.SearchSteps.withText;

import android.view.View;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.personal.Steps;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** Job "browsing history lists what was viewed": the video the start plays is in "浏览记录". */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        SearchSteps.fresh();
        server = TestApp.server(SearchSteps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void watchedVideoIsListedInTheHistory() {
        // The main screen opens on the video tab, which plays the server's "Example video".
        MainActivity main = TestApp.startMain();
        // Waiting for the video to show ensures it has been viewed before history is opened.
        SearchSteps.waitWithClock(() -> withText(main.findViewById(R.id.fenvifen_tab_viewpager), "Example video") != null);

        Steps.openPersonalTab(main);
        Steps.entry(main, "浏览记录").performClick();
        HistoryActivity history = TestApp.next(main, HistoryActivity.class);
        View list = history.findViewById(R.id.normal_content);
        // The history list loads after the screen opens, so its text is polled for rather than
        // read at once.
        SearchSteps.waitWithClock(() -> withText(list, "Example video") != null);
        ScreenCheck.apart(withText(list, "00:30"), withText(list, "Example video"), withText(list, "Example user"));
    }
}

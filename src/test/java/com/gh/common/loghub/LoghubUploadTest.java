/*
 * Taps the download button of the "Row Game Three" row in the home feed. It then waits for a POST
 * to /logstores/common/track whose body names that game. Nothing flushes or commits in between, so
 * the log must be sent on its own.
 */
package com.gh.common.loghub;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.home.FeedUi;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * Job "log reporting" (LoghubUtils): a tap on a list row's download button logs the game to the
 * log service's "common" store, sent at once.
 */
@RunWith(RobolectricTestRunner.class)
public class LoghubUploadTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server("src/test/resources/api/home");
        // deviceReady runs before the main activity is started.
        FeedUi.deviceReady();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aDownloadTapInTheFeedIsLoggedToTheCommonStore() {
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);
        TextView button = FeedUi.row(feed, FeedUi.positionOf(feed, "Row Game Three")).findViewById(R.id.download_btn);
        button.performClick();

        // No flush is called before this wait; the post has to arrive on its own.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/logstores/common/track") && r.body.contains("Row Game Three")));
    }
}

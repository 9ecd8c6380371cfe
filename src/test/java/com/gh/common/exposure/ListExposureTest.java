/*
 * Opens the home feed, taps "more" on the "Vertical Column" row to reach SubjectActivity, and
 * waits until its games are on screen. It then forces ExposureManager to commit its saved events
 * until a POST carrying "no ip" reaches the exposure store. That post must also name a game from
 * the subject list and contain "exposure".
 */
package com.gh.common.exposure;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.home.FeedUi;
import com.gh.gamecenter.subject.SubjectActivity;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * Job "exposure reporting", the list pipeline (ExposureListener, ExposureManager): the games a
 * subject list shows are queued as exposure events and the timer's forced commit sends them to
 * the log service's "exposure" store (this pipeline's log groups come from source "no ip").
 */
@RunWith(RobolectricTestRunner.class)
public class ListExposureTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Both folders are served: the home feed's data and the home_tile data.
        server = TestApp.server("src/test/resources/api/home", "src/test/resources/api/home_tile");
        // deviceReady runs before the main activity is started.
        FeedUi.deviceReady();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void gamesShownInASubjectListReachTheExposureStore() {
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);
        // The row is found by its title, and its head_more view opens the subject list.
        FeedUi.row(feed, FeedUi.positionOf(feed, "Vertical Column")).findViewById(R.id.head_more).performClick();
        SubjectActivity subject = TestApp.next(main, SubjectActivity.class);
        TestApp.waitFor(() -> FeedUi.texts(subject.getWindow().getDecorView()).contains("Subject Game A"));

        // The commit is repeated on every poll because the list's events may be saved only after
        // the first commit has already run.
        TestApp.waitFor(() -> {
            ExposureManager.INSTANCE.commitSavedEvents(true);
            return server.requests().stream().anyMatch(r -> r.method.equals("POST")
                    && r.path.equals("/logstores/exposure/track") && r.body.contains("no ip"));
        });
        // The post that was waited for must also carry the subject's game and the event name.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/logstores/exposure/track")
                && r.body.contains("no ip") && r.body.contains("Subject Game A") && r.body.contains("exposure")));
    }
}

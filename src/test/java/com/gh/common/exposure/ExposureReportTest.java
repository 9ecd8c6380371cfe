/*
 * Starts a download from game g1's detail page and checks that the exposure event stays queued
 * until ExposureReporter.flush(true). The flush posts the event to /logstores/exposure/track, and
 * the body names the game and the event. The second test makes that route answer 500 first. It
 * then checks that the same event is posted again, with no second flush, once the route answers
 * 200.
 */
package com.gh.common.exposure;

import static org.junit.Assert.assertTrue;

import com.gh.common.view.DownloadProgressBar;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/**
 * Job "exposure reporting queues events and sends them": starting a game's download from its
 * detail page queues a download exposure event, and a flush sends it to the log service's
 * "exposure" store.
 */
@RunWith(RobolectricTestRunner.class)
public class ExposureReportTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = GameDetailSteps.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void downloadEventIsQueuedAndSentToTheLogService() {
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        button.performClick();
        TestApp.waitFor(() -> button.getDownloadType() == DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
        // Nothing has reached the exposure store yet, which shows that the event is queued rather
        // than sent when the download starts.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.equals("/logstores/exposure/track")));

        ExposureReporter.flush(true);
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/logstores/exposure/track") && r.body.contains("Star Farm") && r.body.contains("download")));
    }

    @Test
    public void eventsWhoseSendFailedAreSentWhenTheServiceAnswersAgain() {
        // The 500 answer is registered before the app starts, so the first send of the event
        // fails.
        server.answer("POST", "/logstores/exposure/track", 500, "{}");
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        DownloadProgressBar button = detail.findViewById(R.id.detail_progressbar);
        button.performClick();
        TestApp.waitFor(() -> button.getDownloadType() == DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);

        ExposureReporter.flush(true);
        // Waiting for the failed post ensures the switch to 200 happens after that attempt.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/logstores/exposure/track")));
        server.answer("POST", "/logstores/exposure/track", 200, "{}");
        // Only requests after this count are searched below, so a match must be a later send and
        // not the failed one; note that no further flush is called.
        int failed = server.requests().size();
        TestApp.waitFor(() -> server.requests().stream().skip(failed).anyMatch(r -> r.method.equals("POST")
                && r.path.equals("/logstores/exposure/track") && r.body.contains("Star Farm") && r.body.contains("download")));
    }
}

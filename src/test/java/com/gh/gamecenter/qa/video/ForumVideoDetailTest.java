/*
 * Opens forum video v1 by its link from the main screen and checks that the detail screen shows
 * the title, author and description from the community fixtures. It then waits for the view report
 * to reach the server and checks that the report's body names the video's id.
 */
package com.gh.gamecenter.qa.video;

import static org.junit.Assert.assertTrue;

import com.gh.common.util.AppRouter;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A forum video opened by its link from the main screen shows its title, description and author, and reports the view. */
@RunWith(RobolectricTestRunner.class)
public class ForumVideoDetailTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server("src/test/resources/api/community");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void forumVideoDetail() {
        MainActivity main = TestApp.startMain();
        // AppRouter starts the detail screen from main; TestApp.next returns the activity it
        // started.
        AppRouter.openForumVideo(main, "v1", "test", "link");
        ForumVideoDetailActivity video = TestApp.next(main, ForumVideoDetailActivity.class);
        QaSteps.waitForText(video.getWindow().getDecorView(), "Boss fight clip");
        assertTrue(QaSteps.texts(video.getWindow().getDecorView()).contains("Filmer"));
        assertTrue(QaSteps.texts(video.getWindow().getDecorView()).contains("Watch the dodge"));
        // the view is reported on a background thread after the video came, so it may reach the server later
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/bbses/contents:report").isEmpty());
        // The body is searched for the id in quotes, so v1 must appear there as a JSON string.
        assertTrue(QaSteps.requests(server, "POST", "/bbses/contents:report").get(0).body.contains("\"v1\""));
    }
}

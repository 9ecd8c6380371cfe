/*
 * Checks that DeepLinkRouter.handleUrl takes the links the app knows (its own game and help links
 * and the site's article pages) and returns false for any other web link. Each test starts the
 * main activity against a local ApiServer, hands one URL to handleUrl, and then looks at the
 * activity it started. Where there is one, the test also checks what that activity shows or what
 * extras it was given. The last test checks that a link it leaves alone starts nothing.
 */
package com.gh.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.HelpAndFeedbackActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.gh.gamecenter.info.Ui;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** Job "deep links open their screens": the links a page or text hands DeepLinkRouter. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = GameDetailSteps.server();
        // The info folder's answers are what the detail and article pages display below, so the
        // texts waited for must match its data.
        server.putFolder(new java.io.File("src/test/resources/api/info"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void gameLinkOpensTheGamesDetail() {
        MainActivity main = TestApp.startMain();
        // A true return means the router took the link itself; the third argument is a label,
        // passed here as "(test)".
        assertTrue(DeepLinkRouter.handleUrl(main, "ghzhushou://game/g1", "(test)"));
        GameDetailActivity detail = TestApp.next(main, GameDetailActivity.class);
        // The game's name arrives only after its data is fetched, so the check polls with waitFor
        // instead of asserting once.
        TestApp.waitFor(() -> "Star Farm".equals(((TextView) detail.findViewById(R.id.gamedetail_tv_name)).getText().toString()));
    }

    @Test
    public void siteArticleLinkOpensTheArticle() {
        MainActivity main = TestApp.startMain();
        assertTrue(DeepLinkRouter.handleUrl(main, "https://www.ghzs.com/article/n1.html", "(test)"));
        NewsDetailActivity article = TestApp.next(main, NewsDetailActivity.class);
        Ui.waitForText(article.getWindow().getDecorView(), "Patch 2.0 notes are out");
    }

    @Test
    public void helpLinkWithoutAPositionOpensHelp() {
        MainActivity main = TestApp.startMain();
        assertTrue(DeepLinkRouter.handleUrl(main, "ghzhushou://help_and_feedback", "(test)"));
        HelpAndFeedbackActivity help = TestApp.next(main, HelpAndFeedbackActivity.class);
        // A default of -1 tells a missing extra apart from the 0 the help screen gets when the
        // link names no position.
        assertEquals(0, help.getIntent().getIntExtra("PAGE_INDEX", -1));
    }

    @Test
    public void otherWebLinksAreLeftToTheWebView() {
        MainActivity main = TestApp.startMain();
        // False tells the caller to let its web view load the page.
        assertFalse(DeepLinkRouter.handleUrl(main, "https://example.org/page", "(test)"));
        // A null next activity proves the rejected link opened no screen on the side.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

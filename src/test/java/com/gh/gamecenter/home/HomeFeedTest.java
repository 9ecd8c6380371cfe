/*
 * Opens the home feed from a fresh MainActivity against the full home data, checks that each kind
 * of section shows its text, pages down to the end of the list, and taps a game row's download
 * button. The server starts before each test and FeedUi.deviceReady runs before the activity does.
 * The requested helper reads the server's request log, so the test can wait for page 2 and page 3
 * to be fetched before it looks for their rows.
 */
package com.gh.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ApiServer;

/** The home tab's feed as the app opens it: its rows, its pages and a game row's download button. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server("src/test/resources/api/home");
        FeedUi.deviceReady();
    }

    @After
    public void stop() {
        server.stop();
        io.sentry.Sentry.close();
    }

    @Test
    public void homeTabShowsTheFeedPagesOnAndDownloadsAGame() {
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);

        List<String> texts = FeedUi.allTexts(feed);
        // The list of texts is the failure message, so a missing carousel title prints everything
        // the feed did hold.
        assertTrue(texts.toString(), texts.contains("Slide One Title"));          // carousel
        assertTrue(texts.contains("Recommend Entry"));                             // recommend entries
        assertTrue(texts.contains("Feed Game"));                                   // a single game
        assertTrue(texts.contains("Feed game recommend text"));
        assertTrue(texts.contains("Vertical Column"));                             // column head and rows
        assertTrue(texts.contains("Row Game Three"));
        assertTrue(texts.contains("Horizontal Column"));                           // horizontal subject
        assertTrue(texts.contains("Horizontal Six"));
        assertTrue(texts.contains("Column Collection"));                           // column collection
        assertTrue(texts.contains("Amway comment text"));                          // amway cards
        assertTrue(texts.contains("Amway User"));
        // Gallery Column arrives only with a later page, so before scrolling it must not be in the
        // feed.
        assertFalse(texts.contains("Gallery Column"));
        View game = FeedUi.row(feed, FeedUi.positionOf(feed, "Feed Game"));
        ScreenCheck.apart(SearchSteps.withText(game, "Feed Game"), SearchSteps.withText(game, "Feed game recommend text"));

        // Scrolling to the end loads page 2, and then the empty page 3 ends the list.
        FeedUi.scrollToEnd(feed);
        // The request for page 2 is awaited first and its first column second; the next scroll
        // then fetches page 3, whose lack of items makes the list add its end row.
        TestApp.waitFor(() -> requested("page=2"));
        TestApp.waitFor(() -> FeedUi.positionOf(feed, "Vertical Slide Column") >= 0);
        FeedUi.scrollToEnd(feed);
        TestApp.waitFor(() -> requested("page=3"));
        TestApp.waitFor(() -> FeedUi.positionOf(feed, "没有更多了，点击回到顶部") >= 0);
        texts = FeedUi.allTexts(feed);
        assertTrue(texts.contains("Vertical Slide Column"));
        assertTrue(texts.contains("Slide Row Nine"));
        assertTrue(texts.contains("Gallery Column"));
        // The end text must be the very last text in the list, after every section.
        assertEquals("没有更多了，点击回到顶部", texts.get(texts.size() - 1));

        // A game row's download button queues the game.
        int row = FeedUi.positionOf(feed, "Row Game Three");
        TextView button = FeedUi.row(feed, row).findViewById(R.id.download_btn);
        assertEquals(main.getString(R.string.download), button.getText().toString());
        button.performClick();
        // The toast puts the game's name directly before the queued message, with no space between
        // them.
        TestApp.waitFor(() -> "Row Game Three已加入下载队列".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.waitFor(() -> main.getString(R.string.downloading).equals(
                ((TextView) FeedUi.row(feed, row).findViewById(R.id.download_btn)).getText().toString()));
    }

    private boolean requested(String page) {
        // Matches on the path and on the query's ending, so a query ending in &page=2 passes for
        // page=2, while one ending in page=12 does not.
        return server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/home/contents") && r.query.endsWith(page));
    }
}

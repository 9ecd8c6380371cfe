/*
 * Opens a game page and an article and then polls the history database's game and news tables
 * until the viewed items appear, with their names and titles. The second test opens a game whose
 * data has no tag styles. It checks that the page still opens and that the recorded game has an
 * empty tag-style list.
 */
package com.gh.common.history;

import static org.junit.Assert.assertTrue;

import com.gh.common.DeepLinkRouter;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.HistoryGameEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.gh.gamecenter.info.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import standin.ApiServer;

/** Job "history records the games and articles viewed": the opened game's page and article are kept in the history database. */
@RunWith(RobolectricTestRunner.class)
public class HistoryRecordTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = GameDetailSteps.server();
        // The info folder supplies the article and the history folder supplies the plain1 game, on
        // top of the detail server's game g1.
        server.putFolder(new File("src/test/resources/api/info"));
        server.putFolder(new File("src/test/resources/api/history"));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void viewedGameAndArticleAreRecorded() {
        MainActivity main = TestApp.startMain();
        GameDetailSteps.openGame(main, "g1");
        // History is written after the page loads, not at once, so the database is polled.
        TestApp.waitFor(() -> games().stream().anyMatch(g -> "g1".equals(g.getId()) && "Star Farm".equals(g.getName())));

        // The return value is not checked here; the next-activity check below proves the link was
        // taken.
        DeepLinkRouter.handleUrl(main, "https://www.ghzs.com/article/n1.html", "(test)");
        NewsDetailActivity article = TestApp.next(main, NewsDetailActivity.class);
        Ui.waitForText(article.getWindow().getDecorView(), "Patch 2.0 notes are out");
        TestApp.waitFor(() -> news().stream().anyMatch(n -> "n1".equals(n.getId())));
        assertTrue(news().stream().anyMatch(n -> "Patch 2.0 notes are out".equals(n.getTitle())));
    }

    @Test
    public void aGameWhoseDataHasNoTagStylesOpensAndIsRecorded() {
        MainActivity main = TestApp.startMain();
        GameDetailSteps.openGame(main, "plain1");
        // The recorded tag styles must be an empty list rather than null, since isEmpty is called
        // on them.
        TestApp.waitFor(() -> games().stream().anyMatch(g -> "plain1".equals(g.getId()) && g.getTagStyle().isEmpty()));
    }

    /**
     * Reads the first 20 game records; subscribeOn(io) runs the query off the test thread and
     * blockingGet waits for the list, so a record beyond the 20th would not be seen.
     */
    private static List<HistoryGameEntity> games() {
        return HistoryDatabase.Companion.getInstance().gameDao().getGamesWithOffset(20, 0).subscribeOn(Schedulers.io()).blockingGet();
    }

    private static List<NewsEntity> news() {
        return HistoryDatabase.Companion.getInstance().newsDao().getNewsWithOffset(20, 0).subscribeOn(Schedulers.io()).blockingGet();
    }
}

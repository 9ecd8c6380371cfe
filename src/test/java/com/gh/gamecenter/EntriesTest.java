package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The outside entries: a ghzhushou:// link (SkipActivity) and an opened push (PushProxyActivity) reach their target. */
@RunWith(RobolectricTestRunner.class)
public class EntriesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server("src/test/resources/api/info");
    }

    @After
    public void stopServer() {
        server.stop();
        io.sentry.Sentry.close();
    }

    @Test
    public void articleLinkFromOutsideOpensTheArticle() {
        TestApp.startMain();
        Activity skip = Robolectric.buildActivity(SkipActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://article/n1"))).setup().get();
        Activity article = TestApp.next(skip, NewsDetailActivity.class);
        Ui.waitForText(article.getWindow().getDecorView(), "Patch 2.0 notes are out");
        assertTrue(skip.isFinishing());
    }

    @Test
    public void gameNewsLinkFromOutsideOpensTheGamesNews() {
        TestApp.startMain();
        Activity skip = Robolectric.buildActivity(SkipActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://game_news?game_id=g1&game_name=Star%20Rail"))).setup().get();
        Activity news = TestApp.next(skip, GameNewsActivity.class);
        Ui.waitForText(news.getWindow().getDecorView(), "Star Rail");
    }

    @Test
    public void unknownLinkFallsBackToTheMainScreen() {
        TestApp.startMain();
        Activity skip = Robolectric.buildActivity(SkipActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://no_such_page/1"))).setup().get();
        Intent next = shadowOf(skip).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void blockLinkFromOutsideOpensTheBlock() {
        TestApp.startMain();
        Activity skip = Robolectric.buildActivity(SkipActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ghzhushou://block/b42?name=Hot%20games"))).setup().get();
        BlockActivity block = TestApp.next(skip, BlockActivity.class);
        com.gh.gamecenter.entity.SubjectRecommendEntity data = block.getIntent().getParcelableExtra("blockData");
        assertEquals("Hot games", data.getName());
        // the block's page is told its link as the business id
        assertEquals("b42", block.getBusinessId().getFirst());
    }
}

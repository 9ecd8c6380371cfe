/*
 * Opens the simple article list for forum c1 after making c1 the chosen community, then checks the
 * query the list sent and opens an article from it. The community must be chosen first, because
 * the list's request path carries its id, c1.
 */
package com.gh.gamecenter.qa.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.questions.QaSteps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ApiServer;

/** The simple article list of the chosen community, and an article opened from it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListTest {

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
    public void articleListOfTheCommunity() {
        MainActivity main = TestApp.startMain();
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        DirectUtils.openSimpleArticleList(main, "sortByVote", "test", "link");
        SimpleArticleListActivity list = TestApp.next(main, SimpleArticleListActivity.class);
        // Waiting for the first article's title ensures the list request has been recorded before
        // it is read.
        QaSteps.waitForText(list.getWindow().getDecorView(), "Shield guide");
        List<ApiServer.Request> asked = QaSteps.requests(server, "GET", "/communities/c1/articles");
        // "sortByVote" asks for the articles by votes
        assertTrue(asked.get(0).query, asked.get(0).query.contains("sort=vote%3A-1"));
        QaSteps.clickText(list.getWindow().getDecorView(), "Shield guide");
        ArticleDetailActivity detail = TestApp.next(list, ArticleDetailActivity.class);
        // The detail page receives the tapped article's id, ar1, as the communityArticleId extra.
        assertEquals("ar1", detail.getIntent().getStringExtra("communityArticleId"));
    }
}

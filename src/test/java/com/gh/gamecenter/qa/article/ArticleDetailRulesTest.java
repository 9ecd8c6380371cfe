/*
 * Checks how the article page tells a deleted article apart from one that merely has no comments,
 * using a test server loaded from the community data without logging in. A deleted article shows
 * the empty-state view, a toast, and a toolbar with every action hidden. An article with an empty
 * comment list still shows its body and an in-list empty note.
 */
package com.gh.gamecenter.qa.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** What the article page shows when the server no longer has the article. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailRulesTest {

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
    public void aDeletedArticleShowsTheDeletedHint() {
        MainActivity main = TestApp.startMain();
        // Opened by the same link path as a live article; only the id, gone, differs.
        DirectUtils.openCommunityArticle(main, "gone", "c1", "test", "link");
        ArticleDetailActivity detail = TestApp.next(main, ArticleDetailActivity.class);
        View noData = detail.findViewById(R.id.reuse_none_data);
        TestApp.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("该内容已被删除", ShadowToast.getTextOfLatestToast());
        // every toolbar action is hidden
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            assertFalse(menu.getItem(i).isVisible());
        }
    }

    @Test
    public void anArticleWithNoCommentsShowsTheArticle() {
        // The comments endpoint answers with an empty array. This must show 暂无评论 (no comments yet)
        // inside the list and must not bring up the deleted-content view.
        server.put("/v5d0d0/communities/c1/articles/ar1/comments", "[]");
        MainActivity main = TestApp.startMain();
        DirectUtils.openCommunityArticle(main, "ar1", "c1", "test", "link");
        ArticleDetailActivity detail = TestApp.next(main, ArticleDetailActivity.class);
        View list = detail.findViewById(R.id.list_rv);
        QaSteps.waitForText(list, "暂无评论");
        assertTrue(list.isShown() && QaSteps.hasText(list, "Shield guide"));
        assertFalse(detail.findViewById(R.id.reuse_none_data).isShown());
    }
}

/*
 * Robolectric tests of the 我的帖子 tab of MyAskActivity, run against an API server loaded with the
 * login data and ArticleDetailTest's article data. Each test logs in on the main activity, opens
 * MyAskActivity, selects the tab at index 1 and waits for an article title. The first test then
 * opens that article's detail. The second first replaces the article list with one article that
 * holds both an image and a video.
 */
package com.gh.gamecenter.qa.article;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.myqa.MyAskActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** "My articles": the 我的帖子 tab of My Q&A lists the logged-in user's articles, each opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyArticlesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server(LoginSteps.DATA, ArticleDetailTest.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myArticlesListAndOpenOne() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(MyAskActivity.createIntent(main));
        MyAskActivity myAsk = TestApp.next(main, MyAskActivity.class);
        TabLayout tabs = myAsk.findViewById(R.id.fragment_tab_layout);
        // The label is checked before the tab is selected, so a moved tab fails here instead of
        // showing up later as a missing title.
        assertEquals("我的帖子", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        QaSteps.waitForText(myAsk.getWindow().getDecorView(), "My shield notes");
        // Selecting the tab must have requested u1001's articles exactly once.
        assertEquals(1, QaSteps.requests(server, "GET", "/users/u1001/communities/articles").size());

        QaSteps.clickText(myAsk.getWindow().getDecorView(), "My shield notes");
        ArticleDetailActivity detail = TestApp.next(myAsk, ArticleDetailActivity.class);
        // The opened detail is identified by the article id ar5 in its intent extra.
        assertEquals("ar5", detail.getIntent().getStringExtra("communityArticleId"));
    }

    @Test
    public void anArticleWithVideosAndImagesShowsTheVideoLabelAfterItsTitle() {
        // Put before the app starts, under the type=article-question query, so the tab's first
        // load returns this single article.
        server.put("/v5d0d0/users/u1001/communities/articles?type=article-question", "[{\"_id\": \"ar6\", \"title\": \"My combo clip\","
                + " \"type\": \"community_article\", \"images\": [\"http://127.0.0.1/shot.png\"],"
                + " \"videos\": [{\"id\": \"v6\", \"url\": \"http://127.0.0.1/v6.mp4\", \"status\": \"pass\"}], \"bbs\": {\"_id\": \"c1\", \"name\": \"Test Forum\"}}]");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        main.startActivity(MyAskActivity.createIntent(main));
        MyAskActivity myAsk = TestApp.next(main, MyAskActivity.class);
        ((TabLayout) myAsk.findViewById(R.id.fragment_tab_layout)).getTabAt(1).select();
        // the title, then two spaces whose second one is the video label
        QaSteps.waitForText(myAsk.getWindow().getDecorView(), "My combo clip  ");
        Spanned title = (Spanned) ((TextView) QaSteps.find(myAsk.getWindow().getDecorView(), "My combo clip  ")).getText();
        // Only the last character is searched for spans: exactly one ImageSpan there is the video
        // label.
        assertEquals(1, title.getSpans(title.length() - 1, title.length(), ImageSpan.class).length);
    }
}

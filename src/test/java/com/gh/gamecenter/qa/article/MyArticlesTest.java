/*
 * Logs in, opens My Q&A, switches to its second tab and checks that the user's articles are
 * fetched once and that tapping one opens the article detail. A new ApiServer serves each test
 * from the login data and ArticleDetailTest's data, and is stopped afterwards, so the requests
 * counted belong to this test only.
 */
package com.gh.gamecenter.qa.article;

import static org.junit.Assert.assertEquals;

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
        // The article list and detail answers come from ArticleDetailTest's data set, and the
        // login answers from LoginSteps.DATA.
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
        // Confirms that index 1 is the articles tab before select() below picks a tab by that
        // index.
        assertEquals("我的帖子", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        QaSteps.waitForText(myAsk.getWindow().getDecorView(), "My shield notes");
        // Exactly one GET whose path ends with the user's articles path; a repeated load of the
        // list would fail here.
        assertEquals(1, QaSteps.requests(server, "GET", "/users/u1001/communities/articles").size());

        QaSteps.clickText(myAsk.getWindow().getDecorView(), "My shield notes");
        ArticleDetailActivity detail = TestApp.next(myAsk, ArticleDetailActivity.class);
        // The detail screen gets the article through the communityArticleId extra; ar5 is the id
        // the server data gives "My shield notes".
        assertEquals("ar5", detail.getIntent().getStringExtra("communityArticleId"));
    }
}

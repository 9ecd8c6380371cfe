/*
 * Robolectric tests of the forum detail page, each starting the main activity through TestApp and
 * opening a forum through ForumSteps. Each test then checks the page's views, the intents it
 * started or the requests the server recorded. A new server is built from the forum and login data
 * before each test and stopped after it. A test that needs a different answer registers it on that
 * server before the main activity starts, so the forum's first load already gets it.
 */
package com.gh.gamecenter.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.eventbus.EBDeleteDetail;
import com.gh.gamecenter.forum.detail.ForumDetailActivity;
import com.gh.gamecenter.forum.home.CommunityHomeFragment;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A forum's detail, opened from a hot forum on the forum tab: its header, its tabs and the posts of "all". */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // The login data is served alongside the forum data because
        // officialForumWithoutAGameIsFollowed logs in before it follows a forum.
        server = ForumSteps.server(ForumSteps.DATA, LoginSteps.DATA);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    @Test
    public void hotForumOpensItsDetailWithTabsAndPosts() {
        MainActivity main = TestApp.startMain();
        ForumDetailActivity detail = ForumSteps.openHotForum(main, "Star Tale");
        View root = detail.getWindow().getDecorView();
        // Waiting for the post's title means the 全部 list has loaded. Only after that are the tabs
        // and the header checked, since an earlier look could find a page that is still empty.
        ForumSteps.waitForText(root, "Weekly patch notes");
        TabLayout tabs = root.findViewById(R.id.fragment_tab_layout);
        assertNotNull(ForumSteps.findText(tabs, "全部"));
        assertNotNull(ForumSteps.findText(tabs, "精华"));
        assertNotNull(ForumSteps.findText(tabs, "问答"));
        assertNotNull(ForumSteps.findText(tabs, "视频"));
        assertNotNull(ForumSteps.findText(root, "Star Tale"));
        // ScreenCheck.below is given the follow button, the moderator line, the tab strip and the
        // pager, in their order down the page.
        ScreenCheck.below(detail.findViewById(R.id.followTv), detail.findViewById(R.id.moderatorTv), tabs,
                detail.findViewById(R.id.fragment_view_pager));

        // A post of 全部 opens its article at the top, not scrolled to its comments.
        ForumSteps.row(ForumSteps.findText(root, "Weekly patch notes")).performClick();
        // getNextStartedActivity returns the intent the click queued without launching the
        // article; with nothing started it is null and the next line throws.
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        // The default is false, so an intent without this extra passes as well.
        assertFalse(article.getBooleanExtra("scroll_to_comment_area", false));
    }

    /** The forum's only post is deleted on its page: its row and the list's footer both go, with no crash. */
    @Test
    public void deletingTheOnlyPostEmptiesTheList() {
        MainActivity main = TestApp.startMain();
        ForumDetailActivity detail = ForumSteps.openHotForum(main, "Star Tale");
        View root = detail.getWindow().getDecorView();
        // The list is taken as the parent of the post's row, so the test does not depend on the
        // list's view id.
        RecyclerView list = (RecyclerView) ForumSteps.row(ForumSteps.waitForText(root, "Weekly patch notes")).getParent();
        // the rows the list is told of (the post and the footer), as the list keeps count of them
        int[] told = {list.getAdapter().getItemCount()};
        // told follows what the adapter announces: a full refresh resets it to the adapter's
        // count, and a removed range subtracts its size. Starting from 2, announcing the post and
        // the footer removed gives 0. If only the post's removal were announced, told would end at
        // 1 and the last assertion would fail.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = list.getAdapter().getItemCount();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                told[0] -= itemCount;
            }
        });
        // what the article's page tells once the user has deleted it
        EventBus.getDefault().post(new EBDeleteDetail("a3"));
        // Once no child views remain, the next two lines require both the adapter's count and the
        // announced count to be zero.
        ForumSteps.waitFor(() -> list.getChildCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, told[0]);
    }

    @Test
    public void removedForumShowsAnEmptyPage() {
        // The hot forum opened below as Star Tale is loaded from this path, so it gets a 404.
        server.answer("GET", "/v5d0d0/bbses/f1", 404, "{}");
        MainActivity main = TestApp.startMain();
        ForumDetailActivity detail = ForumSteps.openHotForum(main, "Star Tale");
        View root = detail.getWindow().getDecorView();
        ForumSteps.waitForText(root, "页面为空");
        // The whole content container is hidden, not merely emptied.
        assertEquals(View.GONE, detail.findViewById(R.id.forumContainer).getVisibility());
    }

    @Test
    public void officialForumWithoutAGameIsFollowed() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        CommunityHomeFragment page = ForumSteps.openForumTab(main);
        ((TabLayout) page.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View official = page.getView().findViewById(R.id.officialForumContainer);
        ForumSteps.row(ForumSteps.waitForText(official, "Newcomers Corner")).performClick();

        ForumDetailActivity detail = TestApp.next(main, ForumDetailActivity.class);
        ForumSteps.waitForText(detail.getWindow().getDecorView(), "Newcomers Corner");
        // no zone: no 游戏专区
        assertEquals(View.GONE, detail.findViewById(R.id.gameZoneTv).getVisibility());
        detail.findViewById(R.id.followTv).performClick();
        // The test passes once the server has seen the follow POST for forum f9, the forum that
        // was opened.
        ForumSteps.waitFor(() -> ForumSteps.requested(server, "POST", "/v5d0d0/bbses/f9:follow"));
    }
}

/*
 * Checks the main screen's forum tab after a login. First come the recommended posts, with real
 * text measurement from native graphics mode. Then the forums page is opened to check the
 * followed, hot and official forum lists. Layout is checked through ScreenCheck: tabs, search box,
 * edit button and the first article must not overlap, and the pages must end above the bottom bar.
 * ForumSteps.waitFor moves the paused looper clock while polling, so data binding and list layout
 * get to run.
 */
package com.gh.gamecenter.forum;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.home.CommunityHomeFragment;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.ApiServer;

/** The forum tab of the main screen: the recommended posts, and the forums page with the user's followed forums. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForumHomeTest {

    /**
     * Serves forum and login data. The followed forums list depends on the logged-in user.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ForumSteps.server(ForumSteps.DATA, LoginSteps.DATA);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    @Test
    public void forumTabShowsRecommendedPostsAndFollowedAndHotForums() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        CommunityHomeFragment page = ForumSteps.openForumTab(main);
        View root = page.getView();

        // The first recommended article shows that the page has loaded, and it is also the
        // reference view for the overlap check below.
        android.widget.TextView article = ForumSteps.waitForText(root, "How to beat the first boss");
        View tabs = root.findViewById(R.id.tabLayout);
        // the tabs sit in their bar over the pages, not on the first article
        ScreenCheck.apart(ForumSteps.findText(tabs, "推荐"), ForumSteps.findText(tabs, "论坛"), ForumSteps.findText(tabs, "活动"),
                root.findViewById(R.id.searchContainer), root.findViewById(R.id.communityEditBtn), article);
        // the search box shows its icon and 搜索 whole beside the tabs (real text widths: native graphics)
        View search = root.findViewById(R.id.searchContainer);
        android.widget.TextView word = ForumSteps.findText(search, "搜索");
        ScreenCheck.whole(word);
        // Compared in screen coordinates, so the word must end inside the search container and not
        // run past its right edge.
        assertTrue(ScreenCheck.onScreen(word).right <= ScreenCheck.onScreen(search).right);
        // the pages end above the main screen's bottom bar
        ScreenCheck.below(root.findViewById(R.id.viewPager), main.findViewById(R.id.fenvifen_tab_container));

        ((TabLayout) root.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Lets the tab switch finish on the main looper before the forums page's containers are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View followed = root.findViewById(R.id.followForumContainer);
        // The container must be shown, not merely present, and it must hold the followed forum
        // "Moon Racer".
        ForumSteps.waitFor(() -> followed.isShown() && ForumSteps.findText(followed, "Moon Racer") != null);
        View hot = root.findViewById(R.id.hotForumContainer);
        ForumSteps.waitFor(() -> ForumSteps.findText(hot, "Star Tale") != null);
        // Checked without its own wait, after the two waits above have let the forums page load.
        assertNotNull(ForumSteps.findText(root.findViewById(R.id.officialForumContainer), "Newcomers Corner"));
        View followedRow = ForumSteps.row(ForumSteps.findText(followed, "Moon Racer"));
        View hotRow = ForumSteps.row(ForumSteps.findText(hot, "Star Tale"));
        // Both rows' icons and names, plus the hot row's follow button, go into one
        // ScreenCheck.apart call, so none of them may overlap any other.
        ScreenCheck.apart(followedRow.findViewById(R.id.forumIv), ForumSteps.findText(followed, "Moon Racer"),
                hotRow.findViewById(R.id.forumIv), ForumSteps.findText(hot, "Star Tale"), hotRow.findViewById(R.id.followTv));
    }
}

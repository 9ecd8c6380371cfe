/*
 * Opens the forum tab's search, types a key with spaces around it, and walks the result tabs:
 * forums, posts and users. Each tab's results come from its own request. The requests are checked
 * to carry the trimmed key. A delay on the empty-key users request keeps that answer from arriving
 * after the real one. Result rows are found by text, and the user row's avatar, name and follow
 * button must not overlap.
 */
package com.gh.gamecenter.forum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.home.CommunityHomeFragment;
import com.gh.gamecenter.forum.search.ForumOrUserSearchActivity;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The search of the forum tab: a key finds forums, posts and users, each on its own tab. */
@RunWith(RobolectricTestRunner.class)
public class ForumSearchTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Only forum data is served. Search needs no login.
        server = ForumSteps.server(ForumSteps.DATA);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    @Test
    public void searchFindsForumsPostsAndUsers() {
        // The users tab first asks with the key still empty: that answer (no rows) comes late,
        // after the typed key's request has gone out (the stand-in answers one at a time).
        server.delay("/v5d0d0/users:search?keyword=", 1000);
        MainActivity main = TestApp.startMain();
        CommunityHomeFragment page = ForumSteps.openForumTab(main);
        page.getView().findViewById(R.id.searchContainer).performClick();

        ForumOrUserSearchActivity search = TestApp.next(main, ForumOrUserSearchActivity.class);
        View root = search.getWindow().getDecorView();
        ((EditText) search.findViewById(R.id.searchEt)).setText("  Boss ");
        // The typed key is "  Boss " with spaces. The request checks below expect keyword=Boss, so
        // the key is trimmed before it is sent.
        search.findViewById(R.id.searchBtn).performClick();
        // Runs the search click's queued main-thread work before the results are polled.
        shadowOf(Looper.getMainLooper()).idle();

        ForumSteps.waitForText(root, "Star Tale");
        // The forum results come from bbses:search_name. The path and the query are separate
        // fields of a request.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/bbses:search_name") && r.query.contains("keyword=Boss")));
        TabLayout tabs = ForumSteps.findTabs(root);
        // Tab 1 holds posts. Both the title and the excerpt must show before the request check.
        tabs.getTabAt(1).select();
        ForumSteps.waitForText(root, "Boss guide for beginners");
        ForumSteps.waitForText(root, "Start with the shield.");
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/bbses:search") && r.query.contains("keyword=Boss")));
        // Tab 2 holds users. The delayed empty-key answer has not replaced "Boss Hunter" by the
        // time it shows.
        tabs.getTabAt(2).select();
        TextView hunter = ForumSteps.waitForText(root, "Boss Hunter");
        View userRow = ForumSteps.row(hunter);
        ScreenCheck.apart(userRow.findViewById(R.id.userSearchAvatar), hunter, userRow.findViewById(R.id.userSearchFollow));
    }
}

/*
 * Drives the app's main screen under Robolectric against a local ApiServer fed from resource
 * folders, and checks how the home tab behaves when its first load fails, when the server sends no
 * top tabs, when it sends three, and when a column's change link is tapped. Each test picks its
 * own server folders, runs FeedUi.deviceReady before starting MainActivity, and then waits on
 * conditions with TestApp.waitFor instead of fixed delays, because loads finish off the main
 * thread. The server field is assigned inside each test so that the shared @After method can stop
 * whichever server that test started.
 */
package com.gh.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.amway.AmwayFragment;
import com.gh.gamecenter.fragment.SubjectRecommendFragment;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Path;

import standin.ApiServer;

/** The home tab's rules for a failed start and a missing tab list. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedRulesTest {

    /**
     * Root folder of the recorded home responses; a test either serves it whole or reads single
     * files from it and puts them on the server while running.
     */
    private static final String DATA = "src/test/resources/api/home";
    private ApiServer server;

    @After
    public void stop() {
        // Stops the server this test assigned; Sentry is closed as well so the SDK's state does
        // not carry into the next test run in the same process.
        server.stop();
        io.sentry.Sentry.close();
    }

    @Test
    public void aFeedThatCannotLoadShowsTheRetryViewAndATapReloadsIt() throws Exception {
        // Only the offline folder is served, so the home requests fail and the fragment ends on
        // its no-connection view.
        server = TestApp.server("src/test/resources/api/home_offline");
        FeedUi.deviceReady();
        MainActivity main = TestApp.startMain();
        main.findViewById(R.id.main_tab_home).performClick();
        // The fragment is looked up again on every poll, because on the first checks it may not be
        // attached yet or may not have its view.
        TestApp.waitFor(() -> {
            HomeRecommendFragment f = FeedUi.find(main, HomeRecommendFragment.class);
            return f != null && f.getView() != null && f.getMNoConn().getVisibility() == View.VISIBLE;
        });
        HomeRecommendFragment home = FeedUi.find(main, HomeRecommendFragment.class);
        // A failed start leaves the list adapter with no rows at all, not a partial feed.
        assertEquals(0, home.mListAdapter.getItemCount());

        // The server is back: the retry view reloads slides, recommends and the first page.
        server.put("/v5d0d0/home/slides", Files.readAllBytes(Path.of(DATA, "v5d0d0/home/slides.json")));
        // The contents file's name carries the query of the page-1 request, but the response is
        // registered under the path alone.
        server.put("/v5d0d0/home/contents", Files.readAllBytes(Path.of(DATA, "v5d0d0/home/contents@channel=GH_LOST&version=5.1.6&page=1.json")));
        // Now that both responses exist, a tap on the retry view makes the fragment request its
        // data again.
        home.getMNoConn().performClick();
        TestApp.waitFor(() -> home.mListAdapter.getItemCount() > 0);
        // A successful reload hides the retry view with GONE, not merely INVISIBLE.
        assertEquals(View.GONE, home.getMNoConn().getVisibility());
        assertTrue(FeedUi.allTexts(home.mBinding.recyclerView).contains("Slide One Title"));
    }

    @Test
    public void anEmptyTabListFallsBackToTheHomeFeedAlone() throws Exception {
        // Serves the home data together with the no-tabs folder, which supplies the empty tab
        // list.
        server = TestApp.server(DATA, "src/test/resources/api/home_notabs");
        FeedUi.deviceReady();
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);

        assertTrue(FeedUi.allTexts(feed).contains("Feed Game"));
        SubjectRecommendFragment tabs = FeedUi.find(main, SubjectRecommendFragment.class);
        // With no tabs, the tab strip is hidden and the pager holds a single page, the home feed.
        assertEquals(View.GONE, tabs.mBinding.tabContainer.getVisibility());
        assertEquals(1, tabs.mBinding.viewPager.getAdapter().getCount());
    }

    /**
     * Native graphics measure text at real sizes, and the position checks on the tab titles below
     * depend on that.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void otherTopTabsShowTheAmwayWallAndAColumn() throws Exception {
        server = TestApp.server(DATA, "src/test/resources/api/home_tabs");
        FeedUi.deviceReady();
        MainActivity main = TestApp.startMain();
        FeedUi.openHomeFeed(main);
        SubjectRecommendFragment tabs = FeedUi.find(main, SubjectRecommendFragment.class);
        assertEquals(View.VISIBLE, tabs.mBinding.tabContainer.getVisibility());
        // Three pages: the home feed and two tabs from the server, the amway wall at index 1 and a
        // column at index 2, as the selections below show.
        assertEquals(3, tabs.mBinding.viewPager.getAdapter().getCount());
        android.widget.TextView[] titles = tabs.mTabTextViews.toArray(new android.widget.TextView[0]);
        com.gh.gamecenter.ScreenCheck.whole(titles);   // on one line each ("Vault Picks")
        com.gh.gamecenter.ScreenCheck.beside(titles);
        for (int i = 1; i < titles.length; i++) {   // a space between neighbours
            // Each title's left edge must lie at least half its text size to the right of the
            // previous title's right edge; with 28px text, for example, a gap of 14px or more
            // passes.
            assertTrue(com.gh.gamecenter.ScreenCheck.onScreen(titles[i]).left - com.gh.gamecenter.ScreenCheck.onScreen(titles[i - 1]).right >= titles[i].getTextSize() / 2);
        }

        // Selecting tab 1 creates the amway fragment, and the wait reads its list view on each
        // poll because that view may not exist yet.
        tabs.mBinding.tabLayout.getTabAt(1).select();
        AmwayFragment amway = FeedUi.find(main, AmwayFragment.class);
        TestApp.waitFor(() -> {
            RecyclerView list = amway.getView() == null ? null : amway.getView().findViewById(R.id.list_rv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() >= 3;
        });
        tabs.mBinding.tabLayout.getTabAt(2).select();
        // Tab 2 shows the column's games, recognised by a game title from the column data.
        TestApp.waitFor(() -> FeedUi.texts(tabs.mBinding.viewPager).contains("Subject Game A"));
    }

    @Test
    public void aChangeLinkSwapsTheColumnsGamesForOthersOfTheColumn() throws Exception {
        server = TestApp.server(DATA, "src/test/resources/api/home_change");
        FeedUi.deviceReady();
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);
        assertTrue(FeedUi.allTexts(feed).containsAll(java.util.List.of("Old Pick One", "Old Pick Two")));

        // The change link is the head_more view in the head of the row titled Change Column.
        android.widget.TextView change = FeedUi.row(feed, FeedUi.positionOf(feed, "Change Column")).findViewById(R.id.head_more);
        assertEquals("换一批", change.getText().toString());
        change.performClick();
        // The tap must request column c5's games with a query that starts with page_size=30.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/columns/c5/games") && r.query.startsWith("page_size=30")));
        TestApp.waitFor(() -> FeedUi.allTexts(feed).containsAll(java.util.List.of("New Pick One", "New Pick Two")));
        // The old game has to be gone once the new ones show, so the row's games were replaced
        // rather than appended to.
        assertFalse(FeedUi.allTexts(feed).contains("Old Pick One"));
    }
}

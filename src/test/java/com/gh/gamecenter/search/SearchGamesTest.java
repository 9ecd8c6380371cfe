package com.gh.gamecenter.search;

import static com.gh.gamecenter.search.SearchSteps.queries;
import static com.gh.gamecenter.search.SearchSteps.texts;
import static com.gh.gamecenter.search.SearchSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.SearchActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.db.SearchHistoryDao;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.ApiServer;

/** Job "search games": from the home tab's search bar to the default words, suggestions, results and history. */
@RunWith(RobolectricTestRunner.class)
public class SearchGamesTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        SearchSteps.fresh();
        server = TestApp.server(SearchSteps.DATA);
        com.gh.gamecenter.home.FeedUi.deviceReady();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void typeAKeywordSeeSuggestionsResultsAndHistory() {
        MainActivity main = TestApp.startMain();
        SearchActivity search = SearchSteps.openSearch(main);
        View page = search.findViewById(R.id.search_result);

        // The default page: the server's default word as hint, its hot tag and hot searches, no history yet.
        assertEquals("Hint Game", search.getSearchEt().getHint().toString());
        TestApp.waitFor(() -> texts(page).containsAll(java.util.Arrays.asList("Tag A", "Hot One", "Hot Two")));

        // Typing searches on its own (the digest list) after a short pause.
        search.getSearchEt().setText("Alpha");
        TestApp.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchGameIndexFragment") != null
                && withText(page, "Alpha Quest") != null && withText(page, "Alpha Racer") != null);

        // The search button shows the result list and keeps the keyword in the history.
        search.findViewById(R.id.searchBtn).performClick();
        TestApp.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchGameResultFragment") != null
                && withText(page, "Alpha Quest") != null);
        assertTrue(queries(server, "/v5d0d0/games:search").stream().allMatch(q -> q.startsWith("keyword=Alpha&view=digest&page=1")
                && q.matches(".*&version=5\\.1\\.6&timestamp=\\d+")));   // the app's version, in the suggestions and the results alike, then the cache timestamp
        assertEquals("Alpha", new SearchHistoryDao(search).getItems().get(0));
        // A result's download button queues the game and reads 下载中.
        android.widget.TextView download = com.gh.gamecenter.forum.ForumSteps.row(withText(page, "Alpha Quest")).findViewById(R.id.download_btn);
        download.performClick();
        TestApp.waitFor(() -> search.getString(R.string.downloading).equals(download.getText().toString()));
        ScreenCheck.readable(download);

        // Clearing the input brings back the default page, now with the history.
        search.findViewById(R.id.deleteIv).performClick();
        TestApp.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchDefaultFragment") != null
                && withText(page, "Alpha") != null);
        // History, hot tags and hot searches one under another.
        com.gh.gamecenter.databinding.FragmentSearchDefaultBinding start =
                ((SearchDefaultFragment) search.getSupportFragmentManager().findFragmentByTag("SearchDefaultFragment")).getMBinding();
        ScreenCheck.below(start.historyLayout, start.hotTagFlexContainer, start.associationRecyclerView);
    }

    @Test
    public void theHotSearchesShowTheirRankNumbersInTheirRankColours() {
        MainActivity main = TestApp.startMain();
        SearchActivity search = SearchSteps.openSearch(main);
        View page = search.findViewById(R.id.search_result);
        TestApp.waitFor(() -> withText(page, "Hot One") != null && withText(page, "Hot Two") != null);

        // The hot searches are a numbered ranking: each row's index shows its rank, the first in red, the second in orange.
        View first = com.gh.gamecenter.forum.ForumSteps.row(withText(page, "Hot One")).findViewById(R.id.index);
        View second = com.gh.gamecenter.forum.ForumSteps.row(withText(page, "Hot Two")).findViewById(R.id.index);
        assertTrue(first instanceof android.widget.TextView && second instanceof android.widget.TextView);
        assertEquals("1", ((android.widget.TextView) first).getText().toString());
        assertEquals("2", ((android.widget.TextView) second).getText().toString());
        assertEquals(search.getColor(R.color.text_ff5151), ((android.widget.TextView) first).getCurrentTextColor());
        assertEquals(search.getColor(R.color.tag_orange), ((android.widget.TextView) second).getCurrentTextColor());
    }
}

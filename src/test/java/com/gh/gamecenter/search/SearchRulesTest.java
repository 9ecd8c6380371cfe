/*
 * Checks the search screen's edge rules, and each test opens a new search screen through open()
 * with one of two data folders. SearchSteps.DATA has a default word and results for any keyword;
 * EMPTY has neither. The tests press the search button or tap entries, wait for the fragment tag
 * that should be attached, and then check the server's recorded requests through
 * SearchSteps.queries and the stored history through SearchHistoryDao. There is no @Before: the
 * server is created inside open(), so stop() works only when a test has called open().
 */
package com.gh.gamecenter.search;

import static com.gh.gamecenter.search.SearchSteps.queries;
import static com.gh.gamecenter.search.SearchSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.SearchActivity;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.db.SearchHistoryDao;
import com.gh.gamecenter.suggest.SuggestType;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.ApiServer;

/** The search screen's rules: the empty keyword, no results, a server error, the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /** Settings without default words, hot searches or tags; no game matches any keyword. */
    static final String EMPTY = "src/test/resources/api/search-empty";

    private ApiServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The order matters: reset the process state first, then start the server, then start the app
     * and walk to the search screen.
     */
    private SearchActivity open(String data) throws Exception {
        SearchSteps.fresh();
        server = TestApp.server(data);
        return SearchSteps.openSearch(TestApp.startMain());
    }

    /**
     * True as soon as a fragment with the tag is attached; whether it is visible is not checked.
     */
    private static boolean showing(SearchActivity search, String tag) {
        return search.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    @Test
    public void emptyKeywordSearchesTheDefaultWord() throws Exception {
        SearchActivity search = open(SearchSteps.DATA);
        // The input is still empty when the search button is pressed.
        search.findViewById(R.id.searchBtn).performClick();

        TestApp.waitFor(() -> showing(search, "SearchGameResultFragment")
                && withText(search.findViewById(R.id.search_result), "Alpha Quest") != null);
        // The default word has been copied from the hint into the input field.
        assertEquals("Hint Game", search.getSearchEt().getText().toString());
        // The keyword is sent URL-encoded, so the space in the default word arrives as %20.
        assertTrue(queries(server, "/v5d0d0/games:search").get(0).startsWith("keyword=Hint%20Game&"));
        assertEquals("Hint Game", new SearchHistoryDao(search).getItems().get(0));
    }

    @Test
    public void emptyKeywordWithoutDefaultWordSearchesNothing() throws Exception {
        SearchActivity search = open(EMPTY);
        // With no default word from the server, the hint is the app's own text.
        assertEquals("搜索游戏...", search.getSearchEt().getHint().toString());

        // The request count is noted before the click so that only requests made after it are
        // examined.
        int before = server.requests().size();
        java.util.List<String> history = new SearchHistoryDao(search).getItems();
        search.findViewById(R.id.searchBtn).performClick();
        // Nothing is awaited here; idle runs what the click posted, and the checks then show that
        // nothing changed.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(showing(search, "SearchDefaultFragment"));
        assertTrue(server.requests().subList(before, server.requests().size()).stream()
                .noneMatch(r -> r.path.equals("/v5d0d0/games:search")));
        // The history is compared with the snapshot taken before the click: an empty search writes
        // nothing.
        assertEquals(history, new SearchHistoryDao(search).getItems());
    }

    @Test
    public void noResultOffersToAskForTheGame() throws Exception {
        SearchActivity search = open(EMPTY);
        // EMPTY matches no game, so this search comes back with an empty result.
        search.getSearchEt().setText("Zzz");
        search.findViewById(R.id.searchBtn).performClick();

        TestApp.waitFor(() -> showing(search, "SearchGameResultFragment")
                && search.findViewById(R.id.reuse_none_data).getVisibility() == View.VISIBLE);
        search.findViewById(R.id.reuse_nodata_skip_game).performClick();

        // The skip link on the empty page starts SuggestionActivity and asks for a gameCollect
        // suggestion.
        Intent ask = shadowOf(search).getNextStartedActivity();
        assertEquals(SuggestionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(SuggestType.gameCollect, ask.getSerializableExtra("suggestType"));
    }

    @Test
    public void serverErrorShowsTheNoConnectionView() throws Exception {
        SearchActivity search = open(SearchSteps.DATA);
        // The error is set after open(), so the default page still loads and only the search
        // request fails.
        server.answer("GET", "/v5d0d0/games:search", 500, "{}");
        search.getSearchEt().setText("Alpha");
        search.findViewById(R.id.searchBtn).performClick();

        TestApp.waitFor(() -> showing(search, "SearchGameResultFragment")
                && search.findViewById(R.id.reuse_no_connection).getVisibility() == View.VISIBLE);
        // No result row is shown when the request fails.
        assertNull(withText(search.findViewById(R.id.search_result), "Alpha Quest"));
        // The error view fills the page and says that a tap retries.
        ScreenCheck.apart(search.findViewById(R.id.reuse_no_connection));
        assertNotNull(withText(search.findViewById(R.id.reuse_no_connection), "网络错误，点击重试"));
    }

    @Test
    public void historyEntrySearchesAgainAndCanBeCleared() throws Exception {
        SearchActivity search = open(SearchSteps.DATA);
        View page = search.findViewById(R.id.search_result);
        search.getSearchEt().setText("Alpha");
        TestApp.waitFor(() -> showing(search, "SearchGameIndexFragment") && withText(page, "Alpha Quest") != null);
        search.findViewById(R.id.searchBtn).performClick();
        TestApp.waitFor(() -> showing(search, "SearchGameResultFragment") && withText(page, "Alpha Quest") != null);
        // Back from the results returns to the default page, which now lists Alpha in its history.
        search.onBackPressed();
        TestApp.waitFor(() -> showing(search, "SearchDefaultFragment") && withText(page, "Alpha") != null);

        // A history entry searches its keyword again.
        withText(page, "Alpha").performClick();
        TestApp.waitFor(() -> showing(search, "SearchGameResultFragment") && withText(page, "Alpha Quest") != null);
        assertEquals("Alpha", search.getSearchEt().getText().toString());

        // Back on the default page, the history title asks, then clears the history.
        search.onBackPressed();
        TestApp.waitFor(() -> showing(search, "SearchDefaultFragment") && withText(page, "Alpha") != null);
        ((SearchDefaultFragment) search.getSupportFragmentManager().findFragmentByTag("SearchDefaultFragment"))
                .getMBinding().historyTitleTv.performClick();
        // The latest dialog is the confirmation that tapping the history title just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        // idle runs the clearing that confirming the dialog posted, before the store and the page
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new SearchHistoryDao(search).getItems().isEmpty());
        // The entry is gone from the page as well as from the store.
        assertNull(withText(page, "Alpha"));
    }
}

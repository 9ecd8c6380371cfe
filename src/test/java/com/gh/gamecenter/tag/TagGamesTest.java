package com.gh.gamecenter.tag;

import static com.gh.gamecenter.search.SearchSteps.withText;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.gh.gamecenter.SearchActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** Job "tags list their games": a hot tag of the search page opens the tag's game list. */
@RunWith(RobolectricTestRunner.class)
public class TagGamesTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        SearchSteps.fresh();
        server = TestApp.server(SearchSteps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void hotTagListsTheTagsGames() {
        SearchActivity search = SearchSteps.openSearch(TestApp.startMain());
        TestApp.waitFor(() -> withText(search.findViewById(R.id.search_result), "Tag A") != null);
        withText(search.findViewById(R.id.search_result), "Tag A").performClick();

        TagsActivity tags = TestApp.next(search, TagsActivity.class);
        View content = tags.findViewById(R.id.normal_content);
        // The tag's games are asked for by the id the server gives the tag named "Tag A", then listed.
        SearchSteps.waitWithClock(() -> SearchSteps.queries(server, "/v5d0d0/games").stream().anyMatch(q -> q.contains("tag_id%3At1")));
        SearchSteps.waitWithClock(() -> withText(content, "Tag Game One") != null && withText(content, "Tag Game Two") != null);
        assertNotNull(withText(tags.findViewById(R.id.tags_recycler_view), "Tag A"));
    }
}

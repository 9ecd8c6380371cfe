/*
 * Drives the search page's hot tag through to the tag's game list, against a local ApiServer that
 * each test starts and stops. The first test checks two things: that the games request carries the
 * tag's id, and that both games appear. The second test hands a downloading entry to the download
 * registry and checks how the game's row lays out its brief, speed and percentage. Each test opens
 * search from the main screen, waits for the tag text, clicks it, and takes the TagsActivity that
 * the click started.
 */
package com.gh.gamecenter.tag;

import static com.gh.gamecenter.search.SearchSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gh.gamecenter.ScreenCheck;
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
        // SearchSteps.fresh runs before the server starts on SearchSteps.DATA. The server is
        // stopped after every test, so each test sees only the requests it caused itself.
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
        // The tag arrives asynchronously, so its text is awaited before the click; clicking while
        // withText still returns null would throw a NullPointerException.
        TestApp.waitFor(() -> withText(search.findViewById(R.id.search_result), "Tag A") != null);
        withText(search.findViewById(R.id.search_result), "Tag A").performClick();

        TagsActivity tags = TestApp.next(search, TagsActivity.class);
        // The games request filters by tag_id:t1, and the colon appears URL-encoded as %3A in the
        // recorded query, which is why the match below looks for tag_id%3At1.
        View content = tags.findViewById(R.id.normal_content);
        // The tag's games are asked for by the id the server gives the tag named "Tag A", then listed.
        SearchSteps.waitWithClock(() -> SearchSteps.queries(server, "/v5d0d0/games").stream().anyMatch(q -> q.contains("tag_id%3At1")));
        SearchSteps.waitWithClock(() -> withText(content, "Tag Game One") != null && withText(content, "Tag Game Two") != null);
        // The tag's name also shows in the tag screen's own list; it is checked after the games,
        // once the screen has loaded.
        assertNotNull(withText(tags.findViewById(R.id.tags_recycler_view), "Tag A"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aDownloadingGameShowsItsSpeedUnderItsName() {
        // Both answers are replaced before the app starts, so the app's first fetches already see
        // one game with an apk and a download policy that covers every game.
        server.put("/v5d0d0/games", "[{\"_id\": \"g5\", \"name\": \"Tag Game One\", \"brief\": \"tagged\", \"apk_normal\": [{\"package\": "
                + "\"com.example.tagone\", \"size\": \"12MB\", \"url\": \"http://127.0.0.1:1/tagone.apk\", \"platform\": \"official\", \"version\": \"1.0\"}]}]");
        // Every game downloads (its row shows the download button).
        server.put("/v5d0d0/settings", "{\"search\": {\"default\": [\"Hint Game\"], \"tag\": [{\"name\": \"Tag A\", \"type\": \"tag\", \"text\": \"Tag A\", \"link\": \"t1\"}]}, "
                + "\"download\": [{\"game\": \"all\", \"policy\": \"normal\", \"pluginfy\": false, \"time\": {\"start\": 0, \"end\": 0}}]}");
        SearchActivity search = SearchSteps.openSearch(TestApp.startMain());
        TestApp.waitFor(() -> withText(search.findViewById(R.id.search_result), "Tag A") != null);
        withText(search.findViewById(R.id.search_result), "Tag A").performClick();
        TagsActivity tags = TestApp.next(search, TagsActivity.class);
        View content = tags.findViewById(R.id.normal_content);
        SearchSteps.waitWithClock(() -> withText(content, "Tag Game One") != null);

        // The game downloads at 14KB/s with 5 seconds left.
        com.fenvifen.download.DownloadEntity download = new com.fenvifen.download.DownloadEntity();
        download.setUrl("http://127.0.0.1:1/tagone.apk");
        download.setName("Tag Game One");
        download.setGameId("g5");
        download.setPackageName("com.example.tagone");
        download.setPlatform("official");
        download.setStatus(com.fenvifen.download.DownloadStatus.downloading);
        download.setSize(1_000_000);
        // Progress leaves 5 × 14 × 1024 = 71,680 of the 1,000,000 bytes. At speed 14 (KB/s, 14,336
        // bytes) that is 71,680 / 14,336 = 5 seconds left, and 928,320 / 1,000,000 gives the 92.8
        // set as the percent.
        download.setProgress(1_000_000 - 5 * 14 * 1024);
        download.setSpeed(14);
        download.setPercent(92.8);
        // The registry notification is what pushes the entry to the row on screen; the percentage
        // text appearing shows that the row has taken it.
        com.fenvifen.download.DownloadRegistry.INSTANCE.notifyEntryChanged(download);
        SearchSteps.waitWithClock(() -> withText(content, "92.8%") != null);
        // The row is reached from its percentage text view, and its data binding is recovered from
        // the row root to give typed access to the row's views.
        com.gh.gamecenter.databinding.GameItemBinding row = androidx.databinding.DataBindingUtil.getBinding(
                com.gh.gamecenter.info.Ui.row(withText(content, "92.8%")));
        // The brief keeps its words (hidden while the download shows); the speed stands on its one line beside the percentage.
        assertTrue(row.tagView.getText().toString(), row.tagView.getText().toString().endsWith("tagged"));
        assertTrue(row.downloadSpeed.getText().toString(), row.downloadSpeed.getText().toString().endsWith("14KB/s(剩5秒)"));
        // A one-line count is meaningful here because native graphics mode lays text out with real
        // font metrics.
        assertEquals(1, row.downloadSpeed.getLineCount());
        ScreenCheck.whole(row.downloadSpeed);
        // The speed must sit beside the percentage. The check after it asks for at least 4 dp
        // between them, measured in pixels: at density 2.0 that is 8 px.
        ScreenCheck.beside(row.downloadSpeed, row.downloadPercentage);
        // with room between them, so a speed cut short by its ellipsis does not run into the percentage
        assertTrue(ScreenCheck.onScreen(row.downloadPercentage).left - ScreenCheck.onScreen(row.downloadSpeed).right >= 4 * content.getResources().getDisplayMetrics().density);
        // The icon starts at the row's start padding: no room is kept for the absent order number and select box.
        assertEquals(row.getRoot().getPaddingStart(), ScreenCheck.onScreen(row.avatarView).left - ScreenCheck.onScreen(row.getRoot()).left);
    }
}

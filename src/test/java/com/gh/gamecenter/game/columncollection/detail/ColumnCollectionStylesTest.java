/*
 * Checks that a column collection in the "top" style, reached from the home feed's "Column
 * Collection" row, lays out its columns as subject tabs. The test starts the main screen with the
 * home and home_cctop data and taps the row's "more" head. It then waits on the collection screen
 * until a subject's game text is shown, and checks the part names and the subject_tab view.
 */
package com.gh.gamecenter.game.columncollection.detail;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.home.FeedUi;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ApiServer;

/** A column collection of the "top" style shows its columns as subject tabs instead of a grid. */
@RunWith(RobolectricTestRunner.class)
public class ColumnCollectionStylesTest {

    private ApiServer server;

    @After
    public void stop() {
        server.stop();
        // Sentry is closed after each test as well as the server.
        io.sentry.Sentry.close();
    }

    @Test
    public void topStyleShowsOneSubjectTabPerColumn() throws Exception {
        // The home data and the home_cctop data are served together.
        server = TestApp.server("src/test/resources/api/home", "src/test/resources/api/home_cctop");
        FeedUi.deviceReady();
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);
        // The row is found by its visible text, and its head_more view opens the collection
        // detail.
        FeedUi.row(feed, FeedUi.positionOf(feed, "Column Collection")).findViewById(R.id.head_more).performClick();
        ColumnCollectionDetailActivity collection = TestApp.next(main, ColumnCollectionDetailActivity.class);

        // The collection loads in the background, so the test waits for a subject game's name
        // before it takes a snapshot of all visible texts.
        TestApp.waitFor(() -> FeedUi.texts(collection.getWindow().getDecorView()).contains("Subject Game A"));
        List<String> texts = FeedUi.texts(collection.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Collection Part A", "Collection Part B")));
        assertTrue(collection.findViewById(R.id.subject_tab) != null);
    }
}

/*
 * Checks that the subject screen picks its page from the layout in the subject's settings. Each
 * test starts a server from the home data plus one layout data set, opens the home feed and taps
 * "more" on the "Vertical Column" row. It waits for the first subject game, then acts on the page
 * and checks the games request that results. The server is created inside openSubject, so stop
 * relies on a test having called it.
 */
package com.gh.gamecenter.subject;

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

/** The subject screen picks its page by the layout in the subject's settings: tile, rows or type tabs. */
@RunWith(RobolectricTestRunner.class)
public class SubjectLayoutsTest {

    private ApiServer server;

    @After
    public void stop() {
        server.stop();
        // The Sentry SDK is closed as well as the server, so its state does not carry over into
        // the next test.
        io.sentry.Sentry.close();
    }

    /**
     * Returns only after "Subject Game A" shows, so callers can act on a loaded page.
     */
    private SubjectActivity openSubject(String layoutData) throws Exception {
        server = TestApp.server("src/test/resources/api/home", layoutData);
        FeedUi.deviceReady();
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);
        // positionOf finds the row by its title text, so the order of feed rows in the data does
        // not matter.
        FeedUi.row(feed, FeedUi.positionOf(feed, "Vertical Column")).findViewById(R.id.head_more).performClick();
        SubjectActivity subject = TestApp.next(main, SubjectActivity.class);
        TestApp.waitFor(() -> FeedUi.texts(subject.getWindow().getDecorView()).contains("Subject Game A"));
        return subject;
    }

    /**
     * Matches the path of column c1 exactly and only part of the query, so the other query
     * parameters may vary.
     */
    private boolean gamesRequested(String queryPart) {
        return server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/columns/c1/games") && r.query.contains(queryPart));
    }

    @Test
    public void tileLayoutSortsByNewestOnTap() throws Exception {
        SubjectActivity subject = openSubject("src/test/resources/api/home_tile");
        // The tile layout is told apart by its type list view being present.
        assertTrue(subject.findViewById(R.id.subject_type_list) != null);

        subject.findViewById(R.id.subject_tabbar_newest).performClick();
        // The query is matched in its URL-encoded form, so the colon of the sort value appears as
        // %3A.
        TestApp.waitFor(() -> gamesRequested("sort=publish%3A-1"));
    }

    @Test
    public void rowsLayoutFiltersByTheTappedLabel() throws Exception {
        SubjectActivity subject = openSubject("src/test/resources/api/home_rows");
        List<String> texts = FeedUi.texts(subject.getWindow().getDecorView());
        // Puts the full text list into the failure message, so a missing label shows what was
        // there instead.
        assertTrue(texts.toString(), texts.containsAll(List.of("Style", "Pixel", "Anime")));

        android.view.View anime = findText(subject.getWindow().getDecorView(), "Anime");
        anime.performClick();
        TestApp.waitFor(() -> gamesRequested("Anime"));
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null when none matches. A parent is checked before its children.
     */
    private static android.view.View findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

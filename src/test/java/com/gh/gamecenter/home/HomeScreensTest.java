/*
 * Starts from the home feed and follows the links its sections offer: a recommend entry, and the
 * head link of a vertical column, of a column collection and of the amway wall, then checks the
 * screen each one opens. openSection holds the shared path: it starts MainActivity, opens the
 * feed, taps head_more in the row with the given title, and lets TestApp.next build the activity
 * that tap started. Tests that change a response call server.put before opening any screen,
 * because the app fetches when the screen opens.
 */
package com.gh.gamecenter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.amway.AmwayActivity;
import com.gh.gamecenter.game.columncollection.detail.ColumnCollectionDetailActivity;
import com.gh.gamecenter.search.SearchSteps;
import com.gh.gamecenter.subject.SubjectActivity;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ApiServer;

/** The screens a home feed section's "all" link opens: the subject, the column collection, the amway wall. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server("src/test/resources/api/home");
        FeedUi.deviceReady();
    }

    @After
    public void stop() {
        server.stop();
        io.sentry.Sentry.close();
    }

    /** Taps the "all" link of the feed section with the given title and builds the screen it starts. */
    private <T extends Activity> T openSection(String title, Class<T> screen) {
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);
        // positionOf gives the adapter position of the row with that title, row turns the position
        // into its view, and that view's head_more is the link that gets tapped.
        FeedUi.row(feed, FeedUi.positionOf(feed, title)).findViewById(R.id.head_more).performClick();
        // TestApp.next takes the intent the main activity started and builds that screen as the
        // caller's class.
        return TestApp.next(main, screen);
    }

    /** A tap on a recommend entry (its card holds icon and name) opens the entry's link. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void recommendEntryOpensItsLink() {
        // Builds a JSON array of five web entries by hand: the first element opens the array with
        // a bracket and each later one starts with a comma, so two names would give [{…A}, {…B}]
        // once the closing bracket is added at the put.
        StringBuilder five = new StringBuilder();
        for (String name : new String[]{"Recommend Entry", "Kinds", "Sort Grove", "Harbor Lights", "Tern Tactics"}) {
            five.append(five.length() == 0 ? "[" : ", ").append("{\"link_type\": \"web\", \"link_id\": \"http://127.0.0.1:1/page\", \"icon\": \"http://127.0.0.1:1/r.png\", \"name\": \"").append(name).append("\"}");
        }
        server.put("/v5d0d0/home/recommends", five.append("]").toString());
        MainActivity main = TestApp.startMain();
        RecyclerView feed = FeedUi.openHomeFeed(main);
        View row = FeedUi.row(feed, FeedUi.positionOf(feed, "Recommend Entry"));
        // each of the five cards (dividers lie between them) shows its icon over its name, both centred, the name on one line
        for (int i = 0; i < 9; i += 2) {
            android.view.ViewGroup card = (android.view.ViewGroup) ((android.view.ViewGroup) row).getChildAt(i);
            TextView name = (TextView) card.getChildAt(1);
            ScreenCheck.below(card.getChildAt(0), name);
            assertEquals(name.getText().toString(), 1, name.getLineCount());
            // The centre lines may differ by at most one pixel, the delta of this float
            // assertEquals.
            assertEquals(ScreenCheck.onScreen(card).centerX(), ScreenCheck.onScreen(card.getChildAt(0)).centerX(), 1f);
            assertEquals(ScreenCheck.onScreen(card).centerX(), ScreenCheck.onScreen(name).centerX(), 1f);
        }
        ((View) com.gh.gamecenter.info.Ui.text(row, "Recommend Entry").getParent()).performClick();
        // The click's start goes through queued main-thread work, so the test idles first, and
        // getNextStartedActivity then names the web screen.
        FeedUi.idle();
        assertEquals(WebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void subjectScreenShowsItsTypeTabsAndGames() {
        SubjectActivity subject = openSection("Vertical Column", SubjectActivity.class);
        TestApp.waitFor(() -> FeedUi.texts(subject.getWindow().getDecorView()).contains("Subject Game A"));

        List<String> texts = FeedUi.texts(subject.getWindow().getDecorView());
        assertEquals("Vertical Column", subject.titleView.getText().toString());    // title
        // The type tabs come from the stored settings, and the request check below matches the
        // first tab's type filter in its URL-encoded form.
        assertTrue(texts.toString(), texts.containsAll(List.of("全部", "RPG", "Puzzle")));        // type tabs from the settings
        assertTrue(texts.contains("Subject Game B"));
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/columns/c1/games")
                && r.query.contains("filter=type%3A%E5%85%A8%E9%83%A8")));
    }

    @Test
    public void columnCollectionScreenShowsItsColumns() {
        ColumnCollectionDetailActivity collection = openSection("Column Collection", ColumnCollectionDetailActivity.class);
        // Waits for the collection's contents request, then for its title on screen, then for at
        // least two rows in its list.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/columns/collections/cc1/contents")));
        TestApp.waitFor(() -> FeedUi.texts(collection.getWindow().getDecorView()).contains("Column Collection"));
        RecyclerView list = collection.findViewById(R.id.list_rv);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        // A column's picture opens that column's subject ("Collection Part A" links column c1).
        FeedUi.row(list, 0).performClick();   // the row is the picture itself
        SubjectActivity subject = TestApp.next(collection, SubjectActivity.class);
        TestApp.waitFor(() -> FeedUi.texts(subject.getWindow().getDecorView()).contains("Subject Game A"));
        assertEquals("Collection Part A", subject.titleView.getText().toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void amwayScreenShowsTheWallComments() {
        // The amway section is found by the heading its feed row shows.
        AmwayActivity amway = openSection("安利墙", AmwayActivity.class);
        TestApp.waitFor(() -> FeedUi.texts(amway.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Amway wall comment")));
        List<String> texts = FeedUi.texts(amway.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Wall Game")));
        View wall = amway.getWindow().getDecorView();
        // The wall draws its comments in a random order (AmwayViewModel.buildDisplayList) and two rows fill
        // the screen: the row checked is the first one shown, not comment 1.
        String n = texts.stream().filter(t -> t.startsWith("Wall Game ")).findFirst().get().substring(10);
        // Waits until that same entry's user and comment are both bound, since a row's texts can
        // appear at different times.
        TestApp.waitFor(() -> SearchSteps.withText(wall, "Wall User " + n) != null
                && SearchSteps.withText(wall, "Amway wall comment " + n) != null);
        ScreenCheck.apart(SearchSteps.withText(wall, "Wall Game " + n), SearchSteps.withText(wall, "Wall User " + n),
                SearchSteps.withText(wall, "Amway wall comment " + n));
        ScreenCheck.whole((TextView) SearchSteps.withText(wall, "Wall Game " + n), (TextView) SearchSteps.withText(wall, "Wall User " + n));
        ScreenCheck.readable(amway.findViewById(R.id.titleTv));   // white over the open header
    }

    /** A wall with no comments says it has none (rather than asking for them again and again). */
    @Test
    public void anEmptyAmwayWallSaysSo() {
        // Registers an empty page for the exact path and query the wall requests, before the
        // screen opens and asks for it.
        server.put("/v5d0d0/anliwall/comments?page=1&page_size=100", "[]");
        AmwayActivity amway = openSection("安利墙", AmwayActivity.class);
        // isShown needs the view and all of its parents to be visible, so a placeholder hidden
        // under a visible list would not pass.
        TestApp.waitFor(() -> amway.findViewById(R.id.reuse_none_data).isShown());
    }
}

/*
 * Robolectric tests of a game's news list, started as the game detail starts it with a game name,
 * a game id and an entrance string, against a local API server fed from the home resources. The
 * first test waits for articles, checks the type chips' layout and the request made for all types,
 * then searches and checks the results screen and its request. The second taps search before the
 * news types arrive. texts gathers every visible text in a view tree, and the waits and assertions
 * poll it.
 */
package com.fenrovio.assistant.fragment.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gh.gamecenter.GameNewsActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NewsSearchActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/** A game's news list (opened as the game detail opens it), a search in it and the results. */
@RunWith(RobolectricTestRunner.class)
public class GameNewsSearchTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server("src/test/resources/api/home");
    }

    @After
    public void stop() {
        server.stop();
        io.sentry.Sentry.close();
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE (invisible or gone) is skipped
     * together with all its children, and an EditText counts too because it extends TextView.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void newsListSearchShowsTheResults() {
        MainActivity main = TestApp.startMain();
        main.startActivity(GameNewsActivity.getIntent(main, "Feed Game", "g2", "(游戏详情)"));
        GameNewsActivity news = TestApp.next(main, GameNewsActivity.class);
        // Waits until the first article title is shown; the second must then be in the same tree.
        TestApp.waitFor(() -> texts(news.getWindow().getDecorView()).contains("News One Title"));
        assertTrue(texts(news.getWindow().getDecorView()).contains("News Two Title"));
        // the type chips: apart from each other, 全部 whole
        android.widget.TextView all = (android.widget.TextView) com.gh.gamecenter.search.SearchSteps.withText(news.getWindow().getDecorView(), "全部");
        // Each chip's label sits two levels below the row of chips, so the second chip's label is
        // the first child of the row's second child.
        android.view.ViewGroup chips = (android.view.ViewGroup) all.getParent().getParent();
        android.view.View next = ((android.view.ViewGroup) chips.getChildAt(1)).getChildAt(0);
        // The next chip must begin to the right of where the first ends, so the two never overlap.
        assertTrue(com.gh.gamecenter.ScreenCheck.onScreen(next).left > com.gh.gamecenter.ScreenCheck.onScreen(all).right);
        // The chip must be at least one line tall, and its label's measured width must fit inside
        // its padding, so the text is not cut.
        assertTrue(all.getHeight() >= all.getPaint().getFontSpacing()
                && all.getPaint().measureText("全部") <= all.getWidth() - all.getTotalPaddingLeft() - all.getTotalPaddingRight());
        // The list of all types ("全部") asks for the game's news with no type filter.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/articles")
                && URLDecoder.decode(r.query, StandardCharsets.UTF_8).startsWith("filter=game_id:g2&")));

        EditText search = news.findViewById(R.id.game_news_et_search);
        // the field, with its hint, beside 搜索, tall enough to tap
        TextView go = news.findViewById(R.id.game_news_tv_search);
        ScreenCheck.apart(search, go);
        assertEquals("请输入搜索内容", search.getHint().toString());
        assertEquals("搜索", go.getText().toString());
        // 40 dp converted to pixels by the screen density; at density 2.0 the button must be at
        // least 80 px tall.
        assertTrue(go.getHeight() >= 40 * go.getResources().getDisplayMetrics().density);
        search.setText("Boss");
        // The click carries the typed keyword to NewsSearchActivity.
        news.findViewById(R.id.game_news_tv_search).performClick();
        NewsSearchActivity results = TestApp.next(news, NewsSearchActivity.class);
        TestApp.waitFor(() -> texts(results.getWindow().getDecorView()).contains("Boss guide result"));
        // the results' search field holds its text's whole height
        EditText field = results.findViewById(R.id.et_search);
        // The field's height minus its top and bottom padding must hold at least one line. On
        // failure the message reports the heights involved.
        assertTrue("field " + field.getHeight() + " px, padding " + field.getTotalPaddingTop() + "+" + field.getTotalPaddingBottom()
                + ", line " + field.getLineHeight(), field.getHeight() - field.getTotalPaddingTop() - field.getTotalPaddingBottom() >= field.getLineHeight());
        // The results screen must ask for the first page of articles:search with the typed
        // keyword.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/articles:search")
                && r.query.contains("keyword=Boss") && r.query.contains("page=1")));
        // Idling the main looper lets queued work finish before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchTappedBeforeTheNewsTypesLoadKeepsTheListOpen() {
        MainActivity main = TestApp.startMain();
        // the server has no news types for this game, so the list never gets its types
        main.startActivity(GameNewsActivity.getIntent(main, "Other Game", "g9", "(游戏详情)"));
        GameNewsActivity news = TestApp.next(main, GameNewsActivity.class);
        // clickMenuItem fires the search item directly, without showing the menu.
        shadowOf(news).clickMenuItem(R.id.menu_search);
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping search with no types loaded must leave the list screen open.
        assertTrue(!news.isFinishing());
    }
}

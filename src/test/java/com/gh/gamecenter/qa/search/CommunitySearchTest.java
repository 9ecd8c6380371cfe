/*
 * Robolectric tests of the community search screen, AskSearchActivity, run against an API server
 * loaded from the community resource folder; some tests put their own results for one sort before
 * the app starts. openSearch is the shared path: from the main activity it opens column col1 of
 * community c1 and taps the search bar. Text set in the field starts a search. The tests then pick
 * result tabs, check what the rows show or open, and read the recorded /communities/c1:search
 * requests for the keyword, sort and filters that were sent. The last test enters through the
 * ACTIVITYSKIP broadcast instead, which searches the whole community.
 */
package com.gh.gamecenter.qa.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.databinding.AskSearchQuestionItemBinding;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.ApiServer;

/**
 * The community search. Opened from a column: typing searches the column's answers and questions,
 * the key is kept in the history, and a tap on it in a new search screen searches it again.
 * Opened by a push link (the whole community): hot searches and the suggested key show, and the
 * suggested key searches answers, articles, questions and users.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunitySearchTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server("src/test/resources/api/community");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Callers first send main to community c1; this opens column col1 from there, waits for its
     * title Boss guides, and returns the search screen that the bar's tap starts.
     */
    private AskSearchActivity openSearch(MainActivity main) {
        DirectUtils.openAskColumnById(main, "col1", new CommunityEntity("c1", "Test Forum"), "test", "link");
        AskColumnDetailActivity column = TestApp.next(main, AskColumnDetailActivity.class);
        TestApp.waitFor(() -> QaSteps.texts(column.getWindow().getDecorView()).contains("Boss guides"));
        column.findViewById(R.id.bar_search_edit).performClick();
        return TestApp.next(column, AskSearchActivity.class);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void searchInAColumnAndAgainFromTheHistory() {
        MainActivity main = TestApp.startMain();
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        AskSearchActivity search = openSearch(main);
        QaSteps.tools(search, R.id.bar_back, R.id.bar_question_btn);
        EditText input = search.findViewById(R.id.bar_search_edit);
        // the field holds its text's whole height
        assertTrue("field " + input.getHeight() + " px, padding " + input.getTotalPaddingTop() + "+" + input.getTotalPaddingBottom()
                + ", line " + input.getLineHeight(), input.getHeight() - input.getTotalPaddingTop() - input.getTotalPaddingBottom() >= input.getLineHeight());
        // Setting the text alone starts the search; the first answer result appearing shows that
        // it ran.
        input.setText("boss");
        QaSteps.waitForText(search.getWindow().getDecorView(), "Dodge the boss, then hit");
        TabLayout tabs = search.findViewById(R.id.fragment_tab_layout);
        // Searched from a column, the screen has three tabs, against five for the whole community
        // in pushLinkOpensTheCommunitySearch.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(2).select();
        QaSteps.waitForText(search.getWindow().getDecorView(), "Boss fight tips");
        List<ApiServer.Request> asked = QaSteps.requests(server, "GET", "/communities/c1:search");
        // The first search request must carry the typed keyword; its query is printed if the check
        // fails.
        assertTrue(asked.get(0).query, asked.get(0).query.contains("keyword=boss"));
        // scoped turns true if any recorded request both sorts by question_time%3A-1
        // (question_time:-1 encoded) and names a column_id, which the question tab selected above
        // must send.
        boolean scoped = false;
        for (ApiServer.Request r : asked) {
            scoped |= r.query.contains("sort=question_time%3A-1") && r.query.contains("column_id");
        }
        assertTrue("the question tab searches in the column", scoped);
        // The keyboard's search action is sent before finishing, so boss is in the history that
        // the next search screen lists.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.finish();

        AskSearchActivity again = openSearch(main);
        // Counted before the history tap, so the wait below can only be met by a search that the
        // tap sends.
        int before = QaSteps.requests(server, "GET", "/communities/c1:search").size();
        // On the new screen, boss is the history entry kept from the first search; tapping it
        // fills the field and searches again.
        QaSteps.waitForText(again.getWindow().getDecorView(), "boss");
        QaSteps.clickText(again.getWindow().getDecorView(), "boss");
        assertEquals("boss", ((EditText) again.findViewById(R.id.bar_search_edit)).getText().toString());
        TestApp.waitFor(() -> QaSteps.requests(server, "GET", "/communities/c1:search").size() > before);
        QaSteps.waitForText(again.getWindow().getDecorView(), "Dodge the boss, then hit");
    }

    @Test
    public void aKeyWithADollarSignShowsItsResults() {
        // Served for the answer tab's sort before the app starts; both the brief and the question
        // title contain $5, and both must show for the key $5.
        server.put("/v5d0d0/communities/c1:search?sort=answer_vote%3A-1", "[{\"_id\": \"a9\", \"brief\": \"A shield costs $5 in the shop\","
                + " \"question\": {\"_id\": \"q9\", \"title\": \"Is a $5 shield worth it\"}, \"count\": {\"vote\": 5}}]");
        MainActivity main = TestApp.startMain();
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        AskSearchActivity search = openSearch(main);
        ((EditText) search.findViewById(R.id.bar_search_edit)).setText("$5");
        QaSteps.waitForText(search.getWindow().getDecorView(), "A shield costs $5 in the shop");
        QaSteps.waitForText(search.getWindow().getDecorView(), "Is a $5 shield worth it");
    }

    @Test
    public void aQuestionRowsBindingNamesItsTitleAndCount() {
        // Served for the question tab's sort with an answer count of 3, which the row must show as
        // 3 回答.
        server.put("/v5d0d0/communities/c1:search?sort=question_time%3A-1",
                "[{\"_id\": \"q7\", \"title\": \"Which shield to buy\", \"count\": {\"answer\": 3}}]");
        MainActivity main = TestApp.startMain();
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        AskSearchActivity search = openSearch(main);
        ((EditText) search.findViewById(R.id.bar_search_edit)).setText("boss");
        QaSteps.waitForText(search.getWindow().getDecorView(), "Dodge the boss, then hit");
        ((TabLayout) search.findViewById(R.id.fragment_tab_layout)).getTabAt(2).select();
        QaSteps.waitForText(search.getWindow().getDecorView(), "Which shield to buy");
        View title = QaSteps.find(search.getWindow().getDecorView(), "Which shield to buy");
        // The binding is fetched from the title's parent, which must therefore be the root of an
        // AskSearchQuestionItemBinding row.
        AskSearchQuestionItemBinding row = DataBindingUtil.getBinding((View) title.getParent());
        // the binding's name is the question's title and its count the answer count
        assertEquals("Which shield to buy", row.nameTv.getText().toString());
        assertEquals("3 回答", row.countTv.getText().toString());
    }

    @Test
    public void aNewestAnswerOpensThatAnswer() {
        // Served for the answer_time sort, which the tab at index 1 requests.
        server.put("/v5d0d0/communities/c1:search?sort=answer_time%3A-1",
                "[{\"_id\": \"a8\", \"question\": {\"_id\": \"q9\", \"title\": \"Potions for the boss\"}, \"count\": {\"vote\": 1}}]");
        MainActivity main = TestApp.startMain();
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        AskSearchActivity search = openSearch(main);
        ((EditText) search.findViewById(R.id.bar_search_edit)).setText("boss");
        QaSteps.waitForText(search.getWindow().getDecorView(), "Dodge the boss, then hit");
        ((TabLayout) search.findViewById(R.id.fragment_tab_layout)).getTabAt(1).select();
        TestApp.waitFor(() -> ForumSteps.findText(search.getWindow().getDecorView(), "Potions for the boss") != null);
        // the row, beside its title (which opens the question), opens the answer itself
        ForumSteps.row(ForumSteps.findText(search.getWindow().getDecorView(), "Potions for the boss")).performClick();
        // The started intent is read from the activity's shadow: the row must start
        // SimpleAnswerDetailActivity with answerId a8 among its extras.
        Intent answer = shadowOf(search).getNextStartedActivity();
        assertEquals(SimpleAnswerDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(answer.getExtras().toString(), answer.getExtras().toString().contains("answerId=a8"));
    }

    @Test
    public void pushLinkOpensTheCommunitySearch() {
        MainActivity main = TestApp.startMain();
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        // The broadcast names the screen by its path under the package; idling the main looper
        // lets the receiver run and start it.
        main.sendBroadcast(new Intent("com.gh.gamecenter.ACTIVITYSKIP").putExtra("to", "qa.search.AskSearchActivity"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AskSearchActivity.class.getName(), opened.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the recorded intent is
        // built into the activity here.
        AskSearchActivity search = Robolectric.buildActivity(AskSearchActivity.class, opened).setup().get();
        QaSteps.waitForText(search.getWindow().getDecorView(), "Shield tricks");
        EditText input = search.findViewById(R.id.bar_search_edit);
        // The suggested key, shield, arrives as the field's hint once the server data has loaded.
        TestApp.waitFor(() -> "shield".equals(String.valueOf(input.getHint())));

        // an empty box searches the suggested key
        search.findViewById(R.id.bar_question_btn).performClick();
        // With the field empty, the search button copies the hint into the field and searches for
        // it.
        assertEquals("shield", input.getText().toString());
        TestApp.waitFor(() -> search.findViewById(R.id.fragment_tab_layout) != null);
        TabLayout tabs = search.findViewById(R.id.fragment_tab_layout);
        // The whole-community search adds tabs, among them 帖子 at index 2 and 用户 at index 4, which
        // are checked by label before they are selected.
        assertEquals(5, tabs.getTabCount());
        assertEquals("帖子", tabs.getTabAt(2).getText().toString());
        assertEquals("用户", tabs.getTabAt(4).getText().toString());
        tabs.getTabAt(2).select();
        QaSteps.waitForText(search.getWindow().getDecorView(), "Shield guide");
        tabs.getTabAt(4).select();
        QaSteps.waitForText(search.getWindow().getDecorView(), "Shield Master");
        // the users tab hides the "ask a question" hint
        assertEquals(View.GONE, search.findViewById(R.id.ask_search_hint).getVisibility());
        List<ApiServer.Request> asked = QaSteps.requests(server, "GET", "/communities/c1:search");
        // articles turns true if any request searched shield with filter=type%3Acommunity_article,
        // the encoded type:community_article filter of the 帖子 tab.
        boolean articles = false;
        for (ApiServer.Request r : asked) {
            articles |= r.query.contains("keyword=shield") && r.query.contains("filter=type%3Acommunity_article");
        }
        assertTrue("articles searched", articles);
    }
}

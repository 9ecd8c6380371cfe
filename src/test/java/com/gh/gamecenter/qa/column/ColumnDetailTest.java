/*
 * Opens community column col1 through DirectUtils, as a link would, and checks what the column
 * screen shows: its name and description from the server, and a search bar used as the toolbar
 * whose back button and field are sized to use. It also checks the two tabs that each request the
 * column's contents, and a pager that fills the space under the tabs. The server is built before
 * each test from the login data and the community answers, after a fresh session. It is stopped
 * afterwards, together with Sentry.
 */
package com.gh.gamecenter.qa.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A community column opened by its link: its name, description and the hot and essence tabs that load its contents. */
@RunWith(RobolectricTestRunner.class)
public class ColumnDetailTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/community");
    }

    @After
    public void stopServer() {
        server.stop();
        // Closes the Sentry SDK so its client doesn't carry over into the next test in the same
        // JVM.
        io.sentry.Sentry.close();
    }

    /**
     * NATIVE graphics mode gives real text and drawable measurements, which the height checks
     * below rely on.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void columnDetailListsItsAnswers() {
        MainActivity main = TestApp.startMain();
        // Opens column col1 of community c1 ("Test Forum"); TestApp.next then picks up the
        // activity this starts.
        DirectUtils.openAskColumnById(main, "col1", new CommunityEntity("c1", "Test Forum"), "test", "link");
        AskColumnDetailActivity column = TestApp.next(main, AskColumnDetailActivity.class);
        // The column data arrives from the server later, so the test waits for the name before it
        // checks the description.
        TestApp.waitFor(() -> QaSteps.texts(column.getWindow().getDecorView()).contains("Boss guides"));
        assertTrue(QaSteps.texts(column.getWindow().getDecorView()).contains("How to beat the bosses"));
        // the search bar stands in for the toolbar: back (its picture shown, tall enough to tap) beside the field
        android.view.ViewGroup back = column.findViewById(R.id.bar_back);
        com.gh.gamecenter.ScreenCheck.apart(back, column.findViewById(R.id.bar_search_edit));
        // 40dp turned into pixels by the display density: at density 2.0 the back button must be
        // at least 80 px tall.
        assertTrue(back.getHeight() >= 40 * back.getResources().getDisplayMetrics().density);
        assertTrue(((android.widget.ImageView) back.getChildAt(0)).getDrawable() != null);
        // the 专栏内搜索 field holds its text's whole height
        android.widget.EditText field = column.findViewById(R.id.bar_search_edit);
        // The inner height (total minus top and bottom padding) must hold one line. For example, a
        // 100 px field with 30+30 padding leaves 40 px, which fails for a 48 px line. The message
        // prints these numbers when the check fails.
        assertTrue("field " + field.getHeight() + " px, padding " + field.getTotalPaddingTop() + "+" + field.getTotalPaddingBottom()
                + ", line " + field.getLineHeight(), field.getHeight() - field.getTotalPaddingTop() - field.getTotalPaddingBottom() >= field.getLineHeight());
        // the two tabs, hot then essence, each load the column's contents
        TabLayout tabs = column.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // Both tabs must have made their request: hot as contents:hot and essence as
        // contents:choiceness. waitFor retries until both are in the log.
        TestApp.waitFor(() -> !QaSteps.requests(server, "GET", "/special-columns/col1/contents:hot").isEmpty()
                && !QaSteps.requests(server, "GET", "/special-columns/col1/contents:choiceness").isEmpty());
        // the tabs stand above the pager, which fills the space left with the hot list
        android.view.ViewGroup pager = column.findViewById(R.id.column_detail_viewpager);
        assertTrue(tabs.getHeight() > 0 && pager.getHeight() > 0 && tabs.getBottom() <= pager.getTop());
        // The pager's bottom equals its parent's height, so it reaches the bottom edge of its
        // container.
        assertEquals(((android.view.View) pager.getParent()).getHeight(), pager.getBottom());
        // The first page, the hot list, has been laid out with a nonzero height.
        assertTrue(pager.getChildAt(0).getHeight() > 0);
    }
}

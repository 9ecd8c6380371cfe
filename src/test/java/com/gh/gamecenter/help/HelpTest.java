/*
 * Opens help and feedback from the main screen and waits for the help categories the server
 * returns. It checks that a category and its entries are laid out apart. It then taps an entry and
 * inspects the web screen intent this starts: the URL carries the entry's id as content, and
 * gameName carries the category name. SearchSteps.fresh resets state before a server with the
 * search test data starts, and the server is stopped after each test.
 */
package com.gh.gamecenter.help;

import static com.gh.gamecenter.search.SearchSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.HelpAndFeedbackActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** Job "help lists and opens help entries": the help link, the server's help categories, an entry's page. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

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
    public void helpListsEntriesAndOpensOne() {
        MainActivity main = TestApp.startMain();
        DirectUtils.openHelpAndFeedback(main, 0);
        HelpAndFeedbackActivity help = TestApp.next(main, HelpAndFeedbackActivity.class);
        View pages = help.findViewById(R.id.activity_view_pager);
        // Both entries must be shown before the layout check, since withText returns null for a
        // text not yet on screen.
        SearchSteps.waitWithClock(() -> withText(pages, "How to download") != null && withText(pages, "Where are my games") != null);
        ScreenCheck.apart(withText(pages, "Downloads"), withText(pages, "How to download"), withText(pages, "Where are my games"));

        SearchSteps.tap(withText(pages, "How to download"));
        // Robolectric records the started intent instead of launching the activity, so only its
        // target and extras are checked.
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        // WebActivity's arguments sit in a nested bundle under normalFragmentBundle, not as
        // top-level extras.
        Bundle args = page.getBundleExtra("normalFragmentBundle");
        assertEquals("https://static.helpcenter.example/help/help.html?content=he1", args.getString("url"));
        assertEquals("Downloads", args.getString("gameName"));
    }
}

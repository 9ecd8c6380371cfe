/*
 * Drives the community recommends page through the app as a user would, against a local API server
 * loaded with the community fixtures and the login data. openRecommends is the shared entry: it
 * puts the main screen on top, selects community c1, fires a link bundle naming the recommends
 * fragment and returns the activity that hosts it. The first test checks the recommended answers,
 * a refresh and following a suggested user. The second switches the sort to time and checks that
 * only then is the contents list fetched.
 */
package com.gh.gamecenter.qa.recommends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.gh.common.util.ActivityJumpUtils;
import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/**
 * The community's recommends page, opened by a link naming its fragment
 * (to=qa.recommends.RecommendsWrapperFragment): it shows the recommended answers, and its sort
 * switch shows the newest contents instead.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityRecommendsTest {

    /**
     * A fresh server for each test, so the request lists read by the checks hold only that test's
     * calls.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The login fixtures are loaded too, because the first test logs in before it follows a
        // user.
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/community");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private NormalFragmentActivity openRecommends(MainActivity main) {
        // The main screen must be on top and c1 selected before the link fires, because the link
        // carries only the fragment name while every request goes to community c1.
        LoginSteps.mainOnTop(main);
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        Bundle link = new Bundle();
        link.putString("to", "qa.recommends.RecommendsWrapperFragment");
        ActivityJumpUtils.launch(main, link);
        // Returns the activity the link started from main, here the shared fragment host.
        return TestApp.next(main, NormalFragmentActivity.class);
    }

    @Test
    // a screen tall enough to show the answer rows (each laid out in full) and the card below them
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void recommendsListShowsAnswersAndFollowsASuggestedUser() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        NormalFragmentActivity page = openRecommends(main);
        View root = page.getWindow().getDecorView();
        QaSteps.waitForText(root, "Parry right before the swing");
        QaSteps.waitForText(root, "How to parry");
        // The default sort loads only the recommends list, so the contents endpoint has not been
        // asked yet.
        assertTrue(QaSteps.requests(server, "GET", "/communities/c1/contents").isEmpty());

        // "refresh" asks for newer answers, and then the suggested users come in a card
        QaSteps.clickText(root, "上次看到这里，点击刷新");
        QaSteps.waitForText(root, "Combo Coach");
        // Index 0 is the first page's request and index 1 is the one sent by the refresh tap; only
        // the second is checked for s21.
        assertTrue(QaSteps.requests(server, "GET", "/communities/c1/recommends").get(1).query.contains("s21"));
        QaSteps.clickText(root, "关注");
        // The follow is posted for u5 without blocking the tap, so the test waits for that request
        // before it looks for the followed label.
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/users/u5/following").isEmpty());
        QaSteps.waitForText(root, "已关注");
    }

    @Test
    public void sortByTimeShowsTheNewestList() {
        NormalFragmentActivity page = openRecommends(TestApp.startMain());
        View root = page.getWindow().getDecorView();
        QaSteps.waitForText(root, "Parry right before the swing");
        // The sort switch opens a PopupWindow, not a dialog, so the popup is taken from the
        // application shadow and its time option is clicked inside the popup's own view tree.
        page.findViewById(R.id.ask_recommend_change).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.sort_time).performClick();
        QaSteps.waitForText(root, "Patch 2 buffs the bow");
        QaSteps.waitForText(root, "What changed in patch 2");
        // Exactly one contents request was made, by the switch to the time sort.
        assertEquals(1, QaSteps.requests(server, "GET", "/communities/c1/contents").size());
    }
}

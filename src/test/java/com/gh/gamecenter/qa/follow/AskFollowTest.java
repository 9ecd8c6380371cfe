/*
 * Logs in and sets community c1, then opens the follow list through a to= link. Opened this way
 * the list starts empty until it is pulled down. The recommended users appear, one is followed,
 * and saving posts that follow. The history answer is replaced just before saving, so the reload
 * after following shows that user's activity and the recommendations go away. pullDown() sends one
 * drag gesture to the refresh layout and then idles the main looper so the load starts.
 */
package com.gh.gamecenter.qa.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

import java.util.List;

import standin.ApiServer;

/**
 * The community's follow list, opened by a link naming its fragment (to=qa.follow.AskFollowFragment):
 * with nothing followed yet it offers recommended users; the chosen ones are followed on "save",
 * and the list then shows what they did.
 */
@RunWith(RobolectricTestRunner.class)
public class AskFollowTest {

    /**
     * Path of the follow history list, matched as a suffix of the logged requests.
     */
    private static final String HISTORY_PATH = "/communities/c1/users/u1001/followers/histories";
    /**
     * The key under which server.put replaces the answer: the API prefix, the path and the
     * first-page query.
     */
    private static final String HISTORY = "/v5d0d0" + HISTORY_PATH + "?page=1";

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/community");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pullDown(View refresh) {
        long t = SystemClock.uptimeMillis();
        // Drags at the horizontal centre, from y 10 down to 410 px, a 400 px pull.
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves in 20 px steps (30, 50, … 410), each stamped y ms after the down, so the pull
        // keeps a steady pace.
        for (int y = 30; y <= 410; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 410, 0));
        // Runs what the release posted to the main thread, such as the start of the refresh.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followRecommendedUsersThenSeeTheirPosts() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        LoginSteps.mainOnTop(main);
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        Bundle link = new Bundle();
        link.putString("to", "qa.follow.AskFollowFragment");
        ActivityJumpUtils.launch(main, link);
        NormalFragmentActivity page = TestApp.next(main, NormalFragmentActivity.class);
        View root = page.getWindow().getDecorView();
        // Opened outside the community tab, the page starts empty: the user pulls it to load.
        assertTrue(QaSteps.requests(server, "GET", HISTORY_PATH).isEmpty());
        pullDown(page.findViewById(R.id.list_refresh));

        QaSteps.waitForText(root, "Shield Sage");
        View save = page.findViewById(R.id.save_btn);
        // Save stays hidden until a recommended user has been chosen.
        assertEquals(View.GONE, save.getVisibility());
        // Clicks the first 关注 text found, a recommended user's follow button.
        QaSteps.clickText(root, "关注");
        assertEquals(View.VISIBLE, save.getVisibility());

        // Swaps the history answer before saving, so the list loaded after the follow shows Shield
        // Sage's answer.
        server.put(HISTORY, "[{\"_id\": \"a30\", \"type\": \"answer\", \"brief\": \"Block, then strike back\","
                + " \"question\": {\"_id\": \"q30\", \"title\": \"Shield basics\"}, \"user\": {\"_id\": \"u2\", \"name\": \"Shield Sage\"}}]");
        save.performClick();
        // Saving posts a follow for u2, the chosen user.
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/users/u2/following").isEmpty());
        QaSteps.waitForText(root, "Block, then strike back");
        QaSteps.waitForText(root, "Shield basics");
        assertEquals(View.GONE, page.findViewById(R.id.recommend_container).getVisibility());
        List<ApiServer.Request> asked = QaSteps.requests(server, "GET", "/communities/c1/users/u1001/recommend-followers");
        // Recommendations were requested only once; saving and reloading did not fetch them again.
        assertEquals(1, asked.size());
    }
}

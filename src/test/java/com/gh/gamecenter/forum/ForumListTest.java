/*
 * Logs in, opens the forums page of the forum tab and follows its "more" link to
 * ForumListActivity. There the test follows "Star Tale" and unfollows "Moon Racer". After each
 * click it checks both the button label and that the matching POST reached the ApiServer. The
 * label flips only once the click has been handled, so the test waits on the label and then looks
 * for the request. The two clicks must be more than the shared debounce apart in real time, or the
 * second one is dropped.
 */
package com.gh.gamecenter.forum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.home.CommunityHomeFragment;
import com.gh.gamecenter.forum.list.ForumListActivity;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The list of hot forums behind "more", and following and unfollowing a forum there. */
@RunWith(RobolectricTestRunner.class)
public class ForumListTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ForumSteps.server(ForumSteps.DATA, LoginSteps.DATA);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    @Test
    public void hotForumListFollowsAndUnfollows() throws InterruptedException {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        CommunityHomeFragment page = ForumSteps.openForumTab(main);
        ((TabLayout) page.getView().findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        View hotMore = page.getView().findViewById(R.id.hotMore);
        // "more" appears only after the forums page has laid out its hot list.
        ForumSteps.waitFor(hotMore::isShown);
        hotMore.performClick();

        ForumListActivity list = TestApp.next(main, ForumListActivity.class);
        View root = list.getWindow().getDecorView();
        TextView starTale = ForumSteps.waitForText(root, "Star Tale");
        TextView follow = ForumSteps.row(starTale).findViewById(R.id.followTv);
        // In the data, "Star Tale" (f1) starts out not followed, so the button reads 关注.
        assertEquals("关注", follow.getText().toString());
        // the forum's icon, name and 关注 side by side
        com.gh.gamecenter.ScreenCheck.beside(ForumSteps.row(starTale).findViewById(R.id.forumIcon), starTale, follow);
        follow.performClick();
        // The label change is the signal that the click was handled. The request check comes only
        // after it.
        ForumSteps.waitFor(() -> "已关注".equals(follow.getText().toString()));
        // The follow request uses the forum id f1 in its path.
        assertEquals(true, ForumSteps.requested(server, "POST", "/v5d0d0/bbses/f1:follow"));

        TextView moonFollow = ForumSteps.row(ForumSteps.findText(root, "Moon Racer")).findViewById(R.id.followTv);
        // In the data, "Moon Racer" (f2) starts out followed, so the same button leads to an
        // unfollow.
        assertEquals("已关注", moonFollow.getText().toString());
        Thread.sleep(350); // the follow buttons share one 300 ms debounce (real time)
        moonFollow.performClick();
        ForumSteps.waitFor(() -> "关注".equals(moonFollow.getText().toString()));
        // The unfollow goes to f2's own path, not to the follow path.
        assertEquals(true, ForumSteps.requested(server, "POST", "/v5d0d0/bbses/f2:unfollow"));
    }
}

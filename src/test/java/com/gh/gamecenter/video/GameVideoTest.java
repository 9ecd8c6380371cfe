/*
 * Follows the video tab's first player to its game's video list, then from that list to an
 * uploader's home page and to a video's detail, using the video data served through ForumSteps.
 * The server is started before and stopped after the test through ForumSteps.
 */
package com.gh.gamecenter.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.personalhome.UserHomeActivity;
import com.gh.gamecenter.video.detail.DetailPlayerView;
import com.gh.gamecenter.video.detail.VideoDetailActivity;
import com.gh.gamecenter.video.game.GameVideoActivity;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A game's videos, opened from the game name on the video tab, and a video's detail from there. */
@RunWith(RobolectricTestRunner.class)
public class GameVideoTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ForumSteps.server(VideoSteps.DATA);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    @Test
    public void gameNameOpensTheGamesVideosAndAVideoOpensItsDetail() {
        MainActivity main = TestApp.startMain();
        DetailPlayerView player = VideoSteps.player(VideoSteps.videoTab(main).getCurrentFragment(), 0);
        player.findViewById(R.id.gameName).performClick();

        GameVideoActivity games = TestApp.next(main, GameVideoActivity.class);
        View root = games.getWindow().getDecorView();
        ForumSteps.waitForText(root, "Star Tale");
        // The like and video counts come from the game in VideoSteps.DATA, read through the
        // header's binding.
        assertEquals("88", games.mBinding.likeCount.getText().toString());
        assertEquals("2", games.mBinding.videoCount.getText().toString());
        // the header's title, icon, name and labelled counts apart, the indicator under the tabs, the pager under them
        com.gh.gamecenter.databinding.ActivityTabsBinding b = games.mBinding;
        ScreenCheck.apart(b.normalTitle, b.gameIcon, b.gameName, b.videoCountName, b.videoCount, b.likeCountName, b.likeCount);
        ScreenCheck.below(b.normalToolbar, b.headContainer, b.tabLayout, b.tabIndicator, b.viewpager);
        ScreenCheck.readable(b.normalTitle);
        View item = ForumSteps.waitForText(root, "Hidden ending");
        // the uploader of a video opens his home page
        ForumSteps.row(item).findViewById(R.id.user_info).performClick();
        // The home page is only recorded as started, so its component name is checked rather than
        // opening it.
        assertEquals(UserHomeActivity.class.getName(), shadowOf(games).getNextStartedActivity().getComponent().getClassName());

        LoginSteps.mainOnTop(main);
        // The text view sits inside the row; climbing to the RecyclerView's direct child reaches
        // the row view that takes the item click.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        VideoDetailActivity detail = TestApp.next(games, VideoDetailActivity.class);
        Fragment container = detail.getSupportFragmentManager().getFragments().get(0);
        // The detail's first fragment is either a HomeVideoFragment holding pages or the page
        // itself; in both cases the player at position 0 is read.
        DetailPlayerView shown = VideoSteps.player(container instanceof com.gh.gamecenter.video.detail.HomeVideoFragment
                ? ((com.gh.gamecenter.video.detail.HomeVideoFragment) container).getCurrentFragment() : container, 0);
        assertEquals("Hidden ending", VideoSteps.text(shown, R.id.videoTitleTv));
        assertEquals("7", VideoSteps.text(shown, R.id.commentCountTv));
    }
}

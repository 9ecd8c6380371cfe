/*
 * Drives the logged-in user's video data screen under Robolectric against an ApiServer that serves
 * the video and login fixtures, checking the totals, the gains, the chart requests and the retry
 * path. Each test gets a fresh server from start, which stop shuts down. open logs in from
 * MainActivity and routes to VideoDataActivity, and overview waits until the list's first row is
 * bound to the overview layout before any assertion reads it. A test that changes the overview
 * answer must do so before calling open, because the screen requests the overview when it opens.
 */
package com.gh.gamecenter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.AppRouter;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.databinding.VideoDataOverViewBinding;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.video.data.VideoDataActivity;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.ApiServer;

/** The user's video data overview ("视频数据", a link of the personal page) and its rules. */
@RunWith(RobolectricTestRunner.class)
public class VideoDataTest {

    /**
     * Path of the overview request; tests replace its answer with server.put or server.answer
     * before the screen opens.
     */
    private static final String OVERVIEW = "/v5d0d0/users/u1001/video_data";

    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Serves the login fixtures next to the video fixtures, since open logs in before it
        // routes.
        server = ForumSteps.server(VideoSteps.DATA, LoginSteps.DATA);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    private VideoDataActivity open() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        // Routes straight from the main activity to the data screen, without going through the
        // personal tab.
        AppRouter.openVideoData(main, "我的光环-视频数据");
        // Returns the VideoDataActivity that the route started from main.
        return TestApp.next(main, VideoDataActivity.class);
    }

    private static VideoDataOverViewBinding overview(VideoDataActivity data) {
        RecyclerView list = data.findViewById(R.id.listRv);
        // Checks the first child's binding type as well as the child count, since a count alone
        // would not tell the overview row from another row.
        ForumSteps.waitFor(() -> list.getChildCount() > 0 && DataBindingUtil.getBinding(list.getChildAt(0)) instanceof VideoDataOverViewBinding);
        VideoDataOverViewBinding binding = DataBindingUtil.getBinding(list.getChildAt(0));
        // Flushes pending data binding so the text views hold the bound values before the
        // assertions read them.
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void overviewShowsTotalsAndTheCharts() {
        VideoDataActivity data = open();
        VideoDataOverViewBinding binding = overview(data);
        // The totals come from the overview answer in the fixture directory.
        assertEquals("3456", binding.videoPlayCount.getText().toString());
        assertEquals("12", binding.fansCount.getText().toString());
        assertEquals("78", binding.voteCount.getText().toString());
        // the overview is of an earlier day: its "yesterday" gains are stale and show as "-"
        assertEquals("-", binding.newVideoPlayCount.getText().toString());
        assertEquals("-", binding.newFansCount.getText().toString());
        // Fails if any of the overview's labels and counts overlap on screen.
        ScreenCheck.apart(binding.dataOverviewTv, binding.updateTimeTv, binding.fansCount, binding.videoPlayCount, binding.voteCount,
                binding.newFansCount, binding.commentCount, binding.sharesCount, binding.collectCount);
        ScreenCheck.readable(data.findViewById(R.id.normal_title));
        RecyclerView list = data.findViewById(R.id.listRv);
        // Three items, the overview and two charts; the charts' data comes from the video_fan and
        // video_play requests checked below.
        ForumSteps.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(ForumSteps.requested(server, "GET", "/v5d0d0/users/u1001/video_fan"));
        assertTrue(ForumSteps.requested(server, "GET", "/v5d0d0/users/u1001/video_play"));
    }

    @Test
    public void todaysOverviewShowsYesterdaysGains() {
        // Formats today with the same yyyy-MM-dd pattern as the answer's date field, so this
        // overview counts as current and its gains are shown instead of "-".
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // With yesterday_play 120 and yesterday_fan 2, the new-play and new-fan views should show
        // "120" and "2".
        server.put(OVERVIEW, "{\"date\": \"" + today + "\", \"play\": 3456, \"fan\": 12, \"yesterday_play\": 120, \"yesterday_fan\": 2}");
        VideoDataOverViewBinding binding = overview(open());
        assertEquals("120", binding.newVideoPlayCount.getText().toString());
        assertEquals("2", binding.newFansCount.getText().toString());
    }

    @Test
    public void failedOverviewShowsRetryWhichLoadsAgain() {
        // A 500 answer makes the first load fail, so the no-connection view appears and the list
        // is hidden.
        server.answer("GET", OVERVIEW, 500, "{}");
        VideoDataActivity data = open();
        View retry = data.findViewById(R.id.reuse_no_connection);
        ForumSteps.waitFor(retry::isShown);
        assertEquals(View.GONE, data.findViewById(R.id.listRv).getVisibility());

        // Swaps in a success answer before the click, so the reload that the retry view starts
        // receives play 7; only the total is checked, so the old date does not matter.
        server.answer("GET", OVERVIEW, 200, "{\"date\": \"2020-01-02\", \"play\": 7}");
        retry.performClick();
        assertEquals("7", overview(data).videoPlayCount.getText().toString());
    }
}

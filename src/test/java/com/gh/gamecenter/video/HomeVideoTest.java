/*
 * Robolectric tests of the home video tab, each run against a local API server that is loaded with
 * video and login data before the test and stopped after it. Every test starts the main activity,
 * opens the video tab and takes the player at position 0 of its current fragment. From there the
 * tests check the shown title, name and counts, a posted like, the comment sheet's layout and
 * contrast, view logs held back until login, the game panel, and a like rolled back when the
 * server refuses it.
 */
package com.gh.gamecenter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gh.common.AppExecutors;
import com.gh.common.videolog.VideoLogHelper;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.comment.CommentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.entity.VideoEntity;
import com.gh.gamecenter.video.detail.DetailPlayerView;
import com.gh.gamecenter.video.detail.VideoAdapter;
import com.gh.gamecenter.video.detail.HomeVideoFragment;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The video tab that the app opens on: the recommended stream, its counts and the like. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoTest {

    /**
     * Shared by the setup, the teardown and the tests that check or script requests.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Both data sets are served, so the video stream and the login steps each get answers; a
        // fresh server is built for every test.
        server = ForumSteps.server(VideoSteps.DATA, LoginSteps.DATA);
    }

    @After
    public void stop() {
        // Each test's server is stopped here, so the next test starts with its own requests and
        // answers.
        ForumSteps.stop(server);
    }

    @Test // native graphics: the fonts' real line heights
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void recommendedStreamShowsTheVideoAndALikeIsPosted() {
        MainActivity main = TestApp.startMain();
        HomeVideoFragment tab = VideoSteps.videoTab(main);
        DetailPlayerView player = VideoSteps.player(tab.getCurrentFragment(), 0);

        assertEquals("Boss fight in one take", VideoSteps.text(player, R.id.videoTitleTv));
        assertEquals("@Maker", VideoSteps.text(player, R.id.usernameTv));
        // Counts are compared as the text the view shows: 12 likes and 3 comments from the served
        // data for v1.
        assertEquals("12", VideoSteps.text(player, R.id.likeCountTv));
        assertEquals("3", VideoSteps.text(player, R.id.commentCountTv));
        // like, comment and share each show their word over their count
        com.gh.gamecenter.ScreenCheck.whole(ForumSteps.findText(player.findViewById(R.id.likeContainer), "点赞"),
                ForumSteps.findText(player.findViewById(R.id.commentContainer), "评论"), ForumSteps.findText(player.findViewById(R.id.shareContainer), "分享"));

        LoginSteps.logIn(main);
        player.findViewById(R.id.likeContainer).performClick();
        // The count is read only once the vote request for v1 has reached the server, and by then
        // it has moved from 12 to 13.
        TestApp.waitFor(() -> VideoSteps.requested(server, "POST", "/v5d0d0/videos/v1:vote"));
        assertEquals("13", VideoSteps.text(player, R.id.likeCountTv));

        // the comments of the video open over the stream
        player.findViewById(R.id.commentContainer).performClick();
        // The comment screen is the activity started from main; its extras must carry the same
        // video id and comment count 3 that the stream showed.
        CommentActivity comments = TestApp.next(main, CommentActivity.class);
        assertEquals("v1", comments.getIntent().getStringExtra("video_id"));
        assertEquals(3, comments.getIntent().getIntExtra("comment_count", -1));
        // the sheet's close button beside its count, with its picture
        assertTrue(((android.widget.ImageView) comments.findViewById(R.id.comment_close_iv)).getDrawable() != null);
        com.gh.gamecenter.ScreenCheck.apart(comments.findViewById(R.id.comment_dialog_count_tv), comments.findViewById(R.id.comment_close_iv));
        // the sheet lies at the screen's bottom, its count, names, comments, field and 发送 readable on it, the field in its 28dp scroll view
        android.view.View root = comments.getWindow().getDecorView();
        android.widget.TextView name = com.gh.gamecenter.info.Ui.waitForText(root, "Ann");
        // Equal bottoms put the placeholder at the container's bottom edge, that is, the sheet
        // sits at the bottom of the screen.
        assertEquals(com.gh.gamecenter.ScreenCheck.onScreen(comments.findViewById(R.id.answerCommentPlaceholderView)).bottom,
                com.gh.gamecenter.ScreenCheck.onScreen(comments.findViewById(R.id.comment_container)).bottom);
        com.gh.gamecenter.ScreenCheck.readable(name);
        for (int id : new int[] {R.id.comment_dialog_count_tv, R.id.comment_content, R.id.answer_comment_send_btn, R.id.answer_comment_et}) {
            com.gh.gamecenter.ScreenCheck.readable(comments.findViewById(id));
        }
        android.view.View field = comments.findViewById(R.id.answer_comment_et);
        // The message carries the height in pixels, so a failure shows how tall the field grew
        // past its scroll view.
        assertTrue(field.getHeight() + " px", field.getHeight() <= comments.findViewById(R.id.scrollView).getHeight());
        // the field's hint 说点什么吧 reads on the sheet's fill before the field is focused
        int fill = ((android.graphics.drawable.ColorDrawable) comments.findViewById(R.id.answer_content).getBackground()).getColor();
        // The hint colour is blended over the fill first, so a translucent hint is measured as it
        // is seen. The background must be a ColorDrawable, or the cast fails.
        int hint = androidx.core.graphics.ColorUtils.compositeColors(((android.widget.EditText) field).getCurrentHintTextColor(), fill);
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(hint, fill);
        // Both must hold: the field is unfocused and the hint reaches a contrast of at least 3
        // against the fill.
        assertTrue("hint on the sheet: contrast " + contrast, !field.hasFocus() && contrast >= 3);
    }

    @Test
    public void aVideoWatchedLoggedOutIsReportedOnceLoggedIn() throws Exception {
        MainActivity main = TestApp.startMain();
        VideoSteps.player(VideoSteps.videoTab(main).getCurrentFragment(), 0);
        // Waits until watching the first video has left at least one record in the log helper.
        TestApp.waitFor(() -> !VideoLogHelper.INSTANCE.getRecords().isEmpty());
        // the minute's flush while logged out sends nothing
        VideoLogHelper.INSTANCE.flush();
        // An empty task is run on the log executor and awaited, so the check comes after the work
        // the flush queued there ahead of it.
        AppExecutors.getLogExecutor().submit(() -> { }).get();
        assertFalse(VideoSteps.requested(server, "POST", "/v5d0d0/videos/logs"));

        LoginSteps.logIn(main);
        VideoLogHelper.INSTANCE.flush();
        TestApp.waitFor(() -> VideoSteps.requested(server, "POST", "/v5d0d0/videos/logs"));
        // Every logs request sent after login must name the video v1 in its body.
        for (ApiServer.Request r : Ui.requests(server, "POST", "/v5d0d0/videos/logs")) {
            assertTrue(r.body, r.body.contains("\"v1\""));
        }
    }

    @Test
    public void approvedVideoShowsItsGamePanel() {
        MainActivity main = TestApp.startMain();
        DetailPlayerView player = VideoSteps.player(VideoSteps.videoTab(main).getCurrentFragment(), 0);
        // v1 is "pass" with an active game: its icon and download button are shown
        assertEquals(android.view.View.VISIBLE, player.findViewById(R.id.gameContainer).getVisibility());
    }

    @Test
    public void refusedLikeIsTakenBack() {
        // The vote is answered with 500 before the app starts, so the like below is refused.
        server.answer("POST", "/v5d0d0/videos/v1:vote", 500, "{}");
        MainActivity main = TestApp.startMain();
        DetailPlayerView player = VideoSteps.player(VideoSteps.videoTab(main).getCurrentFragment(), 0);
        LoginSteps.logIn(main);
        // The first entity in the adapter's list is the video shown by the player at position 0.
        VideoEntity video = ((VideoAdapter) ((RecyclerView) player.getParent()).getAdapter()).getVideoList().get(0);
        player.findViewById(R.id.likeContainer).performClick();
        // The vote is raised from 12 to 13 at once, before the server has answered.
        assertEquals(13, video.getVote());
        // After the 500 reply the vote drops back to 12, the voted flag is cleared and the shown
        // count returns to "12".
        ForumSteps.waitFor(() -> VideoSteps.requested(server, "POST", "/v5d0d0/videos/v1:vote") && video.getVote() == 12);
        assertFalse(video.getMe().isVoted());
        ForumSteps.waitFor(() -> "12".equals(VideoSteps.text(player, R.id.likeCountTv)));
    }
}

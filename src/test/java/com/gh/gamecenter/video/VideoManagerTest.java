/*
 * Drives the video manager that is reached from the personal page after login, with the video and
 * login fixtures. It lists published videos and drafts, deletes a draft and a published video
 * after confirming, and checks that deleting a video under review is refused before any request is
 * sent. moreOption opens a row's popup menu and clicks the chosen option's item, and confirm
 * clicks a button in the latest dialog, so confirm must follow a step that shows a dialog.
 */
package com.gh.gamecenter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import androidx.databinding.DataBindingUtil;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.databinding.CommunityVideoDraftItemBinding;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.personal.Steps;
import com.gh.gamecenter.video.videomanager.VideoManagerActivity;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The video manager ("视频投稿" of the personal page): the published videos, the drafts, deleting. */
@RunWith(RobolectricTestRunner.class)
public class VideoManagerTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ForumSteps.server(VideoSteps.DATA, LoginSteps.DATA);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    private VideoManagerActivity open() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        Steps.openPersonalTab(main);
        // Finds the personal tab's entry by its visible label and opens the manager through it.
        Steps.entry(main, "视频投稿").performClick();
        return TestApp.next(main, VideoManagerActivity.class);
    }

    /** Opens the "more" menu of a published video's row and taps the option. */
    private static void moreOption(View root, String title, String option) {
        View row = ForumSteps.row(ForumSteps.waitForText(root, title));
        row.findViewById(R.id.more).performClick();
        // Idles the main looper so the popup posted by the click is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the latest popup window recorded for the application, which is the menu just
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View item = ForumSteps.findText(popup.getContentView(), option);
        // Climbs from the matched text up to the ancestor whose parent is R.id.container, and
        // clicks that item rather than the bare text.
        while (((View) item.getParent()).getId() != R.id.container) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Runs the work the click posted, so a dialog or toast exists for the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(String button) {
        // Only the most recently shown dialog is searched for the button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ForumSteps.findText(dialog.getWindow().getDecorView(), button).performClick();
    }

    @Test
    public void managerListsPublishedVideosAndDeletesADraft() {
        VideoManagerActivity manager = open();
        View root = manager.getWindow().getDecorView();
        // Waiting for the first title also makes sure the list has loaded before the other checks
        // run.
        View row = ForumSteps.row(ForumSteps.waitForText(root, "My first clip"));
        assertTrue(ForumSteps.findText(root, "Waiting clip") != null);
        ScreenCheck.apart(row.findViewById(R.id.video_cover), row.findViewById(R.id.video_title), row.findViewById(R.id.video_status),
                row.findViewById(R.id.more));

        ((TabLayout) ForumSteps.findTabs(root)).getTabAt(1).select();
        // Tab 1 holds the drafts.
        View draft = ForumSteps.row(ForumSteps.waitForText(root, "Unfinished draft"));
        ((CommunityVideoDraftItemBinding) DataBindingUtil.getBinding(draft)).timeText.performClick();
        // Idles so that the delete dialog opened by the click on the time text is showing before
        // confirm.
        shadowOf(Looper.getMainLooper()).idle();
        confirm("确定删除");
        ForumSteps.waitFor(() -> ForumSteps.findText(root, "Unfinished draft") == null);
        // d1 is the draft's id in the fixtures.
        assertTrue(ForumSteps.requested(server, "DELETE", "/v5d0d0/users/u1001/video_drafts/d1"));
    }

    @Test
    public void publishedVideoIsDeletedAfterConfirmation() {
        View root = open().getWindow().getDecorView();
        moreOption(root, "My first clip", "删除");
        confirm("确定删除");
        ForumSteps.waitFor(() -> ForumSteps.findText(root, "My first clip") == null);
        // v5 is the fixture id of "My first clip".
        assertTrue(ForumSteps.requested(server, "DELETE", "/v5d0d0/videos/v5"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoUnderReviewIsNotDeleted() {
        View root = open().getWindow().getDecorView();
        moreOption(root, "Waiting clip", "删除");
        // The under-review toast is shown, and the test expects no delete request and no open
        // dialog.
        assertEquals("视频正在审核中", ShadowToast.getTextOfLatestToast());
        assertFalse(ForumSteps.requested(server, "DELETE", "/v5d0d0/videos/v6"));
        // Produces a message only when a dialog is showing, so the assertion passes only when none
        // is.
        assertNull(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? "dialog shown" : null);
    }
}

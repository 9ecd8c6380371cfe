/*
 * Logs in, opens "Star Tale" from the hot forums and goes from its detail to the moderator list
 * and then to the moderator application. Each screen is checked for a single visible toolbar and
 * for non-overlapping row parts. The application is sent once its button is ready. The test then
 * checks that the POST reached the ApiServer and that the dialog shown afterwards contains the
 * expected number. Each next screen is read from the activity that started it, and waits move the
 * looper clock so that loaded data gets bound.
 */
package com.gh.gamecenter.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.detail.ForumDetailActivity;
import com.gh.gamecenter.forum.moderator.ApplyModeratorActivity;
import com.gh.gamecenter.forum.moderator.ModeratorListActivity;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.ApiServer;

/** A forum's moderators, opened from its detail, and a moderator application sent from there. */
@RunWith(RobolectricTestRunner.class)
public class ModeratorTest {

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
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void moderatorListShowsModeratorsAndTheApplicationIsSent() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        ForumDetailActivity detail = ForumSteps.openHotForum(main, "Star Tale");
        View moderatorTv = detail.findViewById(R.id.moderatorTv);
        // The posts list loading shows that the forum detail has loaded before the moderator line
        // is clicked.
        ForumSteps.waitFor(() -> ForumSteps.findText(detail.getWindow().getDecorView(), "Weekly patch notes") != null);
        moderatorTv.performClick();

        // The list is started from the detail screen, so it is read from detail rather than main.
        ModeratorListActivity moderators = TestApp.next(detail, ModeratorListActivity.class);
        // one bar each: the page's own, not the activity's empty one over it
        assertFalse(moderators.findViewById(R.id.normal_toolbar).isShown());
        TextView maker = ForumSteps.waitForText(moderators.getWindow().getDecorView(), "Maker");
        ViewGroup makerRow = (ViewGroup) ForumSteps.row(maker);
        // The row's last child is its follow control. The avatar, name and that control must not
        // overlap.
        ScreenCheck.apart(ScreenCheck.child(makerRow, SimpleDraweeView.class), maker, makerRow.getChildAt(makerRow.getChildCount() - 1));
        ViewGroup followedRow = (ViewGroup) ForumSteps.row(ForumSteps.waitForText(moderators.getWindow().getDecorView(), "Keeper"));
        // "Keeper" is followed in the data, so the last child of its row reads 已关注.
        assertEquals("已关注", ((TextView) followedRow.getChildAt(followedRow.getChildCount() - 1)).getText().toString());
        moderators.findViewById(R.id.applyTv).performClick();

        ApplyModeratorActivity apply = TestApp.next(moderators, ApplyModeratorActivity.class);
        assertFalse(apply.findViewById(R.id.normal_toolbar).isShown());
        View applyTv = apply.findViewById(R.id.applyTv);
        // The apply button gets its click listener only after its data loads. A click before that
        // would do nothing.
        ForumSteps.waitFor(applyTv::hasOnClickListeners);
        ScreenCheck.apart(apply.findViewById(R.id.taskIconIv), apply.findViewById(R.id.taskNameTv), apply.findViewById(R.id.finishTv),
                apply.findViewById(R.id.toolbar), applyTv);
        ScreenCheck.readable(apply.findViewById(R.id.finishTv));   // 已完成
        applyTv.performClick();
        // The dialog appears only after the apply request is answered, so the request check can
        // follow right away.
        ForumSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ForumSteps.requested(server, "POST", "/v5d0d0/api_go/bbses/f1/moderators_apply"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // texts() joins every shown text in the dialog, so the number may sit in any of its views.
        assertTrue(ForumSteps.texts(dialog.getWindow().getDecorView()).contains("123456"));
    }
}

/*
 * Robolectric tests for the question page's failure paths: a deleted question, a delete the server
 * refuses, inviting a user who already answered, and inviting while logged out. Each test starts
 * from a fresh session and a server fed from LoginSteps.DATA and QaSteps.DATA. Tests then override
 * single routes with put or answer before starting the main screen, so the app meets the override
 * on its first request. open reaches the page the way a link does, through AppRouter from the main
 * screen. openInvite goes one step further, to the invite screen, after holding back the list's
 * diff thread.
 */
package com.gh.gamecenter.qa.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.gh.common.util.AppRouter;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.baselist.ComparatorExecutors;
import com.gh.gamecenter.home.FeedUi;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.gh.gamecenter.qa.questions.newdetail.QuestionDetailFragment;
import com.ghyx.game.R;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.ApiServer;

/** The question page's error paths: a deleted question, and inviting someone who cannot be invited. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailRulesTest {

    /**
     * Built anew for every test in startServer and stopped in stopServer, so one test's route
     * overrides never reach the next.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, QaSteps.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
        // Also closes the Sentry SDK, so nothing it holds carries from this test into the next.
        io.sentry.Sentry.close();
    }

    /**
     * Puts the main screen on top, routes the id through AppRouter and returns the detail activity
     * that route started. It does not wait for content, so callers wait for the text or state they
     * need.
     */
    private NewQuestionDetailActivity open(MainActivity main, String id) {
        LoginSteps.mainOnTop(main);
        AppRouter.openQuestion(main, id, "test", "link");
        return TestApp.next(main, NewQuestionDetailActivity.class);
    }

    /**
     * Returns the invite screen only once its list shows "Expert Eve". By then the question page
     * behind it has drawn its first list before its second.
     */
    private QuestionsInviteActivity openInvite(MainActivity main) throws Exception {
        // As on a busy phone, the list's diff thread gets its turn only after the page has handed
        // the list both the question alone and then the question with its answer.
        CountDownLatch busy = new CountDownLatch(1);
        ComparatorExecutors.getComparatorExecutor().execute(() -> {
            try {
                // The 60-second cap frees the diff thread even if the test fails before counting
                // down.
                busy.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception clears.
                Thread.currentThread().interrupt();
            }
        });
        NewQuestionDetailActivity detail = open(main, "q1");
        QuestionDetailFragment page = (QuestionDetailFragment) detail.getSupportFragmentManager().getFragments().get(0);
        // The question, the answers' head, its answer and the footer.
        TestApp.waitFor(() -> page.viewModel.getObsListData().getValue() != null
                && page.viewModel.getObsListData().getValue().size() == 4);
        // Released only after the page's data holds all four items, so both lists reach the diff
        // thread while it is still blocked.
        busy.countDown();
        // An empty task queued behind that work; waiting on it returns once the diff thread has
        // come through the page's diffs.
        ComparatorExecutors.getComparatorExecutor().submit(() -> { }).get();
        // Both lists were diffed while the list was empty; the first (the question and the answers'
        // head) is applied and drawn before the second.
        RecyclerView list = page.mListRv;
        FeedUi.drawAfter(list, () -> list.getAdapter().getItemCount() == 3);
        QaSteps.waitForText(detail.getWindow().getDecorView(), "  How to beat level 3?");
        // The control with id bottomLikeTv is the one that leads to the invite screen, as the next
        // line expects.
        detail.findViewById(R.id.bottomLikeTv).performClick();
        QuestionsInviteActivity invite = TestApp.next(detail, QuestionsInviteActivity.class);
        QaSteps.waitForText(invite.getWindow().getDecorView(), "Expert Eve");
        return invite;
    }

    @Test
    public void deletedQuestionShowsTheDeletedHint() {
        NewQuestionDetailActivity detail = open(TestApp.startMain(), "gone");
        // The wait ends once reuse_none_data is visible, which is the page's state for the id
        // "gone".
        TestApp.waitFor(() -> detail.findViewById(R.id.reuse_none_data).getVisibility() == View.VISIBLE);
        // reuse_no_connection may be absent from the layout, and a missing view counts as GONE.
        // This fails only when the view exists and is not GONE.
        assertEquals(View.GONE, detail.findViewById(R.id.reuse_no_connection) == null ? View.GONE
                : detail.findViewById(R.id.reuse_no_connection).getVisibility());
        // The question's title, with its two leading spaces, must not appear anywhere on the
        // deleted page.
        assertTrue(!QaSteps.texts(detail.getWindow().getDecorView()).contains("  How to beat level 3?"));
    }

    @Test
    public void deletingOnesQuestionRefusedWithoutAReasonShowsTheFailure() throws Exception {
        // Reads the stored q1 question as UTF-8 text so its asker can be swapped below.
        String question = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(QaSteps.DATA, "v5d0d0/bbses/questions/q1.json")), "UTF-8");
        // Makes u1001 ("Me") the asker, so the question is the logged-in user's own. The search
        // string must match the file's spacing exactly; otherwise replace changes nothing and the
        // question stays the other user's.
        server.put("/v5d0d0/bbses/questions/q1", question.replace("{\"_id\": \"u2\", \"name\": \"Asker\"}", "{\"_id\": \"u1001\", \"name\": \"Me\"}"));
        // The hide route for u1001 refuses with 403 and an empty body, the "without a reason" of
        // the test's name.
        server.answer("POST", "/v5d0d0/moderators/u1001/questions/q1:hide", 403, "");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        NewQuestionDetailActivity detail = open(main, "q1");
        QaSteps.waitForText(detail.getWindow().getDecorView(), "  How to beat level 3?");
        ((androidx.appcompat.widget.Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_more, 0);
        // Runs the main looper so the menu's dialog fragment is committed before it is looked up
        // by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(com.gh.gamecenter.qa.dialog.ShareMenuDialog.class.getName());
        QaSteps.clickText(menu.getDialog().getWindow().getDecorView(), "删除");
        // The second 删除 confirms, in the dialog the first one opened.
        QaSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        TestApp.waitFor(() -> "提交失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(!detail.isFinishing());
    }

    @Test
    public void invitingSomeoneWhoAnsweredOffersTheAnswer() throws Exception {
        // The invite route refuses with 403, detail ALREADY ANSWERED and answer_id a1. The page
        // must turn that into a dialog offering the answer.
        server.answer("POST", "/v5d0d0/questions/q1:invite", 403,
                "{\"detail\":\"ALREADY ANSWERED\",\"data\":{\"answer_id\":\"a1\"}}");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        QuestionsInviteActivity invite = openInvite(main);
        invite.findViewById(R.id.questionsinvite_item_invite).performClick();
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && QaSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已经回答"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        QaSteps.clickText(dialog.getWindow().getDecorView(), "立即查看");
        // 立即查看 must start SimpleAnswerDetailActivity from the invite screen, carrying a1 in its
        // extras.
        Intent answer = shadowOf(invite).getNextStartedActivity();
        assertEquals(SimpleAnswerDetailActivity.class.getName(), answer.getComponent().getClassName());
        assertTrue(answer.getExtras().toString(), answer.getExtras().toString().contains("a1"));
        // The button still reads 邀请, so a refused invite is not shown as sent.
        assertEquals("邀请", QaSteps.texts(invite.findViewById(R.id.questionsinvite_item_invite)).get(0));
    }

    @Test
    public void loggedOutUserIsSentToLoginInsteadOfInviting() throws Exception {
        // There is no logIn here, so the invite tap meets a logged-out user.
        MainActivity main = TestApp.startMain();
        LoginSteps.onWifi();
        QuestionsInviteActivity invite = openInvite(main);
        invite.findViewById(R.id.questionsinvite_item_invite).performClick();
        TestApp.waitFor(() -> true);
        Intent next = shadowOf(invite).getNextStartedActivity();
        // The login screen may be started from either activity, so the main screen's shadow is
        // checked when the invite screen's has nothing.
        if (next == null) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Sending the user to log in comes instead of the invite, so no POST to q1:invite is
        // recorded.
        assertTrue(QaSteps.requests(server, "POST", "/q1:invite").isEmpty());
    }
}

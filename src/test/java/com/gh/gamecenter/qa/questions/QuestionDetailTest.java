/*
 * Robolectric tests that open question pages as the app's links do, then check what the pages show
 * and where it sits. AppRouter.openQuestion leads to NewQuestionDetailActivity and
 * DirectUtils.openQuestion to the older QuestionsDetailActivity, so the two routes test different
 * screens. Every test runs against a fresh session and a server fed from LoginSteps.DATA and
 * QaSteps.DATA, with routes overridden per test by put before the main screen starts. ScreenCheck
 * then tests the layout: views kept apart, beside one another, whole and not covered. openQuestion
 * returns only once the question's title is drawn, so tests may read the page at once.
 */
package com.gh.gamecenter.qa.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.AppRouter;
import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.ApiServer;

/** The question detail screens, opened as the app's links open them, and inviting users to answer. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    /**
     * Made for each test in startServer and stopped in stopServer, so route overrides stay within
     * one test.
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
        // Also closes the Sentry SDK, so nothing it holds outlives the test.
        io.sentry.Sentry.close();
    }

    /**
     * Always opens q1, and waits until its title, matched with its two leading spaces, is in the
     * window.
     */
    private NewQuestionDetailActivity openQuestion(MainActivity main) {
        LoginSteps.mainOnTop(main);
        AppRouter.openQuestion(main, "q1", "test", "link");
        NewQuestionDetailActivity detail = TestApp.next(main, NewQuestionDetailActivity.class);
        QaSteps.waitForText(detail.getWindow().getDecorView(), "  How to beat level 3?");
        return detail;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void newQuestionDetailShowsTheQuestionAndItsAnswers() {
        NewQuestionDetailActivity detail = openQuestion(TestApp.startMain());
        // The loading skeleton goes once the question has loaded; its title, time and the bottom bar apart.
        View title = QaSteps.find(detail.getWindow().getDecorView(), "  How to beat level 3?");
        TestApp.waitFor(() -> {
            ScreenCheck.notCovered(title);
            return true;
        });
        ScreenCheck.apart(title, detail.findViewById(R.id.releaseTimeTv), detail.findViewById(R.id.input_container));

        List<String> texts = QaSteps.texts(detail.getWindow().getDecorView());
        assertTrue(texts.contains("Asker"));
        assertTrue(texts.contains("Test Forum"));
        RecyclerView list = detail.findViewById(R.id.list_rv);
        // Scrolls to the last adapter position so the answer row is laid out and bound before it
        // is searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        QaSteps.waitForText(list, "Use the shield.");
        // the toolbar's title and menu, the bottom bar's parts, and an answer's avatar, name, content and counts apart
        ScreenCheck.apart(detail.findViewById(R.id.forumTitleTv), ScreenCheck.child(detail.findViewById(R.id.toolbar), androidx.appcompat.widget.ActionMenuView.class),
                detail.findViewById(R.id.replyTv), detail.findViewById(R.id.bottomCommentTv), detail.findViewById(R.id.bottomLikeTv));
        // Takes the data binding of the row holding the answer text, to reach its avatar, name,
        // content and counts directly.
        com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding answer = androidx.databinding.DataBindingUtil.findBinding(QaSteps.find(list, "Use the shield."));
        ScreenCheck.apart(answer.userIconIv, answer.userNameTv, answer.contentTv, answer.likeCountTv, answer.commentCountTv);
        assertTrue(QaSteps.texts(list).contains("Helper"));
        // the toolbar's back arrow shows its picture, before the title, and closes the question
        android.widget.ImageButton back = (android.widget.ImageButton) ScreenCheck.child(detail.findViewById(R.id.toolbar), android.widget.ImageButton.class);
        assertTrue(back.getDrawable() != null);
        ScreenCheck.beside(back, detail.findViewById(R.id.forumTitleTv));
        back.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void scrollingToTheAnswersPinsTheirHead() {
        // Three answers replace the stored answer list for q1.
        server.put("/v5d0d0/bbses/questions/q1/comments", "[{\"_id\":\"a1\",\"content\":\"Use the shield.\"},"
                + "{\"_id\":\"a2\",\"content\":\"Jump.\"},{\"_id\":\"a3\",\"content\":\"Run.\"}]");
        NewQuestionDetailActivity detail = openQuestion(TestApp.startMain());
        RecyclerView list = detail.findViewById(R.id.list_rv);
        QaSteps.waitForText(list, "Use the shield.");
        // the first answer scrolled to the top: the fixed bar over the list shows the answers' count and sort words
        list.scrollBy(0, list.findContainingItemView(QaSteps.find(list, "Use the shield.")).getTop());
        View bar = detail.findViewById(R.id.fixedTopFilterView);
        assertTrue(bar.isShown());
        // The bar's texts come in order: label, count, then the two sort words. The count reads 1
        // while the list holds three answers, so it is not taken from this list's length.
        assertEquals(java.util.Arrays.asList("全部回答", "1", "最新", "最早"), QaSteps.texts(bar));
        ScreenCheck.notCovered(bar);
    }

    @Test
    public void questionDetailShowsTheQuestionAndItsAnswers() {
        MainActivity main = TestApp.startMain();
        LoginSteps.mainOnTop(main);
        // DirectUtils, unlike AppRouter, leads to the older QuestionsDetailActivity.
        DirectUtils.openQuestion(main, "q1", "test", "link");
        QuestionsDetailActivity detail = TestApp.next(main, QuestionsDetailActivity.class);
        QaSteps.waitForText(detail.getWindow().getDecorView(), "Use the shield.");

        // The title bar joins the forum name with " - 问题详情".
        assertEquals("Test Forum - 问题详情", ((TextView) detail.findViewById(R.id.normal_title)).getText().toString());
        assertEquals("How to beat level 3?", ((TextView) detail.findViewById(R.id.questionsdetail_item_title)).getText().toString());
        assertTrue(QaSteps.texts(detail.getWindow().getDecorView()).contains("Helper"));
        // 关注问题 beside 邀请回答, readable
        ScreenCheck.apart(detail.findViewById(R.id.questionsdetail_invite), detail.findViewById(R.id.questionsdetail_concern));
        ScreenCheck.readable(detail.findViewById(R.id.questionsdetail_concern));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void reportAQuestionForAReasonOfOnesOwn() throws Exception {
        // The settings offer two report reasons. 其它 is the one that, further on, opens a field for
        // a typed description.
        server.put("/v5d0d0/settings", "{\"suggestion\":{\"report\":[\"垃圾广告营销\",\"其它\"]}}");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        // The question is opened only after SUGGESTION_HINT_TYPE is stored, so the report step
        // never runs ahead of that write.
        TestApp.waitFor(() -> android.preference.PreferenceManager.getDefaultSharedPreferences(main).getString("SUGGESTION_HINT_TYPE", null) != null);
        NewQuestionDetailActivity detail = openQuestion(main);
        // on a device only the page in front is resumed (Robolectric leaves the main screen resumed too)
        com.gh.base.ActivityStack.getActivities().retainAll(java.util.Collections.singleton(detail));
        ((androidx.appcompat.widget.Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_more, 0);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(com.gh.gamecenter.qa.dialog.ShareMenuDialog.class.getName());
        QaSteps.clickText(menu.getDialog().getWindow().getDecorView(), "投诉");
        // The latest dialog is the report dialog that 投诉 opened.
        android.app.Dialog report = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText field = report.findViewById(R.id.complaintCommentEt);
        TextView back = report.findViewById(R.id.backTv), commit = report.findViewById(R.id.commitTv);
        // the first view holds the reasons only
        assertFalse(field.isShown() || back.isShown() || commit.isShown());

        // 其它: a field to type in, with 返回 and 提交 apart from it, in their words
        QaSteps.clickText(report.getWindow().getDecorView(), "其它");
        ScreenCheck.whole(back, commit);
        ScreenCheck.apart(back, commit, field);
        float dp = field.getResources().getDisplayMetrics().density;
        // Worked at density 2: the field must be wider than half the dialog's on-screen width and
        // at least 96 px tall, and each button at least 80 px tall.
        assertTrue(field.getWidth() + "x" + field.getHeight(), field.getWidth() > ScreenCheck.onScreen(report.getWindow().getDecorView()).width() / 2
                && field.getHeight() >= 48 * dp && commit.getHeight() >= 40 * dp && back.getHeight() >= 40 * dp);
        // 返回 hides the field again. Choosing 其它 a second time brings back the same views found
        // above.
        back.performClick();
        assertFalse(field.isShown());
        QaSteps.clickText(report.getWindow().getDecorView(), "其它");
        field.setText("Copied from my post");
        commit.performClick();
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/q1:report").isEmpty());
        // Only the first report POST is read. Its reason is the chosen word and its description
        // the typed text.
        JSONObject body = new JSONObject(QaSteps.requests(server, "POST", "/q1:report").get(0).body);
        assertEquals("其它", body.getString("reason"));
        assertEquals("Copied from my post", body.getString("description"));
    }

    @Test
    public void inviteAUserToAnswer() throws Exception {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        NewQuestionDetailActivity detail = openQuestion(main);

        // bottomLikeTv is the control that opens the invite screen here.
        detail.findViewById(R.id.bottomLikeTv).performClick();
        QuestionsInviteActivity invite = TestApp.next(detail, QuestionsInviteActivity.class);
        QaSteps.waitForText(invite.getWindow().getDecorView(), "Expert Eve");
        // Before the tap, the row's button reads 邀请.
        assertEquals("邀请", ((TextView) invite.findViewById(R.id.questionsinvite_item_invite)).getText().toString());
        invite.findViewById(R.id.questionsinvite_item_invite).performClick();
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/q1:invite").isEmpty());
        // After the POST, the button turns to 已邀请.
        QaSteps.waitForText(invite.getWindow().getDecorView(), "已邀请");
        // The POST names u5, the user of the row that was tapped.
        assertEquals("u5", new JSONObject(QaSteps.requests(server, "POST", "/q1:invite").get(0).body).getString("user_id"));
    }
}

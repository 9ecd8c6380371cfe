package com.gh.gamecenter.qa.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, QaSteps.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
        io.sentry.Sentry.close();
    }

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
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        QaSteps.waitForText(list, "Use the shield.");
        // the toolbar's title and menu, the bottom bar's parts, and an answer's avatar, name, content and counts apart
        ScreenCheck.apart(detail.findViewById(R.id.forumTitleTv), ScreenCheck.child(detail.findViewById(R.id.toolbar), androidx.appcompat.widget.ActionMenuView.class),
                detail.findViewById(R.id.replyTv), detail.findViewById(R.id.bottomCommentTv), detail.findViewById(R.id.bottomLikeTv));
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
    public void questionDetailShowsTheQuestionAndItsAnswers() {
        MainActivity main = TestApp.startMain();
        LoginSteps.mainOnTop(main);
        DirectUtils.openQuestion(main, "q1", "test", "link");
        QuestionsDetailActivity detail = TestApp.next(main, QuestionsDetailActivity.class);
        QaSteps.waitForText(detail.getWindow().getDecorView(), "Use the shield.");

        assertEquals("Test Forum - 问题详情", ((TextView) detail.findViewById(R.id.normal_title)).getText().toString());
        assertEquals("How to beat level 3?", ((TextView) detail.findViewById(R.id.questionsdetail_item_title)).getText().toString());
        assertTrue(QaSteps.texts(detail.getWindow().getDecorView()).contains("Helper"));
        // 关注问题 beside 邀请回答, readable
        ScreenCheck.apart(detail.findViewById(R.id.questionsdetail_invite), detail.findViewById(R.id.questionsdetail_concern));
        ScreenCheck.readable(detail.findViewById(R.id.questionsdetail_concern));
    }

    @Test
    public void inviteAUserToAnswer() throws Exception {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        NewQuestionDetailActivity detail = openQuestion(main);

        detail.findViewById(R.id.bottomLikeTv).performClick();
        QuestionsInviteActivity invite = TestApp.next(detail, QuestionsInviteActivity.class);
        QaSteps.waitForText(invite.getWindow().getDecorView(), "Expert Eve");
        assertEquals("邀请", ((TextView) invite.findViewById(R.id.questionsinvite_item_invite)).getText().toString());
        invite.findViewById(R.id.questionsinvite_item_invite).performClick();
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/q1:invite").isEmpty());
        QaSteps.waitForText(invite.getWindow().getDecorView(), "已邀请");
        assertEquals("u5", new JSONObject(QaSteps.requests(server, "POST", "/q1:invite").get(0).body).getString("user_id"));
    }
}

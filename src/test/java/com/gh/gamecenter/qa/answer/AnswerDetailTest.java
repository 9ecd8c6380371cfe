/*
 * Robolectric tests of the Q&A answer screens, each run against an API server that is started
 * before the test with the login and Q&A data and stopped after it. openQuestion is the shared
 * entry point: it opens question q1 from the main activity and returns the question page only once
 * the answer text "Use the shield." is drawn. From there, one test walks into the answer detail
 * and its comment list, checking the layout and deleting the user's own comment. Another opens the
 * question's folded answers through the list footer. A third shows an answer's comments in a
 * bottom dialog built straight on the main activity. Requests the server recorded are read back to
 * check what the screens sent.
 */
package com.gh.gamecenter.qa.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DirectUtils;
import com.gh.common.view.RichEditor;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.answer.fold.AnswerFoldActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** An answer opened from its question, and the question's folded answers. */
@RunWith(RobolectricTestRunner.class)
public class AnswerDetailTest {

    /**
     * Built anew in startServer for every test; tests add responses to it with put and read its
     * recorded requests back through QaSteps.requests.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Resets the login session before the server starts, so a login from an earlier test does
        // not carry over into this one.
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, QaSteps.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
        io.sentry.Sentry.close();
    }

    /**
     * Returns only after the first answer's text is visible, so callers can click that text or
     * scroll the answer list without waiting again.
     */
    private static QuestionsDetailActivity openQuestion(MainActivity main) {
        LoginSteps.mainOnTop(main);
        DirectUtils.openQuestion(main, "q1", "test", "link");
        QuestionsDetailActivity detail = TestApp.next(main, QuestionsDetailActivity.class);
        QaSteps.waitForText(detail.getWindow().getDecorView(), "Use the shield.");
        return detail;
    }

    @Test // native graphics: the fonts' real line heights
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void answerDetailFromTheQuestionPage() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        QuestionsDetailActivity question = openQuestion(main);
        QaSteps.clickText(question.getWindow().getDecorView(), "Use the shield.");
        AnswerDetailActivity answer = TestApp.next(question, AnswerDetailActivity.class);
        // The answer loads after the screen opens; seeing the author name Helper means the checks
        // below work on the served answer and not on the loading skeleton.
        TestApp.waitFor(() -> QaSteps.texts(answer.getWindow().getDecorView()).contains("Helper"));
        // The loaded answer is drawn over its loading skeleton, its parts apart.
        ScreenCheck.notCovered(answer.findViewById(R.id.title_tv));
        ScreenCheck.apart(answer.findViewById(R.id.title_tv), answer.findViewById(R.id.answer_count_tv),
                answer.findViewById(R.id.username_tv), answer.findViewById(R.id.time_tv), answer.findViewById(R.id.bottom_controller));

        assertEquals("How to beat level 3?", ((TextView) answer.findViewById(R.id.title_tv)).getText().toString());
        // The count text carries the question's answer total, 2 here, which comes from the served
        // question data.
        assertEquals("查看全部2个回答", ((TextView) answer.findViewById(R.id.answer_count_tv)).getText().toString());
        // The body is read as HTML from the RichEditor, so the <p> wrapper is part of the expected
        // value.
        assertEquals("<p>Use the shield. Block twice.</p>", QaSteps.findView(answer.getWindow().getDecorView(), RichEditor.class).getHtml());
        assertEquals(View.GONE, answer.findViewById(R.id.reuse_none_data).getVisibility());

        // its comments: a row's icon, name, like and more side by side, tall enough to tap; its text and 回复 under the name
        server.put("/v5d0d0/answers/a1/comments", "[{\"_id\":\"cm1\",\"content\":\"Nice tip!\",\"user\":{\"_id\":\"u6\",\"name\":\"Reader\"},\"time\":1700000200,\"vote\":2},"
                + "{\"_id\":\"cm2\",\"content\":\"My own note\",\"user\":{\"_id\":\"u1001\",\"name\":\"Me\"},\"time\":1700000300,\"vote\":0}]");
        // The comments response was put just before this tap, so the comment screen's first load
        // gets both rows; cm2, by u1001, is the one deleted further down.
        answer.findViewById(R.id.bottomCommentIv).performClick();
        com.gh.gamecenter.qa.comment.CommentActivity comments = TestApp.next(answer, com.gh.gamecenter.qa.comment.CommentActivity.class);
        TestApp.waitFor(() -> QaSteps.texts(comments.getWindow().getDecorView()).contains("Nice tip!"));
        View row = com.gh.gamecenter.search.SearchSteps.withText(comments.getWindow().getDecorView(), "Nice tip!");
        // Climbs from the text view to the RecyclerView's direct child, which is the whole row, so
        // the lookups by id below stay inside this row instead of matching another row's views.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        View like = row.findViewById(R.id.comment_like_container);
        ScreenCheck.beside(row.findViewById(R.id.comment_user_icon), row.findViewById(R.id.comment_user_name), like, row.findViewById(R.id.comment_more));
        ScreenCheck.below(row.findViewById(R.id.comment_user_name), row.findViewById(R.id.comment_content), row.findViewById(R.id.comment_reply));
        // The 40 is in dp: density turns it into pixels, so at density 2 both the like area and 回复
        // must be at least 80 px tall.
        assertTrue(like.getHeight() >= 40 * like.getResources().getDisplayMetrics().density
                && row.findViewById(R.id.comment_reply).getHeight() >= 40 * like.getResources().getDisplayMetrics().density);
        // padded from the screen's edge, like and more at the row's end, no empty quote box
        assertTrue(ScreenCheck.onScreen(row.findViewById(R.id.comment_user_icon)).left > ScreenCheck.onScreen(row).left
                && ScreenCheck.onScreen(like).left > ScreenCheck.onScreen(row).centerX()
                && !row.findViewById(R.id.comment_quote_container).isShown());
        // the input's field, hint 说点什么吧, fits its 28dp scroll view
        View field = comments.findViewById(R.id.answer_comment_et), scroll = comments.findViewById(R.id.scrollView);
        assertTrue(field.getHeight() + " in " + scroll.getHeight(), field.getHeight() <= scroll.getHeight());
        // one's own comment: 删除评论 → 确定 hides it under the answer and the row goes
        View own = com.gh.gamecenter.search.SearchSteps.withText(comments.getWindow().getDecorView(), "My own note");
        while (!(own.getParent() instanceof RecyclerView)) {
            own = (View) own.getParent();
        }
        own.findViewById(R.id.comment_more).performClick();
        // The more button opens a popup window rather than a view inside the activity, so its 删除评论
        // item is looked up in the application's latest popup.
        QaSteps.clickText(org.robolectric.Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().getContentView(), "删除评论");
        // Deleting asks for confirmation in a dialog; 确定 is clicked among the latest dialog's
        // views.
        QaSteps.clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Both conditions must hold: the hide request for cm2 was sent, and its text is gone from
        // the screen; neither a local removal with no request nor a request that leaves the row
        // passes.
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/answers/a1/comments/cm2:hide").isEmpty()
                && !QaSteps.texts(comments.getWindow().getDecorView()).contains("My own note"));
        assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the comment fragment for answer a1 inside a WrapperDialogFragment on the main
     * activity, with a callback that ignores draft and count changes, so no answer screen is
     * involved.
     */
    @Test
    public void answerCommentsInABottomDialogShowAndCloseWithTheirCloseButton() {
        MainActivity main = TestApp.startMain();
        server.put("/v5d0d0/answers/a1/comments", "[{\"_id\":\"cm1\",\"content\":\"Nice tip!\",\"user\":{\"_id\":\"u6\",\"name\":\"Reader\"},\"time\":1700000200,\"vote\":2}]");
        com.gh.base.fragment.WrapperDialogFragment dialog = com.gh.base.fragment.WrapperDialogFragment.newInstance(
                com.gh.gamecenter.qa.comment.NewCommentFragment.Companion.createAnswerComment("a1", false, 1, false,
                        new com.gh.gamecenter.qa.answer.detail.AnswerDetailFragment.CommentCallback() {
                            @Override
                            public void onDraftChanged(String draft) {
                            }

                            @Override
                            public void onCommentCountChanged(int count) {
                            }
                        }));
        dialog.show(main.getSupportFragmentManager(), "comments");
        // getView is tested first because requireView throws while the fragment has no view yet.
        TestApp.waitFor(() -> dialog.getView() != null && QaSteps.texts(dialog.requireView()).contains("Nice tip!"));

        dialog.requireView().findViewById(R.id.comment_close_iv).performClick();
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("comments") == null);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void foldedAnswersOfAQuestion() {
        QuestionsDetailActivity question = openQuestion(TestApp.startMain());
        RecyclerView list = question.findViewById(R.id.list_rv);
        // Scrolling to the last position makes the list bind its footer; until then
        // footerview_item may not exist, hence the wait before clicking it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.waitFor(() -> question.findViewById(R.id.footerview_item) != null);
        question.findViewById(R.id.footerview_item).performClick();
        AnswerFoldActivity fold = TestApp.next(question, AnswerFoldActivity.class);
        QaSteps.waitForText(fold.getWindow().getDecorView(), "Just restart the game.");
        assertTrue(QaSteps.texts(fold.getWindow().getDecorView()).contains("Folder"));
        // an answer row's avatar, name, content, votes and comments apart
        View name = QaSteps.find(fold.getWindow().getDecorView(), "Folder");
        // The data binding found from the name view yields the whole answer row, without walking
        // up the parents.
        View row = androidx.databinding.DataBindingUtil.findBinding(name).getRoot();
        ScreenCheck.apart(row.findViewById(R.id.user_icon), name, QaSteps.find(row, "Just restart the game."),
                row.findViewById(R.id.vote_count), row.findViewById(R.id.comment_count));
        // fold%3Atrue is fold:true URL-encoded, so at least one answers request must have asked
        // for the folded ones.
        assertTrue(QaSteps.requests(server, "GET", "/questions/q1/answers").stream().anyMatch(r -> r.query.contains("fold%3Atrue")));
    }
}

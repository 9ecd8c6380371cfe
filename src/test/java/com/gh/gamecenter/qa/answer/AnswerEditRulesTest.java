/*
 * Drives the answer editor through its refusal paths against a test API server: content that is
 * too short, a post the server refuses after the question was deleted, and a loaded draft emptied
 * before leaving. Each test logs in, opens the editor on question q1 through
 * AnswerEditTest.openAnswerEditor, and then checks toasts, dialogs and the requests the server
 * recorded. Setup resets the login session and the QaSteps throttle before building the server, so
 * no state carries over from an earlier test.
 */
package com.gh.gamecenter.qa.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.ApiServer;

/** The answer editor's rules: the length limit, a question deleted meanwhile, an emptied draft. */
@RunWith(RobolectricTestRunner.class)
public class AnswerEditRulesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        QaSteps.freshThrottle();
        server = TestApp.server(LoginSteps.DATA, QaSteps.DATA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
        io.sentry.Sentry.close();
    }

    /**
     * Order matters: the user logs in on the main screen before the editor opens, and the draft
     * URLs checked below carry that user's id, u1001.
     */
    private AnswerEditActivity open() {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        return AnswerEditTest.openAnswerEditor(main);
    }

    /**
     * The post item is clicked through its action view, not fired by menu id. The paused main
     * looper then runs whatever falls due within 200 ms of simulated time, so the toast or request
     * has happened before the caller asserts.
     */
    private static void post(AnswerEditActivity editor) {
        ((Toolbar) editor.findViewById(R.id.normal_toolbar)).getMenu().findItem(R.id.menu_answer_post).getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void answerShorterThanSixCharactersIsRefused() throws Exception {
        AnswerEditActivity editor = open();
        // "Block" is five characters, one under the six the toast asks for, so the editor must
        // refuse without sending any POST.
        QaSteps.typeInEditor(editor.getMRichEditor(), "<p>Block</p>");
        post(editor);
        assertEquals("回答内容至少需要6个字", ShadowToast.getTextOfLatestToast());
        assertTrue(QaSteps.requests(server, "POST", "/questions/q1/answers").isEmpty());
    }

    @Test
    public void deletedQuestionOffersToDeleteTheDraft() throws Exception {
        server.put("/v5d0d0/questions/q1/answer_drafts", "{\"_id\":\"d1\",\"content\":\"<p>Half an answer</p>\"}");
        // Replies are registered under the /v5d0d0 paths, while recorded requests are looked up by
        // the shorter path. Here the answer POST is refused with status 403 and the body shown,
        // and the test expects the question-deleted dialog in reply.
        server.answer("POST", "/v5d0d0/questions/q1/answers", 403, "{\"code\":403037}");
        AnswerEditActivity editor = open();
        // Waiting for the stored draft to fill the editor ties the editor to draft d1, the id the
        // DELETE path below names.
        TestApp.waitFor(() -> "<p>Half an answer</p>".equals(editor.getMRichEditor().getHtml()));
        QaSteps.typeInEditor(editor.getMRichEditor(), "<p>Half an answer, now whole.</p>");
        post(editor);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && QaSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("问题已被删除，需要删除草稿吗？"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        QaSteps.clickText(dialog.getWindow().getDecorView(), "删除草稿");
        // Choosing 删除草稿 (delete draft) must delete the draft on the server and close the editor.
        TestApp.waitFor(() -> !QaSteps.requests(server, "DELETE", "/users/u1001/answer_drafts/d1").isEmpty());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void emptyingALoadedDraftAsksBeforeDeletingIt() throws Exception {
        server.put("/v5d0d0/questions/q1/answer_drafts", "{\"_id\":\"d1\",\"content\":\"<p>Half an answer</p>\"}");
        AnswerEditActivity editor = open();
        TestApp.waitFor(() -> "<p>Half an answer</p>".equals(editor.getMRichEditor().getHtml()));
        // With the loaded draft emptied, back asks first; confirming deletes the draft and
        // finishes, and the last check proves no empty draft was saved in its place.
        QaSteps.typeInEditor(editor.getMRichEditor(), "");
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(QaSteps.texts(dialog.getWindow().getDecorView()).contains("当前内容为空，退出即会删除该草稿，确定退出吗？"));
        QaSteps.clickText(dialog.getWindow().getDecorView(), "确定");
        TestApp.waitFor(() -> !QaSteps.requests(server, "DELETE", "/users/u1001/answer_drafts/d1").isEmpty() && editor.isFinishing());
        assertTrue(QaSteps.requests(server, "POST", "/users/u1001/answer_drafts").isEmpty());
    }
}

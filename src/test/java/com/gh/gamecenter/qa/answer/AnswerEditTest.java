/*
 * Covers writing an answer to question q1: posting it, and saving it as a draft on back and then
 * reopening it. openAnswerEditor is the shared path into the editor and is also used by
 * AnswerEditRulesTest. It opens the question by link from the main activity, waits for the
 * question's text, and taps the answer button. Each test runs against a fresh server built from
 * the login and Q&A data, with the session and throttle reset first.
 */
package com.gh.gamecenter.qa.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.ghyx.game.R;

import org.json.JSONObject;

import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Writing an answer from the question page: post it, or save it as a draft and reopen it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerEditTest {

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

    /** Opens the question by its link and taps "answer". */
    public static AnswerEditActivity openAnswerEditor(MainActivity main) {
        LoginSteps.mainOnTop(main);
        DirectUtils.openQuestion(main, "q1", "test", "link");
        QuestionsDetailActivity detail = TestApp.next(main, QuestionsDetailActivity.class);
        // Waiting for "Use the shield." makes sure the question page has loaded before its answer
        // button is tapped; the editor is then the next activity the question page starts.
        QaSteps.waitForText(detail.getWindow().getDecorView(), "Use the shield.");
        detail.findViewById(R.id.fab_container).performClick();
        return TestApp.next(detail, AnswerEditActivity.class);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void writeAnAnswerAndPostIt() throws Exception {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        AnswerEditActivity editor = openAnswerEditor(main);
        // The editor shows the title of the question being answered.
        assertTrue(QaSteps.texts(editor.getWindow().getDecorView()).contains("How to beat level 3?"));
        Toolbar toolbar = editor.findViewById(R.id.normal_toolbar);
        ScreenCheck.apart(ScreenCheck.child(toolbar, ImageButton.class), editor.findViewById(R.id.normal_title),
                toolbar.getMenu().findItem(R.id.menu_answer_post).getActionView(), editor.findViewById(R.id.answer_placeholder));
        // the tool row under the editor, each tool with its word; the link tool opens its panel above it
        QaSteps.editorTools(editor, R.id.editor_image, R.id.editor_link_video, R.id.editor_font, R.id.editor_link, R.id.originalCb);
        QaSteps.tapTool(editor, R.id.editor_link);
        QaSteps.editorTools(editor, R.id.editor_link_answer, R.id.editor_link_article, R.id.editor_link_game, R.id.editor_link);
        QaSteps.tapTool(editor, R.id.editor_link);
        // marking it 原创 shows the original tips: a line about original content beside its 关闭, which closes them
        ((android.widget.CheckBox) editor.findViewById(R.id.originalCb)).setChecked(true);
        // Lets the tips finish appearing: the paused main looper runs the tasks due within 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        android.widget.TextView close = editor.findViewById(R.id.originalTipsClose);
        android.widget.TextView line = QaSteps.findView(editor.findViewById(R.id.originalTipsContainer), android.widget.TextView.class);
        assertTrue("the tips hold only 关闭", line != close && line.getText().toString().contains("原创"));
        ScreenCheck.whole(line, close);
        ScreenCheck.beside(line, close);
        close.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // After 关闭 the container is no longer shown; the box is then unchecked, so the answer is
        // posted without being marked original.
        assertTrue(!editor.findViewById(R.id.originalTipsContainer).isShown());
        ((android.widget.CheckBox) editor.findViewById(R.id.originalCb)).setChecked(false);
        QaSteps.typeInEditor(editor.getMRichEditor(), "<p>Block twice, then strike.</p>");
        ((Toolbar) editor.findViewById(R.id.normal_toolbar)).getMenu().findItem(R.id.menu_answer_post).getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Posting counts as done only once the POST is recorded and the editor is finishing; the
        // body's content field must hold exactly the typed HTML.
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/questions/q1/answers").isEmpty() && editor.isFinishing());
        assertEquals("<p>Block twice, then strike.</p>",
                new JSONObject(QaSteps.requests(server, "POST", "/questions/q1/answers").get(0).body).getString("content"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The editor returns the new answer's id, a9, from the server's reply, in its result
        // intent under answerId.
        assertEquals("a9", shadowOf(editor).getResultIntent().getStringExtra("answerId"));
    }

    @Test
    public void saveADraftAndReopenIt() throws Exception {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        AnswerEditActivity editor = openAnswerEditor(main);
        QaSteps.typeInEditor(editor.getMRichEditor(), "<p>Half an answer</p>");
        // Backing out of an editor that holds text saves it as a draft rather than discarding it;
        // the draft POST carries the content and the question id q1.
        editor.onBackPressed();
        TestApp.waitFor(editor::isFinishing);
        String saved = QaSteps.requests(server, "POST", "/users/u1001/answer_drafts").get(0).body;
        JSONObject draft = new JSONObject(saved);
        assertEquals("<p>Half an answer</p>", draft.getString("content"));
        assertEquals("q1", draft.getString("question_id"));

        // the server now keeps the draft for the question
        server.put("/v5d0d0/questions/q1/answer_drafts", draft.put("_id", "d1").toString());
        AnswerEditActivity reopened = openAnswerEditor(main);
        // The reopened editor must load that draft's HTML unchanged.
        TestApp.waitFor(() -> "<p>Half an answer</p>".equals(reopened.getMRichEditor().getHtml()));
    }
}

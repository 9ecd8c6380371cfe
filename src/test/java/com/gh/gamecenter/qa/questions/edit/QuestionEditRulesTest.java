/*
 * Robolectric tests for what the question editor refuses before posting, how it answers a server
 * that warns of a similar question, and how it saves and loads drafts. The @Before step gives
 * every test a fresh session, a server fed from LoginSteps.DATA and QaSteps.DATA, and then an
 * editor reached through QuestionEditTest.openEditor, which logs in. The server is started before
 * the editor, so the editor's first requests already reach it. Tests check refusals through posts,
 * the recorded POSTs to /bbses/questions: an empty list means the editor stopped before sending.
 */
package com.gh.gamecenter.qa.questions.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;


import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.dialog.ChooseForumActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.gh.gamecenter.qa.questions.draft.QuestionDraftActivity;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ApiServer;

/** The question editor's rules: what it refuses, what the server may refuse, and its drafts. */
@RunWith(RobolectricTestRunner.class)
public class QuestionEditRulesTest {

    private ApiServer server;
    /**
     * Opened fresh for each test, with the user already logged in.
     */
    private QuestionEditActivity editor;

    @Before
    public void open() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, QaSteps.DATA);
        editor = QuestionEditTest.openEditor(TestApp.startMain());
    }

    @After
    public void stopServer() {
        server.stop();
        io.sentry.Sentry.close();
    }

    /**
     * Every POST the server recorded to /bbses/questions, in the order sent.
     */
    private List<ApiServer.Request> posts() {
        return QaSteps.requests(server, "POST", "/bbses/questions");
    }

    @Test
    public void emptyTitleIsRefused() throws Exception {
        // Only a body is typed, so the title is empty when posting.
        QaSteps.typeInEditor(editor.getMRichEditor(), "<p>No title here.</p>");
        QuestionEditTest.chooseForum(editor);
        QuestionEditTest.post(editor);
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(posts().isEmpty());
    }

    @Test
    public void titleShorterThanSixIsRefused() throws Exception {
        // "Door?" is 5 characters, one under the 6 the toast names, so the post is refused even
        // though a forum is chosen.
        editor.getMBinding().questionseditTitle.setText("Door?");
        QuestionEditTest.chooseForum(editor);
        QuestionEditTest.post(editor);
        assertEquals("标题至少6个字", ShadowToast.getTextOfLatestToast());
        assertTrue(posts().isEmpty());
    }

    @Test
    public void postWithoutForumAsksForOne() {
        // A title long enough to pass, but no forum chosen.
        editor.getMBinding().questionseditTitle.setText("Where is the secret door?");
        QuestionEditTest.post(editor);
        assertEquals("论坛不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(posts().isEmpty());
        // Besides the toast, the editor opens the forum chooser itself.
        TestApp.next(editor, ChooseForumActivity.class);
    }

    @Test
    public void similarQuestionCanStillBeSubmitted() throws Exception {
        // The first post meets code 403066 carrying the similar question q1 and its title. The
        // editor must show these in a dialog instead of failing.
        server.answer("POST", "/v5d0d0/bbses/questions", 403,
                "{\"code\":403066,\"data\":{\"question_id\":\"q1\",\"question_title\":\"How to beat level 3?\",\"answer_count\":1}}");
        editor.getMBinding().questionseditTitle.setText("How to beat level three?");
        QuestionEditTest.chooseForum(editor);
        QuestionEditTest.post(editor);
        TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && QaSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已有相似问题，去看看？"));
        Dialog similar = ShadowDialog.getLatestDialog();
        assertTrue(QaSteps.hasText(similar.getWindow().getDecorView(), "How to beat level 3?"));

        QaSteps.clickText(similar.getWindow().getDecorView(), "继续提交");
        // 继续提交 sends the question a second time.
        TestApp.waitFor(() -> posts().size() == 2);
        // Only the resent body carries again set to true; the first has no again key at all.
        assertTrue(new JSONObject(posts().get(1).body).getBoolean("again"));
        assertTrue(!new JSONObject(posts().get(0).body).has("again"));
    }

    @Test
    public void leavingWithTextSavesADraft() throws Exception {
        editor.getMBinding().questionseditTitle.setText("Half a question");
        // Backing out with text typed asks before leaving.
        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(QaSteps.texts(ask.getWindow().getDecorView()).contains("是否保存内容再退出？"));
        QaSteps.clickText(ask.getWindow().getDecorView(), "保存并退出");
        TestApp.waitFor(editor::isFinishing);

        // The draft is sent once, to the drafts route of user u1001.
        List<ApiServer.Request> saved = QaSteps.requests(server, "POST", "/users/u1001/bbses/question_drafts");
        assertEquals(1, saved.size());
        assertEquals("Half a question", new JSONObject(saved.get(0).body).getString("title"));
        assertEquals("已保存！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void draftFromTheDraftBoxFillsTheEditor() {
        // The draft box opens from the editor's menu_draft.
        editor.findViewById(R.id.menu_draft).performClick();
        QuestionDraftActivity drafts = TestApp.next(editor, QuestionDraftActivity.class);
        QaSteps.waitForText(drafts.getWindow().getDecorView(), "Which class is best");
        // a draft's forum and its 删除 side by side under its title
        android.view.View row = com.gh.gamecenter.search.SearchSteps.withText(drafts.getWindow().getDecorView(), "Which class is best");
        // Climbs from the title's view up to the row that is a direct child of the RecyclerView,
        // because DataBindingUtil.getBinding needs the binding's root view.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        com.gh.gamecenter.databinding.CommunityQuestionDraftItemBinding draft = androidx.databinding.DataBindingUtil.getBinding(row);
        assertEquals("删除", draft.secondTextView.getText().toString());
        com.gh.gamecenter.ScreenCheck.beside(draft.firstTextView, draft.secondTextView);
        com.gh.gamecenter.ScreenCheck.readable(draft.firstTextView);
        // under the draft a thin line, not a block
        int line = ((androidx.recyclerview.widget.RecyclerView) row.getParent()).getLayoutManager().getBottomDecorationHeight(row);
        // Worked at density 3: the line under the row may be at most 6 px tall.
        assertTrue("line " + line, line <= 2 * drafts.getResources().getDisplayMetrics().density);
        QaSteps.clickText(drafts.getWindow().getDecorView(), "Which class is best");
        // Hands the drafts screen's result back to the editor, which then fills the title, the
        // HTML body and the forum from the draft.
        QaSteps.deliverResult(editor, drafts, 105);

        assertEquals("Which class is best", editor.getMBinding().questionseditTitle.getText().toString());
        assertEquals("<p>Warrior or mage?</p>", editor.getMRichEditor().getHtml());
        assertEquals("Test Forum", editor.getMBinding().chooseForumTv.getText().toString());
    }
}

/*
 * Robolectric tests that ask a question from start to end: the forum tab's publish button, the
 * editor, the forum chooser, the post and the new question page. They also cover a moderator's
 * refused edit and the editor being made again. openEditor, post and chooseForum are public and
 * static, so QuestionEditRulesTest drives the editor the same way. openEditor logs in itself, so
 * callers only start the main screen. Each test has a fresh session and a server fed from
 * LoginSteps.DATA and QaSteps.DATA, started before any screen opens.
 */
package com.gh.gamecenter.qa.questions.edit;

import com.gh.gamecenter.ScreenCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.dialog.ChooseForumActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** Asking a question: from the forum tab's publish button, the editor, the forum chooser, the post. */
@RunWith(RobolectricTestRunner.class)
public class QuestionEditTest {

    /**
     * Made per test in startServer and stopped in stopServer. Routes overridden with put or answer
     * before startMain apply to that test only.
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
        io.sentry.Sentry.close();
    }

    /** A logged-in user taps the forum tab's publish button, then "提问". */
    public static QuestionEditActivity openEditor(MainActivity main) {
        // The storage permissions are granted on the application before the flow starts, so it
        // runs as for a user who has already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginSteps.logIn(main);
        ForumSteps.openForumTab(main);
        main.findViewById(R.id.communityEditBtn).performClick();
        // Runs the main looper so the publish dialog is showing before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The question entry in that dialog is what starts the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.community_edit_question_container).performClick();
        return TestApp.next(main, QuestionEditActivity.class);
    }

    /** Taps the editor's post button. */
    public static void post(QuestionEditActivity editor) {
        ((Toolbar) editor.findViewById(R.id.normal_toolbar)).getMenu().findItem(R.id.menu_question_post).getActionView().performClick();
        // Runs the work the tap posted, so callers can read toasts and dialogs right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the forum chooser from the editor and picks "Test Forum" among the hot forums. */
    public static void chooseForum(QuestionEditActivity editor) {
        // Tapping the forum field opens the chooser.
        editor.getMBinding().chooseForumTv.performClick();
        ChooseForumActivity chooser = TestApp.next(editor, ChooseForumActivity.class);
        TestApp.waitFor(() -> QaSteps.texts(chooser.getWindow().getDecorView()).contains("Test Forum"));
        QaSteps.clickText(chooser.getWindow().getDecorView(), "Test Forum");
        // Hands the chooser's pick back to the editor, whose forum field then shows Test Forum.
        QaSteps.deliverResult(editor, chooser, 10);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void askAQuestionInAForum() throws Exception {
        QuestionEditActivity editor = openEditor(TestApp.startMain());
        // A new question's editor is titled 发提问; an edit's is titled 修改问题, as the moderator test
        // checks.
        assertEquals("发提问", ((android.widget.TextView) editor.findViewById(R.id.normal_title)).getText().toString());
        editor.getMBinding().questionseditTitle.setText("Where is the secret door");
        TestApp.waitFor(() -> true);
        // the toolbar's cancel, title and menu, then forum, title and body apart
        ScreenCheck.apart(editor.findViewById(R.id.backBtn), editor.findViewById(R.id.normal_title),
                ScreenCheck.child(editor.findViewById(R.id.normal_toolbar), androidx.appcompat.widget.ActionMenuView.class),
                editor.getMBinding().chooseForumTv, editor.getMBinding().questionseditTitle, editor.getMBinding().editPlaceholder);
        // the tool row holds picture and video, each with its word; the hidden font and link tools take their words with them
        QaSteps.editorTools(editor, R.id.editor_image, R.id.editor_link_video);
        for (String word : new String[] {"字体", "链接"}) {
            View shown = QaSteps.find(editor.findViewById(R.id.editor_insert_container), word);
            // A word passes if it is absent or not shown. Only a visible word without its tool
            // fails.
            assertTrue(word + " shown without its tool", shown == null || !shown.isShown());
        }
        // a second on, the upload-video guide shows: a line that points to the video tool, beside its 关闭
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        View guide = editor.findViewById(R.id.uploadVideoGuideContainer);
        android.widget.TextView close = editor.findViewById(R.id.uploadVideoGuideClose);
        android.widget.TextView line = QaSteps.findView(guide, android.widget.TextView.class);
        // The guide's first TextView must be its line about video, not 关闭.
        assertTrue("the guide holds only 关闭", line != close && line.getText().toString().contains("视频"));
        ScreenCheck.whole(line, close);
        ScreenCheck.beside(line, close);
        QaSteps.typeInEditor(editor.getMRichEditor(), "<p>I looked everywhere in the castle.</p>");
        chooseForum(editor);
        assertEquals("Test Forum", editor.getMBinding().chooseForumTv.getText().toString());

        post(editor);
        // Waits both for the POST and for the editor finishing.
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/bbses/questions").isEmpty() && editor.isFinishing());

        JSONObject body = new JSONObject(QaSteps.requests(server, "POST", "/bbses/questions").get(0).body);
        // The title was typed without a question mark but is sent ending in a full-width ？, so the
        // editor adds it before posting.
        assertEquals("Where is the secret door？", body.getString("title"));
        assertEquals("<p>I looked everywhere in the castle.</p>", body.getString("content"));
        // c1 is the id sent for Test Forum, the forum picked through chooseForum.
        assertEquals("c1", body.getString("bbs_id"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new question opens; with no answers yet it shows itself above an empty answer area.
        NewQuestionDetailActivity detail = TestApp.next(editor, NewQuestionDetailActivity.class);
        // The new page is opened with questionsId q9. Nothing typed supplies that id.
        assertEquals("q9", detail.getIntent().getStringExtra("questionsId"));
        RecyclerView list = detail.findViewById(R.id.list_rv);
        // 暂无评论 in the list is the empty answer area under the question.
        QaSteps.waitForText(list, "暂无评论");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(QaSteps.hasText(list, "Where is the secret door"));
    }

    /** A moderator edits another user's question from its page; the server refuses the edit with a plain-text 403. */
    @Test
    public void aModeratorsEditThatTheServerRefusesKeepsTheEditorOpen() throws Exception {
        // q1 is asked by u2, and its me part marks the logged-in user as a moderator allowed
        // update-question. That is the case of editing another user's question.
        server.put("/v5d0d0/questions/q1", "{\"_id\": \"q1\", \"title\": \"How to beat level 3?\", \"description\": \"<p>I am stuck at the boss.</p>\","
                + " \"type\": \"game_bbs\", \"bbs\": {\"_id\": \"c1\", \"name\": \"Test Forum\", \"type\": \"game_bbs\"}, \"tags\": [],"
                + " \"user\": {\"_id\": \"u2\", \"name\": \"Asker\"}, \"me\": {\"is_moderator\": true, \"permissions\": {\"update-question\": 1}}}");
        // The moderator edit route refuses with 403 and a plain-text body, not JSON.
        server.answer("POST", "/v5d0d0/moderators/u1001/questions/q1", 403, "Forbidden");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        LoginSteps.mainOnTop(main);
        DirectUtils.openQuestion(main, "q1", "test", "link");
        QuestionsDetailActivity detail = TestApp.next(main, QuestionsDetailActivity.class);
        QaSteps.waitForText(detail.getWindow().getDecorView(), "How to beat level 3?");
        // Leaves only the detail page on the app's activity stack, as a device keeps only the
        // front page resumed.
        com.gh.base.ActivityStack.getActivities().retainAll(java.util.Collections.singleton(detail));
        ((Toolbar) detail.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(R.id.menu_more, 0);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(com.gh.gamecenter.qa.dialog.ShareMenuDialog.class.getName());
        QaSteps.clickText(menu.getDialog().getWindow().getDecorView(), "编辑");

        QuestionEditActivity editor = TestApp.next(detail, QuestionEditActivity.class);
        // the editor is titled as an edit, and the refusal shows the failure hint in the editor
        assertEquals("修改问题", ((android.widget.TextView) editor.findViewById(R.id.normal_title)).getText().toString());
        editor.getMBinding().questionseditTitle.setText("How to beat level 3 fast?");
        post(editor);
        // The post first asks for confirmation, and 确定 goes on with the edit.
        QaSteps.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/moderators/u1001/questions/q1").isEmpty());
        // The refusal must end in the post_failure_hint toast, with the editor left open.
        TestApp.waitFor(() -> editor.getString(R.string.post_failure_hint).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(editor.isFinishing());
    }

    /** The screen is made again (the phone turned, say): the title and the body typed stay. */
    @Test
    public void theTypedQuestionStaysWhenTheEditorIsMadeAgain() throws Exception {
        QuestionEditActivity editor = openEditor(TestApp.startMain());
        editor.getMBinding().questionseditTitle.setText("Where is the secret door");
        QaSteps.typeInEditor(editor.getMRichEditor(), "<p>I looked everywhere in the castle.</p>");
        // recreate builds a new instance, as a turned phone would, and idling the looper runs that
        // to completion.
        editor.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The new instance is read from the top of the app's activity stack, because the editor
        // reference held above is the old one.
        QuestionEditActivity again = (QuestionEditActivity) com.gh.base.ActivityStack.getTopActivity();
        assertTrue(again != editor);
        assertEquals("Where is the secret door", again.getMBinding().questionseditTitle.getText().toString());
        assertEquals("<p>I looked everywhere in the castle.</p>", again.getMRichEditor().getHtml());
    }
}

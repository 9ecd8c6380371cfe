/*
 * Takes an article from the forum tab's publish sheet through the editor, a saved draft and the
 * drafts box to the final post. tapMenu and openEditor are shared steps, also used by
 * ArticleEditRulesTest. openEditor grants storage permissions, logs in, opens the forum tab and
 * picks the article entry of the publish sheet; tapMenu fires a toolbar item by id and then drains
 * the main looper. The single test chains its steps in order, because the draft it saves is the
 * one it reopens and posts.
 */
package com.gh.gamecenter.qa.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.ForumSteps;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity;
import com.gh.gamecenter.qa.dialog.ChooseForumActivity;
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity;
import com.gh.gamecenter.qa.myqa.MyAskActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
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

/**
 * Writing an article: from the forum tab's publish button, the editor saves it as a draft; the
 * draft is reopened from My Q&A's drafts box and posted.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleEditTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server(LoginSteps.DATA, QaSteps.DATA, ArticleDetailTest.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Firing the item by id runs the menu's handler directly. idle() then runs the tasks already
     * due on the paused main looper, so any toast or request they start is visible on return.
     */
    static void tapMenu(android.app.Activity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A logged-in user taps the forum tab's publish button, then "发帖子". */
    static ArticleEditActivity openEditor(MainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginSteps.logIn(main);
        ForumSteps.openForumTab(main);
        // The publish button opens a dialog sheet, read back as the latest dialog once the looper
        // has idled.
        main.findViewById(R.id.communityEditBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // The publish sheet's entries (the video one waits behind its first-time guide) and its close button.
        ScreenCheck.apart(sheet.findViewById(R.id.community_edit_article_container),
                sheet.findViewById(R.id.community_edit_question_container), sheet.findViewById(R.id.community_edit_close));
        sheet.findViewById(R.id.community_edit_article_container).performClick();
        return TestApp.next(main, ArticleEditActivity.class);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void writeSaveADraftReopenAndPost() throws Exception {
        MainActivity main = TestApp.startMain();
        // openEditor logs in by itself, so the test starts from a plain main activity.
        ArticleEditActivity editor = openEditor(main);
        // the tool row, each tool with its word; the font tool opens the font and paragraph panels above it, and closes them again; the link tool its panel
        QaSteps.editorTools(editor, R.id.editor_image, R.id.editor_font, R.id.editor_link);
        // The font tool's panel adds bold, italic, strikethrough, underline, heading levels 1 to 4
        // and quote; tapping it again returns to the three tools. Unlike the answer editor, the
        // article editor's link panel holds the video link.
        QaSteps.tapTool(editor, R.id.editor_font);
        QaSteps.editorTools(editor, R.id.editor_font_bold, R.id.editor_font_italic, R.id.editor_font_strikethrough, R.id.editor_font_underline,
                R.id.editor_paragraph_h1, R.id.editor_paragraph_h2, R.id.editor_paragraph_h3, R.id.editor_paragraph_h4,
                R.id.editor_paragraph_quote, R.id.editor_image, R.id.editor_font, R.id.editor_link);
        QaSteps.tapTool(editor, R.id.editor_font);
        QaSteps.editorTools(editor, R.id.editor_image, R.id.editor_font, R.id.editor_link);
        QaSteps.tapTool(editor, R.id.editor_link);
        QaSteps.editorTools(editor, R.id.editor_link_answer, R.id.editor_link_article, R.id.editor_link_game, R.id.editor_link_video, R.id.editor_link);
        QaSteps.tapTool(editor, R.id.editor_link);

        // write, choose the forum, save as a draft
        ((EditText) editor.findViewById(R.id.article_title)).setText("Shield combo guide");
        QaSteps.typeInEditor(editor.getMRichEditor(), "<p>Block twice then strike hard.</p>");
        // The forum is chosen in ChooseForumActivity. Robolectric does not route that activity's
        // result back by itself, so deliverResult passes it to the editor.
        editor.findViewById(R.id.article_game_name).performClick();
        ChooseForumActivity chooser = TestApp.next(editor, ChooseForumActivity.class);
        TestApp.waitFor(() -> QaSteps.texts(chooser.getWindow().getDecorView()).contains("Test Forum"));
        QaSteps.clickText(chooser.getWindow().getDecorView(), "Test Forum");
        QaSteps.deliverResult(editor, chooser, 10);
        tapMenu(editor, R.id.menu_draft);
        TestApp.waitFor(editor::isFinishing);
        // The draft body must carry the title, the content and community_id c1 of the chosen
        // forum.
        JSONObject draft = new JSONObject(QaSteps.requests(server, "POST", "/users/u1001/communities/article_drafts").get(0).body);
        assertEquals("Shield combo guide", draft.getString("title"));
        assertEquals("<p>Block twice then strike hard.</p>", draft.getString("content"));
        assertEquals("c1", draft.getString("community_id"));
        assertEquals("草稿已保存", ShadowToast.getTextOfLatestToast());

        // reopen it from the drafts box of My Q&A
        main.startActivity(MyAskActivity.createIntent(main));
        MyAskActivity myAsk = TestApp.next(main, MyAskActivity.class);
        tapMenu(myAsk, R.id.menu_draft);
        CommunityDraftWrapperActivity drafts = TestApp.next(myAsk, CommunityDraftWrapperActivity.class);
        QaSteps.waitForText(drafts.getWindow().getDecorView(), "Shield combo guide");
        QaSteps.clickText(drafts.getWindow().getDecorView(), "Shield combo guide");
        ArticleEditActivity reopened = TestApp.next(drafts, ArticleEditActivity.class);
        // The reopened editor must restore all three parts: content, title and forum name.
        TestApp.waitFor(() -> "<p>Block twice then strike hard.</p>".equals(reopened.getMRichEditor().getHtml()));
        assertEquals("Shield combo guide", ((EditText) reopened.findViewById(R.id.article_title)).getText().toString());
        assertEquals("Test Forum", ((TextView) reopened.findViewById(R.id.article_game_name)).getText().toString());

        // post it
        tapMenu(reopened, R.id.menu_article_post);
        // The post goes to the chosen forum's path, and its draft_id d1 ties it to the draft it
        // was reopened from.
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/communities/c1/articles").isEmpty() && reopened.isFinishing());
        JSONObject article = new JSONObject(QaSteps.requests(server, "POST", "/communities/c1/articles").get(0).body);
        assertEquals("Shield combo guide", article.getString("title"));
        assertEquals("<p>Block twice then strike hard.</p>", article.getString("content"));
        assertEquals("d1", article.getString("draft_id"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }
}

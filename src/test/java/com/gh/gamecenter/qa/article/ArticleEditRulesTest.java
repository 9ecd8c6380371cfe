/*
 * Checks two refusals of the article editor, which is opened through ArticleEditTest.openEditor
 * with the login and forum tab steps included. A title that is too short stops the post before
 * anything is sent. A draft save that the server answers with an error leaves the editor open with
 * a failure toast.
 */
package com.gh.gamecenter.qa.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.ApiServer;

/** The article editor's refusals: a title under six characters is not posted; a draft the server refuses keeps the editor open. */
@RunWith(RobolectricTestRunner.class)
public class ArticleEditRulesTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = TestApp.server(LoginSteps.DATA, QaSteps.DATA, ArticleDetailTest.DATA);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aShortTitleIsNotPosted() throws Exception {
        ArticleEditActivity editor = ArticleEditTest.openEditor(TestApp.startMain());
        ((EditText) editor.findViewById(R.id.article_title)).setText("Tips");
        QaSteps.typeInEditor(editor.getMRichEditor(), "<p>Block twice then strike hard.</p>");
        ArticleEditTest.tapMenu(editor, R.id.menu_article_post);
        assertEquals("标题至少6个字", ShadowToast.getTextOfLatestToast());
        TestApp.waitFor(() -> true);
        assertTrue(QaSteps.requests(server, "POST", "/articles").isEmpty());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void aRefusedDraftKeepsTheEditorOpen() throws Exception {
        // The draft POST is answered with status 500; the editor must send it once, show 草稿保存失败
        // (draft save failed) and stay open.
        server.answer("POST", "/v5d0d0/users/u1001/communities/article_drafts", 500, "{}");
        ArticleEditActivity editor = ArticleEditTest.openEditor(TestApp.startMain());
        ((EditText) editor.findViewById(R.id.article_title)).setText("Shield combo guide");
        ArticleEditTest.tapMenu(editor, R.id.menu_draft);
        TestApp.waitFor(() -> "草稿保存失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, QaSteps.requests(server, "POST", "/users/u1001/communities/article_drafts").size());
        assertFalse(editor.isFinishing());
    }
}

/*
 * Exercises the page for article ar1 in forum c1, opened by link from the main activity against a
 * test server built from the login data and DATA. The tests read the article and its comments,
 * post a comment through the comment screen, like and report a comment, and let the author apply
 * for the article to be chosen. Each test knows the page is ready once the publish line appears.
 * Recorded requests, matched by method and path, show what the app sent.
 */
package com.gh.gamecenter.qa.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.comment.CommentActivity;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** An article opened by its link from the main screen: its text and comments, a comment posted on it, a comment liked and reported. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /**
     * Path of the community test data; ArticleEditTest and ArticleEditRulesTest load it too.
     */
    static final String DATA = "src/test/resources/api/community";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, DATA);
    }

    @After
    public void stopServer() {
        server.stop();
        io.sentry.Sentry.close();
    }

    @Test
    public void articleWithItsComments() {
        MainActivity main = TestApp.startMain();
        DirectUtils.openCommunityArticle(main, "ar1", "c1", "test", "link");
        ArticleDetailActivity detail = TestApp.next(main, ArticleDetailActivity.class);
        TestApp.waitFor(() -> QaSteps.texts(detail.getWindow().getDecorView()).contains("发布于2023-11-14"));
        RecyclerView list = detail.findViewById(R.id.list_rv);
        // A RecyclerView only lays out rows near its visible range. The list is therefore scrolled
        // to the comments before their texts can be found, and back to position 0 before the
        // article rows are checked.
        list.scrollToPosition(2);
        QaSteps.waitForText(detail.getWindow().getDecorView(), "Nice guide!");
        assertTrue(QaSteps.texts(detail.getWindow().getDecorView()).contains("Reader"));
        // the comments' head: title, count and the two sort orders side by side
        ScreenCheck.apart(list.findViewById(R.id.commentHintTv), list.findViewById(R.id.commentHintCountTv),
                list.findViewById(R.id.filterLatestTv), list.findViewById(R.id.filterOldestTv));
        list.scrollToPosition(0);
        QaSteps.waitForText(detail.getWindow().getDecorView(), "Shield guide");
        // the article's rows are parted by a thin line
        int gap = list.getChildAt(1).getTop() - list.getChildAt(0).getBottom();
        // Density turns the 2 dp limit into pixels: at density 3 the two rows may be at most 6 px
        // apart.
        assertTrue("gap " + gap, gap <= 2 * detail.getResources().getDisplayMetrics().density);
        assertTrue(QaSteps.texts(detail.getWindow().getDecorView()).contains("Writer"));
        // the like / dislike / collect / share row: each a picture beside its word, side by side
        android.view.ViewGroup share = list.findViewById(R.id.shareContainer);
        ScreenCheck.apart(list.findViewById(R.id.likeIv), list.findViewById(R.id.likeTv), list.findViewById(R.id.dislikeIv),
                list.findViewById(R.id.dislikeTv), list.findViewById(R.id.starIv), list.findViewById(R.id.starTv), share.getChildAt(0), share.getChildAt(1));
        // Each icon must have a drawable set, so none of the four shows as blank.
        for (int id : new int[] {R.id.likeIv, R.id.dislikeIv, R.id.starIv, R.id.shareIv}) {
            assertTrue(((android.widget.ImageView) list.findViewById(id)).getDrawable() != null);
        }
        // the toolbar's back arrow shows its picture and closes the article
        android.widget.ImageButton back = (android.widget.ImageButton) ScreenCheck.child(detail.findViewById(R.id.toolbar), android.widget.ImageButton.class);
        assertTrue(back.isShown() && back.getDrawable() != null);
        back.performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void postACommentOnTheArticle() throws Exception {
        // Resets the QaSteps throttle before this test sends a comment, since this class's setup
        // does not.
        QaSteps.freshThrottle();
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DirectUtils.openCommunityArticle(main, "ar1", "c1", "test", "link");
        ArticleDetailActivity detail = TestApp.next(main, ArticleDetailActivity.class);
        TestApp.waitFor(() -> QaSteps.texts(detail.getWindow().getDecorView()).contains("发布于2023-11-14"));
        // replyTv opens CommentActivity, which sends the comment; the check only needs the request
        // body to contain the typed text.
        detail.findViewById(R.id.replyTv).performClick();
        CommentActivity comment = TestApp.next(detail, CommentActivity.class);
        ((EditText) comment.findViewById(R.id.answer_comment_et)).setText("Great tips");
        comment.findViewById(R.id.answer_comment_send_btn).performClick();
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/communities/c1/articles/ar1/comments").isEmpty());
        assertTrue(QaSteps.requests(server, "POST", "/communities/c1/articles/ar1/comments").get(0).body.contains("Great tips"));
    }

    @Test
    public void likeAndReportACommentOfTheArticle() throws Exception {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        DirectUtils.openCommunityArticle(main, "ar1", "c1", "test", "link");
        ArticleDetailActivity detail = TestApp.next(main, ArticleDetailActivity.class);
        TestApp.waitFor(() -> QaSteps.texts(detail.getWindow().getDecorView()).contains("发布于2023-11-14"));
        RecyclerView list = detail.findViewById(R.id.list_rv);
        list.scrollToPosition(2);
        QaSteps.waitForText(detail.getWindow().getDecorView(), "Nice guide!");
        // QaSteps.find returns the text view holding "Nice guide!". Climbing its parents until one
        // is a direct child of the list gives the whole comment row, so this row's own like count
        // is read.
        android.view.View row = QaSteps.find(detail.getWindow().getDecorView(), "Nice guide!");
        while (list.indexOfChild(row) < 0) {
            row = (android.view.View) row.getParent();
        }
        TextView like = row.findViewById(R.id.likeCountTv);
        // The comment starts with two likes; one tap must send the vote POST and raise the shown
        // count to 3.
        assertEquals("2", like.getText().toString());
        like.performClick();
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/communities/c1/articles/ar1/comments/cm1:vote").isEmpty());
        // the row shows the new count
        TestApp.waitFor(() -> "3".equals(((TextView) list.findViewById(R.id.likeCountTv)).getText().toString()));
        // and reports it: the reason goes as {"reason": ...}
        list.findViewById(R.id.moreIv).performClick();
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
        ((android.view.View) QaSteps.find(menu.getContentView(), "投诉").getParent()).performClick();
        QaSteps.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恶意攻击谩骂").performClick();
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/comments/cm1:report").isEmpty());
        assertEquals("恶意攻击谩骂", new org.json.JSONObject(QaSteps.requests(server, "POST", "/comments/cm1:report").get(0).body).getString("reason"));
    }

    /** The author of an article that is not chosen yet applies for it to be chosen from the more menu. */
    @Test
    public void theAuthorAppliesForTheArticleToBeChosen() {
        // Registers ar1 with u1001 as its author, the same user the test logs in as, so the more
        // menu is built for the article's own author.
        server.put("/v5d0d0/communities/c1/articles/ar1", "{\"_id\":\"ar1\",\"title\":\"Shield guide\",\"content\":\"<p>Block twice, then strike.</p>\","
                + "\"user\":{\"_id\":\"u1001\",\"name\":\"Halo Tester\"},\"count\":{\"comment\":1,\"vote\":3},\"community\":{\"_id\":\"c1\",\"name\":\"Test Forum\"},"
                + "\"community_id\":\"c1\",\"time\":{\"create\":1700000000,\"edit\":1700000000}}");
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        DirectUtils.openCommunityArticle(main, "ar1", "c1", "test", "link");
        ArticleDetailActivity detail = TestApp.next(main, ArticleDetailActivity.class);
        TestApp.waitFor(() -> QaSteps.texts(detail.getWindow().getDecorView()).contains("发布于2023-11-14"));
        ((androidx.appcompat.widget.Toolbar) detail.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_more, 0);
        TestApp.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && QaSteps.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请加精"));
        android.view.View apply = QaSteps.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请加精");
        ((android.view.View) apply.getParent()).performClick();
        TestApp.waitFor(() -> !QaSteps.requests(server, "POST", "/communities/articles/ar1:choiceness").isEmpty());
    }
}

/*
 * Robolectric tests of an article's comments against a local API server serving the login and info
 * fixtures. The first test logs in, opens an article, and taps its comment bar to reach the
 * message detail screen. There it checks the layout and tap sizes of a comment row and the input
 * bar, types a comment, sends it, and reads the POST body the server recorded. The other two open
 * the comment detail screen straight away with a full first page from fullPage(). They scroll to
 * its end and check the footer after an empty next page, and after a failed page that is then
 * retried.
 */
package com.gh.gamecenter.articlecomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.CommentDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** An article's comments, opened from the article's comment bar: listed, and a new one posted. */
@RunWith(RobolectricTestRunner.class)
public class ArticleCommentsTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        // The session is reset before the server starts, so each test begins with the same login
        // state.
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/info");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test // native graphics: the fonts' real line heights
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void commentsAreListedAndANewOneIsPosted() throws Exception {
        MainActivity main = TestApp.startMain();
        // Login comes first so that the later send is made as a logged-in user.
        LoginSteps.logIn(main);
        main.startActivity(NewsDetailActivity.createIntent(main, "n1", "test"));
        Activity article = TestApp.next(main, NewsDetailActivity.class);
        Ui.waitForText(article.getWindow().getDecorView(), "Halo Editor");
        Ui.click(article.findViewById(R.id.news_detail_ll_coment));

        Activity comments = TestApp.next(article, MessageDetailActivity.class);
        View root = comments.getWindow().getDecorView();
        View row = Ui.row(Ui.waitForText(root, "Great patch, finally!"));
        ScreenCheck.apart(row.findViewById(R.id.comment_user_icon), row.findViewById(R.id.comment_user_name),
                row.findViewById(R.id.comment_like_container), row.findViewById(R.id.comment_more),
                row.findViewById(R.id.comment_content), row.findViewById(R.id.comment_reply));
        // like, more and reply are tall enough to tap
        for (int id : new int[] {R.id.comment_like_container, R.id.comment_more, R.id.comment_reply}) {
            // Each 40dp target is converted to pixels by the display density; at density 2.0 the
            // like, more and reply views must each be at least 80 px tall.
            assertTrue(row.findViewById(id).getHeight() >= 40 * root.getResources().getDisplayMetrics().density);
        }
        // the field with its hint inside its 28dp scroll view, and 发送 beside it, tall enough to tap
        EditText field = comments.findViewById(R.id.answer_comment_et);
        TextView send = comments.findViewById(R.id.answer_comment_send_btn);
        ScreenCheck.apart(comments.findViewById(R.id.scrollView), send);
        assertEquals("说点什么吧", field.getHint().toString());
        assertEquals("发送", send.getText().toString());
        int scroll = comments.findViewById(R.id.scrollView).getHeight();
        // The message carries the measured heights, so a failure shows the field, scroll view and
        // send button sizes.
        assertTrue(field.getHeight() + " in " + scroll + ", 发送 " + send.getHeight(), field.getHeight() <= scroll && send.getHeight() >= 40 * root.getResources().getDisplayMetrics().density);
        field.setText("Can't wait to play");
        Ui.click(comments.findViewById(R.id.answer_comment_send_btn));

        // Sending is asynchronous, so the test waits until the server has recorded the POST; only
        // then is the body parsed and its "content" compared with the typed text.
        Ui.waitFor(() -> !Ui.requests(server, "POST", "/v5d0d0/articles/n1/comments").isEmpty());
        assertEquals("Can't wait to play", new JSONObject(Ui.requests(server, "POST", "/v5d0d0/articles/n1/comments").get(0).body).getString("content"));
    }

    @Test
    public void aFullPageOfCommentsThenAnEmptyOneEndsWithNoMore() {
        // Page 1 is full (20 items), so the list expects more and asks for page 2, which is empty.
        server.put("/v5d0d0/articles/n7/comments?page=1", fullPage());
        server.put("/v5d0d0/articles/n7/comments?page=2", "[]");
        MainActivity main = TestApp.startMain();
        main.startActivity(CommentDetailActivity.newIntentForMessage(main, "n7", null));
        Activity detail = TestApp.next(main, CommentDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        Ui.waitForText(root, "Comment 1");

        // scrolled to the end, the next page is asked for; it is empty, so the footer says there are no more
        ((RecyclerView) detail.findViewById(R.id.comment_detail_rv)).smoothScrollToPosition(20);
        // The request must carry page_size=20 and page=2, matching the 20-item page already shown.
        Ui.waitFor(() -> !Ui.requests(server, "GET", "/v5d0d0/articles/n7/comments?page_size=20&page=2").isEmpty());
        Ui.waitForText(root, "没有更多评论了");
    }

    @Test
    public void aPageThatFailedThenLoadsOnRetryEndsWithNoMore() {
        // Only page 1 is set; the 500 answer given later for the path is what makes the next page
        // fail.
        server.put("/v5d0d0/articles/n8/comments?page=1", fullPage());
        MainActivity main = TestApp.startMain();
        main.startActivity(CommentDetailActivity.newIntentForMessage(main, "n8", null));
        Activity detail = TestApp.next(main, CommentDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        Ui.waitForText(root, "Comment 1");
        RecyclerView list = detail.findViewById(R.id.comment_detail_rv);

        // the next page fails: the footer tells of the network error
        server.answer("GET", "/v5d0d0/articles/n8/comments", 500, "{}");
        list.smoothScrollToPosition(20);
        Ui.waitForText(root, "网络错误，点击重试");
        // asked again when the list comes to rest, it is empty, so the footer says there are no more
        server.answer("GET", "/v5d0d0/articles/n8/comments", 200, "[]");
        list.smoothScrollToPosition(0);
        // Two page-2 requests, the failed one and the retry made when the list settles, show that
        // the same page is asked for again and not page 3.
        Ui.waitFor(() -> Ui.requests(server, "GET", "/v5d0d0/articles/n8/comments?page_size=20&page=2").size() == 2);
        // The list is scrolled back to the end so the footer row is laid out and its text can be
        // found.
        list.smoothScrollToPosition(20);
        Ui.waitForText(root, "没有更多评论了");
    }

    /** A full page: 20 comments, "Comment 1" to "Comment 20". */
    private static String fullPage() {
        // Builds a JSON array of 20 comments with ids k1 to k20 and floors 1 to 20; the comma is
        // put only before items after the first, so i=1 gives "[{…}" and i=2 adds ",{…}".
        StringBuilder page = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"_id\": \"k").append(i).append("\", \"user\": {\"_id\": \"u9\", \"name\": \"Old Player\"}, \"content\": \"Comment ")
                    .append(i).append("\", \"vote\": 0, \"reply\": 0, \"time\": 1700000400, \"floor\": ").append(i).append("}");
        }
        return page.append("]").toString();
    }
}

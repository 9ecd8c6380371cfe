/*
 * Exercises g1's comment tab end to end against a local API server. It covers the comment rows and
 * their layout, posting a new comment through the rich-text editor, opening a comment's replies
 * and sending one, following an edited comment's time to its edit log, and the header's per-star
 * bars. The screen qualifier, 3000dp tall, leaves room for many rows, so rows can be fetched by
 * position. openCommentTab and typeInEditor are package-level so the other tests in this package
 * can reuse them.
 */
package com.gh.gamecenter.gamedetail.rating;

import com.gh.gamecenter.ScreenCheck;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity;
import com.gh.gamecenter.gamedetail.rating.logs.CommentLogsActivity;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;

import standin.ApiServer;

/** The comments of a game on its detail page: the list, writing one, replies, the edit log. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class RatingTest {

    /**
     * Created before and stopped after each test.
     */
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = GameDetailSteps.server();
    }

    @After
    public void stopServer() {
        GameDetailSteps.stop(server);
    }

    /** What the editor page does when the user types: it reports the text through the bridge. */
    static void typeInEditor(WebView editor, String text) throws Exception {
        // Robolectric's WebView shadow keeps each JavaScript interface under its registered name;
        // _dsbridge is the object the page's script would call.
        Object bridge = shadowOf(editor).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible is needed because reflective invoke fails on a public method of a class
        // that is not itself accessible from here.
        call.setAccessible(true);
        // The argument is a JSON object with the text under data, for example {"data":"Relaxing
        // and pretty"}, sent as if the page had called onContentChanged.
        call.invoke(bridge, "onContentChanged", new JSONObject().put("data", text).toString());
    }

    /**
     * Native graphics makes drawables really render pixels, which drawnColour relies on to tell
     * the two like pictures apart.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aLoggedInUserWritesACommentFromTheCommentTab() throws Exception {
        // the user has liked the first comment
        server.put("/v5d0d0/games/g1/comments", new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(GameDetailSteps.DATA,
                "v5d0d0/games/g1/comments.json"))).replace("\"is_edit_content\": true", "\"is_edit_content\": true, \"me\": {\"is_voted\": true}"));
        // The patched comments route must be in place before the app starts, since the tab fetches
        // comments when it opens.
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        RecyclerView list = openCommentTab(detail);
        // Row 0 is the header, so comments start at row 1.
        List<String> first = GameDetailSteps.rowTexts(list, 1);
        assertTrue(first.toString(), first.contains("Farmer Joe") && first.contains("Lovely farm game"));
        assertTrue(GameDetailSteps.rowTexts(list, 2).contains("Too many ads"));
        // the row's avatar, name, stars, content and votes apart
        com.gh.gamecenter.databinding.RatingCommentItemBinding comment = androidx.databinding.DataBindingUtil.getBinding(GameDetailSteps.row(list, 1));
        ScreenCheck.apart(comment.userIcon, comment.subTextView, comment.rating, comment.content, comment.vote);
        // the reply and like counts each after its picture; the liked comment's like picture is not the one of a comment not liked
        com.gh.gamecenter.databinding.RatingCommentItemBinding other = androidx.databinding.DataBindingUtil.getBinding(GameDetailSteps.row(list, 2));
        assertEquals("1", comment.scoreTextView.getText().toString());
        assertTrue(comment.scoreTextView.getCompoundDrawablesRelative()[0] != null && comment.vote.getCompoundDrawablesRelative()[0] != null);
        assertTrue(comment.vote.isChecked() && !other.vote.isChecked());
        // Comparing rendered centre pixels shows that the liked state changes the picture itself,
        // not just the checked flag.
        assertTrue(drawnColour(comment.vote.getCompoundDrawablesRelative()[0]) != drawnColour(other.vote.getCompoundDrawablesRelative()[0]));

        // the header's write buttons, and the all-comments bar with its filter and sort
        View header = GameDetailSteps.row(list, 0);
        ScreenCheck.apart(header.findViewById(R.id.rating_edit_btn), header.findViewById(R.id.rating_amway_btn),
                header.findViewById(R.id.all_comment_bar), header.findViewById(R.id.filter), header.findViewById(R.id.sort));

        // The user is logged in here, so the write button goes straight to the editor instead of
        // the login screen.
        header.findViewById(R.id.rating_edit_btn).performClick();
        RatingEditActivity editor = TestApp.next(detail, RatingEditActivity.class);
        // the editor: toolbar, game, score, device choice, then (under the text editor, a WebView Robolectric gives no frame) the rules
        ScreenCheck.below(editor.findViewById(R.id.normal_toolbar), editor.findViewById(R.id.rating_edit_name), editor.findViewById(R.id.rating_score),
                editor.findViewById(R.id.device_box), editor.findViewById(R.id.comment_rules));
        // 发布: tall enough to tap, off the screen's edge
        View post = editor.findViewById(R.id.menu_post_text);
        // 40dp is converted to pixels with the display density; the right-edge check keeps the
        // button inside the toolbar rather than at its edge.
        assertTrue(post.getHeight() >= 40 * post.getResources().getDisplayMetrics().density
                && ScreenCheck.onScreen(post).right < ScreenCheck.onScreen(editor.findViewById(R.id.normal_toolbar)).right);
        ((RatingBar) editor.findViewById(R.id.rating_score)).setRating(4);
        // The editor's text reaches the activity only through the bridge, so typing is simulated
        // by calling the bridge directly.
        typeInEditor(editor.findViewById(R.id.mWebView), "Relaxing and pretty");
        ((Toolbar) editor.findViewById(R.id.normal_toolbar)).getMenu().performIdentifierAction(R.id.menu_post, 0);

        // Posting closes the editor; waiting for that ensures the POST has been sent before the
        // request log is read.
        TestApp.waitFor(() -> editor.isFinishing());
        List<ApiServer.Request> posts = GameDetailSteps.requests(server, "POST", "/games/g1/comments");
        // Exactly one POST: a double submit would show up here as two.
        assertEquals(1, posts.size());
        JSONObject body = new JSONObject(posts.get(0).body);
        assertEquals(4, body.getInt("star"));
        assertEquals("Relaxing and pretty", body.getString("content"));
    }

    /** The colour a picture draws at its centre. */
    private static int drawnColour(android.graphics.drawable.Drawable picture) {
        // A 24 by 24 ARGB bitmap, whose centre is the pixel at (12, 12).
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888);
        // The drawable's own bounds are saved and restored so that drawing it here leaves its
        // placement in the row unchanged.
        android.graphics.Rect bounds = picture.copyBounds();
        picture.setBounds(0, 0, 24, 24);
        picture.draw(new android.graphics.Canvas(bitmap));
        picture.setBounds(bounds);
        return bitmap.getPixel(12, 12);
    }

    /** Opens the comment tab of game g1 and waits for its comments (header, comment rows, footer). */
    static RecyclerView openCommentTab(GameDetailActivity detail) {
        // Page 1 of the detail screen is the comment tab.
        GameDetailSteps.showPage(detail, 1);
        RecyclerView list = detail.findViewById(R.id.list_rv);
        // At least four items: the header, two comments and the footer.
        GameDetailSteps.waitLong(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        return list;
    }

    @Test
    public void aCommentOpensWithItsRepliesAndTakesAReply() throws Exception {
        MainActivity main = TestApp.startMain();
        LoginSteps.logIn(main);
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        RecyclerView list = openCommentTab(detail);

        // Tapping the row itself, not its time or vote, opens the replies screen.
        GameDetailSteps.row(list, 1).performClick();
        RatingReplyActivity replies = TestApp.next(detail, RatingReplyActivity.class);
        RecyclerView replyList = replies.findViewById(R.id.list_rv);
        // Four rows gives time for the game head, the comment and its replies to arrive before
        // their texts are gathered.
        TestApp.waitFor(() -> replyList.getAdapter() != null && replyList.getAdapter().getItemCount() >= 4);
        List<String> all = new java.util.ArrayList<>();
        // Texts of every row are joined because the comment and its reply sit in different rows.
        for (int i = 0; i < replyList.getAdapter().getItemCount(); i++) {
            all.addAll(GameDetailSteps.rowTexts(replyList, i));
        }
        assertTrue(all.toString(), all.contains("Lovely farm game") && all.contains("Agreed, very calm"));
        // the game above the comment: its icon beside its name
        com.gh.gamecenter.databinding.RatingReplyHeadItemBinding head = androidx.databinding.DataBindingUtil.getBinding(GameDetailSteps.row(replyList, 0));
        ScreenCheck.beside(head.gameIcon, head.nameText);

        ((EditText) replies.findViewById(R.id.answer_comment_et)).setText("Me too");
        replies.findViewById(R.id.answer_comment_send_btn).performClick();
        // Sending is asynchronous, so the test waits until the server has recorded the reply POST
        // for c1.
        TestApp.waitFor(() -> !GameDetailSteps.requests(server, "POST", "/games/g1/comments/c1/replies").isEmpty());
        assertEquals("Me too", new JSONObject(GameDetailSteps.requests(server, "POST", "/games/g1/comments/c1/replies").get(0).body).getString("content"));
    }

    @Test
    public void anEditedCommentOpensItsEditLogFromItsTime() {
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        RecyclerView list = openCommentTab(detail);

        // c1 was edited: its time opens the edit log.
        GameDetailSteps.row(list, 1).findViewById(R.id.time).performClick();
        CommentLogsActivity logs = TestApp.next(detail, CommentLogsActivity.class);
        RecyclerView logList = logs.findViewById(R.id.list_rv);
        // The log needs at least two entries before its texts are searched for the earlier
        // content.
        TestApp.waitFor(() -> logList.getAdapter() != null && logList.getAdapter().getItemCount() >= 2);
        assertTrue(GameDetailSteps.texts(logList).toString(), GameDetailSteps.texts(logList).contains("Nice game"));

    }

    @Test
    public void theHeaderBarsShowEachStarsShareOfTheRatings() {
        // rating.json: 10 ratings, seven of five stars, two of four, one of three (10 points a five).
        GameDetailActivity detail = GameDetailSteps.openGame(TestApp.startMain(), "g1");
        View header = GameDetailSteps.row(openCommentTab(detail), 0);
        // Bars run from five stars down to one and pair by index with shares.
        int[] bars = {R.id.rating_score_five, R.id.rating_score_four, R.id.rating_score_three,
                R.id.rating_score_two, R.id.rating_score_one};
        // Progress values as percentages of the 10 ratings, for example 7 of 10 gives 70.
        int[] shares = {70, 20, 10, 0, 0};
        for (int i = 0; i < bars.length; i++) {
            assertEquals(shares[i], ((ProgressBar) header.findViewById(bars[i])).getProgress());
        }
    }
}

/*
 * Opens article n1's comment screen and taps the share button in its digest row, then checks which
 * share screen follows. An article with no pictures gets a text card, and one with pictures gets a
 * picture card; each writes its image under ShareImg in the external cache. Two tests replace the
 * article's rich response with a picture list before the screen opens. The last two open the
 * app-sharing screen and check its address and its copy-link row.
 */
package com.gh.gamecenter.articlecomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.ShareCardActivity;
import com.gh.gamecenter.ShareCardPicActivity;
import com.gh.gamecenter.ShareGhActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.info.Ui;
import com.gh.gamecenter.login.LoginSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import standin.ApiServer;

/** The share screens build their card (text, picture) and save it as the image to share. */
@RunWith(RobolectricTestRunner.class)
public class ShareCardTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        LoginSteps.freshSession();
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/info");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The comments screen of article n1, whose digest row carries the share button. The list
     * scrolls past the digest 300 ms after showing it; on a stalled phone (time passing with no
     * frame drawn) the digest is still in place 100 ms after the stall.
     */
    private static Activity openComments(MainActivity main) throws InterruptedException {
        // Article n1 opens straight into its comment screen, without going through the article
        // page.
        main.startActivity(MessageDetailActivity.createIntent(main, "n1", null, false, "test"));
        Activity comments = TestApp.next(main, MessageDetailActivity.class);
        View digest = Ui.row(Ui.waitForText(comments.getWindow().getDecorView(), "New maps and balance changes."));
        // 400 ms of real time, with no main-looper work, runs past the 300 ms scroll delay; the
        // idle then runs 100 ms of queued work.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A top of 0 means the digest was not scrolled away, so its share button is still there to
        // click.
        assertEquals(0, digest.getTop());
        return comments;
    }

    @Test
    public void articleWithoutPicturesIsSharedAsATextCard() throws Exception {
        // The article's default response is used here, and the screen that follows is the text
        // card.
        Activity comments = openComments(TestApp.startMain());
        Ui.click(comments.findViewById(R.id.news_digest_share));
        Activity card = TestApp.next(comments, ShareCardActivity.class);
        assertEquals("Star Rail", ((TextView) card.findViewById(R.id.sharecard_game_name)).getText().toString());
        assertEquals("New maps and balance changes.", ((TextView) card.findViewById(R.id.sharecard_content)).getText().toString());
        // The card saves its image with no further tap, so the test polls until shareImg.jpg
        // exists.
        File image = new File(card.getExternalCacheDir(), "ShareImg/shareImg.jpg");
        Ui.waitFor(image::exists);
    }

    /** Opens the share card of an article with the given pictures (a JSON array), from its comments. */
    private Activity openPictureCard(String pictures) throws Exception {
        // The pictures string goes into the JSON unquoted, so callers must pass a JSON array. The
        // put replaces n1's rich view before the screen asks for it.
        server.put("/v5d0d0/articles/n1?view=rich", "{\"_id\":\"n1\",\"type\":\"资讯\",\"game\":{\"_id\":\"g1\",\"name\":\"Star Rail\"},"
                + "\"brief\":\"New maps and balance changes.\",\"img\":" + pictures + "}");
        Activity comments = openComments(TestApp.startMain());
        Ui.click(comments.findViewById(R.id.news_digest_share));
        // With pictures, the share button leads to ShareCardPicActivity instead of
        // ShareCardActivity.
        return TestApp.next(comments, ShareCardPicActivity.class);
    }

    @Test
    public void articleWithPicturesIsSharedAsAPictureCard() throws Exception {
        Activity card = openPictureCard("[\"http://127.0.0.1/shot1.png\",\"http://127.0.0.1/shot2.png\"]");
        assertEquals("New maps and balance changes.", ((TextView) card.findViewById(R.id.sharecard_content)).getText().toString());
        // The test waits for the image only after this tap on the card's share button.
        Ui.click(card.findViewById(R.id.sharecard_share_btn));
        File dir = new File(card.getExternalCacheDir(), "ShareImg");
        // dir.list() is null while ShareImg does not exist yet, so both checks are needed; any
        // file inside it counts.
        Ui.waitFor(() -> dir.list() != null && dir.list().length > 0);
    }

    @Test
    public void thePictureCardShowsTheFirstPictureWhenItsHighQualityCopyCannotBeFetched() throws Exception {
        Activity card = openPictureCard("[\"http://127.0.0.1/shot1.png\"]");
        // the high-quality copy's host does not answer here, so the card keeps and shows the article's own picture
        SimpleDraweeView picture = card.findViewById(R.id.sharecard_game_content_img);
        // The picture's controller is set after the card shows, so it is awaited before being
        // read.
        Ui.waitFor(() -> picture.getController() != null);
        // The controller's string form must contain the article's own picture URL; the assertion
        // prints that string when it fails.
        assertTrue(String.valueOf(picture.getController()), String.valueOf(picture.getController()).contains("http://127.0.0.1/shot1.png"));
    }

    @Test
    public void shareTheAppCardShowsItsAddress() {
        MainActivity main = TestApp.startMain();
        main.startActivity(ShareGhActivity.createIntent(main));
        Activity share = TestApp.next(main, ShareGhActivity.class);
        // Only the address's prefix is checked.
        assertTrue(((TextView) share.findViewById(R.id.gh_address_tv)).getText().toString().startsWith("www."));
    }

    @Test
    public void shareTheAppCopiesItsLink() {
        MainActivity main = TestApp.startMain();
        main.startActivity(ShareGhActivity.createIntent(main));
        Activity share = TestApp.next(main, ShareGhActivity.class);
        // The click goes to the row that holds the 复制链接 text.
        Ui.click(Ui.row(Ui.waitForText(share.getWindow().getDecorView(), "复制链接")));
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the app's website string resource.
        assertEquals(share.getString(R.string.gh_website_url_300), String.valueOf(clipboard.getText()));
    }
}

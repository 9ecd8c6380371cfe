/*
 * Drives the game detail screen against a local API server to check the comment tab's last row.
 * The test gives the server a folded-comment list, an empty second page and a rating with
 * fold_count 1, then starts the app, opens game g1 and shows its comment tab. It taps the footer
 * row and expects the folded-comments screen to list the comment from the fold filter. A fresh
 * server is made before each test and stopped after it, so routes put in one test never reach
 * another.
 */
package com.gh.gamecenter.gamedetail.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.gamedetail.GameDetailSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ApiServer;

/** The end of a game's comment list: its footer links to the folded comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class CommentListTest {

    /**
     * Set in startServer and stopped in stopServer; routes are put on it before the app starts
     * making requests.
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

    @Test
    public void theCommentTabEndsWithALinkToTheFoldedComments() {
        // The filter value is URL-encoded (fold%3Atrue decodes to fold:true), and the answer holds
        // one comment so the fold screen has a row to check.
        server.put("/v5d0d0/games/g1/comments?filter=fold%3Atrue", "[{\"_id\":\"c5\",\"content\":\"Buy cheap coins\",\"star\":1,"
                + "\"vote\":0,\"reply\":0,\"time\":1700000200,\"user\":{\"_id\":\"u5\",\"name\":\"Spammer\",\"icon\":\"\"}}]");
        // An empty second page, so any request for more comments gets nothing back.
        server.put("/v5d0d0/games/g1/comments?page=2", "[]");
        // comment_count 2 goes with the two comment rows the tab shows, and fold_count 1 goes with
        // the one folded comment above.
        server.put("/v5d0d0/games/g1/rating", "{\"star\":{\"average\":8.6,\"hits\":10},\"comment_count\":2,\"isExistComment\":true,\"fold_count\":1}");
        MainActivity main = TestApp.startMain();
        GameDetailActivity detail = GameDetailSteps.openGame(main, "g1");
        RecyclerView list = RatingTest.openCommentTab(detail);

        // The rating tab loads one page (no load more), so its footer ends the list: g1 has one
        // folded comment (fold_count), and the footer of its two comments links to them.
        int footer = list.getAdapter().getItemCount() - 1;
        // rowTexts returns every visible text of the row, so a one-element list means the footer
        // shows the link text and nothing else.
        assertEquals(java.util.Collections.singletonList("查看折叠评论>"), GameDetailSteps.rowTexts(list, footer));
        GameDetailSteps.row(list, footer).performClick();
        RatingFoldActivity fold = TestApp.next(detail, RatingFoldActivity.class);
        RecyclerView foldList = fold.findViewById(R.id.list_rv);
        // The adapter must be set and hold two rows before row 0 is read; the assertion message
        // prints that row's texts if the content is missing.
        GameDetailSteps.waitLong(() -> foldList.getAdapter() != null && foldList.getAdapter().getItemCount() >= 2);
        assertTrue(GameDetailSteps.rowTexts(foldList, 0).toString(), GameDetailSteps.rowTexts(foldList, 0).contains("Buy cheap coins"));
    }
}

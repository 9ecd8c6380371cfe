/*
 * Checks three of the app's stores once the app has started: the Room game history written through
 * HistoryHelper, the comment drafts in CommentDraftContainer's DAO, and the community search
 * keywords in AskSearchHistoryDao. Each test starts a server and MainActivity first, because the
 * stores are reached through app-wide instances such as HistoryDatabase.getInstance and
 * HaloApp.getInstance. History writes finish after the call returns, so those checks poll with
 * TestApp.waitFor. Drafts and keywords are read back straight after the write.
 */
package com.gh.gamecenter.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenrovio.assistant.HaloApp;
import com.gh.common.history.HistoryDatabase;
import com.gh.common.history.HistoryHelper;
import com.gh.common.util.CommentDraftContainer;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.db.AskSearchHistoryDao;
import com.gh.gamecenter.entity.CommentDraft;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.HistoryGameEntity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import standin.ApiServer;

/** The app's stores keep and give back what its screens and managers save, after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private ApiServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        // No resource folder is given here; these tests only need the app to start.
        server = TestApp.server();
        main = TestApp.startMain();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void viewedGameIsKeptInTheHistoryNewestFirst() {
        // The game page records each game it shows (HistoryHelper.insertGame, Room history database).
        HistoryHelper.insertGame(new Gson().fromJson("{\"_id\":\"g1\",\"name\":\"First Game\"}", GameEntity.class));
        // insertGame returns before its row is stored, so each insert is awaited before the next
        // one and the newest-first order below is decided.
        TestApp.waitFor(() -> games().size() == 1);
        HistoryHelper.insertGame(new Gson().fromJson("{\"_id\":\"g2\",\"name\":\"Second Game\"}", GameEntity.class));
        TestApp.waitFor(() -> games().size() == 2);
        // Newest first: the game inserted last, g2, sits at index 0 and g1 at index 1.
        assertEquals("Second Game", games().get(0).getName());
        assertEquals("g1", games().get(1).getId());

        HistoryHelper.deleteGame("g2");
        TestApp.waitFor(() -> games().size() == 1);
        assertEquals("First Game", games().get(0).getName());
    }

    /**
     * Reads at most 20 rows from offset 0, runs the query on an io thread and blocks until the
     * list is ready.
     */
    private List<HistoryGameEntity> games() {
        return HistoryDatabase.getInstance().gameDao().getGamesWithOffset(20, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
    }

    @Test
    public void commentDraftIsKeptUnderItsKeyUntilRemoved() {
        // The comment screens keep unsent text under the answer's or comment's id (Room AppDatabase).
        CommentDraftContainer.INSTANCE.getDraftDao().saveDraft(new CommentDraft("a1", "half a comment"));
        assertEquals("half a comment", CommentDraftContainer.INSTANCE.getDraftDao().getDraft("a1").getDraft());
        // A second save under the same id replaces the text; getDraft returns the newer text, not
        // the first one.
        CommentDraftContainer.INSTANCE.getDraftDao().saveDraft(new CommentDraft("a1", "the whole comment"));
        assertEquals("the whole comment", CommentDraftContainer.INSTANCE.getDraftDao().getDraft("a1").getDraft());

        // Removal goes by the id: the draft given here has empty text, yet it removes the stored
        // row and returns a count of 1.
        assertEquals(1, CommentDraftContainer.INSTANCE.getDraftDao().removeDraft(new CommentDraft("a1", "")));
        assertNull(CommentDraftContainer.INSTANCE.getDraftDao().getDraft("a1"));
        // A second removal finds nothing and returns 0, and no exception is thrown.
        assertEquals(0, CommentDraftContainer.INSTANCE.getDraftDao().removeDraft(new CommentDraft("a1", "")));
    }

    @Test
    public void communitySearchHistoryKeepsEachKeyOnceNewestFirstPerCommunity() throws Exception {
        // The community search screen records its keywords (ORMLite DatabaseHelper).
        AskSearchHistoryDao history = new AskSearchHistoryDao(HaloApp.getInstance().getApplication());
        // Each save gets a short pause before the next so that the saves differ in time and the
        // newest-first order is decided.
        history.saveHistory("sword", "c1");
        Thread.sleep(5);
        history.saveHistory("bow", "c1");
        Thread.sleep(5);
        // Saving sword again moves it to the front instead of adding a second entry, which gives
        // sword then bow for c1.
        history.saveHistory("sword", "c1");
        history.saveHistory("shield", "c2");
        // The empty keyword is not kept: it shows up in neither list.
        history.saveHistory("", "c1");

        // A new DAO built on a different context reads the same entries, so the keywords live in
        // the database and not in the DAO object.
        AskSearchHistoryDao reopened = new AskSearchHistoryDao(main);
        assertEquals(Arrays.asList("sword", "bow"), reopened.getKeys("c1"));
        // Keys are kept apart by community: c2 holds only its own shield.
        assertEquals(Arrays.asList("shield"), reopened.getKeys("c2"));

        // After clear, c1's list is empty rather than null.
        reopened.clear();
        assertEquals(0, reopened.getKeys("c1").size());
    }
}

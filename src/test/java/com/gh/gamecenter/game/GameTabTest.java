package com.gh.gamecenter.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.home.FeedUi;
import com.gh.gamecenter.info.Ui;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** The bottom bar's game tab: the server's navbar subject (block b1) and its recommend entries. */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server("src/test/resources/api/gametab");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** On a first start (no cached subject) the tab shows once the server gives one; an entry's slot opens its game. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void gameTabShowsTheSubjectAndItsEntryOpensTheGame() {
        MainActivity main = TestApp.startMain();
        View tab = main.findViewById(R.id.main_tab_game);
        TestApp.waitFor(() -> tab.getVisibility() == View.VISIBLE);
        assertEquals("Game Zone", ((TextView) main.findViewById(R.id.main_tab_game_name)).getText().toString());

        tab.performClick();
        TestApp.waitFor(() -> Ui.text(main.getWindow().getDecorView(), "Entry Game") != null);
        View slot = (View) Ui.text(main.getWindow().getDecorView(), "Entry Game").getParent();
        // the five entry slots lie side by side in one row
        android.view.ViewGroup row = (android.view.ViewGroup) slot.getParent();
        ScreenCheck.apart(row.getChildAt(0), row.getChildAt(1), row.getChildAt(2), row.getChildAt(3), row.getChildAt(4));
        // a column's head: its title off the screen's edge, 全部 > beside it
        TestApp.waitFor(() -> Ui.text(main.getWindow().getDecorView(), "Hot Column") != null);
        TextView title = Ui.text(main.getWindow().getDecorView(), "Hot Column");
        TextView all = ((View) title.getParent()).findViewById(R.id.head_more);
        assertEquals("全部 >", all.getText().toString());
        ScreenCheck.beside(title, all);
        assertTrue("title at " + ScreenCheck.onScreen(title), ScreenCheck.onScreen(title).left > 0);
        // neighbouring slots' names apart, with room between them
        TextView shelf = Ui.text(row, "Shelf Finder"), orchid = Ui.text(row, "Orchid Picker");
        ScreenCheck.apart(shelf, orchid);
        assertTrue(ScreenCheck.onScreen(shelf) + " close to " + ScreenCheck.onScreen(orchid),
                ScreenCheck.onScreen(orchid).left - ScreenCheck.onScreen(shelf).right >= 4 * row.getResources().getDisplayMetrics().density);
        // a horizontal column's cells: the icon over the name, both centred in the cell, the name on one line, neighbours' names apart
        TestApp.waitFor(() -> main.findViewById(R.id.horizontal_rv) != null && ((android.view.ViewGroup) main.findViewById(R.id.horizontal_rv)).getChildCount() == 4);
        android.view.ViewGroup cells = main.findViewById(R.id.horizontal_rv);
        TextView before = null;
        for (int i = 0; i < 4; i++) {
            com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding cell = androidx.databinding.DataBindingUtil
                    .<com.gh.gamecenter.databinding.GameHorizontalItemBinding>getBinding(cells.getChildAt(i)).simpleGameContainer;
            ScreenCheck.below(cell.iconView, cell.nameView);
            assertEquals(1, cell.nameView.getLineCount());
            assertEquals(ScreenCheck.onScreen(cell.getRoot()).centerX(), ScreenCheck.onScreen(cell.iconView).centerX(), 1f);
            assertEquals(ScreenCheck.onScreen(cell.getRoot()).centerX(), ScreenCheck.onScreen(cell.nameView).centerX(), 1f);
            assertTrue(i + ": " + ScreenCheck.onScreen(cell.nameView), before == null
                    || ScreenCheck.onScreen(cell.nameView).left - ScreenCheck.onScreen(before).right >= 4 * row.getResources().getDisplayMetrics().density);
            before = cell.nameView;
        }
        slot.performClick();
        TestApp.waitFor(() -> true);
        assertEquals(GameDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The columns of a second page, loaded when the list is swiped to its end, are told to the list as rows added. */
    @Test
    public void aSecondPageOfColumnsIsAnnouncedAsAddedRows() {
        server.put("/v5d0d0/blocks/b1/columns?page=2", "[{\"_id\": \"c3\", \"name\": \"Second Column\", \"type\": \"game_vertical\", \"data\": ["
                + "{\"_id\": \"g4\", \"name\": \"Second Page Game\", \"icon\": \"http://127.0.0.1:1/c.png\", \"brief\": \"Brief\", \"type\": \"game\"}]}]");
        MainActivity main = TestApp.startMain();
        View tab = main.findViewById(R.id.main_tab_game);
        TestApp.waitFor(() -> tab.getVisibility() == View.VISIBLE);
        tab.performClick();
        TestApp.waitFor(() -> Ui.text(main.getWindow().getDecorView(), "Hot Column") != null);
        androidx.recyclerview.widget.RecyclerView list = FeedUi.find(main, com.gh.gamecenter.subject2.SubjectGameFragment.class).mBinding.recyclerView;
        int[] announced = {list.getAdapter().getItemCount()};
        list.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                announced[0] = list.getAdapter().getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                announced[0] -= itemCount;
            }
        });
        // a swipe to the list's end asks for the second page (swiped again while an earlier page was still coming)
        TestApp.waitFor(() -> {
            FeedUi.scrollToEnd(list);
            return server.requests().stream().anyMatch(r -> r.path.equals("/v5d0d0/blocks/b1/columns") && r.query.startsWith("page=2"));
        });
        TestApp.waitFor(() -> FeedUi.positionOf(list, "Second Column") >= 0);
        // the rows that the second page added are announced to the list as added
        assertEquals(list.getAdapter().getItemCount(), announced[0]);
    }
}

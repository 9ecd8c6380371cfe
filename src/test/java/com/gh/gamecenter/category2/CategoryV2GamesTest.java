package com.gh.gamecenter.category2;

import static com.gh.gamecenter.search.SearchSteps.withText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.AppRouter;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** Job "categories (v2) list their games": a v2 category link shows its sidebar and the games. */
@RunWith(RobolectricTestRunner.class)
public class CategoryV2GamesTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        SearchSteps.fresh();
        server = TestApp.server(SearchSteps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void categoryV2LinkListsSidebarAndGames() {
        MainActivity main = TestApp.startMain();
        AppRouter.openCategoryV2(main, "c1", "Cat V2", "(test)", "");
        CategoryV2Activity category = TestApp.next(main, CategoryV2Activity.class);
        View content = category.findViewById(R.id.normal_content);
        SearchSteps.waitWithClock(() -> withText(content, "Side One") != null && withText(content, "V2 Game") != null);
        // The sidebar's rows beside the filters and the games under the filters.
        ScreenCheck.apart(withText(content, "全部"), withText(content, "Side One"), category.findViewById(R.id.filterContainer),
                withText(content, "V2 Game"));
        // The games are the v2 category's, asked for with the default sort.
        assertTrue(SearchSteps.queries(server, "/v5d0d0/categories_v2/c1/games").stream().anyMatch(q -> q.contains("sort=download%3A-1")));

        // Once the first visit's demo of the directory is over, the category filter opens the directory.
        View directory = category.findViewById(R.id.directoryContainer);
        DrawerLayout drawer = (DrawerLayout) directory.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(drawer.isDrawerVisible(directory));
        category.findViewById(R.id.filterContainer).findViewById(R.id.container_category).performClick();
        // The drawer slides as frames are drawn (computeScroll), which this test's screen does not draw by itself.
        SearchSteps.waitWithClock(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(directory);
        });
        // Each directory row shows its category's name above its sub-categories.
        SearchSteps.waitWithClock(() -> withText(directory, "Level Two") != null);
        ScreenCheck.below(withText(directory, "Level One"), withText(directory, "Level Two"));
    }

    /** The screen is made again (the phone turned, say): the kept sidebars show 全部 once, not again. */
    @Test
    public void theSidebarListsAllOnceWhenTheScreenIsMadeAgain() {
        MainActivity main = TestApp.startMain();
        AppRouter.openCategoryV2(main, "c1", "Cat V2", "(test)", "");
        CategoryV2Activity category = TestApp.next(main, CategoryV2Activity.class);
        SearchSteps.waitWithClock(() -> withText(category.findViewById(R.id.normal_content), "Side One") != null);
        category.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CategoryV2Activity again = (CategoryV2Activity) com.gh.base.ActivityStack.getTopActivity();
        assertTrue(again != category);
        SearchSteps.waitWithClock(() -> withText(again.findViewById(R.id.normal_content), "Side One") != null);
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.categoryRv)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadOfTheGamesOffersARetryUnderTheFilters() {
        server.answer("GET", "/v5d0d0/categories_v2/c1/games", 500, "{}");
        MainActivity main = TestApp.startMain();
        AppRouter.openCategoryV2(main, "c1", "Cat V2", "(test)", "");
        CategoryV2Activity category = TestApp.next(main, CategoryV2Activity.class);
        View games = category.findViewById(R.id.gamesContainer);
        SearchSteps.waitWithClock(() -> games.findViewById(R.id.reuse_no_connection) != null && games.findViewById(R.id.reuse_no_connection).isShown());
        View retry = games.findViewById(R.id.reuse_no_connection);
        ScreenCheck.below(category.findViewById(R.id.filterContainer), retry);
        retry.performClick();
        assertTrue(games.findViewById(R.id.reuse_ll_loading).isShown());
    }
}

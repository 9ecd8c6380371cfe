/*
 * Opens category c1's directory through AppRouter and checks that two sub-category cells are laid
 * out apart and are tall enough to tap. It then taps one and checks the games list that opens,
 * with its title and its tag strip. A second test makes the directory request fail with a 500 and
 * checks that the page shows its no-connection view with the retry text. Each test runs against
 * its own server over the search data.
 */
package com.gh.gamecenter.category;

import static com.gh.gamecenter.search.SearchSteps.withText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.gh.common.util.AppRouter;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.ScreenCheck;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.search.SearchSteps;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** Job "categories list their games": a category link shows its directory, a sub-category its games. */
@RunWith(RobolectricTestRunner.class)
public class CategoryGamesTest {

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
    public void categoryLinkListsSubCategoriesAndTheirGames() {
        MainActivity main = TestApp.startMain();
        AppRouter.openCategoryDirectory(main, "c1", "Cat One", "(test)", "");
        CategoryDirectoryActivity directory = TestApp.next(main, CategoryDirectoryActivity.class);
        View list = directory.findViewById(R.id.normal_content);
        // Both cells must exist before their positions are compared.
        SearchSteps.waitWithClock(() -> withText(list, "Sub One") != null && withText(list, "Sub Two") != null);
        // The sub-category cells sit side by side, each tall enough to tap.
        ScreenCheck.apart(withText(list, "Sub One"), withText(list, "Sub Two"));
        // The floor is 40 dp: at a density of 2.0 the cell must be at least 80 px high. Only Sub
        // One is measured.
        assertTrue(withText(list, "Sub One").getHeight() >= 40 * directory.getResources().getDisplayMetrics().density);

        // performClick runs the cell's click handler directly, without a touch event.
        withText(list, "Sub One").performClick();
        CategoryListActivity games = TestApp.next(directory, CategoryListActivity.class);
        SearchSteps.waitWithClock(() -> withText(games.findViewById(R.id.normal_content), "Sub One Game") != null);
        // The list page is titled with the primary category; its strip offers "全部" and the sub-categories.
        assertEquals("Prime One", ((TextView) games.findViewById(R.id.normal_title)).getText().toString());
        // The tag strip is searched on its own, so a 全部 elsewhere on the page would not count.
        assertNotNull(withText(games.findViewById(R.id.tags_recycler_view), "全部"));
        assertNotNull(withText(games.findViewById(R.id.tags_recycler_view), "Sub Two"));
    }

    @Test
    public void failedDirectoryShowsItsRetryView() {
        // The answer is set before the app starts, so the very first directory load gets the 500.
        server.answer("GET", "/v5d0d0/categories/c1/directories", 500, "{}");
        MainActivity main = TestApp.startMain();
        AppRouter.openCategoryDirectory(main, "c1", "Cat One", "(test)", "");
        CategoryDirectoryActivity directory = TestApp.next(main, CategoryDirectoryActivity.class);
        View noConnection = directory.findViewById(R.id.reuse_no_connection);
        // isShown also needs every ancestor to be visible, so this waits until the view is really
        // on screen, not merely present.
        SearchSteps.waitWithClock(noConnection::isShown);
        // The failed list's page says so and that a tap retries, instead of staying blank.
        ScreenCheck.apart(withText(noConnection, "网络错误，点击重试"));
    }
}

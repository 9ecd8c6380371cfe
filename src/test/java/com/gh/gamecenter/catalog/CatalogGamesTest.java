/*
 * Opens catalog k1 through AppRouter, waits for its primary tab and its sub-catalog cells, and
 * checks that they and the neighbouring cells are laid out apart, with a long name kept on one
 * line. Tapping a sub-catalog then opens NewCatalogListActivity, whose title and filter are
 * checked. Waits go through SearchSteps.waitWithClock, and every text lookup goes through
 * withText, scoped to a screen's content view.
 */
package com.gh.gamecenter.catalog;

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

/** Job "catalogs list their games": a catalog link shows its catalogs, a sub-catalog its games. */
@RunWith(RobolectricTestRunner.class)
public class CatalogGamesTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        SearchSteps.fresh();
        // Each test gets its own server over the search data, stopped in stop().
        server = TestApp.server(SearchSteps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void catalogLinkListsSubCatalogsAndTheirGames() {
        MainActivity main = TestApp.startMain();
        AppRouter.openCatalog(main, "k1", "Cata One", "(test)", "");
        CatalogActivity catalog = TestApp.next(main, CatalogActivity.class);
        View content = catalog.findViewById(R.id.normal_content);
        // Both names must be present before any layout check, because withText gives null for a
        // text it does not find.
        SearchSteps.waitWithClock(() -> withText(content, "Primary One") != null && withText(content, "Sub Catalog") != null);
        // The first-level tab in the left column, beside the tab's page of sub-catalogs.
        ScreenCheck.apart(withText(content, "Primary One"), withText(content, "Sub Catalog"));
        // A long name keeps all its words on the cell's one line (shortened by an ellipsis where they don't fit).
        TextView dusty = (TextView) withText(content, "Dusty Tomes");
        // A first line equal to the whole name means no word wrapped onto a second line.
        assertEquals("Dusty Tomes", ScreenCheck.firstLine(dusty));
        // neighbouring cells' names apart, with room between them
        TextView sub = (TextView) withText(content, "Sub Catalog"), glossy = (TextView) withText(content, "Glossy Magazines");
        ScreenCheck.apart(sub, dusty, glossy);
        // 4 dp in pixels: at a density of 3.0, each gap must be at least 12 px.
        float room = 4 * dusty.getResources().getDisplayMetrics().density;
        // Both gaps are measured on screen: from the left cell's right edge to the middle cell's
        // left edge, and from the middle cell's right edge to the right cell's left edge.
        assertTrue(ScreenCheck.onScreen(dusty) + " close to its neighbours", ScreenCheck.onScreen(dusty).left - ScreenCheck.onScreen(sub).right >= room
                && ScreenCheck.onScreen(glossy).left - ScreenCheck.onScreen(dusty).right >= room);

        SearchSteps.tap(withText(content, "Sub Catalog"));
        // Tapping the sub-catalog cell opens the list of games.
        NewCatalogListActivity games = TestApp.next(catalog, NewCatalogListActivity.class);
        SearchSteps.waitWithClock(() -> withText(games.findViewById(R.id.normal_content), "Column Game") != null);
        // The list page is titled with the primary catalog; its filter starts on the tapped sub-catalog.
        assertEquals("Primary One", ((TextView) games.findViewById(R.id.normal_title)).getText().toString());
        // The sub-catalog's name must show in the list page's content, where its filter is.
        assertNotNull(withText(games.findViewById(R.id.normal_content), "Sub Catalog"));
    }
}

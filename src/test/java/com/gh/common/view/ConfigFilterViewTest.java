/*
 * Drives the tag screen's filter bar end to end. The test opens search, taps the "Tag A" result
 * and finds the ConfigFilterView by walking the tag screen's view tree. It picks a size from the
 * popup the bar opens, then taps the recommended sort. After each step it waits until the
 * ApiServer has logged a games query carrying the new filter. The server is rebuilt before each
 * test and stopped after it, so each test sees only its own queries.
 */
package com.gh.common.view;

import static com.gh.gamecenter.search.SearchSteps.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.PopupWindow;

import com.gh.gamecenter.SearchActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.search.SearchSteps;
import com.gh.gamecenter.tag.TagsActivity;
import com.ghyx.game.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ApiServer;

/**
 * Job "custom views respond inside their screens": the tag list's filter bar (ConfigFilterView)
 * opens its size choices, shows the picked one and has the list asked again with that size; its
 * sort buttons change the order asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigFilterViewTest {

    /**
     * Created in start and stopped in stop, so queries never carry over between tests.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Resets the search state before the server starts, so the search screen begins empty.
        SearchSteps.fresh();
        server = TestApp.server(SearchSteps.DATA);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void pickedSizeAndSortReloadTheTagsGames() {
        SearchActivity search = SearchSteps.openSearch(TestApp.startMain());
        TestApp.waitFor(() -> withText(search.findViewById(R.id.search_result), "Tag A") != null);
        withText(search.findViewById(R.id.search_result), "Tag A").performClick();
        TagsActivity tags = TestApp.next(search, TagsActivity.class);
        // The tag screen loads its list in the background, so the test waits until a known game
        // row is shown.
        SearchSteps.waitWithClock(() -> withText(tags.findViewById(R.id.normal_content), "Tag Game One") != null);

        // The bar's place in the layout isn't fixed here, so the whole decor view is searched for
        // it.
        ConfigFilterView filter = findFilter(tags.getWindow().getDecorView());
        assertNotNull(filter);
        filter.mSizeTv.performClick();
        // The size choices show in a PopupWindow, so the most recent one the application shadow
        // saw is the one just opened.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        SearchSteps.tap(withText(popup.getContentView(), "100M以下"));
        assertEquals("100M以下", filter.mSizeTv.getText().toString());
        // Query values are URL-encoded, so %3A stands for ':'. The request must carry both the tag
        // t1 and the 100 size limit.
        SearchSteps.waitWithClock(() -> SearchSteps.queries(server, "/v5d0d0/games").stream()
                .anyMatch(q -> q.contains("tag_id%3At1") && q.contains("max_size%3A100")));

        filter.getRecommendedTv().performClick();
        // Either the encoded or the plain form of the sort is accepted.
        SearchSteps.waitWithClock(() -> SearchSteps.queries(server, "/v5d0d0/games").stream()
                .anyMatch(q -> q.contains("download%3A-1") || q.contains("download:-1")));
    }

    /**
     * A depth-first search that returns the first ConfigFilterView found, or null if the tree has
     * none.
     */
    private static ConfigFilterView findFilter(View view) {
        if (view instanceof ConfigFilterView) return (ConfigFilterView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ConfigFilterView found = findFilter(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

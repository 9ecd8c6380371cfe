/*
 * Opens ForumSelectActivity from its own intent builder and checks how it behaves. The first
 * category shows "Star Tale". Picking "Racing" shows "Moon Racer" only. Clicking that forum starts
 * ForumDetailActivity with bbs_id f2. Layout is checked through the row's data binding, not
 * through id lookups.
 */
package com.gh.gamecenter.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.forum.detail.ForumDetailActivity;
import com.gh.gamecenter.forum.select.ForumSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import standin.ApiServer;

/** Selecting a forum by category (ForumSelectActivity, opened with its own intent builder) and opening it. */
@RunWith(RobolectricTestRunner.class)
public class ForumSelectTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = ForumSteps.server(ForumSteps.DATA);
    }

    @After
    public void stop() {
        ForumSteps.stop(server);
    }

    @Test
    public void categoriesShowTheirForumsAndAForumOpens() {
        MainActivity main = TestApp.startMain();
        // Started from main, so TestApp.next(main, ...) can pick up the started activity.
        main.startActivity(ForumSelectActivity.getIntent(main));
        ForumSelectActivity select = TestApp.next(main, ForumSelectActivity.class);
        View root = select.getWindow().getDecorView();

        // "Star Tale" belongs to the category shown first.
        ForumSteps.waitForText(root, "Star Tale");
        // Clicks the whole category row, found through its name.
        ForumSteps.row(ForumSteps.findText(root, "Racing")).performClick();
        ForumSteps.waitForText(root, "Moon Racer");
        // a forum's icon, name and 关注 side by side
        com.gh.gamecenter.databinding.ForumItemBinding moon =
                androidx.databinding.DataBindingUtil.getBinding(ForumSteps.row(ForumSteps.findText(root, "Moon Racer")));
        // Takes the icon, title and follow button from the row's ForumItemBinding, then checks
        // that they sit side by side.
        com.gh.gamecenter.ScreenCheck.beside(moon.forumIcon, moon.titleView, moon.followTv);
        // Once "Racing" is chosen, forums of the first category are no longer shown.
        assertNull(ForumSteps.findText(root, "Star Tale"));

        ForumSteps.row(ForumSteps.findText(root, "Moon Racer")).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the chosen forum's id in the bbs_id extra.
        assertEquals("f2", next.getStringExtra("bbs_id"));
    }
}

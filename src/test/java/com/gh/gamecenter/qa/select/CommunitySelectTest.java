/*
 * Checks the community select screen, launched by a link bundle naming its fragment, against the
 * community fixtures with the login data. The test object itself subscribes to the default
 * EventBus and records the type of every EBReuse event in events, a list shared between the
 * subscriber and the test's waits. Registration happens inside the test after the app and c1 are
 * set up and is undone in the teardown. After a community row is tapped, the test checks the
 * event, the UserManager's community, the stored preference and that the screen stayed open.
 */
package com.gh.gamecenter.qa.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.gh.common.util.ActivityJumpUtils;
import com.gh.common.util.DirectUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.login.LoginSteps;
import com.gh.gamecenter.qa.questions.QaSteps;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;

/**
 * The community select screen (to=qa.select.CommunitiesSelectFragment, hosted in the shared
 * fragment activity): its opened tab lists the communities by category; choosing one stores it as
 * the user's community and tells the app so (EB_SELECT_KEY), the screen staying open.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunitySelectTest {

    private ApiServer server;
    /**
     * Holds the type of every EBReuse seen since registration, in order of arrival.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = TestApp.server(LoginSteps.DATA, "src/test/resources/api/community");
    }

    @After
    public void stopServer() {
        // Unregistering in the teardown means the test object stays subscribed only while its test
        // runs.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onReuse(EBReuse event) {
        events.add(event.getType());
    }

    @Test
    public void choosingACommunityStoresItAndTellsTheApp() {
        MainActivity main = TestApp.startMain();
        LoginSteps.mainOnTop(main);
        DirectUtils.directToCommunity(main, new CommunityEntity("c1", "Test Forum"));
        // Registered only after the app has started and c1 is chosen, so events from those steps
        // are not recorded.
        EventBus.getDefault().register(this);
        Bundle link = new Bundle();
        link.putString("to", "qa.select.CommunitiesSelectFragment");
        ActivityJumpUtils.launch(main, link);
        NormalFragmentActivity page = TestApp.next(main, NormalFragmentActivity.class);
        View root = page.getWindow().getDecorView();
        QaSteps.waitForText(root, "Blade Club");
        QaSteps.waitForText(root, "Action");
        // The first communities request asks for all categories (category:all, URL-encoded).
        assertTrue(QaSteps.requests(server, "GET", "/communities").get(0).query.contains("filter=category%3Aall"));

        // findViewById returns the first view with this id, so the tap lands on the first listed
        // community, which the checks below identify as c2.
        page.findViewById(R.id.left_container).performClick();
        // The checks below read the user and the preference only after EB_SELECT_KEY has arrived.
        TestApp.waitFor(() -> events.contains("EB_SELECT_KEY"));
        assertEquals("c2", UserManager.getInstance().getCommunity().getId());
        assertEquals("Blade Club", UserManager.getInstance().getCommunity().getName());
        // The community is stored as text under CommunityKey; only the quoted id and the name are
        // looked for, not the exact format.
        String stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("CommunityKey", "");
        assertTrue(stored, stored.contains("\"c2\"") && stored.contains("Blade Club"));
        // Choosing a community leaves the select screen open.
        assertFalse(page.isFinishing());
    }
}

/*
 * Verifies that starting the app posts its two launch events to the log service under matching
 * ids. Each test gets a server from TestApp. The test starts the main screen, then polls: every
 * poll re-reads all recorded requests through collect, and polling ends once both event names are
 * present. The payloads are then compared with the launch id that AppTracker holds.
 */
package com.gh.common.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gh.gamecenter.TestApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import standin.ApiServer;

/**
 * Job "the tracker sends its events": the app's start reports app_launch (splash screen) and
 * app_launch_successful (on to the main screen) at once to the log service's "launch_activity"
 * store, both under this launch's id.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTrackerTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theStartSendsLaunchEventsUnderOneLaunchId() {
        TestApp.startMain();
        // Filled by collect and keyed by event name. A later event with the same name replaces an
        // earlier one, and re-reading old requests on each poll only rewrites the same entries.
        Map<String, JSONObject> payloads = new HashMap<>();
        TestApp.waitFor(() -> {
            collect(payloads);
            return payloads.containsKey("app_launch") && payloads.containsKey("app_launch_successful");
        });

        // Both events must carry the id the tracker reports now, which ties them to this one
        // launch.
        String launchId = AppTracker.INSTANCE.getLaunchId();
        assertEquals(launchId, payloads.get("app_launch").optString("launch_id"));
        assertEquals(launchId, payloads.get("app_launch_successful").optString("launch_id"));
        assertEquals("com.ghyx.game", payloads.get("app_launch").optString("package_name"));
        assertTrue(payloads.get("app_launch").has("signature"));
    }

    /** The payload of each event posted to the launch_activity store, by event name. */
    private void collect(Map<String, JSONObject> payloads) {
        server.requests().stream()
                .filter(r -> r.method.equals("POST") && r.path.equals("/logstores/launch_activity/track"))
                .forEach(r -> {
                    try {
                        // Each POST body carries a __logs__ array. Every entry's payload field is
                        // itself JSON text, so it is parsed a second time.
                        JSONArray logs = new JSONObject(r.body).getJSONArray("__logs__");
                        for (int i = 0; i < logs.length(); i++) {
                            JSONObject log = logs.getJSONObject(i);
                            payloads.put(log.getString("event"), new JSONObject(log.getString("payload")));
                        }
                    } catch (JSONException e) {
                        // A body that is not the expected JSON fails the test with the body as its
                        // message, rather than being skipped.
                        throw new AssertionError(r.body, e);
                    }
                });
    }
}

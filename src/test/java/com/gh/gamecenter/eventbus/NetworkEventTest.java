/*
 * Posts EBNetworkState on the default EventBus while the main screen is running and one simulator
 * game record in Room is already marked deleted, then watches what the app does. With true, a POST
 * to the batch_delete path carrying the record's id must reach the ApiServer, and the local table
 * must end up empty. With false, no batch_delete request may go out and the record must stay. Each
 * test starts the main screen before posting, because a plain EventBus post reaches only
 * subscribers already registered. Records are seeded through the same AppDatabase singleton the
 * app reads.
 */
package com.gh.gamecenter.eventbus;

import static org.junit.Assert.assertTrue;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.entity.SimulatorGameRecordEntity;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.room.dao.SimulatorGameRecordDao;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import standin.ApiServer;

/** The network receiver's EBNetworkState reaches the main screen, which then syncs removed simulator games. */
@RunWith(RobolectricTestRunner.class)
public class NetworkEventTest {

    /**
     * Created fresh for each test by TestApp.server() and stopped in stop(), so requests from one
     * test never show up in the next.
     */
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
    public void connectedEventReportsRemovedSimulatorGamesAndDropsThem() {
        MainActivity main = TestApp.startMain();
        SimulatorGameRecordDao records = AppDatabase.getInstance(HaloApp.getInstance()).simulatorGameRecordDao();
        SimulatorGameRecordEntity record = new SimulatorGameRecordEntity();
        record.setId("sg1");
        record.setName("Sim Game");
        // The record has to exist before markDeleted, which selects it by name, "Sim Game". The id
        // "sg1" is what the request body must carry later.
        records.insertAll(Collections.singletonList(record));
        // The simulator games screen marks a game the user removes.
        records.markDeleted("Sim Game");

        // Posted only after startMain, so the main screen's subscriber is already there to receive
        // the event.
        EventBus.getDefault().post(new EBNetworkState(true));

        // The request is waited for first and the empty table second. A timeout on the first wait
        // means the sync never ran; a timeout on the second means it ran but the row stayed.
        TestApp.waitFor(() -> server.requests().stream().anyMatch(r -> r.method.equals("POST")
                && r.path.endsWith("/download_simulator_games:batch_delete") && r.body.contains("sg1")));
        TestApp.waitFor(() -> records.getAll().isEmpty());
    }

    @Test
    public void disconnectedEventSendsNothing() {
        MainActivity main = TestApp.startMain();
        SimulatorGameRecordDao records = AppDatabase.getInstance(HaloApp.getInstance()).simulatorGameRecordDao();
        SimulatorGameRecordEntity record = new SimulatorGameRecordEntity();
        record.setId("sg1");
        record.setName("Sim Game");
        records.insertAll(Collections.singletonList(record));
        records.markDeleted("Sim Game");

        EventBus.getDefault().post(new EBNetworkState(false));
        TestApp.waitFor(() -> true);

        // Matches on a path substring with any method, so any batch_delete call at all fails this
        // test.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.contains("batch_delete")));
        // The marked record is still stored, because nothing removed it without a connected event.
        assertTrue(records.getAll().size() == 1);
    }
}

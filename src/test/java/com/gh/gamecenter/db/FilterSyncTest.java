/*
 * Checks the package filter sync that the app runs at start. With rows already stored, the sync
 * stores the added package, removes the deleted one and leaves the kept one. With an empty table,
 * the sync asks from a fixed first time. Both tests read the table through FilterManager and read
 * the sync's request from the server's log; the server serves only the filter_sync data.
 */
package com.gh.gamecenter.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.gh.gamecenter.TestApp;
import com.gh.gamecenter.db.info.PackageInfo;
import com.gh.gamecenter.manager.FilterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.ApiServer;

/**
 * The app's start syncs the package filter list: the server's page of packages (RetrofitManager,
 * PackageEntity) is kept in the ORMLite filter table, added ones stored, deleted ones removed.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterSyncTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = TestApp.server("src/test/resources/api/filter_sync");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startStoresAddedPackagesAndDropsDeletedOnes() {
        // Kept from an earlier sync.
        new FilterDao(RuntimeEnvironment.getApplication()).insertAll(Arrays.asList(
                new PackageInfo("com.example.gone", 1600000000L), new PackageInfo("com.example.kept", 1600000050L)));

        // The rows are inserted before the app starts, so the sync finds them already stored.
        TestApp.startMain();
        FilterManager filter = new FilterManager(RuntimeEnvironment.getApplication());
        // The added package appearing marks the sync as having run before the other checks.
        TestApp.waitFor(() -> filter.isPackageFiltered("com.example.added"));

        assertFalse(filter.isPackageFiltered("com.example.gone"));
        assertTrue(filter.isPackageFiltered("com.example.kept"));
        // Two rows remain: kept and added, with gone removed.
        assertEquals(2, filter.getFilterCount());
        // The sync asked from the newest time already stored, and a short page ends it.
        String query = server.requests().stream().filter(r -> r.path.equals("/v5d0d0/packages"))
                .findFirst().get().query;
        // 1600000050 is the newer of the two stored times, and skip=0 shows that the first page
        // was asked for.
        assertTrue(query, query.contains("1600000050") && query.contains("skip=0"));
        // The sync leaves filterInitOver set to true in the default preferences.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("filterInitOver", false));
    }

    @Test
    public void emptyTableSyncsFromTheFirstTime() {
        TestApp.startMain();
        FilterManager filter = new FilterManager(RuntimeEnvironment.getApplication());
        TestApp.waitFor(() -> filter.isPackageFiltered("com.example.added"));

        String query = server.requests().stream().filter(r -> r.path.equals("/v5d0d0/packages"))
                .findFirst().get().query;
        // With nothing stored, the query carries this fixed start time instead.
        assertTrue(query, query.contains("1426608000"));
        // Only the added package is stored.
        assertEquals(1, filter.getFilterCount());
    }
}

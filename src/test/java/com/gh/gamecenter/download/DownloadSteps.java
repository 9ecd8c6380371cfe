/*
 * Shared setup and probes for the download tests. server serves the JSON data with the server's
 * own host filled in. freshState clears the static download singletons an earlier test left in the
 * JVM. device fakes permissions, network and space. runServices drives DownloadService by hand
 * from Robolectric's queue of started services, and stored and waitForStatus read the stored
 * download for a url. Tests call freshState, server and device in that order. texts and rows read
 * the visible texts of list rows.
 */
package com.gh.gamecenter.download;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvifen.download.DownloadDao;
import com.fenvifen.download.DownloadDatabaseHelper;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadRegistry;
import com.fenvifen.download.HttpDnsManager;
import com.fenvifen.download.DownloadService;
import com.fenvifen.download.FileUtils;
import com.gh.download.DownloadManager;
import com.gh.download.PackageStatusHandler;
import com.gh.gamecenter.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import kotlin.LazyKt;
import standin.ApiServer;

/** Steps shared by the download tests: the data, the device, the download service, the list rows. */
final class DownloadSteps {

    /**
     * Relative to the working directory; both TestApp.server and the walk in server read from this
     * root.
     */
    static final String DATA = "src/test/resources/api/download";

    /**
     * Kept across runServices calls within one test so that every command reaches the same
     * instance; device drops it so that each test builds its own.
     */
    private static DownloadService service;
    /**
     * Never reset, so start ids keep rising across tests in the same JVM.
     */
    private static int startId;

    private DownloadSteps() {
    }

    /**
     * The stand-in server with the download tests' data. A document that names the server's own address
     * (an APK's url) writes it as {host}, filled in here once the port is known.
     */
    static ApiServer server() throws IOException {
        ApiServer server = TestApp.server(DATA);
        Path root = Paths.get(DATA);
        List<Path> files = new ArrayList<>();
        // Files.walk descends into subfolders, and the stream is closed by the try block.
        try (Stream<Path> walk = Files.walk(root)) {
            walk.filter(p -> p.toString().endsWith(".json")).forEach(files::add);
        }
        for (Path file : files) {
            String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
            // Only documents that name {host} are put again; the others stay as TestApp.server
            // loaded them.
            if (text.contains("{host}")) {
                // The backslash replacement makes Windows paths match the url. For example,
                // games/g1@type=apk.json loses its last five characters, .json, and its @ becomes
                // ?, which gives the path /games/g1?type=apk.
                String name = root.relativize(file).toString().replace('\\', '/');
                server.put("/" + name.substring(0, name.length() - 5).replace('@', '?'), text.replace("{host}", server.host()));
            }
        }
        return server;
    }

    /**
     * A fresh process for this test: the download singletons of an earlier test in this JVM hold
     * that test's application, database and screens (on a phone each start is a new process).
     */
    static void freshState() throws ReflectiveOperationException {
        // Each named static is set to null so that the next getInstance builds a new one; a wrong
        // field name throws here.
        clear(DownloadManager.class, "instance");
        clear(DownloadDao.class, "instance");
        clear(DownloadDao.class, "helper");
        clear(DownloadDao.class, "dao");
        clear(DownloadDatabaseHelper.class, "instance");
        clear(HttpDnsManager.class, "instance");
        // The registry is a Kotlin object that cannot be nulled, so its observers, tasks and
        // entries are emptied instead.
        DownloadRegistry.INSTANCE.deleteObservers();
        DownloadRegistry.INSTANCE.getTasks().clear();
        DownloadRegistry.INSTANCE.getEntries().clear();
        // FileProvider keeps the folders it hands out per authority: an earlier test's data folder.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        Field helper = PackageStatusHandler.class.getDeclaredField("helperLazy");
        helper.setAccessible(true);
        // A new lazy holder makes the view model on this test's application the first time it is
        // used.
        helper.set(PackageStatusHandler.INSTANCE, LazyKt.lazy(() -> new GameUpdateViewModel(RuntimeEnvironment.getApplication())));
        // Made now on this test's application, before any late work of an earlier test asks.
        DownloadManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Works on static fields of any visibility, but only those declared by type itself, not
     * inherited ones.
     */
    private static void clear(Class<?> type, String field) throws ReflectiveOperationException {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * What a phone gives the app and Robolectric does not: granted storage and phone permissions,
     * a Wi-Fi connection and free space where the downloads go.
     */
    static void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Tests that need less room register new figures on this same folder after device has run.
        ShadowStatFs.registerStats(FileUtils.getDownloadDir(app), 100_000, 50_000, 50_000);
        service = null;
    }

    /**
     * Hands the service commands the app started to DownloadService, as Android would: one
     * service instance, each intent through onStartCommand.
     */
    static void runServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Each call takes an intent off the queue, so every intent is handled once, and intents
        // that onStartCommand itself starts are handled in the same loop.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Intents for other services are dropped, not put back on the queue.
            if (!DownloadService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (service == null) {
                // create runs onCreate once, as Android does for a service that is already
                // running.
                service = Robolectric.buildService(DownloadService.class).create().get();
            }
            // The start ids run 1, 2, 3 and so on, like the ids the system gives.
            service.onStartCommand(intent, 0, ++startId);
        }
    }

    /** The stored download of a url, null if none. */
    static DownloadEntity stored(String url) {
        return DownloadManager.getInstance(RuntimeEnvironment.getApplication()).getDownload(url);
    }

    /** Waits, running the service commands as they come, until the stored download of url has the status. */
    static void waitForStatus(String url, com.fenvifen.download.DownloadStatus status) {
        // The status only changes as commands reach the service, so each poll first hands over the
        // pending ones.
        TestApp.waitFor(() -> {
            runServices();
            DownloadEntity entity = stored(url);
            return entity != null && entity.getStatus() == status;
        });
    }

    /** The texts of one list row (its TextViews, in layout order). */
    static List<String> texts(View row) {
        List<String> out = new ArrayList<>();
        collect(row, out);
        return out;
    }

    /** The texts of every shown row of a list. */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> out = new ArrayList<>();
        // Only the rows attached to the RecyclerView are read, not every adapter item.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)));
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children, even
        // children that are visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth-first and parent-first, which yields the texts in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

/*
 * Robolectric tests that run DownloadService against an in-process HTTP server serving one fixed
 * random file. Each test then checks the file on disk, the statuses a DownloadRegistry observer
 * saw and the row stored through DownloadDao. startServer clears the static database singletons
 * and the registry so every test starts empty, and starts the server on a free loopback port.
 * stopServer stops the server and clears the registry again. Each test sends one add command and
 * polls the main looper until the task has ended and left the registry's task list.
 */
package com.fenvifen.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The rules of DownloadService and its task for a part already on disk and for a missing file,
 * with a local HTTP server (the whole download from the app's start is in DownloadJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    private HttpServer server;
    /**
     * 300 * 1024 + 17 = 307217 bytes, so the last 16 KiB chunk is short: 307217 = 18 * 16384 +
     * 12305.
     */
    private byte[] apk;
    /**
     * Counts every request for /game.apk, including a resumed one.
     */
    private int requests;
    /** Whether the server answers a Range request with 206 and the rest of the file. */
    private boolean honourRange = true;
    /**
     * Holds the Range header of the last request, or null when none was sent.
     */
    private String lastRange;

    @Before
    public void startServer() throws Exception {
        // The database singletons of an earlier test in this JVM hold that test's application.
        for (String field : new String[]{"instance", "helper", "dao"}) {
            // The fields are found by name, so renaming any of them in DownloadDao makes this
            // reset throw NoSuchFieldException.
            java.lang.reflect.Field f = DownloadDao.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        java.lang.reflect.Field helper = DownloadDatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        DownloadRegistry.INSTANCE.deleteObservers();
        DownloadRegistry.INSTANCE.getTasks().clear();
        DownloadRegistry.INSTANCE.getEntries().clear();
        apk = new byte[300 * 1024 + 17];
        // The fixed seed gives the same bytes on every run.
        new Random(7).nextBytes(apk);
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/game.apk", exchange -> {
            requests++;
            lastRange = exchange.getRequestHeaders().getFirst("Range");
            exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
            int from = 0;
            if (honourRange && lastRange != null && lastRange.startsWith("bytes=")) {
                // For "bytes=100000-", the text between "bytes=" and the dash gives from = 100000.
                from = Integer.parseInt(lastRange.substring(6, lastRange.indexOf('-')));
            }
            if (from > 0) {
                // With from = 100000 the reply is 206 with Content-Range "bytes
                // 100000-307216/307217" and a body of 207217 bytes.
                exchange.getResponseHeaders().add("Content-Range",
                        "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
                exchange.sendResponseHeaders(206, apk.length - from);
            } else {
                // Without a usable range, or with honourRange off, the whole 307217-byte file is
                // sent with 200.
                exchange.sendResponseHeaders(200, apk.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                // The body goes out in 16 KiB chunks with a flush after each, so the client
                // receives it in pieces.
                for (int i = from; i < apk.length; i += 16 * 1024) {
                    out.write(apk, i, Math.min(16 * 1024, apk.length - i));
                    out.flush();
                }
            } catch (java.io.IOException e) {
                // The client went away (paused download).
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        DownloadRegistry.INSTANCE.deleteObservers();
        DownloadRegistry.INSTANCE.getTasks().clear();
        DownloadRegistry.INSTANCE.getEntries().clear();
    }

    @Test
    public void aPartFileIsResumedWithARangeRequest() throws Exception {
        download(Arrays.copyOf(apk, 100_000));

        // Only one request is made, and it starts at byte 100000, so the part on disk is not
        // fetched again. download has already checked the whole file.
        assertEquals(1, requests);
        assertEquals("bytes=100000-", lastRange);
    }

    @Test
    public void aServerIgnoringTheRangeMakesTheFileStartOver() throws Exception {
        // The server still receives the range but answers 200 with the whole file. download's
        // byte-for-byte check passes only if the task drops the 100000-byte part and writes from
        // the start, rather than ending with 100000 + 307217 bytes.
        honourRange = false;
        download(Arrays.copyOf(apk, 100_000));

        assertEquals(1, requests);
        assertEquals("bytes=100000-", lastRange);
    }

    @Test
    public void aMissingFileOnTheServerEndsAsNotFoundWithoutAPartFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // No context is registered for /missing.apk, so the built-in server answers 404.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.apk";
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(url);
        File target = new File(context.getCacheDir(), "download/missing.apk");
        entity.setPath(target.getPath());
        entity.setName("Missing");
        List<DownloadStatus> seen = watch(url);

        send(context, DownloadStatus.add, entity);
        // The ended task frees its slot once the service handles the status.
        waitFor(() -> seen.contains(DownloadStatus.notfound) && DownloadRegistry.INSTANCE.getTasks().isEmpty());

        DownloadEntity stored = DownloadDao.getInstance(context).queryById(url);
        assertNotNull(stored);
        // The failure is stored on the row as notfound, with percent still 0, and no part file is
        // left at the target path.
        assertEquals(DownloadStatus.notfound, stored.getStatus());
        assertEquals(0d, stored.getPercent(), 0.001);
        assertTrue(!target.exists());
    }

    private List<DownloadStatus> watch(String url) {
        List<DownloadStatus> seen = new ArrayList<>();
        DownloadRegistry.INSTANCE.addObserver(new DownloadObserver() {
            @Override
            public void onDataChanged(DownloadEntity changed) {
                // Only changes for this test's URL are recorded; other tasks' notifications are
                // ignored.
                if (url.equals(changed.getUrl())) {
                    seen.add(changed.getStatus());
                }
            }
        });
        return seen;
    }

    private static void send(Context context, DownloadStatus action, DownloadEntity entity) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_action", action.name());
        intent.putExtra("key_download_entry", entity);
        // The action goes as the enum's name and the entity as an extra. startCommand runs
        // onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The task runs on the download executor; its status messages reach the main looper.
        long deadline = System.currentTimeMillis() + 20_000;
        // Polls every 20 ms for up to 20 s, idling the main looper each round. A last idle and the
        // assertion follow the deadline, so a condition met at the very end still passes.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    /**
     * Sends the add command for the test file (with the given bytes already on disk, if any),
     * waits for done and checks the file and its stored row; returns the statuses notified.
     */
    private List<DownloadStatus> download(byte[] alreadyOnDisk) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        File target = new File(context.getCacheDir(), "download/game.apk");
        target.getParentFile().mkdirs();
        // A file left by an earlier test is deleted, so only the given bytes are on disk.
        target.delete();
        if (alreadyOnDisk != null) {
            Files.write(target.toPath(), alreadyOnDisk);
        }

        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(url);
        entity.setPath(target.getPath());
        entity.setName("Test game");
        entity.setPackageName("com.example.testgame");
        entity.setPlatform("official");

        List<DownloadStatus> seen = new ArrayList<>();
        DownloadRegistry.INSTANCE.addObserver(new DownloadObserver() {
            @Override
            public void onDataChanged(DownloadEntity changed) {
                if (url.equals(changed.getUrl())) {
                    seen.add(changed.getStatus());
                }
            }
        });

        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("key_download_action", DownloadStatus.add.name());
        intent.putExtra("key_download_entry", entity);
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);

        // The task runs on the download executor; its status messages reach the main looper.
        long deadline = System.currentTimeMillis() + 20_000;
        // Waits for both done and an empty task list, since a task leaves the registry only after
        // the service handles its final status.
        while (!(seen.contains(DownloadStatus.done) && DownloadRegistry.INSTANCE.getTasks().isEmpty())
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("statuses seen: " + seen, seen.contains(DownloadStatus.done));
        assertTrue(target.exists());
        // The whole file must match byte for byte, whatever part was on disk before.
        assertArrayEquals(apk, Files.readAllBytes(target.toPath()));

        DownloadEntity stored = DownloadDao.getInstance(context).queryById(url);
        assertNotNull(stored);
        assertEquals(DownloadStatus.done, stored.getStatus());
        // The stored size must be the full 307217 bytes and the percent 100.
        assertEquals(apk.length, stored.getSize());
        assertEquals(100d, stored.getPercent(), 0.001);
        // A finished task frees its slot.
        assertTrue(DownloadRegistry.INSTANCE.getTasks().isEmpty());
        return seen;
    }
}

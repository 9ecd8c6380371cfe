/*
 * Collects app events through DataCollectionManager. logEvent and logEventWithNetwork are static
 * and pass each event straight through. The single instance from getInstance is used only by start
 * and stop, which both queue the same uploadPending task on the IO executor, so the main thread
 * never waits for the upload.
 */
package com.gh.gamecenter.user;

import android.content.Context;

import com.gh.common.AppExecutors;
import com.gh.gamecenter.manager.DataCollectionManager;

import java.util.Map;

/**
 * The collected-event service as the main screen and the trackers see it: events go to
 * DataCollectionManager (sent to loghub or buffered), and start/stop send what is buffered.
 */
public class AnalyticsService {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile AnalyticsService instance;
    private final Context context;

    private AnalyticsService(Context context) {
        // Only the application context is kept, so the process-wide instance never holds on to the
        // activity that first asked for it.
        this.context = context.getApplicationContext();
    }

    public static AnalyticsService getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsService.class) {
                if (instance == null) {
                    instance = new AnalyticsService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Sends the events buffered by an earlier session (off the main thread).
     */
    public void start() {
        // The upload runs on the IO executor because sending the buffered events may take network
        // time.
        AppExecutors.getIoExecutor().execute(() -> DataCollectionManager.getInstance(context).uploadPending());
    }

    /**
     * Sends what this session buffered before the main screen finishes.
     */
    public void stop() {
        AppExecutors.getIoExecutor().execute(() -> DataCollectionManager.getInstance(context).uploadPending());
    }

    public static void logEvent(Context context, String type, Map<String, Object> cvData) {
        DataCollectionManager.collectEvent(context, type, cvData);
    }

    /**
     * With a network the event goes to loghub at once; without one it is buffered.
     */
    public static void logEventWithNetwork(Context context, String type, Map<String, Object> cvData, boolean networkConnected) {
        // networkConnected comes from the caller; DataCollectionManager.collectData decides
        // between sending and buffering from it.
        DataCollectionManager.collectData(context, type, cvData, networkConnected);
    }
}

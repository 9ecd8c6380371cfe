/*
 * Holds the offset between server and device clocks and runs the app's periodic background jobs.
 * startPeriodicTasks starts a non-daemon Timer that first fires after 100 ms and then every 15 s.
 * It does not start when the process name is known and differs from com.ghyx.game. Each tick turns
 * tickCount into elapsed milliseconds and runs every job whose period divides that. The server
 * time request, every 10 minutes, reports to TimeSyncResponse, which stores the offset here.
 */
package com.gh.common;

import com.gh.common.exposure.ExposureReporter;
import com.gh.common.filter.RegionFilter;
import com.gh.common.loghub.LogUploader;
import com.gh.common.util.PackageUtils;
import com.gh.common.videolog.VideoLogHelper;
import com.gh.download.DownloadReporter;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import java.util.Timer;
import java.util.TimerTask;

public final class ServerTime {

    private ServerTime() {
    }

    public final long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public final void setServerTimeOffset(long serverTimeOffset) {
        this.serverTimeOffset = serverTimeOffset;
    }

    /**
     * Server time minus device time, in milliseconds; it is static but read and written through
     * INSTANCE.
     */
    private static long serverTimeOffset;

    /**
     * Counts timer ticks; only the single Timer thread reads and increments it.
     */
    private static int tickCount = 0;

    public static final void startPeriodicTasks() {
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        String curProcessName = PackageUtils.getCurrentProcessName(app);
        if (curProcessName != null && !"com.ghyx.game".equals(curProcessName)) {
            return;
        }

        Timer timer = new Timer("Global-Fixed-Rate-Timer", false);
        // 每 15 秒触发一次，按累计时长执行各项周期任务
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Tick 0 runs every job, since 0 is divisible by each period; tick 40 (600000 ms)
                // is the next time sync.
                if (tickCount * 15000L % 600000L == 0L) {
                    HaloApp app = HaloApp.getInstance();
                    app.asApplication();
                    RetrofitManager instance = RetrofitManager.getInstance(app);
                    GameCenterApi api = instance.getApi();
                    api.getTime().subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new TimeSyncResponse());
                }

                if (tickCount * 15000L % 300000L == 0L) {
                    ExposureReporter.INSTANCE.flush(true);
                    com.gh.common.exposure.ExposureManager.INSTANCE.commitSavedEvents(true);
                }

                // Holds on every tick, since each product is a multiple of 15000; the flag is true
                // on every fourth tick, such as 0, 4 and 8.
                if (tickCount * 15000L % 15000L == 0L) {
                    try {
                        boolean useCellular = tickCount * 15000L % 60000L == 0L;
                        DownloadReporter.INSTANCE.flushProgress(useCellular);
                    } catch (Throwable throwable) {
                        // ignored
                    }
                }

                // Every 8 ticks, that is every 2 minutes.
                if (tickCount * 15000L % 120000L == 0L) {
                    LogUploader.INSTANCE.flush();
                    com.gh.common.loghub.LoghubUtils.INSTANCE.commitSavedLoghubEvents();
                }

                // Every 5 minutes, and only while the app's region filter is enabled.
                if (tickCount * 15000L % 300000L == 0L && HaloApp.getInstance().regionFilterEnabled) {
                    RegionFilter.fetchRegionSetting();
                }

                // Every 4 ticks, that is every minute.
                if (tickCount * 15000L % 60000L == 0L) {
                    VideoLogHelper.INSTANCE.flush();
                }

                // Incremented after the jobs, so the first run sees tick 0.
                tickCount++;
            }
        }, 100L, 15000L);
    }

    public static final ServerTime INSTANCE;

    static {
        ServerTime serverTime = new ServerTime();
        INSTANCE = serverTime;
    }
}

/*
 * Starts a timer that ticks every 15 seconds and uses the tick count to trigger periodic work:
 * syncing server time, committing exposure, download, log and video records, and reloading region
 * settings. tickCount and timeOffset live in this object and are updated from the timer thread and
 * the network callback. timeOffset is the server clock minus the local clock, in milliseconds.
 */
package com.gh.common

import com.gh.common.exposure.ExposureManager
import com.gh.common.filter.RegionSettingHelper
import com.gh.common.loghub.LoghubUtils
import com.gh.common.util.PackageUtils
import com.gh.common.videolog.VideoRecordUtils
import com.gh.download.DownloadReporter
import com.gh.gamecenter.entity.TimeEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.Response
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import java.util.Timer
import java.util.TimerTask

object FixedRateJobHelper {
    private var tickCount = 0 // store the count of 15s ticks pass

    var timeOffset = 0L

    @JvmStatic
    fun scheduleJobs() {
        val processName = PackageUtils.getProcessName(HaloApp.getInstance().application)
        // When the process name is known and differs from the expected main process name, the
        // method logs and returns without scheduling anything.
        if (processName != null && "com.ghyx.game" != processName) {
            try {
                // This logs the method names at stack indices 3 and 2, and the catch stops any
                // failure while building the message from escaping.
                Utils.log("Block one useless sub process method call from ${Thread.currentThread().stackTrace[3].methodName} -> ${Thread.currentThread().stackTrace[2].methodName}.")
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return
        }
        // Each call starts a separate non-daemon timer that advances the same tickCount. The first
        // run comes after 100 ms and later runs follow every 15 s at a fixed rate.
        Timer("Global-Fixed-Rate-Timer", false).scheduleAtFixedRate(object : TimerTask() {

            override fun run() {
                // Elapsed time is tickCount × 15000 ms, which is a multiple of ten minutes at
                // ticks 0, 40, 80 and so on. Time sync therefore runs at startup and then every
                // ten minutes.
                if (tickCount * 15000L % (10 * 60 * 1000) == 0L) {
                    RetrofitManager.getInstance(HaloApp.getInstance().application).api.time
                            .subscribeOn(AppExecutor.cachedScheduler)
                            .subscribe(object : Response<TimeEntity>() {
                                override fun onResponse(timeEntity: TimeEntity?) {
                                    // The returned time is multiplied by 1000, so a value of 1000
                                    // with a local clock of 998500 gives an offset of 1500. A null
                                    // time leaves timeOffset unchanged.
                                    timeOffset = timeEntity?.time?.let { it * 1000 }?.minus(System.currentTimeMillis()) ?: return
                                }
                            })
                }
                if (tickCount * 15000L % (5 * 60 * 1000) == 0L) {
                    ExposureManager.commitSavedEvents(true)
                }
                // Every tick is a whole multiple of 15 s, so this runs on each tick. The flag
                // passed in is true every fourth tick, at each full minute.
                if (tickCount * 15000L % (15 * 1000) == 0L) {
                    try {
                        DownloadReporter.flushProgress(tickCount * 15000L % (60 * 1000) == 0L)
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
                if (tickCount * 15000L % (2 * 60 * 1000) == 0L) {
                    LoghubUtils.commitSavedLoghubEvents()
                }
                if (tickCount * 15000L % (5 * 60 * 1000) == 0L) {
                    if (HaloApp.getInstance().regionFilterEnabled) {
                        RegionSettingHelper.loadRegionSetting()
                    }
                }
                if (tickCount * 15000L % (60 * 1000) == 0L) {
                    VideoRecordUtils.commitVideoRecord()
                }


                // The count is incremented after the checks, so tick 0 triggers every job at once.
                tickCount++
            }

        }, 100, 15_000)
    }
}

/*
 * Keeps an estimate of how far the device clock lags or leads the server clock, refreshed by a
 * background timer that starts as soon as an instance is created.
 */
package com.gh.common.exposure.time

import com.gh.gamecenter.entity.TimeEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask

class Corrector() {

    var timeOffset: Long = 0

    init {
        // The timer is non-daemon, runs once immediately and then every 600,000 ms; each new
        // instance starts its own timer thread.
        Timer("TimeUtil-Corrector-Checker", false).scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        RetrofitManager.getInstance(HaloApp.getInstance().application)
                                .api.time.subscribeOn(Schedulers.io())
                                .subscribe(object : Response<TimeEntity>() {
                                    override fun onResponse(response: TimeEntity?) {
                                        applyServerTime(response)
                                    }

                                    fun applyServerTime(response: TimeEntity?) {
                                        response?.time?.let {
                                            // The server value is scaled by 1000 to milliseconds,
                                            // so 1,000 against a device clock of 995,000 ms gives
                                            // an offset of 5,000. A null response or time keeps
                                            // the previous offset.
                                            timeOffset = it * 1000 - System.currentTimeMillis()
                                        }

                                    }
                                })
                    }
                }, 0L,
                600 * 1000L // Ten minutes
        )
    }

    companion object
}

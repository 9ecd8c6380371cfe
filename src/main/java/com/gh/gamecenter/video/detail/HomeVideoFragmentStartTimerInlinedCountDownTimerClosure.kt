/*
 * Consumer for a ticking stream that hides an ad view once enough ticks arrive. It reports the
 * close against the visible player and disposes the shared subscription so no more ticks arrive.
 */
package com.gh.gamecenter.video.detail

import android.view.View
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

/**
 * 广告的countDown计时器
 * @param timeInSeconds 广告显示的时间，单位：秒
 * @param subscribe 倒计时的订阅
 */
class HomeVideoFragmentStartTimerInlinedCountDownTimerClosure(
    private val timeInSeconds: Long,
    private val subscribe: AtomicReference<Disposable?>,
    private val fragment: HomeVideoFragment,
    private val view: View
) : Consumer<Long> {
    override fun accept(it: Long) {
        // Each tick carries a count. With timeInSeconds 5, ticks 0 through 4 return early and tick
        // 5 closes the ad.
        if (it < timeInSeconds) {
            return
        }
        view.visibility = View.GONE

        // 广告倒计时关闭
        fragment.getCurrentFragment()?.findVisibleVideoViewByPosition()?.uploadVideoStreamingPlaying("关闭广告")

        // Disposing through the shared reference stops the source that is delivering these ticks.
        if(subscribe.get() != null && !subscribe.get()!!.isDisposed) {
            subscribe.get()?.dispose()
        }
    }
}

/*
 * Tick handler for a count-up timer. Each emission adds the period to the shared accumulated time,
 * treating null as 0, and copies the total into the fragment's browse duration.
 */
package com.gh.gamecenter.video.detail

import io.reactivex.functions.Consumer
import java.util.concurrent.atomic.AtomicReference

class VideoDetailContainerFragmentStartBrowseTimerInlinedCountUpTimerClosure(private val startTime: AtomicReference<Long?>, private val period: Long, private val fragment: VideoDetailContainerFragment): Consumer<Long> {
    override fun accept(t: Long) {
        startTime.set((startTime.get() ?: 0L) + period)
        fragment.mBrowseDuration = startTime.get() ?: 0L
    }
}

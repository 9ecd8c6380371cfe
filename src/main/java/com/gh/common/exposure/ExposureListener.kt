/*
 * Turns RecyclerView scrolling into exposure events for one fragment. Each scroll records the
 * first and last visible positions and publishes them to a throttle bus. The bus's consumer asks
 * the IExposable for the events at every position in that range and passes them to
 * ExposureManager.logEvents. The bus lives only from resume to pause: it is created on resume, and
 * on pause the last recorded range is exposed once more before the bus is disposed.
 */
package com.gh.common.exposure

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

class ExposureListener(val fragment: Fragment, private val exposable: IExposable) : RecyclerView.OnScrollListener() {

    private var layoutManager: LinearLayoutManager? = null

    var throttleBus: ExposureThrottleBus? = null

    var visibleState: ExposureThrottleBus.VisibleState? = null
        private set


    init {
        // 有必要在fragment的每个生命周期监听中处理throttleBus吗？

        fragment.fragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                if (f != fragment) return
                // A new bus is built on each resume because the previous one is disposed on pause.
                // Before the first resume throttleBus is null, so scrolls are recorded but not
                // published.
                throttleBus = ExposureThrottleBus(Consumer { state ->
                    exposeVisibleItems(state)
                }, Consumer { error ->
                    error.printStackTrace()
                })
            }

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                if (f != fragment) return
                // Exposes the range seen last directly, without going through the bus, so items on
                // screen when the fragment pauses are still logged.
                visibleState?.let { exposeVisibleItems(it) }
                throttleBus?.dispose()
            }

            override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                if (f != fragment) return
                // Unregisters on detach so this callback, which holds the listener and the
                // fragment, stops receiving lifecycle events.
                fragment.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (layoutManager == null) {
            // The layout manager is read once and cached, and the cast requires a
            // LinearLayoutManager or a subclass of it.
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        layoutManager?.apply {
            visibleState = ExposureThrottleBus.VisibleState(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
            throttleBus?.publish(visibleState!!)
        }
    }

    private fun exposeVisibleItems(state: ExposureThrottleBus.VisibleState) {
        val exposeList = arrayListOf<ExposureEvent>()
        var current = state.firstPosition
        val last = state.lastPosition
        // The range is inclusive: first 3 and last 6 query positions 3, 4, 5 and 6.
        while (current <= last) {
            try {
                exposable.getExposureEvent2(current)?.apply { exposeList.add(this) }
                exposable.getExposureEvents(current)?.apply { exposeList.addAll(this) }
            } catch (ignore: Exception) {
            }
            current++
        }
        ExposureManager.logEvents(exposeList)
    }
}

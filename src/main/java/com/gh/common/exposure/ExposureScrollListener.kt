/*
 * ExposureScrollListener reports which list items are on screen. Each scroll reads the first and
 * last visible positions from a LinearLayoutManager, stores them and emits them to a
 * VisibilityDebouncer, whose consumer calls reportVisibleRange. That method gathers the events for
 * every position from the ExposureEventSource and passes them to ExposureReporter. A fragment
 * lifecycle callback registered in init flushes the last range on pause and swaps in a fresh
 * debouncer.
 */
package com.gh.common.exposure

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.functions.Consumer

class ExposureScrollListener(val fragment: Fragment, private val exposable: ExposureEventSource) : RecyclerView.OnScrollListener() {

    /**
     * A var so the pause handler can replace a disposed debouncer; tracker always reads the
     * current one.
     */
    private var trackerLazy = lazy {
        VisibilityDebouncer(Consumer<VisibilityDebouncer.VisibleState> { reportVisibleRange(it) }, Throwable::printStackTrace)
    }

    val tracker: VisibilityDebouncer
        get() {
            return trackerLazy.value
        }

    var visibleRange: VisibilityDebouncer.VisibleState? = null
        private set

    private var layoutManager: LinearLayoutManager? = null

    init {
        // If fragmentManager is null nothing is registered, so there is no flush on pause.
        fragment.fragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
                // On pause the last known range is reported right away, then the debouncer is
                // disposed so no pending emission fires after that; a fresh one serves later scrolls.
                visibleRange?.let { reportVisibleRange(it) }
                tracker.dispose()
                trackerLazy = lazy {
                    VisibilityDebouncer(Consumer<VisibilityDebouncer.VisibleState> { reportVisibleRange(it) }, Throwable::printStackTrace)
                }
            }

            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                fragment.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
    }

    fun reportVisibleRange(visibleRange: VisibilityDebouncer.VisibleState) {
        val exposureEvents = arrayListOf<ExposureEvent>()
        // The range is inclusive. A position may supply a single event, a list, or both.
        for (i in visibleRange.first..visibleRange.last) {
            try {
                exposable.getEventByPosition(i)?.let { exposureEvents.add(it) }
                exposable.getEventListByPosition(i)?.let { exposureEvents.addAll(it) }
            } catch (e: Exception) { // 其它更新后 position 找不到
            }
        }
        ExposureReporter.reportAll(exposureEvents)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The layout manager is cast once and cached; it must be a LinearLayoutManager, otherwise
        // the cast throws.
        if (layoutManager == null) {
            layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
        }

        layoutManager?.apply {
            visibleRange = VisibilityDebouncer.VisibleState(findFirstVisibleItemPosition(), findLastVisibleItemPosition())
            tracker.emit(visibleRange!!)
        }
    }
}

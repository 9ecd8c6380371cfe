/*
 * Flattens an event's chain of earlier events into one list for a new event.
 */
package com.gh.common.exposure

object ExposureTraceUtils {
    /**
     * Returns empty for null, and [event] when it has no trace. Otherwise it returns the trace
     * followed by the event, whose own trace is emptied in place.
     */
    fun buildTrace(event: ExposureEvent?): MutableList<ExposureEvent> {
        val exposureEvents = mutableListOf<ExposureEvent>()
        event?.apply {
            if (eTrace == null) {
                exposureEvents.add(this)
            } else {
                exposureEvents.addAll(eTrace!!)
                exposureEvents.add(resetTrace(this))
            }
        }
        return exposureEvents
    }

    /**
     * 清空引用对象的链式依赖
     */
    private fun resetTrace(event: ExposureEvent): ExposureEvent {
        event.eTrace = arrayListOf()
        return event
    }
}

/*
 * Offers Java-callable static event-reporting entry points that take an event id, an optional
 * count and any number of nullable strings.
 */
package com.gh.common.util

object MtaHelper {
    @JvmStatic
    fun reportEventWithCount(eventId: String, count: Int, vararg kv: String?) {
    }

    @JvmStatic
    fun reportEventKv(eventId: String, vararg kv: String?) {
    }

    @JvmStatic
    fun reportEvent(eventId: String, vararg kv: String?) {
    }

    @JvmStatic
    fun onEvent(eventId: String, vararg kv: String?) {
    }
}

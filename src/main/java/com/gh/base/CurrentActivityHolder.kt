/*
 * Keeps a shared set of activities; getCurrentActivity returns any one of them, or null when the
 * set is empty.
 */
package com.gh.base

import android.app.Activity

object CurrentActivityHolder {

    @JvmStatic
    val activities: HashSet<Activity> = HashSet()

    @JvmStatic
    fun getCurrentActivity(): Activity? {
        return if (activities.isEmpty()) null else activities.iterator().next()
    }
}

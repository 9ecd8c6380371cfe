/*
 * Listener interface for reports of whether playback is muted.
 */
package com.gh.common.observer

interface MuteCallback {

    fun onMuteChanged(isMuted: Boolean)
}

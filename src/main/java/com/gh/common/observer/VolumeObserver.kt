/*
 * Watches content changes and reports a mute state derived from the music stream volume. The
 * observer keeps the last volume it saw. On each notification it reads the volume again, and if
 * that differs it calls the callback with true at zero and false otherwise. It then records the
 * new value.
 */
package com.gh.common.observer

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

class VolumeObserver(private var context: Context, handler: Handler, private var muteCallback: MuteCallback?) : ContentObserver(handler) {

    /**
     * Starting baseline, read once when the observer is built.
     */
    private var lastVolume: Int = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val currentVolume = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)
        val difference = lastVolume - currentVolume
        // Fires on every change, not only on mute transitions. For example, 5 to 4 reports false
        // and 5 to 0 reports true.
        if (difference != 0) {
            if (currentVolume == 0) {
                muteCallback?.onMuteChanged(true)
            } else {
                muteCallback?.onMuteChanged(false)
            }
        }
        // Both branches store the current value, so the next comparison starts from here.
        if (difference > 0) {
            lastVolume = currentVolume // volume down
        } else if (difference < 0) {
            lastVolume = currentVolume // volume up
        }
    }
}

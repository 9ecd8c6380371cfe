/*
 * Watches for content changes, rereads the music stream volume each time, and tells the listener
 * whether the volume is now zero; unchanged readings send nothing.
 */
package com.gh.common.volume

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import com.fenrovio.assistant.HaloApp

/**
 * The no-argument Handler uses the current thread's Looper, so this must be built on a thread that
 * has one.
 */
class VolumeObserver(private var mMuteListener: MuteListener?) : ContentObserver(Handler()) {

    private var mLastVolume = 0

    init {
        val audioManager = HaloApp.getInstance().application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // A failed read counts as volume 0.
        mLastVolume = try {
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (ignored: Throwable) {
            0
        }
    }

    override fun onChange(isSelfChange: Boolean) {
        super.onChange(isSelfChange)

        val audioManager = HaloApp.getInstance().application.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val volume = try {
            audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (ignored: Throwable) {
            0
        }

        // e.g. 5 to 0 gives 5 and onMute(true); 0 to 3 gives −3 and onMute(false).
        val changeVolume = mLastVolume - volume
        if (changeVolume != 0) {
            if (volume == 0) {
                mMuteListener?.onMute(true)
            } else {
                mMuteListener?.onMute(false)
            }
        }

        // In both directions the new reading becomes the baseline.
        if (changeVolume > 0) {
            mLastVolume = volume
        } else if (changeVolume < 0) {
            mLastVolume = volume
        }
    }
}

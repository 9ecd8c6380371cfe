package com.gh.gamecenter.home.video

/**
 * Where each auto-played home video stopped, keyed by the MD5 of its url, so the home list and the
 * game detail top video resume it from there. Kept for the process only.
 */
object HomeVideoPositionHelper {

    private val positions = HashMap<String, Long>()

    @JvmStatic
    fun savePosition(key: String, position: Long) {
        positions[key] = position
    }

    /** 0 when nothing was saved for the key. */
    @JvmStatic
    fun getSeekPosition(key: String?): Long {
        return positions[key] ?: 0L
    }
}

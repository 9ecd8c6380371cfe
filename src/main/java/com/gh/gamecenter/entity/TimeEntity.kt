package com.gh.gamecenter.entity

/**
 * The server's current time, in seconds.
 */
data class TimeEntity(
        var time: Long = 0
)

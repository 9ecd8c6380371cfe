package com.gh.gamecenter.entity

/**
 * Validity period of a libao (gift pack): start and end in seconds.
 */
data class LibaoDetailTimeEntity(
        var start: Long = 0,
        var end: Long = 0
)

package com.gh.gamecenter.entity

/**
 * A login token: value and its expiry time (server seconds).
 */
data class TokenEntity(
        var value: String = "",
        var expire: Long = 0
)

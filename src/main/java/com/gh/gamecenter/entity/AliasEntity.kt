package com.gh.gamecenter.entity

/**
 * The push (umeng) alias the server assigns to this device.
 */
data class AliasEntity(
        var alias: String? = null,
        var type: String? = null
)

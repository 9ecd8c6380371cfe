package com.gh.gamecenter.entity

/**
 * A province or country from the region list asset, with its cities.
 */
data class LocalEntity(
        var name: String = "",
        var city: List<String>? = null
)

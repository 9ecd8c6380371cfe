package com.gh.gamecenter.entity

/**
 * A tracking event (name, key, value) that a web page or an editor page asks the app to log.
 */
data class MtaEvent(
        var name: String = "",
        var key: String = "",
        var value: String = ""
)

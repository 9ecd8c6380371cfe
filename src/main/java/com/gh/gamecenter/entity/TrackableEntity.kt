package com.gh.gamecenter.entity

/**
 * What a TrackableDialog reports: event and key name it; value, cancelValue and keyBackValue are
 * logged for confirm, cancel and back; logShowEvent also logs the dialog being shown.
 */
data class TrackableEntity(
        var event: String = "",
        var key: String = "",
        var value: String? = null,
        var cancelValue: String? = null,
        var keyBackValue: String? = null,
        var logShowEvent: Boolean = true,
        var isEvent: Boolean = false
)

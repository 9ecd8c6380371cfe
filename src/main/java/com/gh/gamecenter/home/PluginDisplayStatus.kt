/*
 * Defines five named plugin display states, from CLOSE to DEFAULT, which callers compare against.
 */
package com.gh.gamecenter.home

enum class PluginDisplayStatus {
    CLOSE,
    OPEN,
    OPEN_AND_BUTTON,
    OPEN_TWO_AND_BUTTON,
    DEFAULT
}

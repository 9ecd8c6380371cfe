/*
 * Maps integer codes to display types; any unknown code falls back to DEFAULT.
 */
package com.gh.gamecenter

enum class DisplayType(var value: Int) {
    DEFAULT(0), // 默认
    GAME_DIGEST(1), // 游戏摘要
    GAME_DETAIL(2); // 游戏详情

    companion object {
        fun fromValue(value: Int) = values().firstOrNull { value == it.value } ?: DEFAULT
    }
}

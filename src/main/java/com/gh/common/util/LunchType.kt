package com.gh.common.util

/**
 * Describes how the app was started relative to its previous run.
 */
enum class LunchType {
    FIRST, // 首次打开主页
    UPDATE, // 升级后重新打开
    AGAIN // 无升级重新启动
}

package com.gh.gamecenter.entity

/**
 * 模拟器游戏记录
 */
data class EmulatorGameEntity(var gameName: String = "", var filePath: String = "")

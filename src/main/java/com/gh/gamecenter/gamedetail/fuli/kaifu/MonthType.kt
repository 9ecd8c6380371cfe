/*
 * Names which month a calendar view shows relative to today.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu

enum class MonthType {
    CUR_MONTH, PREVIOUS_MONTH, NEXT_MONTH
}

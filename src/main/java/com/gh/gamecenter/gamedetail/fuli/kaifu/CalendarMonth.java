package com.gh.gamecenter.gamedetail.fuli.kaifu;

/**
 * 日历的月份
 */
public enum CalendarMonth {

    /**
     * 当前月 | 上一个月 | 下一个月
     */
    CUR_MONTH, PREVIOUS_MONTH, NEXT_MONTH
}

package com.gh.gamecenter.entity

/**
 * One cell of the open-server (开服) month calendar: day is -1 for a blank cell; server lists the
 * servers opening that day.
 */
data class CalendarEntity(
        var year: Int = 0,
        var month: Int = 0,
        var day: Int = 0,
        var server: MutableList<ServerCalendarEntity> = ArrayList()
)

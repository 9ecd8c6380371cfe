/*
 * Holds the state for a game's server-opening calendar: it fetches the game's server schedule once
 * on creation, then builds a month grid of day cells and attaches each scheduled server to the
 * cell of its day. Callers set monthType and call buildCalendar after serverCalendarLiveData has
 * data. The grid goes to calendarLiveData, and today, dayCount and firstDayOffset are updated
 * alongside it for the view. The shown month is always worked out from the current date, so it is
 * at most one month away from it.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.util.toast
import com.gh.gamecenter.entity.CalendarEntity
import com.gh.gamecenter.entity.GameDetailServer
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.ServerCalendarEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ServersCalendarViewModel(application: Application, val game: GameEntity, val gameServer: GameDetailServer, val me: MeEntity?) : AndroidViewModel(application) {

    /**
     * Day of month of the real current date, set by buildCalendar; zero until it runs.
     */
    var today = 0

    val calendarLiveData = MutableLiveData<List<CalendarEntity>>()

    val selectedLiveData = MutableLiveData<CalendarEntity>()

    val serverCalendarLiveData = MutableLiveData<List<ServerCalendarEntity>>()

    var dayCount = 0

    /**
     * dayCount and firstDayOffset describe the last built month; firstDayOffset is the 1-based
     * cell that holds day 1.
     */
    var firstDayOffset = 0

    /**
     * Read by buildCalendar, which may rewrite it to NEXT_MONTH.
     */
    var monthType: MonthType = MonthType.CUR_MONTH

    private var initial = true

    val isInitial: Boolean
        get() = initial

    init {
        // Starts the fetch on creation, so the schedule may still be loading when the view first
        // asks for a grid.
        loadServerCalendar()
    }

    @SuppressLint("CheckResult")
    fun loadServerCalendar() {
        // Fetches on an IO thread and delivers on the main thread; a failure stores null instead
        // of keeping an older list.
        RetrofitManager.getInstance(this.getApplication()).sensitiveApi.getGameServerCalendar(game.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<ServerCalendarEntity>>() {
                    override fun onSuccess(data: List<ServerCalendarEntity>) {
                        this@ServersCalendarViewModel.serverCalendarLiveData.value = data
                    }

                    override fun onFailure(exception: Exception) {
                        this@ServersCalendarViewModel.serverCalendarLiveData.value = null
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun buildCalendar() {
        // No scheduler is applied, so the grid is built on the calling thread, which must be the
        // main thread because results are set through value.
        Single.create<List<CalendarEntity>> { emitter ->
            val list = ArrayList<CalendarEntity>()
            val now = System.currentTimeMillis()

            val yearFormat = SimpleDateFormat("yyyy", Locale.CHINA)
            val monthFormat = SimpleDateFormat("MM", Locale.CHINA)
            val dayFormat = SimpleDateFormat("dd", Locale.CHINA)

            var year = yearFormat.format(now).toInt()
            var month = monthFormat.format(now).toInt()

            // Only CUR_MONTH while initial keeps this month. PREVIOUS_MONTH steps back one month,
            // and anything else, including CUR_MONTH once not initial, steps forward and is stored
            // as NEXT_MONTH. Years roll over, e.g. January 2024 stepped back gives December 2023.
            if (monthType != MonthType.CUR_MONTH || !isInitial) {
                if (monthType == MonthType.PREVIOUS_MONTH) {
                    if (month == 1) {
                        year--
                        month = 12
                    } else {
                        month--
                    }
                } else {
                    monthType = MonthType.NEXT_MONTH
                    if (month == 12) {
                        year++
                        month = 1
                    } else {
                        month++
                    }
                }
            }

            // today always comes from the real date, even when another month is shown.
            today = dayFormat.format(now).toInt()
            dayCount = daysInMonth(year, month)
            firstDayOffset = weekdayOfFirstDay(year, month)
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, and day 1 lands in cell firstDayOffset. A
            // month starting on Wednesday (4) has three leading blanks; one starting on Sunday is
            // pushed to cell 8, after a full blank row.
            if (firstDayOffset == 1) firstDayOffset = 8
            var fillDays = 0

            // Seven rows of seven cells; cells before the first day and after the last day get day
            // -1.
            for (i in 1..49) {
                val calendarDay = CalendarEntity()
                if (i >= firstDayOffset) {
                    if (dayCount > fillDays) {
                        fillDays++
                        calendarDay.day = fillDays
                        calendarDay.month = month
                        calendarDay.year = year
                        list.add(calendarDay)
                        continue
                    }
                }

                calendarDay.day = -1
                list.add(calendarDay)
            }

            // 如果第36个为空白（非当前月份日期）则移除第42至48个
            if (list[36].day == -1) {
                for (i in 1..7) {
                    // Removes indices 48 down to 42, working from the end so the earlier indices
                    // stay valid, which leaves 42 cells. Example: a 30-day month with offset 8
                    // puts day 30 at index 36, so all 49 cells stay.
                    list.removeAt(49 - i)
                }
            }

            // 将开服数据加入到对应日期列表中
            val servers = this@ServersCalendarViewModel.serverCalendarLiveData.value!!
            // If the fetch failed or has not finished, the !! above throws, and Single.create
            // routes that to the subscriber's error path.
            for (server in servers) {
                // time is treated as seconds; formatting uses the device's default time zone.
                val time = server.time * 1000
                val serverMonth = monthFormat.format(time).toInt()
                val serverYear = yearFormat.format(time).toInt()

                // Both the month and the year must match the shown month.
                if (serverMonth == month && serverYear == year) {
                    val serverDay = dayFormat.format(time).toInt()
                    for (calendar in list) {
                        // Blank cells hold -1 and never match, and each real day appears once, so
                        // a server lands in exactly one cell.
                        if (calendar.day == serverDay) {
                            val calendarServer = calendar.server
                            calendarServer.add(server)
                            calendar.server = calendarServer
                        }
                    }
                }
            }

            emitter.onSuccess(list)
        }.subscribe(object : BiResponse<List<CalendarEntity>>() {
            override fun onSuccess(data: List<CalendarEntity>) {
                this@ServersCalendarViewModel.calendarLiveData.value = data
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                toast("开服表日历初始化异常")
            }
        })
    }

    private fun weekdayOfFirstDay(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    private fun daysInMonth(year: Int, month: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        // roll wraps day 1 back to the last day without changing the month or year, e.g. February
        // 2024 gives 29.
        calendar.roll(Calendar.DAY_OF_MONTH, -1)
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Keeps the current time of day from getInstance, so only the date part is set.
     */
    fun toTimeMillis(day: Int, month: Int, year: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar.time.time
    }

    /**
     * Lets the provider pass the game, server and user into the view model's constructor.
     */
    class Factory(private val mApplication: Application, private val mGame: GameEntity, private val mGameServer: GameDetailServer, private val me: MeEntity?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ServersCalendarViewModel(mApplication, mGame, mGameServer, me) as T
        }
    }
}

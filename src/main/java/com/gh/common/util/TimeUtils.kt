/*
 * Formats and compares timestamps for display. Most methods take seconds; those that go through
 * toMillis also accept milliseconds, treating a 10-digit value as seconds. The time zone varies by
 * method: formatTimestamp, getStartOfDayMillis and getHour fix Beijing time, and formatRelativeDay
 * and isToday find midnight in Shanghai, though formatRelativeDay prints clock times in the device
 * zone. getTodayDate, daysSince and getDayLabel use the device zone. Every call builds its own
 * formatter or Calendar, so no state is shared between calls.
 */
package com.gh.common.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.log10

object TimeUtils {

    /**
     * 获取当前时间的年月日
     */
    @JvmStatic
    fun getTodayDate(): String {
        // Formats the current moment as yyyy-MM-dd in the device's default time zone.
        var date = Date()
        val cal = GregorianCalendar()
        cal.time = date
        cal.add(Calendar.DATE, 0)
        date = cal.time

        //设置时间格式
        //加入中文转换
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

        return sdf.format(date)
    }

    @JvmStatic
    fun formatTimestamp(timestamp: Long, format: String = "yyyy-MM-dd"): String {
        // Accepts seconds or milliseconds and formats in Asia/Shanghai, with the pattern
        // defaulting to yyyy-MM-dd.
        val realTimestamp = toMillis(timestamp)
        val formatter = SimpleDateFormat(format, Locale.CHINA)
        formatter.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        return formatter.format(Date(realTimestamp))
    }

    /**
     * 今天/明天的时间显示为 "今天 HH:mm" / "明天 HH:mm"，其余显示为 "MM-dd HH:mm"
     */
    fun formatRelativeDay(timestamp: Long): String {
        //时区转化
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        sdf.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        // Formatting now as a date and parsing it back in the same zone gives the epoch
        // milliseconds of the latest Shanghai midnight.
        val currentDate = sdf.parse(sdf.format(Date()))
        val zeroTime = currentDate.time // 今天零点零分零秒的毫秒数
        // The input is read as seconds only, with no toMillis step.
        val time = timestamp * 1000 // 秒转毫秒
        val sdf1 = SimpleDateFormat("HH:mm", Locale.CHINA)
        val curTime = sdf1.format(time)

        return when {
            // Today spans midnight to midnight + 86,400,000 − 1 and tomorrow the next 86,400,000
            // ms; anything else, past times included, gets the MM-dd HH:mm form.
            time in zeroTime..(zeroTime + 86_400_000 - 1) -> "今天 $curTime"
            time in (zeroTime + 86_400_000)..(zeroTime + 86_400_000 * 2 - 1) -> "明天 $curTime"
            else -> SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(time)
        }
    }

    fun isToday(timestamp: Long): Boolean {
        //时区转化
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        sdf.timeZone = TimeZone.getTimeZone("Asia/Shanghai")
        val currentDate = sdf.parse(sdf.format(Date()))
        val zeroTime = currentDate.time // 今天零点零分零秒的毫秒数
        val time = timestamp * 1000 // 秒转毫秒

        // Uses the same today window as formatRelativeDay.
        return time in zeroTime..(zeroTime + 86_400_000 - 1)
    }

    /**
     * 传入时间戳 和 当前时间 的差值（天数）
     */
    fun daysSince(timestamp: Long): Int {
        // 设置日期格式
        val sdf = SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault())

        return try {
            // Round-tripping through "yyyyMMdd HH:mm" truncates now to the minute in the device
            // zone.
            val presentDate = sdf.parse(sdf.format(Date()))

            // 获取输入时间戳的毫秒表示
            val timeMillis = timestamp * 1000

            // 计算日期差异（以毫秒为单位）
            val diffMillis = presentDate.time - timeMillis

            // 将日期差异转换为天数
            val daysDiff = diffMillis / (24 * 60 * 60 * 1000)
            // Long division truncates toward zero: 36 hours ago gives 1, and 12 hours ahead gives
            // 0.
            daysDiff.toInt()

        } catch (e: ParseException) {
            e.printStackTrace()
            // A parse failure is logged and reported as 0 days.
            0
        }
    }

    /**
     * 把秒数格式化为 MM:SS
     */
    @JvmStatic
    fun formatMinutesSeconds(seconds: Long): String {
        // Minutes are not wrapped into hours: 3725 seconds gives "62:05".
        val minutes = seconds / 60 // 计算分钟数
        val remainingSeconds = seconds % 60 // 计算剩余的秒数

        // 使用 String.format 格式化为 MM:SS，确保分钟和秒都是两位数
        return String.format(Locale.CHINA, "%02d:%02d", minutes, remainingSeconds)
    }

    @JvmStatic
    fun getDayLabel(timestamp: Long): String {
        val g = Calendar.getInstance()
        // rawOffset leaves out daylight saving; adding it and dividing by 86,400,000 turns both
        // times into local day numbers.
        val zoneOffsetMs = g.timeZone.rawOffset.toLong()
        val todayMs = (System.currentTimeMillis() + zoneOffsetMs)
        val day = (timestamp * 1000 + zoneOffsetMs)

        val todayDays = todayMs / (1000 * 60 * 60 * 24)
        val dayDays = day / (1000 * 60 * 60 * 24)

        // The day difference picks the label, e.g. a time yesterday gives -1 and "（昨天）"; more than
        // two days either way gives "".
        return when ((dayDays - todayDays).toInt()) {
            -2 -> "（前天）"
            -1 -> "（昨天）"
            0 -> "（今天）"
            1 -> "（明天）"
            2 -> "（后天）"
            else -> {
                ""
            }
        }

    }

    /**
     * 返回时间戳所在天的 0 点时间戳 (GMT+8 北京时间)
     */
    @JvmStatic
    fun getStartOfDayMillis(timestamp: Long): Long {
        val tzOffset = TimeZone.getTimeZone("GMT+8")
        // Zeroing the clock fields of a GMT+8 calendar yields that Beijing midnight in epoch
        // milliseconds.
        val c = Calendar.getInstance(tzOffset)
        c.timeInMillis = toMillis(timestamp)

        // 设置为当天的零点
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0

        return c.timeInMillis
    }

    /**
     * 判断时间戳的位数，如果是10位就是秒，13位就是毫秒
     */
    @JvmStatic
    fun toMillis(timestamp: Long) = if (log10(timestamp.toDouble()).toInt() + 1 == 10) timestamp * 1000L
    else timestamp


    // ---- the names other screens use ----

    @JvmStatic
    @JvmOverloads
    fun formatTime(timestamp: Long, format: String? = "yyyy-MM-dd"): String = formatTimestamp(timestamp, format ?: "yyyy-MM-dd")

    /** Java form with Kotlin default arguments: mask bit 2 leaves the format at its default. */
    @JvmStatic
    fun formatTime(timestamp: Long, format: String?, mask: Int, marker: Any?): String =
            formatTime(timestamp, if (mask and 2 != 0) null else format)

    /**
     * formatDate and getFormatTime forward to formatTime, where a null pattern falls back to
     * yyyy-MM-dd.
     */
    @JvmStatic
    @JvmOverloads
    fun formatDate(timestamp: Long, format: String? = "yyyy-MM-dd"): String = formatTime(timestamp, format)

    @JvmStatic
    @JvmOverloads
    fun getFormatTime(timestamp: Long, format: String? = "yyyy-MM-dd"): String = formatTime(timestamp, format)

    /**
     * Minute precision in Beijing time, for seconds or milliseconds.
     */
    @JvmStatic
    fun formatServerTime(timestamp: Long): String = formatTimestamp(timestamp, "yyyy-MM-dd HH:mm")

    /**
     * Both duration names share the MM:SS output of formatMinutesSeconds.
     */
    @JvmStatic
    fun formatDuration(seconds: Long): String = formatMinutesSeconds(seconds)

    @JvmStatic
    fun formatVideoDuration(seconds: Long): String = formatMinutesSeconds(seconds)

    @JvmStatic
    fun getToday(): String = getTodayDate()

    /**
     * Both names return Beijing midnight in milliseconds.
     */
    @JvmStatic
    fun getStartOfDay(timestamp: Long): Long = getStartOfDayMillis(timestamp)

    @JvmStatic
    fun getDayStartTime(timestamp: Long): Long = getStartOfDayMillis(timestamp)

    /** Whole days from the time (seconds) to now; negative for a time in the future. */
    @JvmStatic
    fun compareToToday(timestamp: Long): Int = daysSince(timestamp)

    /** Whole days from now to the time (seconds). */
    @JvmStatic
    fun daysUntil(timestamp: Long): Int = -daysSince(timestamp)

    /** The hour (0-23, Beijing time) of the time. */
    @JvmStatic
    fun getHour(timestamp: Long): Int {
        // Accepts seconds or milliseconds through toMillis.
        val c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
        c.timeInMillis = toMillis(timestamp)
        return c[Calendar.HOUR_OF_DAY]
    }
}

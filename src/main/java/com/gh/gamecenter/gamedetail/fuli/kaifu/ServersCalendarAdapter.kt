/*
 * Fills a month calendar grid in a RecyclerView, where positions 0 to 6 are weekday headers and
 * later positions are day cells drawn from calendarList. Each day cell reads today, monthType, me
 * and serverCalendars from KaifuCalendarViewModel to choose its label, colours and badge. Tapping
 * a day with servers writes it to viewModel.selectedCalendar, while tapping an empty day lets
 * part-time users start AddKaiFuActivity for a result.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.view.DrawableView
import com.gh.gamecenter.adapter.viewholder.GameDetailCalenderViewHolder
import com.gh.gamecenter.entity.CalendarEntity
import com.gh.gamecenter.entity.ServerCalendarEntity
import com.gh.gamecenter.servers.add.AddKaiFuActivity
import com.ghyx.game.R

class ServersCalendarAdapter(context: Context,
                             val viewModel: KaifuCalendarViewModel,
                             private val calendarList: List<CalendarEntity>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Captured once when the adapter is built; the click handler reads its id, while the tracking
     * label reads viewModel.game directly.
     */
    val gameEntity = viewModel.game
    /**
     * Indexed by positions 0 to 6 for the header row, so the array needs at least seven entries.
     */
    private val weekdays = context.resources.getStringArray(R.array.weekdays)

    override fun getItemCount(): Int {
        return calendarList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WeekdayViewHolder) {
            holder.textView.text = weekdays[position]
        } else if (holder is GameDetailCalenderViewHolder) {
            // Day cells start at position 7 and read calendarList[position - 6], so position 7
            // reads index 1 and position 10 reads index 4.
            val calendar = calendarList[position - 6]
            // 日期为 -1 代表为空日期，没有数据
            if (calendar.day != -1) {
                val day = calendar.day

                if (day == viewModel.today && viewModel.monthType == CalendarMonth.CUR_MONTH) {
                    holder.calendarDay.text = "今天"
                    holder.calendarDay.setTextColor(getAppColor(R.color.theme_font))
                    holder.calendarKaifu.setBackgroundResource(R.drawable.textview_blue_style)
                } else {
                    holder.calendarDay.text = day.toString()
                    // Days before today in the current month, and every day of a previous month,
                    // are greyed; all other days use the dark text colour.
                    if ((day < viewModel.today && viewModel.monthType == CalendarMonth.CUR_MONTH)
                            || viewModel.monthType == CalendarMonth.PREVIOUS_MONTH) {
                        holder.calendarDay.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
                    } else {
                        holder.calendarDay.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333))
                    }
                }


                val server = calendar.server
                if (server.isNotEmpty()) {
                    // The first server with a non-empty remark supplies the badge text; any later
                    // remarks are ignored.
                    var note :String ?= null
                    for (item in server) {
                        if (!TextUtils.isEmpty(item.remark)) {
                            note = item.remark
                            break
                        }
                    }

                    // Without a remark the badge counts servers: three entries give 新服×3, and a
                    // single entry gives 新服.
                    holder.calendarKaifu.text = if (TextUtils.isEmpty(note)) if (server.size > 1) "新服×${server.size}" else "新服" else note

                    // Past days get a grey badge; upcoming days get orange when a remark was found
                    // and yellow otherwise.
                    if ((day < viewModel.today && viewModel.monthType == CalendarMonth.CUR_MONTH)
                            || viewModel.monthType == CalendarMonth.PREVIOUS_MONTH) {
                        holder.calendarKaifu.background = DrawableView.getOvalDrawable(R.color.text_cccccc, 6F)
                    } else {
                        holder.calendarKaifu.background = if (TextUtils.isEmpty(note)) DrawableView.getOvalDrawable(R.color.tag_yellow, 6F) else DrawableView.getOvalDrawable(R.color.tag_orange, 6F)

                    }

                    holder.calendarKaifu.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space in the cell layout.
                    holder.calendarKaifu.visibility = View.INVISIBLE
                }
                // Holders are recycled, so a cell that was disabled earlier as an empty date must
                // be re-enabled here.
                holder.itemView.isEnabled = true
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // An empty day only reacts for part-time users, opening the add screen
                        // with request code 50. This needs serverCalendars to hold a
                        // non-empty ArrayList. A day with servers is tracked and then handed to
                        // selectedCalendar.
                        if (calendar.server.size == 0) {
                            if (viewModel.me?.isPartTime == true) {
                                //  开服
                                (mContext as Activity).startActivityForResult(AddKaiFuActivity.INTENT_FACTORY.createIntent(mContext, viewModel.serverCalendars.value!!.first(), viewModel.serverCalendars.value as ArrayList<ServerCalendarEntity>, gameEntity.id, viewModel.toMillis(calendar.day, calendar.month, calendar.year)), 50)
                            }
                        } else {
                            // 详情
                            TrackUtils2.track("开服日历表", *arrayOf("详情", "${viewModel.game.name}+${(holder as GameDetailCalenderViewHolder).calendarKaifu.text}"))
                            viewModel.selectedCalendar.value = calendar
                        }
                    }

                })
            } else {
                // Disabling the recycled view stops a click listener left over from an earlier
                // binding from firing on this blank cell.
                holder.itemView.isEnabled = false
                holder.calendarDay.text = ""
                holder.calendarKaifu.visibility = View.INVISIBLE
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header cells need no layout file; a plain TextView with 16dp top and 21dp bottom padding
        // is built in code.
        if (viewType == 1) {
            val week = TextView(mContext)
            week.setPadding(0, 16F.dpToPxFromApp(), 0, 21F.dpToPxFromApp())
            week.gravity = Gravity.CENTER
            week.setTextColor(getAppColor(R.color.text_999999))
            week.textSize = 12F
            return WeekdayViewHolder(week)
        }
        val view = mLayoutInflater.inflate(R.layout.gamedetail_calendar_item, parent, false)
        return GameDetailCalenderViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        // The first seven positions are headers (type 1) and every later position is a day cell
        // (type 2); onCreateViewHolder checks only for 1.
        return if (position < 7) 1 else 2
    }

    private class WeekdayViewHolder(week: TextView) : RecyclerView.ViewHolder(week) {

        val textView: TextView = week
    }
}

/*
 * Shows a game's server-opening calendar as a seven-column month grid, with buttons for the
 * previous, current and next month, and lets users report problems or, if they are part-time
 * staff, add and edit entries. The launching intent carries the game, its server info and the
 * optional user, each keyed by its class simple name, and onCreate turns these into a
 * KaifuCalendarViewModel whose three LiveData it observes. Whenever serverCalendars receives a
 * non-null list, the grid is reloaded and updateCalendar rebuilds the month buttons. Any edit that
 * reassigns that list, as onActivityResult does, therefore redraws the whole screen. Tapping a day
 * publishes selectedCalendar, which opens a bottom dialog listing that day's entries.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseToolbarActivity
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.fromHtml
import com.gh.common.util.getAppColor
import com.gh.common.util.observeNonNull
import com.gh.common.util.showToast
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.databinding.ActivityServersCalendarBinding
import com.gh.gamecenter.databinding.DialogServersCalendearDetailItemBinding
import com.gh.gamecenter.entity.CalendarEntity
import com.gh.gamecenter.entity.GameDetailServer
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.ServerCalendarEntity
import com.gh.gamecenter.entity.SimpleGameEntity
import com.gh.gamecenter.servers.add.AddKaiFuActivity
import com.gh.gamecenter.suggest.SuggestType
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.adapter.BaseRecyclerAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ServersCalendarActivity : BaseToolbarActivity() {

    private lateinit var mBinding: ActivityServersCalendarBinding
    /**
     * Assigned in onCreate, and only when both the game and server extras are present.
     */
    private lateinit var mViewModel: KaifuCalendarViewModel

    companion object {
        /**
         * The keys must match the getParcelableExtra calls in onCreate; me may be null, and the
         * activity then treats the user as not part-time.
         */
        fun createIntent(context: Context, game: GameEntity, gameServer: GameDetailServer, me: MeEntity?): Intent {
            val intent = Intent(context, ServersCalendarActivity::class.java)
            intent.putExtra(GameEntity::class.java.simpleName, game)
            intent.putExtra(GameDetailServer::class.java.simpleName, gameServer)
            intent.putExtra(MeEntity::class.java.simpleName, me)
            return intent
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_servers_calendar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("开服日历表")
        inflateMenu(R.menu.menu_post)
        // The action view of the post menu item is reused as a text button, with its label
        // replaced by "反馈".
        findMenuItem(R.id.menu_post).actionView.findViewById<View>(R.id.menu_post).findViewById<TextView>(R.id.menu_post_text).text = "反馈"
        mBinding = DataBindingUtil.bind<ActivityServersCalendarBinding>(mContentView)!!

        // The no-connection view doubles as a retry button: it switches back to the loading view
        // and asks the view model to fetch again, whose result arrives through the serverCalendars
        // observer.
        mBinding.includeNoConnection.root.setOnClickListener {
            mBinding.includeLoading.root.visibility = View.VISIBLE
            mBinding.includeNoConnection.root.visibility = View.GONE

            mViewModel.loadServerCalendars()
        }

        val game: GameEntity? = intent?.getParcelableExtra(GameEntity::class.java.simpleName)
        val gameServer: GameDetailServer? =
            intent?.getParcelableExtra(GameDetailServer::class.java.simpleName)
        val me: MeEntity? = intent?.getParcelableExtra(MeEntity::class.java.simpleName)

        // Without either required extra, setup stops after a toast, so no view model or observers
        // exist for this screen.
        if (game == null || gameServer == null) {
            showToast()
            return
        }
        mViewModel = ViewModelProviders.of(this, KaifuCalendarViewModel.Factory(HaloApp.getInstance().application, game, gameServer, me)).get(KaifuCalendarViewModel::class.java)

        // Each emission builds a fresh adapter rather than updating the old one; seven columns
        // give one cell per weekday.
        mViewModel.monthCalendars.observeNonNull(this) { list ->
            val adapter = ServersCalendarAdapter(this, mViewModel, list)
            // Nested scrolling is switched off so the grid does not scroll on its own inside the
            // content container.
            mBinding.recyclerView.isNestedScrollingEnabled = false
            mBinding.recyclerView.layoutManager = GridLayoutManager(this, 7)
            mBinding.recyclerView.adapter = adapter
        }

        mViewModel.selectedCalendar.observeNonNull(this) {
            showServerDetailDialog(it)
        }

        // A null value marks a failed load and shows the retry view; a non-null list rebuilds the
        // month grid first and then the month buttons.
        mViewModel.serverCalendars.observe(this, Observer {
            if (it != null) {
                mViewModel.loadCalendars()
                updateCalendar()
            } else {
                mBinding.includeLoading.root.visibility = View.GONE
                mBinding.includeNoConnection.root.visibility = View.VISIBLE
            }
        })
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item != null) {
            when (item.itemId) {
                R.id.menu_post -> {
                    // Records the feedback tap together with the game name, then opens the
                    // suggestion screen with text prefilled as "<game name>，开服信息问题反馈：".
                    TrackUtils2.trackEvent("开服日历表", "反馈", mViewModel.game.name)
                    SuggestionActivity.startWithGame(this, SuggestType.normal, "service", StringUtils.buildString(mViewModel.game.name, "，", "开服信息问题反馈："), SimpleGameEntity(mViewModel.game.id, mViewModel.game.name ?: ""))
                }
            }
        }
        // The super call runs for every item, including the one handled above.
        return super.onMenuItemClick(item)
    }

    /**
     * Runs after every non-null serverCalendars value, so the month buttons and their listeners
     * are rebuilt each time, and the listeners capture that run's curTime and previousTime.
     */
    fun updateCalendar() {
        mBinding.contentContainer.visibility = View.VISIBLE
        mBinding.includeLoading.root.visibility = View.GONE
        val gameServer = mViewModel.gameServer
        val desc = gameServer.des
        if (desc.isNotEmpty()) {
            mBinding.des.text = desc.fromHtml()
        }

        val curTime = System.currentTimeMillis()
        val formatMonth = SimpleDateFormat("MM", Locale.CHINA)
        val sdfMDD = SimpleDateFormat("M月", Locale.CHINA)
        val sdfY = SimpleDateFormat("yyyy年", Locale.CHINA)
        // Only the month number is compared, so an entry in the same month of another year counts
        // as this month.
        val curMonth = formatMonth.format(curTime).toInt()
        var previousTime: Long = -1L
        var previousMonth = -1
        val previousMonthCalendar = mViewModel.serverCalendars.value ?: arrayListOf()
        // Stops at the first entry in another month that already lies in the past. For example, on
        // 15 March an entry on 20 February gives previousMonth 2, and the button reads "2月". If no
        // entry matches, the variables keep the last entry's values, which failed the test, so the
        // check at the button stays false.
        for (calendar in previousMonthCalendar) {
            // Entry times are in seconds and are scaled to milliseconds for SimpleDateFormat.
            previousTime = calendar.time * 1000
            previousMonth = formatMonth.format(previousTime).toInt()
            if (previousMonth != curMonth && previousTime < curTime) {
                break
            }
        }

        var 本月开放时间且未开始的游戏是否存在 = false

        var nextTime: Long = -1L
        var 下月开放时间_N月 = -1
        val nextMonthCalendarNext = mViewModel.serverCalendars.value ?: arrayListOf()
        // Mirror of the previous scan: an entry in another month that is still in the future shows
        // the next-month button, labelled with the month after this one, which its calendar shows.
        for (calendar in nextMonthCalendarNext) {
            // For example, on 15 March an entry on 2 May matches, and the button reads "4月", taken
            // from the calendar rather than from the entry.
            nextTime = calendar.time * 1000
            下月开放时间_N月 = formatMonth.format(nextTime).toInt()
            if (下月开放时间_N月 != curMonth && nextTime > curTime) {
                本月开放时间且未开始的游戏是否存在 = true
                break
            }
        }

        if (本月开放时间且未开始的游戏是否存在) {
            mBinding.nextMonth.text = sdfMDD.format(Calendar.getInstance().apply { add(Calendar.MONTH, 1) }.time)
            mBinding.nextMonth.visibility = View.VISIBLE
        } else {
            mBinding.nextMonth.visibility = View.GONE
        }
        // Repeats the loop's stop condition, so the button appears only when that scan broke on a
        // match.
        if (previousMonth != curMonth && previousTime < curTime) {
            mBinding.previousMonth.text = sdfMDD.format(previousTime)
            mBinding.previousMonth.visibility = View.VISIBLE
        } else {
            mBinding.previousMonth.visibility = View.GONE
        }

        // When the view model says not to use the current month, the next month is preselected and
        // the current-month button is hidden.
        if (!mViewModel.isUseCurrentMonth()) {
            mViewModel.monthType = CalendarMonth.NEXT_MONTH
            mBinding.curMonth.visibility = View.GONE
            mBinding.nextMonth.setBackgroundResource(R.drawable.servers_calendar_month_selected_background)
            // -0x1 is the ARGB value 0xFFFFFFFF, opaque white, used as the selected text colour.
            mBinding.nextMonth.setTextColor(-0x1)
            mBinding.year.text = sdfY.format(previousTime)
        } else {
            mViewModel.monthType = CalendarMonth.CUR_MONTH
            mBinding.curMonth.visibility = View.VISIBLE
            mBinding.curMonth.setBackgroundResource(R.drawable.servers_calendar_month_selected_background)
            mBinding.curMonth.text = sdfMDD.format(curTime)
            mBinding.year.text = sdfY.format(curTime)
        }

        // Each month button ignores taps on the already-selected month, then sets monthType before
        // loadCalendars so the reload uses the new month. It highlights itself and clears the
        // background and text colour of the other two buttons.
        mBinding.nextMonth.setOnClickListener {
            if (mViewModel.monthType == CalendarMonth.NEXT_MONTH) return@setOnClickListener
            mViewModel.monthType = CalendarMonth.NEXT_MONTH
            mViewModel.loadCalendars()
            mBinding.nextMonth.setBackgroundResource(R.drawable.servers_calendar_month_selected_background)
            mBinding.nextMonth.setTextColor(-0x1)
            mBinding.curMonth.setBackgroundColor(0)
            mBinding.curMonth.setTextColor(getAppColor(R.color.text_333333))
            mBinding.previousMonth.setBackgroundColor(0)
            mBinding.previousMonth.setTextColor(getAppColor(R.color.text_333333))

            mBinding.year.text = sdfY.format(previousTime)
        }
        mBinding.curMonth.setOnClickListener {
            if (mViewModel.monthType == CalendarMonth.CUR_MONTH) return@setOnClickListener
            mViewModel.monthType = CalendarMonth.CUR_MONTH
            mViewModel.loadCalendars()
            mBinding.curMonth.setBackgroundResource(R.drawable.servers_calendar_month_selected_background)
            mBinding.curMonth.setTextColor(-0x1)
            mBinding.nextMonth.setBackgroundColor(0)
            mBinding.nextMonth.setTextColor(getAppColor(R.color.text_333333))
            mBinding.previousMonth.setBackgroundColor(0)
            mBinding.previousMonth.setTextColor(getAppColor(R.color.text_333333))

            mBinding.year.text = sdfY.format(curTime)
        }
        mBinding.previousMonth.setOnClickListener {
            if (mViewModel.monthType == CalendarMonth.PREVIOUS_MONTH) return@setOnClickListener
            mViewModel.monthType = CalendarMonth.PREVIOUS_MONTH
            mViewModel.loadCalendars()
            mBinding.previousMonth.setBackgroundResource(R.drawable.servers_calendar_month_selected_background)
            mBinding.previousMonth.setTextColor(-0x1)
            mBinding.nextMonth.setBackgroundColor(0)
            mBinding.nextMonth.setTextColor(getAppColor(R.color.text_333333))
            mBinding.curMonth.setBackgroundColor(0)
            mBinding.curMonth.setTextColor(getAppColor(R.color.text_333333))

            mBinding.year.text = sdfY.format(curTime)
        }

        // The hint dialog appears whenever the stored flag is true, which is also the default when
        // the flag is unset.
        if (PreferenceUtils.getBooleanWithDefault("showServersDetailHint", true)) {
            showDetailHint()
        }
    }

    /**
     * The dialog is full height and not cancelable, so only the confirm button closes it.
     */
    private fun showDetailHint() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_servers_calendear_detail_hint, null)

        val height = resources.displayMetrics.heightPixels
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        val dialog = Dialog(this, R.style.DialogWindowTransparent)
        dialog.setContentView(contentView, layoutParams)
        dialog.setCancelable(false)
        dialog.show()
        contentView.findViewById<View>(R.id.confirm).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Builds a full-width dialog at the bottom of the screen listing every server entry of the
     * chosen day.
     */
    fun showServerDetailDialog(calendar: CalendarEntity) {
        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_servers_calendear_detail, null)

        val width = resources.displayMetrics.widthPixels
        val layoutParams: ViewGroup.LayoutParams = ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        val dialog = Dialog(this, R.style.DialogWindowTransparent)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.community_publication_animation) // 添加动画效果
        dialog.setContentView(contentView, layoutParams)
        dialog.show()

        // Initialize
        val calendarHint = contentView.findViewById<TextView>(R.id.calendar_hint)
        val addBtn = contentView.findViewById<View>(R.id.add)
        val feedback = contentView.findViewById<TextView>(R.id.feedback)

        // calendar.server must be non-empty here, since first() throws on an empty list.
        calendarHint.text = "${calendar.server.first().getFormatTime("MM-dd")}详细开服"
        // Both branches keep this header button hidden, INVISIBLE keeping its space for part-time
        // users and GONE removing it otherwise; adding goes through the feedback link and the row
        // buttons instead.
        if (mViewModel.me?.isPartTime == true) addBtn.visibility = View.INVISIBLE else addBtn.visibility = View.GONE

        feedback.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        feedback.paint.isAntiAlias = true
        // The underlined link reads "新增" and adds entries for part-time users; for everyone else
        // it reads "有奖反馈" and sends feedback.
        if (mViewModel.me?.isPartTime == true) feedback.text = "新增" else feedback.text = "有奖反馈"

        feedback.setOnClickListener {
            var date = ""
            // Part-time users open the add screen with the last loaded entry and the full list, at
            // the day's first entry time in milliseconds. The result returns under request code
            // 50. Other users get a suggestion prefilled with the game name and the day's date.
            if (mViewModel.me?.isPartTime == true) {
                // 50: request code for adding server entries
                startActivityForResult(AddKaiFuActivity.INTENT_FACTORY.createIntent(this, mViewModel.serverCalendars.value!!.last(), mViewModel.serverCalendars.value as ArrayList<ServerCalendarEntity>, mViewModel.game.id, calendar.server.first().time * 1000), 50)
            } else {
                if (calendar.server.isNotEmpty()) date = calendar.server[0].getFormatTime("yyyy年M月d日") else showToast("server data is null")
                SuggestionActivity.startWithContent(this, SuggestType.normal, "service", StringUtils.buildString(mViewModel.game.name, "，", date, "开服信息有误："))
            }
        }
        contentView.findViewById<View>(R.id.close).setOnClickListener { dialog.dismiss() }

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = object : BaseRecyclerAdapter<ServersCalendarItemViewHolder>(this) {
            override fun onBindViewHolder(holder: ServersCalendarItemViewHolder, position: Int) {
                // Rows map one-to-one onto calendar.server, and getItemCount returns that list's
                // size.
                val serverCalendarEntity = calendar.server[position]
                holder.bind(serverCalendarEntity, mViewModel.me, mViewModel.game)
                if (mViewModel.me?.isPartTime == true) holder.binding.add.visibility = View.VISIBLE else holder.binding.add.visibility = View.GONE

                holder.binding.add.setOnClickListener {
                    // The row's add button passes its own entry, with the day's date converted by
                    // toMillis, instead of the last entry used by the header link.
                    startActivityForResult(AddKaiFuActivity.INTENT_FACTORY.createIntent(this@ServersCalendarActivity, serverCalendarEntity, mViewModel.serverCalendars.value as ArrayList<ServerCalendarEntity>, mViewModel.game.id, mViewModel.toMillis(calendar.day, calendar.month, calendar.year)), 50)
                }
                // The last row gets 19dp of bottom padding instead of 5dp, leaving space below the
                // list.
                if (itemCount == position + 1) holder.itemView.setPadding(0, 5f.dpToPxFromApp(), 0, 19f.dpToPxFromApp()) else holder.itemView.setPadding(0, 5f.dpToPxFromApp(), 0, 5f.dpToPxFromApp())
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServersCalendarItemViewHolder {
                val itemBinding = DialogServersCalendearDetailItemBinding.bind(mLayoutInflater.inflate(R.layout.dialog_servers_calendear_detail_item, parent, false))
                return ServersCalendarItemViewHolder(itemBinding)
            }

            override fun getItemCount(): Int {
                return calendar.server.size
            }
        }
    }

    /**
     * Changes apply only when a list is already loaded. Each change writes the same list back to
     * serverCalendars, which triggers the observer that reloads the grid and buttons.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val list = mViewModel.serverCalendars.value
        if (list != null) {
            // 50: entries added, 51: entry patched or deleted
            if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
                // data is assumed non-null for a successful result with code 50; a missing list
                // extra is ignored.
                val kaiFuList = data!!.getParcelableArrayListExtra<ServerCalendarEntity>("GAME_DETAIL_ADD_KAIFU_KEY")
                if (kaiFuList != null) {
                    list.addAll(kaiFuList)
                    mViewModel.serverCalendars.value = list
                }
            } else if (requestCode == 51 && resultCode == Activity.RESULT_OK) {
                val kaiFuOne = data!!.getParcelableExtra<ServerCalendarEntity>("GAME_DETAIL_PATCH_KAIFU_KEY")
                if (kaiFuOne != null) {
                    // A returned entry with an empty note means the entry was deleted; otherwise
                    // only its note and remark are copied onto the entry with the same id.
                    if (TextUtils.isEmpty(kaiFuOne.note)) {
                        for (serverCalendarEntity in list) {
                            if (kaiFuOne.id == serverCalendarEntity.id) {
                                list.remove(serverCalendarEntity)
                                mViewModel.serverCalendars.value = list
                                // Returning straight after remove ends the iteration, since
                                // advancing the loop over a modified ArrayList throws
                                // ConcurrentModificationException.
                                return
                            }
                        }
                    } else {
                        for (serverCalendarEntity in list) {
                            if (kaiFuOne.id == serverCalendarEntity.id) {
                                serverCalendarEntity.note = kaiFuOne.note
                                serverCalendarEntity.remark = kaiFuOne.remark
                                // The entry is changed in place, so the list keeps its order and
                                // its size.
                                mViewModel.serverCalendars.value = list
                                return
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows a test column's games from GameServersViewModel in a RecyclerView, with a day dropdown and
 * a filter dropdown both built by showOptions. The model is keyed by the column id. Its
 * listLiveData fills the adapter, the hint and the remark, and its finishLiveData ends the loading
 * and refresh states and shows the failure hint. Picking a day sets the model's day filter and
 * scrolls to that day. Picking a filter option re-applies it in the model. The separate listener
 * class at the end sets a label to tomorrow's text and passes "tomorrow" to its callback.
 */
package com.gh.gamecenter.servers

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gh.base.fragment.BaseFragment
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.dpToPxFromApp
import com.fenrovio.assistant.HaloApp
import com.ghyx.game.R

import com.gh.common.util.MtaHelper
/**
 * The test-server (开测) page of a test column ("test_column_id"): the games grouped by test day,
 * a day picker that jumps to a day and a test-type filter.
 */
class GameServersFragment2 : BaseFragment<Any>() {

    private lateinit var mViewModel: GameServersViewModel
    private var mAdapter: ServerAdapter? = null
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mRefresh: SwipeRefreshLayout
    private lateinit var mListRv: RecyclerView
    private lateinit var mLoading: ProgressBar
    private lateinit var mHint: TextView
    private lateinit var mDayTv: CheckedTextView
    private lateinit var mFilterTv: CheckedTextView
    private lateinit var mRemarkTv: TextView

    override fun getLayoutId(): Int = R.layout.fragment_game_servers_test

    override fun initView(view: View) {
        super.initView(view)
        mRefresh = view.findViewById(R.id.server_test_refresh)
        mListRv = view.findViewById(R.id.server_test_rv)
        mLoading = view.findViewById(R.id.server_test_loading)
        mHint = view.findViewById(R.id.server_test_hint)
        mDayTv = view.findViewById(R.id.server_test_day)
        mFilterTv = view.findViewById(R.id.server_test_filter)
        mRemarkTv = view.findViewById(R.id.server_test_remark)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing column id becomes an empty string, which still keys the model.
        val columnId = arguments?.getString("test_column_id") ?: ""
        // ViewModelProviders returns the same model for this fragment across configuration
        // changes, so the factory only builds it the first time.
        mViewModel = ViewModelProviders.of(this, GameServersViewModel.ViewModelFactory(HaloApp.getInstance().application, columnId))
                .get(GameServersViewModel::class.java)

        val sources = ArrayList<ExposureSource>()
        // The exposure list holds at most the one source taken from the arguments.
        arguments?.getParcelable<ExposureSource>("exposure_source")?.let { sources.add(it) }
        mLayoutManager = LinearLayoutManager(requireContext())
        mListRv.layoutManager = mLayoutManager
        // Besides the model, sources and entrance, the adapter gets a lambda that scrolls the list
        // back to the top.
        mAdapter = ServerAdapter(requireContext(), mViewModel, { mListRv.scrollToPosition(0) }, sources, mEntrance)
        mListRv.adapter = mAdapter

        mDayTv.text = mViewModel.selectedDay
        // The first filter option is the default shown before any choice is made.
        mFilterTv.text = mViewModel.filterOptions[0]
        mDayTv.setOnClickListener { showOptions(mDayTv, mViewModel.dayList) { day -> scrollToDay(day) } }
        mFilterTv.setOnClickListener { showOptions(mFilterTv, mViewModel.filterOptions) { option -> mViewModel.applyFilter(option) } }
        mRefresh.setOnRefreshListener { load() }

        mViewModel.listLiveData.observe(this, Observer { list ->
            mAdapter?.setItems(list)
            mHint.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // The hint text is reset to the empty message on every update, because a failed load
            // may have replaced it.
            mHint.setText(R.string.game_empty)
            mRemarkTv.text = mViewModel.remark
            // The remark shows only when the model's remark is non-empty, and it is reread on
            // every list update.
            mRemarkTv.visibility = if (mViewModel.remark.isNullOrEmpty()) View.GONE else View.VISIBLE
        })
        mViewModel.finishLiveData.observe(this, Observer { success ->
            mLoading.visibility = View.GONE
            mRefresh.isRefreshing = false
            // Both null and false count as failure. The list observer may already have shown the
            // hint for an empty list.
            if (success != true) {
                mHint.visibility = View.VISIBLE
                mHint.setText(R.string.loading_failed_hint)
            }
        })
        load()
    }

    private fun load() {
        // The hint is hidden before the reload, and finishLiveData shows it again if the load
        // fails.
        mHint.visibility = View.GONE
        // An empty filter falls back to the first option, so a filter of "" loads with
        // filterOptions[0].
        mViewModel.loadServerTest(mViewModel.filter.ifEmpty { mViewModel.filterOptions[0] })
    }

    private fun scrollToDay(day: String) {
        mViewModel.setDayFilter(day)
        // A negative position means the day has no row; the day filter is still set but the list
        // does not move.
        val position = mViewModel.findDayPosition(day)
        // An offset of 0 puts the day's row at the top edge of the list.
        if (position >= 0) mLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Drops the test-type filter and shows every test game again.
     */
    fun resetFilters() {
        // The label and the model's filter are both set to the first option, so they stay in step.
        mFilterTv.text = mViewModel.filterOptions[0]
        mViewModel.applyFilter(mViewModel.filterOptions[0])
    }

    /**
     * Pull-to-refresh is only allowed while the host pager is idle (state 0).
     */
    fun setRefreshEnabled(state: Int) {
        mRefresh.isEnabled = state == 0
    }

    private fun showOptions(anchor: CheckedTextView, options: List<String>, onSelect: (String) -> Unit) {
        val container = View.inflate(requireContext(), R.layout.popup_server_options, null) as LinearLayout
        val window = PopupWindow(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        for (option in options) {
            val tv = CheckedTextView(requireContext())
            tv.text = option
            tv.gravity = Gravity.CENTER
            tv.setPadding(0, 12F.dpToPxFromApp(), 0, 12F.dpToPxFromApp())
            // Checks the option whose text equals the anchor's current label, so the current
            // choice opens as selected.
            tv.isChecked = option == anchor.text.toString()
            tv.setOnClickListener(ServerOptionPopup.SelectOptionClickListener(onSelect, tv, anchor, window))
            container.addView(tv)
        }
        // The anchor is checked while the popup is open and unchecked on any dismissal.
        window.setOnDismissListener { anchor.isChecked = false }
        anchor.isChecked = true
        window.showAsDropDown(anchor)
    }
}

// (moved here from GameServersTestFragmentShowServersTimePopupWindowClosure5.kt)
internal class GameServersTestFragmentShowServersTimePopupWindowClosure5(private val target: CheckedTextView,
                            private val tomorrow: CheckedTextView,
                            private val callback: (String) -> Unit,
                            private val popupWindow: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        // Shows the chosen option's label on the target view before the callback runs and the
        // popup closes.
        target.text = tomorrow.text
        // The callback receives the fixed key "tomorrow" rather than the label text; the event
        // reports the label.
        callback("tomorrow")
        popupWindow.dismiss()
        MtaHelper.onEvent("开服表", "开测Tab", tomorrow.text.toString())
    }
}

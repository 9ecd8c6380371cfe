/*
 * Builds the default search screen with three sections: search history chips, hot tag chips and a
 * two-column hot search grid. onCreate runs initData, which loads historyList, before initView,
 * which reads it and fills every section. Tapping a history chip posts an EBSearch event, a hot
 * tag chip opens a link page, and a hot search row opens game detail. createFlexContent turns any
 * string list into clickable chips.
 */
package com.gh.gamecenter.search

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.gh.base.fragment.BaseFragment
import com.gh.common.constant.Config
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureManager
import com.gh.common.exposure.ExposureSource
import com.gh.common.util.DataLogUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.dpToPx
import com.gh.common.view.DrawableView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.FragmentSearchDefaultBinding
import com.gh.gamecenter.db.SearchHistoryDao
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.SettingsEntity.HotSearch
import com.gh.gamecenter.eventbus.EBSearch
import com.ghyx.game.R
import com.google.android.flexbox.FlexboxLayout
import com.fenvifen.utils.Util_System_Keyboard
import org.greenrobot.eventbus.EventBus

open class SearchDefaultFragment : BaseFragment<Any>() {

    /**
     * Passed to setLimitHeight on the hot tag container; 44dp is more than one 25dp chip row plus
     * its 16dp bottom margin (41dp) and less than two rows (82dp).
     */
    private val hotTagLimitHeight = DisplayUtils.dip2px(44F)
    /**
     * History limit; 126dp fits three 41dp chip rows (123dp) but not four (164dp). Protected so
     * subclasses can reuse it.
     */
    protected val historyLimitHeight = DisplayUtils.dip2px(126F)

    protected lateinit var mBinding: FragmentSearchDefaultBinding

    /**
     * Set only in initData, and every use goes through ?., so the history calls are skipped while
     * it is null.
     */
    private var historyDao: SearchHistoryDao? = null
    /**
     * Snapshot read once in initData; it is not reloaded after a history tap or a clear.
     */
    protected var historyList: List<String>? = null
    private var hotTags: List<LinkEntity>? = null
    private var hotSearchList: List<HotSearch>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_default
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun initData() {
        historyDao = SearchHistoryDao(context)
        historyList = historyDao?.getItems()
    }

    open fun initView() {
        mBinding = FragmentSearchDefaultBinding.bind(mCachedView)

        mBinding.historyVisible = historyList?.isNotEmpty()
        mBinding.historyLayout.setLimitHeight(historyLimitHeight)
        // 初始化历史记录
        createFlexContent(mBinding.historyContainer, historyList, true) { index ->
            val selectedContent = historyList!![index]
            // Saves the tapped term again through addItem, then posts an EBSearch event with type
            // "history" so subscribers run the search.
            historyDao?.addItem(selectedContent)
            EventBus.getDefault().post(EBSearch("history", selectedContent))
            Util_System_Keyboard.hideSoftKeyboard(context, mBinding.historyContainer.windowToken)
        }

        // 初始化热门标签
        hotTags = Config.getSettings()?.search?.hotTag
        mBinding.hotTagVisible = hotTags?.isNotEmpty()
        mBinding.hotTagFlexContainer.setLimitHeight(hotTagLimitHeight)
        // Chip labels come from getHotTagNames, and the click index is used to look up the
        // LinkEntity in hotTags.
        createFlexContent(mBinding.hotTagFlexbox, getHotTagNames(), false) { index ->
            val selectedTag = hotTags!![index]
            val tagName = selectedTag.name

            // 埋点
            DataLogUtils.uploadHotTagLog(context, tagName)

            // The entrance label is built from the tag name, so a tag named X gives "(搜索-X)".
            DirectUtils.directToLinkPage(
                requireContext(),
                selectedTag,
                "(搜索-$tagName)",
                ""
            )
        }

        // 初始化热门搜索
        hotSearchList = Config.getSettings()?.search?.hotSearch

        // Each item gets its exposure event here, and the same event is passed to
        // GameDetailActivity when the row is tapped.
        hotSearchList?.forEach {
            // 生成曝光事件
            it.exposureEvent = ExposureEvent.createEvent(it.toGameEntity(), listOf(ExposureSource("首页搜索"), ExposureSource("热门搜索")))
            // Appends nameSuffix unless the name already ends with it, dropping one trailing dot
            // first: "Abc." with suffix "(x)" becomes "Abc(x)". A null suffix becomes "", endsWith
            // is true, and the name stays as it is.
            if (!it.name.endsWith(it.nameSuffix ?: "")) {
                it.name = it.name.removeSuffix(".") + (it.nameSuffix ?: "")
            }
            // Logs the exposure for every entry as soon as the view is built, whether or not its
            // row is on screen.
            ExposureManager.logEvent(it.exposureEvent!!)
        }

        mBinding.associationVisible = hotSearchList?.isNotEmpty()
        mBinding.associationRecyclerView.run {
            layoutManager = GridLayoutManager(context, 2)
            adapter = SearchDefaultHotAdapter(context, hotSearchList) {
                GameDetailActivity.startWithIdEvent(context, it.id, "(搜索-热门搜索)", it.exposureEvent)
                Util_System_Keyboard.hideSoftKeyboard(context, windowToken)
            }
        }

        // After confirmation, clears stored history and hides the section; historyList and the
        // chips already built stay as they are.
        mBinding.historyTitleTv.setOnClickListener {
            DialogUtils.showConfirmDialog(
                activity,
                "清空记录",
                "确定清空历史搜索记录？",
                DialogUtils.ConfirmListener {
                    historyDao?.clear()
                    mBinding.historyVisible = false
                }
            )
        }
    }

    /**
     * Collects hot tag names in order, skipping null names; gives an empty list when hotTags is
     * null.
     */
    private fun getHotTagNames(): List<String> =
        mutableListOf<String>().apply {
            hotTags?.forEach {
                it.name?.let { addName -> add(addName) }
            }
        }

    /**
     * Returns early on null or empty input and leaves existing children in place; otherwise
     * replaces them all. Each listener captures its index in list. showDeleteIcon only picks the
     * chip colour, text_d5d5d5 or theme, and draws no icon.
     */
    fun createFlexContent(flexView: FlexboxLayout, list: List<String>?, showDeleteIcon: Boolean, clickListener: (Int) -> Unit) {
        if (list.isNullOrEmpty()) return

        flexView.removeAllViews()
        list.forEachIndexed { index, content ->
            // view
            val textView = TextView(context)
            flexView.addView(textView)
            // layout param
            val layoutParam = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(25F))
            layoutParam.setMargins(0, 0, dpToPx(16F), dpToPx(16F))
            textView.layoutParams = layoutParam
            // set config
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.textSize = 13F
            textView.gravity = Gravity.CENTER
            textView.text = content
            textView.setTextColor(Color.WHITE)
            textView.setPadding(dpToPx(10F), 0, dpToPx(10F), 0)
            // set background
            textView.background = if (showDeleteIcon) DrawableView.getOvalDrawable(R.color.text_d5d5d5) else DrawableView.getOvalDrawable(R.color.theme)
            // set click listener
            textView.setOnClickListener { clickListener.invoke(index) }
        }
    }
}

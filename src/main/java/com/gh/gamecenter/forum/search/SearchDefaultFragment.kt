/*
 * Shows only the forum search history in the parent's default search page, hiding the hot-tag,
 * hot-search and association views. initData loads history from SearchHistoryStore into
 * historyList, and initView builds the history chips from that list, so both the store and the
 * list must be set before the view is built. Tapping a chip re-saves its keyword, posts an
 * EBSearch "history" event and hides the keyboard. Tapping the history title asks for
 * confirmation, then clears the store and hides the section.
 */
package com.gh.gamecenter.forum.search

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gh.common.util.DialogUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.databinding.FragmentSearchDefaultBinding
import com.gh.gamecenter.eventbus.EBSearch
import com.fenvifen.utils.Util_System_Keyboard
import org.greenrobot.eventbus.EventBus

/**
 * Forum search's default page: the game search default page with only the forum search history
 * (kept in SearchHistoryStore) and without the hot tags and hot searches.
 */
class SearchDefaultFragment : com.gh.gamecenter.search.SearchDefaultFragment() {

    /**
     * lateinit, so reading it before initData assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSearchDao: SearchHistoryStore

    override fun initData() {
        mSearchDao = SearchHistoryStore()

        historyList = mSearchDao.getHistory()
    }

    override fun initView() {
        mBinding = FragmentSearchDefaultBinding.bind(mCachedView)
        mBinding.hotTagTitleTv.visibility = View.GONE
        mBinding.hotTagFlexContainer.visibility = View.GONE
        mBinding.hotTitle.visibility = View.GONE
        mBinding.associationRecyclerView.visibility = View.GONE
        val groupLayoutParams = mBinding.historyTitleTv.layoutParams as ConstraintLayout.LayoutParams
        groupLayoutParams.topMargin = 0.5f.dpToPxFromApp()
        mBinding.historyTitleTv.layoutParams = groupLayoutParams

        // True only for a non-null, non-empty list; a null list yields null rather than false.
        mBinding.historyVisible = historyList?.isEmpty()?.not()
        mBinding.historyLayout.setLimitHeight(historyLimitHeight)
        createFlexContent(mBinding.historyContainer, historyList, true) { index ->
            val keyword = historyList!![index]
            mSearchDao.saveKeyword(keyword)
            EventBus.getDefault().post(EBSearch("history", keyword))
            // 隐藏键盘
            Util_System_Keyboard.hideSoftKeyboard(context, mBinding.historyContainer.windowToken)
        }

        // 清空搜索历史
        mBinding.historyTitleTv.setOnClickListener(View.OnClickListener {
            DialogUtils.showConfirmDialog(activity, "清空记录", "确定清空历史搜索记录？", DialogUtils.ConfirmListener {
                    mSearchDao.clearHistory()
                    // Only hides the section; historyList and the built chips are not rebuilt
                    // here.
                    mBinding.historyVisible = false
            })
        })
    }
}

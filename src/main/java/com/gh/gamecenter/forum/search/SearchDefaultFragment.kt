package com.gh.gamecenter.forum.search

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.gh.common.util.DialogUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.databinding.FragmentSearchDefaultBinding
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.search.BaseSearchFragment
import lib.utils.system.KeyboardUtils
import org.greenrobot.eventbus.EventBus

class SearchDefaultFragment : BaseSearchFragment() {

    /**
     * Created in initData; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var mSearchDao: SearchHistoryStore

    override fun initData() {
        mSearchDao = SearchHistoryStore()

        val history = mSearchDao.getHistory()
        showHistory(history)
    }

    override fun initView() {
        mBinding = FragmentSearchDefaultBinding.bind(mCachedView)
        mBinding.hotTagTitle.visibility = View.GONE
        mBinding.hotTagFlexContainer.visibility = View.GONE
        mBinding.hotTitle.visibility = View.GONE
        mBinding.hotList.visibility = View.GONE
        val groupLayoutParams = mBinding.historyTitle.layoutParams as ConstraintLayout.LayoutParams
        groupLayoutParams.topMargin = 0.5f.dpToPxFromApp()
        mBinding.historyTitle.layoutParams = groupLayoutParams

        // Null when historyList is null, so the binding sees neither true nor false; an empty list
        // gives false.
        mBinding.historyVisible = historyList?.isEmpty()?.not()
        mBinding.historyLayout.setLimitHeight(limitHeight)
        // The index refers to historyList as it stood when the tags were built, so the list must
        // not shrink while they are shown.
        setupHistoryTags(mBinding.historyFlex, historyList) { index ->
            val keyword = historyList!![index]
            // Saving the tapped keyword again before posting the search event.
            mSearchDao.saveKeyword(keyword)
            EventBus.getDefault().post(EBSearch("history", keyword))
            // 隐藏键盘
            KeyboardUtils.hideSoftKeyboard(context, mBinding.historyFlex.windowToken)
        }

        // 清空搜索历史
        mBinding.historyClear.setOnClickListener(View.OnClickListener {
            DialogUtils.showConfirmDialog(activity, "清空记录", "确定清空历史搜索记录？", object : DialogUtils.ConfirmCallback {
                override fun onConfirm() {
                    // The store is cleared before the section is hidden; the tags are not rebuilt
                    // here.
                    mSearchDao.clearHistory()
                    mBinding.historyVisible = false
                }
            })
        })
    }
}

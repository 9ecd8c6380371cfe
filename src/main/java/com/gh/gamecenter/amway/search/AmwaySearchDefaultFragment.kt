/*
 * Fills the default search screen with the saved keyword history and a list of recommended games.
 * initData loads the history from AmwaySearchDao, and initView builds the history chips and the
 * clear action. onViewCreated takes AmwaySearchViewModel from the hosting activity and observes
 * recommendLiveData, rebuilding the recommendation list on each update. Both the clear action and
 * each recommendation update end in updateEmptyView, which shows the empty-state container only
 * when neither history nor recommendations have entries.
 */
package com.gh.gamecenter.amway.search

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.common.util.DialogUtils
import com.gh.common.util.observeNonNull
import com.ghyx.game.R
import com.gh.gamecenter.databinding.FragmentSearchDefaultBinding
import com.gh.gamecenter.eventbus.EBSearch
import com.gh.gamecenter.search.SearchDefaultFragment
import com.fenvifen.utils.Util_System_Keyboard
import org.greenrobot.eventbus.EventBus

class AmwaySearchDefaultFragment : SearchDefaultFragment() {

    private lateinit var mSearchDao: AmwaySearchDao
    private lateinit var mViewModel: AmwaySearchViewModel

    override fun getLayoutId() = com.ghyx.game.R.layout.fragment_amway_search_default

    override fun initData() {
        mSearchDao = AmwaySearchDao()
        historyList = mSearchDao.loadHistory()
    }

    override fun initView() {
        mBinding = FragmentSearchDefaultBinding.bind(mCachedView.findViewById(R.id.searchContent))

        mBinding.historyVisible = historyList?.isNotEmpty()
        mBinding.hotTitle.text = "最近玩过"

        mBinding.historyLayout.setLimitHeight(historyLimitHeight)

        // Each tapped chip index maps back into historyList. The keyword is saved again so it
        // moves to the front, a search is posted on the EventBus with the "history" type, and the
        // keyboard is hidden.
        createFlexContent(mBinding.historyContainer, historyList, true) {
            val key = historyList!![it]
            mSearchDao.saveKeyword(key)
            EventBus.getDefault().post(EBSearch("history", key))
            Util_System_Keyboard.hideSoftInputFromToken(context, mBinding.historyContainer.windowToken)
        }

        mBinding.historyTitleTv.setOnClickListener {
            // Clearing hides the history section and rechecks the empty state, since
            // recommendations may still be showing.
            DialogUtils.showConfirmDialog(activity, "清空记录", "确定清空历史搜索记录？") {
                mSearchDao.clearHistory()
                mBinding.historyVisible = false
                updateEmptyView()
            }
        }
    }

    private fun updateEmptyView() {
        // Reads history from storage rather than from the cached historyList, so a clear done on
        // this screen is reflected here.
        if ((mSearchDao.loadHistory() != null && mSearchDao.loadHistory()?.size != 0) || (mViewModel.recommendLiveData.value != null && mViewModel.recommendLiveData.value?.size != 0)) {
            requireView().findViewById<LinearLayout>(R.id.noDataContainer).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.noDataContainer).visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProviders.of(requireActivity(), null).get(AmwaySearchViewModel::class.java)
        mViewModel.recommendLiveData.observeNonNull(this) { games ->
            mBinding.associationVisible = games.isNotEmpty()
            mBinding.associationRecyclerView.run {
                // A new layout manager and adapter are set on each emission instead of updating
                // the existing ones.
                layoutManager = LinearLayoutManager(context)
                adapter = AmwaySearchAdapter(context, mViewModel).apply { this.updateList(games) }
            }
            updateEmptyView()
        }
    }
}

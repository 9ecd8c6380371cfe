/*
 * Shows search results from AmwaySearchViewModel, taken from the hosting activity so fragments in
 * the same activity get the same instance. Results from getSearchResultLiveData replace the
 * adapter's list, while getStateLiveData decides which of the loading, error and empty containers
 * is visible. Tapping the error container retries the search. The empty-state button opens
 * SuggestionActivity with the gameCollect suggestion type.
 */
package com.gh.gamecenter.amway.search

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.observeNonNull
import com.ghyx.game.R
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.normal.NormalFragment
import com.gh.gamecenter.suggest.SuggestType

class AmwaySearchListFragment : NormalFragment() {

    private lateinit var mAdapter: AmwaySearchAdapter
    private lateinit var mViewModel: AmwaySearchViewModel

    override fun getLayoutId() = com.ghyx.game.R.layout.fragment_amway_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProviders.of(requireActivity(), null).get(AmwaySearchViewModel::class.java)
        mAdapter = AmwaySearchAdapter(requireContext(), mViewModel)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(requireContext())

        requireView().findViewById<TextView>(R.id.noDataBtn).setOnClickListener {
            SuggestionActivity.startWithType(requireContext(), SuggestType.gameCollect, "求游戏：")
        }

        requireView().findViewById<LinearLayout>(R.id.errorContainer).setOnClickListener {
            mViewModel.retrySearch()
        }

        // Results are applied even while the state is loading or failed; visibility is handled
        // separately by the state observer.
        observeNonNull(mViewModel.getSearchResultLiveData(), this) {
            mAdapter.updateList(it)
        }

        observeNonNull(mViewModel.getStateLiveData(), this) {
            // Each handled state sets all three containers, so the outcome does not depend on the
            // previous state. For example, INIT_FAILED after INIT_LOADING hides the spinner and
            // shows only the error. Any other state leaves the containers as they are.
            when (it) {
                LoadStatus.INIT_LOADING -> {
                    hideError()
                    showLoading()
                    hideNoData()
                }
                LoadStatus.INIT_LOADED -> {
                    hideError()
                    hideLoading()
                    hideNoData()
                }
                LoadStatus.INIT_FAILED -> {
                    hideLoading()
                    hideNoData()
                    showError()
                }
                LoadStatus.INIT_EMPTY -> {
                    showNoData()
                    hideError()
                    hideLoading()
                }
                else -> {
                }
            }
        }
    }

    /**
     * These helpers look up their container through requireView on every call, so they must run
     * only while the fragment's view exists.
     */
    private fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.loadingContainer).visibility = View.VISIBLE
    }

    private fun hideLoading() {
        requireView().findViewById<LinearLayout>(R.id.loadingContainer).visibility = View.GONE
    }

    private fun showNoData() {
        requireView().findViewById<LinearLayout>(R.id.noDataContainer).visibility = View.VISIBLE
    }

    private fun hideNoData() {
        requireView().findViewById<LinearLayout>(R.id.noDataContainer).visibility = View.GONE
    }

    private fun showError() {
        requireView().findViewById<LinearLayout>(R.id.errorContainer).visibility = View.VISIBLE
    }

    private fun hideError() {
        requireView().findViewById<LinearLayout>(R.id.errorContainer).visibility = View.GONE
    }

}

/*
 * Shows a user's comment history as a list on top of ListFragment, with
 * UserCommentHistoryViewModel supplying the rows and UserCommentHistoryAdapter drawing them. The
 * user id comes in through the arguments set by newInstance and is read in onCreate. It is then
 * handed to the view model factory, and the adapter shares that same view model. The empty and
 * no-connection states keep the list visible and paint their state views with the background
 * color.
 */
package com.gh.gamecenter.personalhome.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp

class UserCommentHistoryFragment : ListFragment<UserCommentHistoryItemData, UserCommentHistoryViewModel>() {

    private var viewCache: HashMap<*, *>? = null

    private var userId: String = ""

    private var adapter: UserCommentHistoryAdapter? = null

    companion object {
        /**
         * Stores the id under "user_id", the same key onCreate reads back.
         */
        fun newInstance(userId: String) = UserCommentHistoryFragment().apply {
            arguments = bundleOf("user_id" to userId)
        }
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return createNullDecoration()
    }

    override fun createViewModel(): UserCommentHistoryViewModel {
        return createCommentHistoryViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            userId = it.getString("user_id", "")
        }
        // Runs only after userId is read, so anything the base class builds during its own
        // onCreate already sees the id.
        super.onCreate(savedInstanceState)
    }

    protected fun createCommentHistoryViewModel(): UserCommentHistoryViewModel {
        // The factory bakes userId into the view model, so the id has to be set before this runs.
        viewModel = ViewModelProviders.of(this, UserCommentHistoryViewModel.Factory(HaloApp.getInstance().application, userId)).get(UserCommentHistoryViewModel::class.java)
        return viewModel
    }

    override fun createAdapter(): ListAdapter<*> {
        // Built once and reused on later calls; it needs viewModel to exist already.
        if (adapter == null) {
            adapter = UserCommentHistoryAdapter(requireContext(), mEntrance, viewModel)
        }

        return adapter!!
    }

    override fun showEmpty() {
        super.showEmpty()
        mListRv.visibility = View.VISIBLE
        // With any filter other than ALL, the empty view is pushed down by the adapter's
        // titleBottom, or 0 without an adapter. For example, a titleBottom of 120 gives a top
        // margin of 120.
        if ((viewModel.filterType) != UserCommentHistoryViewModel.TYPE.ALL) {
            val params = mReuseNoData?.layoutParams as RelativeLayout.LayoutParams
            params.setMargins(0, adapter?.titleBottom ?: 0, 0, 0)
            mReuseNoData?.layoutParams = params
        }
        mReuseNoData?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
    }

    override fun showNoConnection() {
        super.showNoConnection()
        mListRv.visibility = View.VISIBLE
        mReuseNoConn?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
    }

    override fun getLayoutId() = R.layout.fragment_user_comment_history

    protected fun createNullDecoration() = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

}

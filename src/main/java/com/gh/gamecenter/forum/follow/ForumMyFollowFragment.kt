/*
 * Shows the forums the current user follows in a pull-to-refresh list and keeps that list in step
 * with unfollow events. The view model's forums LiveData decides which view is visible: the list,
 * the loading view, the empty view or the no-connection view. The retry view and pull-to-refresh
 * both reload through the view model. Unfollow events remove entries from the adapter's list in
 * place.
 */
package com.gh.gamecenter.forum.follow

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ghyx.game.R
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.normal.NormalFragment
import kotterknife.bindView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForumMyFollowFragment : NormalFragment() {

    private var viewModel: ForumMyFollowViewModel? = null
    private var adapter: ForumMyFollowAdapter? = null

    val mRefresh: SwipeRefreshLayout by bindView(R.id.list_refresh)
    val mListRv: RecyclerView by bindView(R.id.list_rv)
    val mReuseLoading: LinearLayout by bindView(com.ghyx.game.R.id.reuse_ll_loading)
    val mNoConnection: LinearLayout by bindView(com.ghyx.game.R.id.reuse_no_connection)
    val mNoneData: LinearLayout by bindView(com.ghyx.game.R.id.reuse_none_data)

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_list_base
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Scoped to this fragment, so the same instance and its already started load survive
        // configuration changes. It must exist before the adapter is built, because the adapter
        // takes it non-null.
        viewModel = ViewModelProviders.of(this).get(ForumMyFollowViewModel::class.java)
        mListRv.layoutManager = LinearLayoutManager(requireContext())
        adapter = ForumMyFollowAdapter(requireContext(), viewModel!!)
        mListRv.adapter = adapter
        // Observed with the view's lifecycle, so updates stop once the view is destroyed. A null
        // list means the request failed, while an empty list means the user follows no forum.
        viewModel?.forums?.observe(viewLifecycleOwner, Observer { list ->
            mRefresh.isRefreshing = false
            mReuseLoading.visibility = View.GONE
            if (list != null) {
                mNoConnection.visibility = View.GONE
                if (list.isNotEmpty()) {
                    mNoneData.visibility = View.GONE
                    mListRv.visibility = View.VISIBLE
                    adapter?.replaceData(list)
                } else {
                    mNoneData.visibility = View.VISIBLE
                }
            } else {
                mNoneData.visibility = View.GONE
                mNoConnection.visibility = View.VISIBLE
            }
        })
        // Retry and refresh leave the current views as they are; the observer above updates them
        // when the new result arrives.
        mNoConnection.setOnClickListener {
            viewModel?.loadForums()
        }
        mRefresh.setOnRefreshListener {
            viewModel?.loadForums()
        }
    }

    /**
     * Delivered on the main thread because it changes views and adapter data. Only unfollow events
     * change the list; a follow event leaves it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowForumChange(forumFollowChange: EBForumFollowChange) {
        // Works on the adapter's own list so that a removal changes what is shown. With no
        // adapter, the fresh empty list turns every step below into a no-op.
        val list = adapter?.entityList ?: arrayListOf()
        val entity = list.find { it.id == forumFollowChange.forumEntity.id }
        val position = list.indexOfFirst { it.id == forumFollowChange.forumEntity.id }
        if (!forumFollowChange.isFollow) {
            if (entity != null) list.remove(entity)
            // A forum that is not in the list has nothing to remove
            if (position >= 0) {
                adapter?.notifyItemRangeRemoved(position, 1)
            }
        }
        // Switches to the empty view once the last followed forum has been removed.
        if (adapter?.entityList?.isEmpty() == true) {
            mListRv.visibility = View.GONE
            mNoneData.visibility = View.VISIBLE
        }
    }
}

/*
 * Hosts the member list screen for one board, whose id arrives as the bbs_id argument. The view
 * model is created in onCreate, and its moderators LiveData decides whether the list or one of the
 * placeholders is shown. Null means the load failed, an empty list means no members, and anything
 * else goes to the adapter. The adapter is built in onViewCreated and shares the view model, so
 * follow taps in rows go through it. EBUserFollow events are copied onto the matching row, which
 * keeps follow state in step with changes made elsewhere.
 */
package com.gh.gamecenter.forum.moderator

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gh.common.util.ClickUtils
import com.gh.gamecenter.NewsDetailActivity
import com.ghyx.game.R
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.normal.NormalFragment
import kotterknife.bindView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModeratorListFragment: NormalFragment() {

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_list_base
    }

    private var viewModel: ModeratorListViewModel? = null
    private var adapter: ModeratorListAdapter? = null

    private val mRefresh: SwipeRefreshLayout by bindView(R.id.list_refresh)
    private val mListRv: RecyclerView by bindView(R.id.list_rv)
    private val mReuseLoading: LinearLayout by bindView(com.ghyx.game.R.id.reuse_ll_loading)
    private val mNoConnection: LinearLayout by bindView(com.ghyx.game.R.id.reuse_no_connection)
    private val mNoneData: LinearLayout by bindView(com.ghyx.game.R.id.reuse_none_data)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle("板块成员")
        inflateMenu(com.ghyx.game.R.menu.menu_moderator)

        // A missing argument falls back to an empty id, which is still passed to the factory.
        val bbsId = arguments?.getString("bbs_id") ?: ""
        viewModel = ViewModelProviders.of(this, ModeratorListViewModel.Factory(bbsId)).get(
            ModeratorListViewModel::class.java)
        // Observed with the fragment's lifecycle, so values arrive only once it is started, after
        // onViewCreated has bound the views and created the adapter. A value set earlier is
        // delivered at that point.
        viewModel?.moderators?.observe(this) { list ->
            mReuseLoading.visibility = View.GONE
            if (list != null) {
                mNoConnection.visibility = View.GONE
                if (list.isNotEmpty()) {
                    mNoneData.visibility = View.GONE
                    adapter?.replaceItems(list)
                } else {
                    mNoneData.visibility = View.VISIBLE
                }
            } else {
                // Failure hides the no-data view so that only the no-connection view is shown.
                mNoneData.visibility = View.GONE
                mNoConnection.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is switched off; the list loads once, when the view model is created.
        mRefresh.isEnabled = false

        with(mListRv) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = ModeratorListAdapter(requireContext(), viewModel).also {
                // Kept in a field so the follow event handler and the observer can reach the same
                // adapter.
                this@ModeratorListFragment.adapter = it
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMenuItemSelected(item: MenuItem?) {
        super.onMenuItemSelected(item)
        when (item?.itemId) {
            R.id.menu_moderator_statement -> {
                // Taps closer together than 500 ms are ignored, so the page opens only once.
                if (!ClickUtils.isFastDoubleClick(R.id.menu_statement, 500)) {
                    // Opens an article with a fixed id in the news detail screen.
                    startActivity(NewsDetailActivity.getIntentById(requireContext(), "5f4db9cc34d44d01b92fd670", "板块成员"))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(follow: EBUserFollow?) {
        // Finds the row whose user id matches the event. The result is -1 when no row matches, and
        // 0 only when the adapter is null, in which case the let and notify below do nothing.
        val mIndex = adapter?.items?.indexOfFirst {
            it.id ==  follow?.userId
        } ?: 0
        // The followed user is not in this list
        if (mIndex < 0) return
        adapter?.let {
            val item = it.items[mIndex]
            // A null isFollow is written as not following.
            item.me?.isFollower = follow?.isFollow ?: false
        }
        adapter?.notifyItemChanged(mIndex)
    }

}

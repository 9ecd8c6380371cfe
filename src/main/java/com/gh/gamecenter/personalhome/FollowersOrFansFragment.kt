/*
 * Hosts the followers-or-fans list for one user and builds the adapter and view model from
 * fragment arguments. The view model's positionLiveData feeds back to the adapter as single-row
 * refreshes. The page source argument decides the title, the analytics label, and whether fans are
 * marked read on resume.
 */
package com.gh.gamecenter.personalhome

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.common.view.SpacingItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.message.UnreadViewModel
import com.gh.gamecenter.personalhome.fans.FansActivity
import com.fenrovio.assistant.HaloApp

class FollowersOrFansFragment : ListFragment<FollowersOrFansEntity, FollowersOrFansViewModel>() {

    private var messageUnreadViewModel: UnreadViewModel? = null
    private var adapter: FollowersOrFansAdapter? = null

    /**
     * Both accessors return one cached adapter, which is built on first use and needs mEntrance to
     * be non-null.
     */
    override fun getAdapter() = createAdapter()

    override fun createAdapter(): FollowersOrFansAdapter {
        if (adapter == null) {
            adapter = FollowersOrFansAdapter(requireContext(), viewModel, mEntrance!!)
        }
        return adapter!!
    }

    override fun createViewModel(): FollowersOrFansViewModel {
        // The PAGE_SOURCE and user_id arguments are both required, and a missing one fails here.
        val factory = FollowersOrFansViewModel.Factory(HaloApp.getInstance().application, arguments?.getString("PAGE_SOURCE")!!, arguments?.getString("user_id")!!)
        return ViewModelProviders.of(this, factory).get(FollowersOrFansViewModel::class.java)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return SpacingItemDecoration(true, false, false, false, 0, 8F.dpToPx(), 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = UnreadViewModel.Factory(HaloApp.getInstance().application)
        messageUnreadViewModel = ViewModelProviders.of(this, factory).get(UnreadViewModel::class.java)
        viewModel.positionLiveData.observe(this, Observer {
            // Null or out-of-range positions are dropped: with an item count of 5, position 5 is
            // ignored and position 4 is redrawn.
            if (it != null && adapter != null && (adapter?.itemCount ?: 0) > it) {
                adapter?.notifyItemChanged(it)
            }
        })

        // A page source equal to the FansActivity class name selects the fans titles, and any
        // other value selects the following titles. Within each pair, the title depends on whether
        // the viewed user is the logged-in user.
        if (viewModel.mPageSource == FansActivity::class.java.name) {
            setNavigationTitle(if (viewModel.userId == UserManager.getInstance().getUserId()) "我的粉丝" else "Ta的粉丝")
        } else {
            setNavigationTitle(if (viewModel.userId == UserManager.getInstance().getUserId()) "我的关注" else "Ta的关注")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each confirmed badge dialog sends two analytics events, and their source label uses the
        // same page-source test as the title.
        adapter?.badgeClickListener = {
            val paramFrom = if (viewModel.mPageSource == FansActivity::class.java.name) "个人主页-粉丝页面" else "个人主页-关注页面"
            MtaHelper.reportEvent("进入徽章墙_用户记录", paramFrom, "${it.name}（${it.id}）")
            MtaHelper.reportEvent("徽章中心", "进入徽章中心", paramFrom)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fans unread state is cleared on every resume, but only on the fans page.
        if (viewModel.mPageSource == FansActivity::class.java.name) {
            messageUnreadViewModel?.markRead(UnreadViewModel.UnreadType.FANS)
        }
    }
}

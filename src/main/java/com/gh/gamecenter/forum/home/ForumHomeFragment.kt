/*
 * Shows the forum home screen: followed forums, hot forums, a grid of recommended official forums
 * and a fixed grid of welfare shortcuts, fed by LiveData from ForumHomeViewModel.
 * onFragmentFirstVisible creates both view models before the base call, and bindListeners then
 * subscribes the observers, builds the welfare grid and makes the first onRefresh call. onRefresh
 * hides the content, resets the follow flags and asks the view model to load forums after 500 ms.
 * ForumDataObserver handles the followed-forum result and, while isFirstLoad is false, goes on to
 * request guest forums. EventBus follow and record events update the view model's cached forums
 * list and the visible adapters in place, without a reload.
 */
package com.gh.gamecenter.forum.home

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gh.base.fragment.BaseFragment3
import com.gh.common.util.BbsTracker
import com.gh.common.util.StayTimeMonitor
import com.gh.common.util.gone
import com.gh.common.util.observeNonNull
import com.gh.common.util.visible
import com.gh.common.view.GridSpacingItemColorDecoration
import com.gh.gamecenter.databinding.ForumHomeBinding
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.eventbus.EBForumFollowChange
import com.gh.gamecenter.eventbus.EBForumRecordChange
import com.gh.gamecenter.forum.list.ForumListActivity
import com.gh.gamecenter.login.UserInfoViewModel
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForumHomeFragment : BaseFragment3(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Both view models stay null until onFragmentFirstVisible, so every use goes through ?. and
     * does nothing before then.
     */
    private var viewModel: ForumHomeViewModel? = null
    private var userViewModel: UserInfoViewModel? = null
    internal var binding: ForumHomeBinding? = null
    /**
     * Set to true when a non-empty followed list arrives and reset by onRefresh. showHotForums
     * reads it to choose between 5 and 10 hot entries.
     */
    internal var hasFollowForum = false
    internal var isFirstLoad = false

    /**
     * A null list counts as a failed load and shows the no-connection view. Any non-null list,
     * even an empty one, hides that view; only a non-empty list shows the followed section.
     */
    class ForumDataObserver(private val fragment: ForumHomeFragment) : Observer<List<ForumEntity>?> {
        override fun onChanged(forumList: List<ForumEntity>?) {
            // The spinner is stopped before branching, so it ends on both success and failure.
            fragment.stopRefresh()

            fragment.binding?.run {
                if (forumList != null) {
                    reuseNoConnection.root.gone()
                    if (forumList.isNotEmpty()) {
                        fragment.hasFollowForum = true
                        fragment.showFollowForums(forumList)
                    }
                    // onRefresh resets isFirstLoad to false, so after a refresh the guest forums
                    // are requested when a followed list arrives.
                    if (!fragment.isFirstLoad) fragment.viewModel?.loadGuestForums()
                } else {
                    reuseLoading.root.gone()
                    reuseNoneData.root.gone()
                    reuseNoConnection.root.visible()
                    // Tapping the no-connection view shows the loading view and runs the same
                    // onRefresh that a pull triggers.
                    reuseNoConnection.root.setOnClickListener(RetryListener(this, this@ForumDataObserver, forumList))
                }
            }
        }

        class RetryListener(private val binding: ForumHomeBinding,
                            private val observer: ForumDataObserver,
                            private val list: List<ForumEntity>?) : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.reuseLoading.root.visible()
                observer.fragment.onRefresh()
            }
        }
    }

    /**
     * While this is true, the user-info observer ignores updates and onFragmentResume skips the
     * unread update. The first onFragmentResume clears it.
     */
    private var isFirstResume = true

    override fun bindViews(inflatedView: View) {
        binding = ForumHomeBinding.bind(inflatedView)
    }

    override fun onFragmentFirstVisible() {
        viewModel = ViewModelProviders.of(this).get(ForumHomeViewModel::class.java)
        HaloApp.getInstance().run {
            asApplication()
            userViewModel = ViewModelProviders.of(this@ForumHomeFragment, UserInfoViewModel.UserInfoViewModelFactory(this)).get(UserInfoViewModel::class.java)
        }

        // The view models must exist before the base call, which may start bindListeners and use
        // them.
        super.onFragmentFirstVisible()
    }

    override fun bindListeners() {
        super.bindListeners()

        // Observed with the fragment as owner rather than viewLifecycleOwner. On later changes,
        // user data of null clears the cached followed list and hides its section before
        // reloading.
        userViewModel?.userInfo?.observe(this, Observer {
            if (!isFirstResume) {
                if (it?.data == null) {
                    viewModel?.forums?.clear()
                    binding?.followForumContainer?.gone()
                }

                onRefresh()
            }
        })
        viewModel?.forumsLiveData?.observe(viewLifecycleOwner, ForumDataObserver(this))

        viewModel?.guestForumsLiveData?.observe(viewLifecycleOwner, ForumListObserver(this))

        // Recommended forums fill the official grid; an empty list leaves that section untouched.
        viewModel?.recommendedForumsLiveData?.observeNonNull(viewLifecycleOwner) {
            stopRefresh()
            if (it.isNotEmpty()) {
                showOfficialForums(it)
            }
        }

        initOtherWelfare()
        binding?.refreshLayout?.setOnRefreshListener(this)
        // The first load: the user-info observer above reloads only on later login changes.
        onRefresh()
    }

    private fun initOtherWelfare() {
        // Pairs of drawable and label, laid out by ForumWelfareAdapter in a two-column grid.
        val welfareList = arrayListOf(
                R.drawable.ic_forum_tool_box to "工具箱",
                R.drawable.ic_forum_libao_center to "礼包中心",
                R.drawable.ic_forum_game_moment to "游戏动态",
                R.drawable.ic_forum_news to "资讯中心"
        )
        binding?.run {
            otherWelfareContainer.visible()
            otherWelfareRv.layoutManager = GridLayoutManager(requireContext(), 2)
            otherWelfareRv.adapter = ForumWelfareAdapter(requireContext(), welfareList)
            otherWelfareRv.addItemDecoration(GridSpacingItemColorDecoration(requireContext(), 0, 16, R.color.transparent))
        }
    }

    internal fun stopRefresh() {
        binding?.refreshLayout?.run {
            isRefreshing = false
        }
    }

    private fun showFollowForums(forumList: List<ForumEntity>) {
        binding?.run {
            followForumContainer.visible()

            followMore.setOnClickListener {
                BbsTracker.logEvent("click_following_forum_more")
                BbsTracker.logLocation("view_followforum", "关注论坛页")
                startActivity(ForumListActivity.companion.createIntent(requireContext(), "follow"))
            }

            // Later loads hand the new list to the existing adapter. The first call sets the
            // horizontal layout and gives the adapter its own ArrayList copy.
            if (followForumRv.adapter != null) {
                (followForumRv.adapter as? ForumRecordAdapter)?.setForumList(forumList)
            } else {
                followForumRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                followForumRv.adapter = ForumRecordAdapter(requireContext(), "社区-论坛-关注论坛", ArrayList(forumList))
            }
        }
    }

    internal fun showHotForums(forumList: List<ForumEntity>) {
        binding?.run {
            hotForumContainer.visible()
            hotMore.setOnClickListener {
                BbsTracker.logEvent("click_hot_forum_more")
                BbsTracker.logLocation("view_hotforum", "热门论坛页")
                startActivity(ForumListActivity.companion.createIntent(requireContext(), "hot"))
            }

            hotForumRv.layoutManager = LinearLayoutManager(requireContext())

            // Example with followed forums: if 7 hot forums are unfollowed, the first 5 of those
            // show. If only 3 are unfollowed, it falls back to the first 5 of the full list,
            // followed ones included. Without followed forums, up to 10 show.
            val list = if (hasFollowForum) {
                val hotList = arrayListOf<ForumEntity>()
                forumList.forEach {
                    if (!it.me.isFollowForum) hotList.add(it)
                }
                if (hotList.size > 5) {
                    hotList.take(5)
                } else {
                    forumList.take(5)
                }
            } else {
                forumList.take(10)
            }

            // A new adapter is built on every call and receives the view model.
            hotForumRv.adapter = HotForumAdapter(requireContext(), "社区-论坛-热门论坛", viewModel, list)
        }
    }

    private fun showOfficialForums(forumList: List<ForumEntity>) {
        binding?.run {
            officialForumContainer.visible()
            officialMore.setOnClickListener {
                BbsTracker.logEvent("click_multiple_forum_more")
                BbsTracker.logLocation("view_multipleforum", "综合论坛页")
                startActivity(ForumListActivity.companion.createIntent(requireContext(), "official"))
            }

            // The decoration is added only while the current adapter is not an
            // OfficialForumAdapter, which is on the first call, so repeated loads do not stack
            // spacing.
            if (officialForumRv.adapter !is OfficialForumAdapter) {
                officialForumRv.addItemDecoration(GridSpacingItemColorDecoration(requireContext(),
                        0, 16, R.color.transparent))
            }
            officialForumRv.layoutManager = GridLayoutManager(requireContext(), 2)

            // At most 6 entries are shown. For example, 9 entries give a subList view of the first
            // 6.
            val list = if (forumList.size > 6) forumList.subList(0, 6) else forumList

            officialForumRv.adapter = OfficialForumAdapter(requireContext(), "社区-论坛-热门论坛", list)
        }
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The first resume only clears the flag; each later resume asks the view model to update
        // unread status.
        if (isFirstResume) isFirstResume = false
        else {
            viewModel?.updateUnreadStatus()
        }

        // The flag is written into the host activity's intent and is set back to false in
        // onFragmentPause.
        activity?.intent?.putExtra("is_bbs_content_visible", true)
        StayTimeMonitor.instance.resumeCounting()

        BbsTracker.logEvent("view_forum")
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        activity?.intent?.putExtra("is_bbs_content_visible", false)
        StayTimeMonitor.instance.pauseCounting()
    }

    override fun getLayoutId(): Int {
        return R.layout.forum_home
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowForumChange(forumFollowChange: EBForumFollowChange) {
        binding?.run {
            if (forumFollowChange.isFollow) {
                if (this.followForumContainer.isVisible) {
                    viewModel?.run {
                        forums.add(0, forumFollowChange.forumEntity)
                        (followForumRv.adapter as? ForumRecordAdapter)?.setForumList(forums)
                    }
                } else {
                    viewModel?.forums = arrayListOf(forumFollowChange.forumEntity)
                    showFollowForums(listOf(forumFollowChange.forumEntity))
                }
            } else {
                viewModel?.run {
                    val entity = forums.find { it.id == forumFollowChange.forumEntity.id }
                    forums.remove(entity)
                    if (forums.isEmpty()) followForumContainer.gone()
                    else {
                        (followForumRv.adapter as? ForumRecordAdapter)?.setForumList(forums)
                    }
                }
            }

            (hotForumRv.adapter as? HotForumAdapter)?.let {
                // Finds the hot entry with the same id, sets its follow flag to the event's value
                // and redraws only that row. A forum absent from the hot list is ignored.
                val list = it.getForumList() ?: return@let
                list.find {  form ->
                    form.id == forumFollowChange.forumEntity.id
                }?.also { entity ->
                   val index = list.indexOfFirst { form ->
                        form.id == forumFollowChange.forumEntity.id
                    }

                    entity.me.isFollowForum = forumFollowChange.isFollow

                    hotForumRv.adapter?.notifyItemChanged(index)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForumRecordChange(change: EBForumRecordChange) {
        binding?.run {
            if (followForumContainer.isVisible) {
                viewModel?.run {
                    val index = forums.indexOfFirst { it.id == change.forumEntity.id }
                    // Because run is inline, this return leaves onForumRecordChange itself when
                    // the id is not cached.
                    if (index == -1) return
                    if (forums[index].unread) forums[index].unread = false
                }
            }
        }
    }

    override fun onRefresh() {
        // Both flags are reset so that the results of this load decide the hot list size and the
        // guest request.
        hasFollowForum = false
        isFirstLoad = false
        binding?.run {
            contentContainer.gone()
            reuseLoading.root.run {
                // If the pull spinner is already showing, the loading view stays hidden so only
                // one indicator appears.
                if (refreshLayout.isRefreshing) gone()
                else visible()
            }
        }

        // The load runs 500 ms later on mBaseHandler, and any Throwable thrown by loadForums is
        // caught and dropped here.
        mBaseHandler.postDelayed({
            try {
                viewModel?.loadForums()
            } catch (ignore: Throwable) {
                // 加载异常时忽略
            }
        }, 500)
    }
}

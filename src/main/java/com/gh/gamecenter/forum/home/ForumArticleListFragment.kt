package com.gh.gamecenter.forum.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.gh.common.iinterface.IScrollable
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.dpToPx
import com.gh.common.view.DumbRefreshLayout
import com.gh.common.view.divider.HorizontalDividerItemDecoration
import com.ghyx.game.R
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.user.UserViewModel

import kotterknife.bindView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForumArticleListFragment : ListFragment(), IScrollable {

    override fun getListViewModel(): BaseListViewModel {
        return getViewModel()
    }

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return articleAdapter
    }

    private var viewModel: ForumArticleListViewModel? = null

    private lateinit var articleAdapter: ForumArticleListAdapter
    private lateinit var userViewModel: UserViewModel
    private var path: String = ""

    private val noLoginView: LinearLayout by bindView(R.id.reuse_no_login)
    private val noFollowView: LinearLayout by bindView(R.id.reuse_no_follow)
    private val loginTv: TextView by bindView(R.id.loginTv)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The path has to be set before super.onCreate, because the base list setup can ask for
        // the view model, whose factory takes this path.
        path = arguments?.getString("path") ?: ""
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        userViewModel = ViewModelProviders.of(this, UserViewModel.Factory(application)).get(UserViewModel::class.java)
        // Logging in or out on the follow tab updates the no-login view and reloads without
        // recreating the fragment; other tabs ignore the change.
        userViewModel.userInfo?.observe(this, Observer { userInfoEntityApiResponse ->
            // Only the follow tab depends on the login state
            if (path != "关注") return@Observer
            if (userInfoEntityApiResponse?.data != null) {
                noLoginView.visibility = View.GONE
                loadInitialData()
            } else {
                noLoginView.visibility = View.VISIBLE
            }
        })
    }

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_forum_list
    }

    override fun isPullToRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListRv.overScrollMode = View.OVER_SCROLL_NEVER
        // The refresh gesture is handled by the parent forum page, so this list's own refresh
        // layout stays off.
        mListRefresh?.isEnabled = false
        if (path == "关注") {
            if (!UserManager.getInstance().isLogin)
                noLoginView.visibility = View.VISIBLE
            else {
                noLoginView.visibility = View.GONE
                loadInitialData()
            }
        } else {
            noLoginView.visibility = View.GONE
            loadInitialData()
        }
        loginTv.setOnClickListener {
            CheckLoginUtils.checkLogin(requireContext(), mEntrance, null)
        }

        mListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A 10px dead zone keeps small jitters from toggling the question button; moving
                // less than that either way sends no event.
                if (dy > 10) {
                    EventBus.getDefault()
                            .c(EBTypeChange("EB_HIDE_QUESTION_BUTTON", 0))
                } else if (dy < -10) {
                    EventBus.getDefault()
                            .c(EBTypeChange("EB_SHOW_QUESTION_BUTTON", 0))
                }
            }
        })
    }

    /**
     * The provider hands back the same instance for this fragment, so calling this again only
     * refreshes the cached field.
     */
    protected fun getViewModel(): ForumArticleListViewModel {
        viewModel = ViewModelProviders.of(this, ForumArticleListViewModel.Factory(path)).get(ForumArticleListViewModel::class.java)
        return viewModel!!
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        val builder = HorizontalDividerItemDecoration.Builder(requireContext())
            .size(0.5f.dpToPx())
            .margin(20f.dpToPx())
            .color(ContextCompat.getColor(requireContext(), com.ghyx.game.R.color.text_eeeeee))

        return builder.build()
    }

    override fun createAdapter(): ListAdapter<*> {
        // The base class can ask for the adapter more than once, and getAdapter also reads this
        // field, so only one instance is ever made.
        if (!this::articleAdapter.isInitialized) {
            articleAdapter = ForumArticleListAdapter(requireContext(), mEntrance, path)
        }
        return articleAdapter
    }

    fun applyFilter(filter: String) {
        // Any filter other than "最新发布" falls back to sorting by comment time.
        viewModel?.setSortType(if (filter == "最新发布") "time.edit" else "time.comment")
        onRefresh()
    }

    override fun onLoadSuccess() {
        super.onLoadSuccess()
        // The follow tab shows its own no-follow view in place of the generic no-data view.
        if (path == "关注") {
            mReuseNoData?.visibility = View.GONE
            noFollowView.visibility = View.VISIBLE
        }
        refreshLayout?.finishRefresh2()
    }

    override fun onLoadFailed() {
        super.onLoadFailed()
        noFollowView.visibility = View.GONE
        refreshLayout?.finishRefresh2()
    }

    override fun onRefreshEnd() {
        super.onRefreshEnd()
        refreshLayout?.finishRefresh2()
    }

    // The refresh layout belongs to the parent forum home page, if there is one
    private val refreshLayout: DumbRefreshLayout?
        get() {
            val parentFragment = parentFragment
            if (parentFragment is ForumHomeFragment) {
                parentFragment.refreshHeader2.setFinishText("刷新完成")
                if (parentFragment.refreshLayout2.isRefreshing) {
                    ToastUtils.showToast("内容已刷新")
                }
                return parentFragment.refreshLayout2
            }
            return null
        }

    override fun scrollToTop() {
        mListRv.scrollToPosition(0)
    }

    protected fun getArticleAdapter(): ForumArticleListAdapter {
        return articleAdapter
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EBDeleteDetail) {
        val list = getArticleAdapter().list
        // An id not in the list means nothing is removed. The index is taken before removal so the
        // adapter is told the right position.
        val found = list?.firstOrNull { it.id == eventMessage.id } ?: return
        val index = if (list != null) list.indexOf(found) else 0
        getArticleAdapter().list?.remove(found)
        getArticleAdapter().notifyItemRemoved(index)
    }

}

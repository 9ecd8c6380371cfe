/*
 * Shows a paged list of articles for one of two feeds, picked by the "path" argument and fetched
 * by ForumArticleListViewModel. For the "关注" path the login state decides what happens.
 * onViewCreated checks it once, and the userInfo observer later reloads the list or shows the
 * login prompt as the login changes. The show* overrides switch between the base class's empty
 * view and the follow-specific empty view. Local changes, such as prepending a new article or
 * handling a delete event, edit the adapter's list directly and then notify the adapter.
 */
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
import com.gh.common.util.dpToPx
import com.gh.common.view.divider.HorizontalDividerItemDecoration
import com.ghyx.game.R
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.user.UserViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The article feed of the community home ("推荐", the first tab) or of the followed forums
 * ("关注", only for a logged-in user), chosen by the "path" argument.
 */
class ForumArticleListFragment : ListFragment<ArticleEntity, ForumArticleListViewModel>(), IScrollable {

    /**
     * Created on first request by getArticleAdapter and reused afterwards.
     */
    private var articleAdapter: ForumArticleListAdapter? = null
    private lateinit var userViewModel: UserViewModel
    /**
     * Left empty when the argument is missing, which behaves as the recommend feed, since every
     * branch tests only for "关注".
     */
    private var path: String = ""

    private var noLoginView: LinearLayout? = null
    private var noFollowView: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The path has to be set before super.onCreate, because the base list setup asks for the
        // view model, whose factory takes this path.
        path = arguments?.getString("path") ?: ""
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        userViewModel = ViewModelProviders.of(this, UserViewModel.Factory(application)).get(UserViewModel::class.java)
        // When data is non-null the login prompt is hidden and the first page is requested again.
        // When it is null the prompt is shown, but rows already in the list are not cleared.
        userViewModel.userInfo?.observe(this, Observer { userInfoEntityApiResponse ->
            // Only the follow tab depends on the login state
            if (path != "关注") return@Observer
            if (userInfoEntityApiResponse?.data != null) {
                noLoginView?.visibility = View.GONE
                loadInitialData()
            } else {
                noLoginView?.visibility = View.VISIBLE
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_forum_list
    }

    /**
     * The first page is loaded from onViewCreated, where the follow tab can first check the login.
     */
    override fun shouldLoadOnCreate(): Boolean {
        return false
    }

    private fun loadInitialData() {
        viewModel?.load(LoadType.REFRESH)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        noLoginView = view.findViewById(R.id.reuse_no_login)
        noFollowView = view.findViewById(R.id.reuse_no_follow)
        mListRv.overScrollMode = View.OVER_SCROLL_NEVER
        // The refresh gesture is handled by the parent community page, so this list's own refresh
        // layout stays off.
        mListRefresh?.isEnabled = false
        // On the follow path with no login, only the prompt is shown and nothing is requested.
        // Every other case loads the first page as a REFRESH.
        if (path == "关注") {
            if (!UserManager.getInstance().isLogin)
                noLoginView?.visibility = View.VISIBLE
            else {
                noLoginView?.visibility = View.GONE
                loadInitialData()
            }
        } else {
            noLoginView?.visibility = View.GONE
            loadInitialData()
        }
        view.findViewById<TextView>(R.id.loginTv)?.setOnClickListener {
            // Starts the login flow. After a successful login, the userInfo observer in onCreate
            // triggers the load.
            CheckLoginUtils.checkLogin(requireContext(), mEntrance, null)
        }

        mListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A threshold of 10 px per scroll callback ignores small jitters. For example, dy
                // = 25 hides the button, dy = -30 shows it, and dy = 4 posts nothing. An event is
                // posted on every callback that passes the threshold.
                if (dy > 10) {
                    EventBus.getDefault()
                            .post(EBTypeChange("EB_HIDE_QUESTION_BUTTON", 0))
                } else if (dy < -10) {
                    EventBus.getDefault()
                            .post(EBTypeChange("EB_SHOW_QUESTION_BUTTON", 0))
                }
            }
        })
    }

    override fun createViewModel(): ForumArticleListViewModel {
        // Scoped to this fragment, with the factory carrying the path into the view model.
        return ViewModelProviders.of(this, ForumArticleListViewModel.Factory(path)).get(ForumArticleListViewModel::class.java)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // Draws 0.5 dp divider lines inset by 20 dp.
        val builder = HorizontalDividerItemDecoration.Builder(requireContext())
            .size(0.5f.dpToPx())
            .margin(20f.dpToPx())
            .color(ContextCompat.getColor(requireContext(), R.color.text_eeeeee))

        return builder.build()
    }

    override fun getAdapter(): BaseListAdapter<*> {
        return getArticleAdapter()
    }

    /**
     * The base class asks for the adapter more than once, so only one instance is ever made.
     */
    private fun getArticleAdapter(): ForumArticleListAdapter {
        return articleAdapter ?: ForumArticleListAdapter(requireContext(), mEntrance ?: "", path).also { articleAdapter = it }
    }

    fun applyFilter(filter: String) {
        // Any filter other than "最新发布", including an unknown string, selects "time.comment".
        // onRefresh then reloads the list so the new sort takes effect.
        viewModel?.setSortType(if (filter == "最新发布") "time.edit" else "time.comment")
        onRefresh()
    }

    override fun showEmpty() {
        super.showEmpty()
        // For the follow feed, the generic no-data view is swapped for the follow prompt.
        if (path == "关注") {
            mReuseNoData?.visibility = View.GONE
            noFollowView?.visibility = View.VISIBLE
        }
    }

    override fun showList() {
        super.showList()
        // Hides the follow prompt so it cannot linger over rows after a reload that returns data.
        noFollowView?.visibility = View.GONE
    }

    override fun showNoConnection() {
        super.showNoConnection()
        // The follow prompt and the no-connection view should not show together.
        noFollowView?.visibility = View.GONE
    }

    override fun scrollToTop() {
        mListRv?.scrollToPosition(0)
    }

    /**
     * Puts a just-published article at the top of the feed and shows it.
     */
    fun prependArticle(article: ArticleEntity) {
        val adapter = getArticleAdapter()
        // If the list was empty before, the whole adapter is refreshed; otherwise only the single
        // inserted row is announced.
        val wasEmpty = adapter.dataList.isEmpty()
        adapter.dataList.add(0, article)
        if (wasEmpty) adapter.notifyDataSetChanged() else adapter.notifyItemInserted(0)
        // The show* callbacks do not run for this local insert, so the visibility of each view is
        // set here by hand.
        mListRv?.visibility = View.VISIBLE
        mReuseNoData?.visibility = View.GONE
        noFollowView?.visibility = View.GONE
        mListRv?.scrollToPosition(0)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EBDeleteDetail) {
        val list = getArticleAdapter().dataList
        // Only the first matching id is removed. A delete for an article that is not in this list
        // is ignored.
        val index = list.indexOfFirst { it.id == eventMessage.id }
        if (index < 0) return
        list.removeAt(index)
        // An emptied list is refreshed as a whole, and any other list animates the single removed
        // row.
        if (list.isEmpty()) getArticleAdapter().notifyDataSetChanged() else getArticleAdapter().notifyItemRemoved(index)
    }

}

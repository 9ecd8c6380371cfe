/*
 * Shows one page of forums for the picker, set up by a TabType value read from its arguments:
 * attention, hot or search. The type decides whether pull-to-refresh and load-more are on, what
 * the view model loads, and how a tap is labelled for logging. Inside ChooseForumActivity, a tap
 * returns the forum as the activity result; in any other host it opens forum details. On the
 * attention tab, an empty result moves the host to the hot tab, and this happens at most once.
 */
package com.gh.gamecenter.qa.dialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.BbsTracker
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity

class ChooseForumContainerFragment : ListFragment<ForumEntity, ForumListViewModel>() {
    private var adapter: ForumAdapter? = null

    /**
     * Set from arguments in onCreate before super.onCreate runs.
     */
    private var type = ""
    private var searchKey = ""

    /**
     * Cleared after the first automatic tab switch, so the switch happens only once.
     */
    private var pendingAutoSelect = true

    fun isRefreshEnabled(): Boolean {
        return type != TabType.SEARCH.value
    }

    override fun onChanged(t: List<ForumEntity>?) {
        super.onChanged(t)

        // If the first attention result is non-empty, the flag stays true, so a later empty
        // result, for example after unfollowing, still switches to the hot tab.
        if (type == TabType.ATTENTION.value && pendingAutoSelect) {
            if (t.isNullOrEmpty()) {
                (requireActivity() as ChooseForumActivity).selectTab(1)

                pendingAutoSelect = false
            }
        }
    }

    override fun createAdapter(): BaseListAdapter<*> {
        // Reusing the stored adapter keeps one adapter and click callback for each fragment.
        val adapter = adapter ?: ForumAdapter(requireContext(), type) {
            if (requireActivity() is ChooseForumActivity) {
                (requireActivity() as ChooseForumActivity).returnSelectedCommunity(it)

                val tab = when (type) {
                    TabType.ATTENTION.value -> "我的关注tab"
                    TabType.HOT.value -> "热门论坛tab"
                    else -> "搜索结果"
                }
                // "game_bbs" is logged as a game forum and every other type as a general forum.
                val community = if (it.type == "game_bbs") "游戏论坛" else "综合论坛"
                BbsTracker.logMethodEvent("click_select_forum_panel_forum", tab, it.id, community)
            } else {
                // In hosts other than ChooseForumActivity, the forum detail screen is opened with
                // a search-forum source label.
                requireActivity().startActivity(
                    ForumDetailActivity.createIntent(
                        requireContext(),
                        it.id,
                        "搜索论坛"
                    )
                )
            }
        }

        this.adapter = adapter

        return adapter
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun isLoadMoreEnabled(): Boolean {
        // The attention list has no further pages; hot and search lists load more as they scroll.
        return type != TabType.ATTENTION.value
    }

    /**
     * The factory gets the type and the searchKey at creation time; later searches go through
     * search instead.
     */
    override fun createViewModel() = ViewModelProviders.of(this, ForumListViewModel.ViewModelFactory(type, searchKey))
            .get(ForumListViewModel::class.java)

    /**
     * The key is stored even when viewModel is null, so onViewCreated can run it later.
     */
    fun searchForums(searchKey: String) {
        this.searchKey = searchKey
        viewModel?.search(searchKey)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        type = arguments?.getString(EXTRA_TYPE) ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Search results cannot be pulled to refresh.
        mListRefresh?.isEnabled = isRefreshEnabled()

        // Runs the stored key, covering text typed before this fragment's view existed.
        if (type == TabType.SEARCH.value) {
            viewModel?.search(searchKey)
        }
    }

    companion object {
        const val EXTRA_TYPE = "choose_forum_type"

        /**
         * The return type is Fragment, so callers cast when they need this class.
         */
        fun create(type: TabType): Fragment {
            val args = bundleOf(EXTRA_TYPE to type.value)

            val fragment = ChooseForumContainerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    enum class TabType(val value: String) {
        ATTENTION("attention"), HOT("hot"), SEARCH("search")
    }
}

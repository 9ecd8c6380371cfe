/*
 * Hosts the community picker as two tabs: opened communities and those still being voted on. Each
 * title matches its fragment by index. Only the voting tab receives this fragment's arguments, and
 * the navigation title is set once the activity exists.
 */
package com.gh.gamecenter.qa.select

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gh.base.fragment.BaseFragment_TabLayout
import com.ghyx.game.R

class CommunitiesSelectWrapperFragment : BaseFragment_TabLayout() {

    override fun addFragments(fragments: MutableList<Fragment>) {
        fragments.add(OpenedFragment())
        fragments.add(VotingFragment().apply {
            arguments = this@CommunitiesSelectWrapperFragment.arguments
        })
    }

    override fun addTabTitles(tabTitleList: MutableList<String>) {
        // Keep these titles in the same order as the fragments added above.
        tabTitleList.add("已开通"); tabTitleList.add("投票中")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setNavigationTitle(getString(R.string.title_community_select))
    }

    private var viewCache: HashMap<*, *>? = null
    fun clearViewCache() { viewCache?.clear() }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}

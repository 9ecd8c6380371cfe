/*
 * Hosts three search tabs (forums, content, users) in a fixed-mode tab layout and forwards the
 * current search key to each tab's fragment. setSearchKey stores the key and forwards it at once
 * only when the fragment list already exists. Otherwise onViewCreated forwards the stored key
 * after the tabs are built. dispatchSearchKey checks each fragment's type and calls that type's
 * own update method.
 */
package com.gh.gamecenter.forum.search

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.qa.dialog.ChooseForumContainerFragment
import com.google.android.material.tabs.TabLayout

class SearchTabsFragment : BaseFragment_TabLayout() {

    /**
     * Stays empty until setSearchKey is called, so onViewCreated may dispatch an empty key.
     */
    private var searchKey: String = ""

    fun setSearchKey(searchKey: String) {
        this.searchKey = searchKey
        if (fragments != null) {
            dispatchSearchKey()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTabLayout.tabMode = TabLayout.MODE_FIXED
        val params = mViewPager.layoutParams as LinearLayout.LayoutParams
        params.topMargin = 0.5f.dpToPxFromApp()
        mViewPager.layoutParams = params

        dispatchSearchKey()
    }

    /**
     * Order matches the titles added in createPageTitles: forums, content, users.
     */
    override fun createFragments(fragments: MutableList<Fragment>) {
        fragments.add(ChooseForumContainerFragment.create(ChooseForumContainerFragment.TabType.SEARCH))
        fragments.add(ForumOrUserSearchFragment())
        fragments.add(SearchUserFragment())
    }

    override fun createPageTitles(tabTitleList: MutableList<String>) {
        tabTitleList.add("论坛")
        tabTitleList.add("内容")
        tabTitleList.add("用户")
    }

    private fun dispatchSearchKey() {
        fragments.forEach {
            if (it is ChooseForumContainerFragment) {
                it.searchForums(searchKey)
            }
            if (it is ForumOrUserSearchFragment) {
                it.setSearchKey(searchKey)
            }
            if (it is SearchUserFragment) {
                it.updateSearchKey(searchKey)
            }
        }
    }

}

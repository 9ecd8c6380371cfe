/*
 * Builds a tabbed pager of SubjectListFragment pages, in one of two modes chosen by the arguments.
 * In the first mode, a "data" list gives one page per subject. In the second mode, a single
 * subjectData is filtered once per type listed in its SubjectSettingEntity. Each page reuses a
 * child fragment found under a switcher-style tag, or else a new one, and gets a cloned copy of
 * this fragment's arguments. The tab strip and indicator are wired only when the tab container is
 * visible. The pager adapter serves the collected fragments and titles.
 */
package com.gh.gamecenter.subject.tab

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.MtaHelper
import com.gh.common.util.UrlFilterUtils
import com.gh.common.view.TabIndicatorView
import com.ghyx.game.R
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.subject.SubjectListFragment
import com.google.android.material.tabs.TabLayout
import kotterknife.bindView

class SubjectTabFragment : BaseFragment<Any>() {
    private val mTabContainer: View by bindView(R.id.subject_tab_container)
    private val mTabLayout: TabLayout by bindView(R.id.subject_tab)
    private val mViewPager: ViewPager by bindView(R.id.subject_viewpager)
    private val mTabIndicatorView: TabIndicatorView by bindView(R.id.subject_tab_indicator)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null, non-empty "data" list selects the per-subject mode; anything else falls
        // through to the per-type mode below.
        val data = arguments?.getParcelableArrayList<SubjectData>("data")
        val fragmentList = ArrayList<Fragment>()
        var titles = ArrayList<String>()
        // Combined with the page index to look up a fragment already attached to
        // childFragmentManager, so it is reused instead of duplicated.
        val tag = "android:switcher:" + mViewPager.id + ":"
        if (data != null && data.isNotEmpty()) {
            mTabContainer.visibility = View.VISIBLE
            val subjects = data.mapIndexedNotNull { index, subjectData ->
                val tab = childFragmentManager.findFragmentByTag(tag + index) ?: SubjectListFragment()
                // Cloning per page keeps each page's "subjectData" from overwriting another's in a
                // shared Bundle.
                @Suppress("UNCHECKED_CAST")
                val bundle = arguments?.clone() as Bundle?
                bundle?.putParcelable("subjectData", subjectData)
                tab.arguments = bundle
                fragmentList.add(tab)
                if (titles.add(subjectData.subjectName ?: "")) {
                    subjectData
                } else {
                    null
                }
            }
            // Posting defers this until after the adapter assigned further down exists, so
            // setCurrentItem has pages to move to.
            mViewPager.post {
                // Keeps every page alive, so switching tabs never rebuilds a list.
                mViewPager.offscreenPageLimit = fragmentList.size
                var position = arguments?.getInt("position", 0) ?: 0
                val name = arguments?.getString("columnName") ?: ""
                if (name.isNotEmpty()) {
                    // A matching "columnName" overrides "position"; with no match indexOfFirst
                    // gives -1.
                    position = data.indexOfFirst { it.subjectName == name }
                }
                if (position < data.size) {
                    mViewPager.setCurrentItem(position, false)
                    // ViewPager only fires onPageSelected when the item changes, so starting on
                    // page 0 would otherwise report nothing.
                    if (position == 0) {
                        MtaHelper.reportEvent("游戏专题合集", "详情Tab", data[position].subjectName ?: "")
                    }
                }
            }
            mViewPager.addOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    MtaHelper.reportEvent("游戏专题合集", "详情Tab", data[position].subjectName ?: "")
                }
            })
        } else {
            // Missing subject or settings returns before any adapter is set, leaving the pager
            // empty.
            val subjectData = arguments?.getParcelable<SubjectData>("subjectData") ?: return
            val subjectSetting = arguments?.getParcelable<SubjectSettingEntity>(SubjectSettingEntity::class.java.simpleName)
                    ?: return
            titles = subjectSetting.typeEntity.content as java.util.ArrayList<String>
            // A single type gets its page but no visible tab strip; two or more show the tabs.
            if (titles.size > 1) {
                mTabContainer.visibility = View.VISIBLE
            }
            titles.forEachIndexed { index, s ->
                val tab = childFragmentManager.findFragmentByTag(tag + index) ?: SubjectListFragment()

                @Suppress("UNCHECKED_CAST")
                val bundle = arguments?.clone() as Bundle?
                val newData = subjectData.deepCopy()
                // Each page works on its own deep copy, so setting its "type" filter leaves the
                // shared subjectData and sibling pages untouched.
                newData.filter = UrlFilterUtils.getFilterQuery("type", s)
                bundle?.putParcelable("subjectData", newData)
                tab.arguments = bundle
                fragmentList.add(tab)
            }
        }
        // Visibility doubles as the flag for whether tabs are in use, so the indicator is wired
        // only for the multi-page cases.
        if (mTabContainer.visibility == View.VISIBLE) {
            mTabIndicatorView.setupWithTabLayout(mTabLayout)
            mTabIndicatorView.setupWithViewPager(mViewPager)
            mTabIndicatorView.setIndicatorWidth(20)
        }

        mViewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment =
                    fragmentList[position]

            override fun getCount(): Int =
                    fragmentList.size

            // Titles line up with fragmentList by index in both modes, since each page adds
            // exactly one of each.
            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }
        }
        mTabLayout.setupWithViewPager(mViewPager)
    }

    override fun getLayoutId(): Int {
        return com.ghyx.game.R.layout.fragment_subject_tab
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

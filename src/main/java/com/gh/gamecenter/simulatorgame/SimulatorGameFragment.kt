/*
 * Shows simulator games as tabs, one SimulatorGameListFragment per simulator delivered by the
 * ViewModel's resultLiveData. Each emission clears and rebuilds two index-aligned lists, type
 * aliases for tab titles and fragments for pages, and reuses a child fragment already found under
 * the pager's tag for that index. The first non-empty result creates the pager adapter and tabs,
 * and later results only call notifyDataSetChanged. An empty result shows the no-data view and, if
 * an ad is configured, a clickable underlined ad link. The menu item opens simulator management.
 */
package com.gh.gamecenter.simulatorgame

import android.graphics.Paint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.common.util.AdHelper
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.goneIf
import com.gh.common.view.TabIndicatorView
import com.gh.gamecenter.normal.NormalFragment
import com.ghyx.game.R
import com.google.android.material.tabs.TabLayout
import kotterknife.bindView

class SimulatorGameFragment : NormalFragment() {

    private lateinit var mViewModel: SimulatorGameViewModel

    /**
     * The index of the last selected page, so that leaving a page can refresh that page's list
     * adapter.
     */
    private var currentPosition = 0
    /**
     * mFragmentsList and mTypeAliases share indexes: entry i of each is the page and title for
     * simulator i.
     */
    private val mFragmentsList = arrayListOf<Fragment>()
    private val mTypeAliases = arrayListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_simulator_game
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, before the view exists; the observer in onViewCreated picks
        // up the result, and refresh() reloads the data the same way.
        mViewModel = ViewModelProviders.of(this, null).get(SimulatorGameViewModel::class.java)
        mViewModel.loadSimulators()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        inflateMenu(R.menu.menu_simulator_manager)
    }

    fun refresh() {
        mViewModel.loadSimulators()
    }

    override fun onMenuItemSelected(menuItem: MenuItem) {
        super.onMenuItemSelected(menuItem)
        if (menuItem.itemId == com.ghyx.game.R.id.menu_simulator_manager) {
            startActivity(SimulatorManagementActivity.getIntent(requireContext()))
            MtaHelper.reportEvent("我的光环_新", "模拟器游戏", "点击模拟器管理")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.resultLiveData.observe(viewLifecycleOwner, Observer { list ->
            mTypeAliases.clear()
            mFragmentsList.clear()

            if (list.isEmpty()) {
                // The lists are already cleared, so notifying the adapter leaves the pager with
                // zero pages; if no adapter exists yet, nothing is notified.
                mViewPager.adapter?.notifyDataSetChanged()
                mReuseNoData.visibility = View.VISIBLE
                val ad = AdHelper.getAd("simulator_game")
                if (ad != null) {
                    mAdTv.run {
                        visibility = View.VISIBLE
                        text = ad.title
                        // Assigning flags replaces all paint flags with the underline flag alone,
                        // which is why anti-aliasing is switched back on right after.
                        paint.flags = (Paint.UNDERLINE_TEXT_FLAG)
                        paint.isAntiAlias = true

                        setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                MtaHelper.reportEvent("广告位统计", "模拟器游戏", ad.title ?: "")
                                DirectUtils.directToLinkComponent(requireContext(), ad.toLinkEntity(), "(模拟器游戏-广告位)", "")
                            }
                        })
                    }
                }
            } else {
                mReuseNoData.visibility = View.GONE
                mAdTv.visibility = View.GONE
                list.forEachIndexed { index, simulator ->
                    mTabContainer.goneIf(list.size == 1)
                    mTypeAliases.add(simulator.typeAlias)
                    // A fragment already attached under this tag is reused; otherwise a new list
                    // fragment is created with the simulator in its arguments.
                    var existedFragment = childFragmentManager.findFragmentByTag("android:switcher:${mViewPager.id}:$index")
                    if (existedFragment == null) {
                        existedFragment = SimulatorGameListFragment().apply {
                            arguments = bundleOf("simulator" to simulator)
                        }
                    }
                    mFragmentsList.add(existedFragment)
                }

                // The adapter is built only once; later results refresh it in place.
                val adapter = mViewPager.adapter
                if (adapter != null) {
                    adapter.notifyDataSetChanged()
                } else {
                    initViewPager()
                }
            }
        })
    }

    private fun initViewPager() {
        mViewPager.run {
            // The limit is set once from the count at creation, so with three simulators all three
            // pages stay alive.
            offscreenPageLimit = mFragmentsList.size
            // With this behaviour, only the visible page is resumed and the other live pages stay
            // started.
            adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment {
                    return mFragmentsList[position]
                }

                override fun getCount() = mFragmentsList.size

                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    // The adapter may hand back a fragment restored from saved state, so the list
                    // is kept pointing at the instance actually shown.
                    val fragment = super.instantiateItem(container, position) as Fragment
                    mFragmentsList[position] = fragment
                    return fragment
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return if (mTypeAliases.size > position) {
                        mTypeAliases[position]
                    } else {
                        super.getPageTitle(position)
                    }
                }

                override fun getItemPosition(`object`: Any): Int {
                    // Returning POSITION_NONE for every page makes notifyDataSetChanged recreate
                    // all pages, so a changed simulator list replaces the old pages.
                    return POSITION_NONE
                }
            }

            // Moving from page 0 to page 2 reports the alias of page 2, calls refreshAdapter on
            // page 0, and then sets currentPosition to 2.
            doOnPageSelected {
                MtaHelper.reportEvent("我的光环_新", "模拟器游戏", "点击" + mTypeAliases[it])
                if (currentPosition != it) {
                    (mFragmentsList.getOrNull(currentPosition) as? SimulatorGameListFragment)?.refreshAdapter()
                    currentPosition = it
                }
            }
        }

        // Tab titles come from getPageTitle, that is the type aliases. Each tab then gets a
        // default custom view holding its text, and the selection styling is applied for the
        // pager's current item.
        mTabLayout.run {
            setupWithViewPager(mViewPager)
            mTabIndicatorView.setupWithTabLayout(this)
            mTabIndicatorView.setupWithViewPager(mViewPager)
            mTabIndicatorView.setIndicatorWidth(20)
            for (i in 0 until tabCount) {
                val tab = getTabAt(i) ?: continue
                val customView = BaseFragment_TabLayout.createDefaultTabCustomView(tab.text?.toString() ?: "")
                tab.customView = customView
            }
            BaseFragment_TabLayout.setupTabSelectionStyles(this, mViewPager.currentItem)
        }
    }

    /**
     * These views are bound lazily by id and may only be read after the fragment's view has been
     * created, as the observer and initViewPager do.
     */
    private val mTabContainer by bindView<View>(com.ghyx.game.R.id.fragment_tab_container)

    private val mViewPager by bindView<ViewPager>(com.ghyx.game.R.id.fragment_view_pager)

    private val mTabLayout by bindView<TabLayout>(com.ghyx.game.R.id.fragment_tab_layout)

    private val mTabIndicatorView by bindView<TabIndicatorView>(com.ghyx.game.R.id.fragment_tab_indicator)

    private val mReuseNoData by bindView<LinearLayout>(R.id.reuse_none_data)

    private val mAdTv by bindView<TextView>(com.ghyx.game.R.id.tv_ad)
}

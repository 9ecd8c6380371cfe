/*
 * Shows one tab per simulator from the shared SimulatorManageViewModel, each tab backed by a
 * SimulatorGameListFragment in a ViewPager, or an empty state with an optional ad link when there
 * are none. Each onResume calls load(), and the list LiveData then drives SimulatorListObserver,
 * which rebuilds the titles and fragments and either builds the pager once or notifies the
 * existing adapter. The loading LiveData schedules a one-time guide popup and then a snapshot
 * guide over the first list item, and two preference flags record that each has been seen. The
 * menu item opens the simulator management screen.
 */
package com.gh.gamecenter.simulatorgame

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.common.AppExecutor
import com.gh.common.util.AdConfigManager
import com.gh.common.util.AppRouter
import com.gh.common.util.DensityUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.getBitmapFromView
import com.gh.common.util.safelyGetInRelease
import com.gh.common.util.setGoneIf
import com.gh.common.view.BugFixedPopupWindow
import com.gh.common.view.TabIndicatorView
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.databinding.DialogSimulatorGameGuideBinding
import com.gh.gamecenter.databinding.PopupSimulatorGuideBinding
import com.gh.gamecenter.entity.SimulatorEntity
import com.ghyx.game.R
import com.google.android.material.tabs.TabLayout
import kotterknife.bindView

class SimulatorGameTabFragment : BaseFragment<Any>() {

    /**
     * Index of the page selected last, so a page change can refresh the page being left; reset to
     * 0 whenever the list is rebuilt.
     */
    private var currentPosition = 0
    private val tabTitles = ArrayList<String>()
    private val mFragmentsList = ArrayList<Fragment>()
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with anything else in the
     * same activity that asks for SimulatorManageViewModel.
     */
    private lateinit var mViewModel: SimulatorManageViewModel

    /**
     * kotterknife bindings look views up lazily, so they only resolve once the fragment's view
     * exists.
     */
    private val mTabContainer by bindView<View>(R.id.fragment_tab_container)
    private val mViewPager by bindView<ViewPager>(R.id.fragment_view_pager)
    private val mTabLayout by bindView<TabLayout>(R.id.fragment_tab_layout)
    private val mTabIndicatorView by bindView<TabIndicatorView>(R.id.fragment_tab_indicator)
    private val mReuseNoData by bindView<LinearLayout>(R.id.reuse_none_data)
    private val mAdTv by bindView<TextView>(R.id.tv_ad)

    override fun getLayoutId(): Int {
        return R.layout.fragment_simulator_game
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initMenu(R.menu.menu_simulator_manager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProviders.of(requireActivity(), null).get(SimulatorManageViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every resume, so returning from the management screen rebuilds the tabs.
        refreshData()
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        super.onMenuItemClick(menuItem)
        if (menuItem.itemId == R.id.menu_simulator_manager) {
            val intent = SimulatorManagementActivity.createIntent(requireContext())
            startActivity(intent)
            TrackUtils2.trackEvent("我的光环_新", "模拟器游戏", "点击模拟器管理")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.listLiveData.observe(viewLifecycleOwner, SimulatorListObserver())
        mViewModel.loadingLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // The guide is posted 500 ms later, and any exception while showing it is swallowed.
            AppExecutor.uiExecutor.executeDelayed({
                try {
                    showGuidePopup(it)
                } catch (ignore: Throwable) {

                }
            }, 500)
        })
    }

    fun refreshData() {
        mViewModel.load()
    }

    private fun setupViewPager() {
        mViewPager.apply {
            // Keeps every page alive, so switching tabs does not destroy the list fragments.
            offscreenPageLimit = mFragmentsList.size
            adapter = SimulatorGamePagerAdapter(childFragmentManager)

            mViewPager.doOnPageSelected {
                TrackUtils2.trackEvent("我的光环_新", "模拟器游戏", "点击" + tabTitles[it])
                // currentPosition still holds the old page here, so the page being left is
                // refreshed; for example, moving from tab 0 to tab 2 refreshes fragment 0, then
                // stores 2. The size check keeps the lookup inside the list after it shrinks.
                if (currentPosition != it && currentPosition < mFragmentsList.size) {
                    (mFragmentsList.safelyGetInRelease(currentPosition) as? SimulatorGameListFragment)?.refresh()
                    currentPosition = it
                }
            }

            // Links the tabs to the pager so tab titles come from getPageTitle, and the indicator
            // follows both.
            mTabLayout.setupWithViewPager(this)

            mTabIndicatorView.run {
                setupWithTabLayout(mTabLayout)
                setupWithViewPager(mViewPager)
            }
        }

        // Custom tab views are applied only after setupWithViewPager has created the tabs; the
        // selection styles start from the pager's current item.
        setupTabCustomViews()
        BaseFragment_TabLayout.setupTabSelectionStyles(mTabLayout, mViewPager.currentItem)
    }

    private fun showSnapshotGuide() {
        // The snapshot targets the first item view of the current page; when that page has no
        // first item view, the apply block is skipped and no dialog appears.
        if (mFragmentsList.isNullOrEmpty()) return
        (mFragmentsList[currentPosition] as SimulatorGameListFragment).getFirstItemView()?.apply {
            val itemLocation = IntArray(2)
            this.getLocationInWindow(itemLocation) //获取在当前窗口内的绝对坐标
            val dialog = Dialog(requireContext(), R.style.DialogWindowTransparent)
            var binding = DialogSimulatorGameGuideBinding.inflate(LayoutInflater.from(requireContext()), null, false)
            dialog.setContentView(binding.root)
            val bitmap = this.getBitmapFromView()
            binding.simulatorGameSnapshot.setImageBitmap(bitmap)
            (binding.snapshotContainer.layoutParams as RelativeLayout.LayoutParams).also {
                // The window y of the item minus the status bar height places the bitmap copy over
                // the real item; for example, an item at y 300 px with a 60 px status bar gets a
                // top margin of 240 px.
                it.topMargin = itemLocation[1] - DensityUtils.getStatusBarHeight(requireContext().resources)
                binding.snapshotContainer.layoutParams = it
            }
            dialog.show()
            dialog.window?.also {
                val lp = it.attributes
                lp.width = requireContext().resources.displayMetrics.widthPixels
                it.attributes = lp
                it.setGravity(Gravity.TOP)
            }
            binding.root.setOnClickListener {
                dialog.dismiss()
            }
            // The flag is written on dismiss, whether by a tap on the root view or otherwise, so
            // the snapshot guide is not shown again after it closes.
            dialog.setOnDismissListener {
                PreferenceUtils.putBoolean2("simulator_game_guide", true)
            }
        }
    }

    private fun showGuidePopup(isLoading: Boolean) {
        val isShowGuidePopup = PreferenceUtils.getBooleanWithDefault("simulator_guide", false)
        val isShowGameSnapshotPopup = PreferenceUtils.getBooleanWithDefault("simulator_game_guide", false)
        // Both flags default to false, so on first use the popup comes first and the snapshot
        // guide follows only from its close button; once the popup flag is set, only the snapshot
        // flag decides.
        if (!isShowGuidePopup) {
            // 模拟器玩游戏引导
            PopupSimulatorGuideBinding.inflate(LayoutInflater.from(requireContext()), null, false).also { binding ->
                val popupWindow = BugFixedPopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    isTouchable = true
                    this.isFocusable = true
                }
                (binding.simulatorGuideView.layoutParams as RelativeLayout.LayoutParams).also {
                    it.topMargin = 50F.dpToPxFromApp()
                    binding.simulatorGuideView.layoutParams = it
                }
                popupWindow.showAtLocation((requireActivity().window).decorView, Gravity.TOP, 0, 0)

                binding.popupCloseIv.setOnClickListener {
                    PreferenceUtils.putBoolean2("simulator_guide", true)
                    popupWindow.dismiss()
                    // isLoading is the value from loadingLiveData; the observer sets it to false
                    // on an initial empty load, and then closing the popup shows no snapshot.
                    if (isLoading) {
                        showSnapshotGuide()
                    }
                }
                // 点击空白也需要执行关闭事件
                binding.root.setOnClickListener {
                    binding.popupCloseIv.performClick()
                }
            }
        } else if (!isShowGameSnapshotPopup) {
            showSnapshotGuide()
        }
    }

    private fun setupTabCustomViews() {
        // Replaces each tab's view with the default custom view, using empty text when a tab has
        // no title.
        for (index in 0 until mTabLayout.tabCount) {
            mTabLayout.getTabAt(index)?.also { tab ->
                BaseFragment_TabLayout.createDefaultTabCustomView(tab.text?.toString() ?: "").also {
                    tab.customView = it
                }
            }
        }
    }

    inner class SimulatorListObserver : Observer<List<SimulatorEntity>> {
        override fun onChanged(list: List<SimulatorEntity>) {
            // Clears all derived state first, so titles, fragments and the selected index always
            // match the newest list.
            currentPosition = 0
            tabTitles.clear()
            mFragmentsList.clear()

            if (list.isEmpty()) {
                mViewPager.adapter?.notifyDataSetChanged()
                // Only the first empty result pushes false into loadingLiveData; later empty
                // results leave it alone.
                if (mViewModel.isInitialLoad) {
                    mViewModel.loadingLiveData.value = false
                    mViewModel.isInitialLoad = false
                }

                mReuseNoData.visibility = View.VISIBLE

                // The ad text is shown only when a simulator_game ad is configured; tapping it
                // records an event and opens its link.
                AdConfigManager.getAd("simulator_game")?.let {
                    mAdTv.visibility = View.VISIBLE
                    mAdTv.text = it.title
                    mAdTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    mAdTv.paint.isAntiAlias = true
                    mAdTv.setOnClickListener { _ ->
                        TrackUtils2.trackEvent("广告位统计", "模拟器游戏", it.title)
                        AppRouter.openLinkEntity(requireContext(), it.toLinkEntity(), "(模拟器游戏-广告位)", "")
                    }
                }
            } else {
                mReuseNoData.visibility = View.GONE

                for ((index, simulatorEntity) in list.withIndex()) {
                    // With a single simulator the tab strip is hidden and only the pager shows.
                    mTabContainer.setGoneIf(list.size == 1)
                    tabTitles.add(simulatorEntity.typeAlias)

                    // Reuses a child fragment registered under this pager id and index if the
                    // child manager holds one; otherwise it creates a new list fragment for this
                    // simulator.
                    var fragment = childFragmentManager.findFragmentByTag("android:switcher:${mViewPager.id}:${index}")
                    if (fragment == null) {
                        fragment = SimulatorGameListFragment().apply {
                            with(bundleOf("simulator" to simulatorEntity))
                        }
                    }
                    mFragmentsList.add(fragment)
                }

                // The pager is built once; later lists only notify the adapter, and the tab views
                // are set up again because the tab layout recreates its tabs when the data
                // changes.
                if (mViewPager.adapter != null) {
                    mViewPager.adapter?.notifyDataSetChanged()
                    setupTabCustomViews()
                } else {
                    setupViewPager()
                }
            }
        }
    }

    inner class SimulatorGamePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return mFragmentsList.size
        }

        /**
         * Returning POSITION_NONE for every page makes notifyDataSetChanged drop and re-request
         * all pages, so the rebuilt fragment list is picked up.
         */
        override fun getItemPosition(any: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Falls back to the default title when a position has no entry in tabTitles.
            return if (tabTitles.size > position) tabTitles[position] else super.getPageTitle(position)
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentsList[position]
        }
    }
}

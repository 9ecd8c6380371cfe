/*
 * Runs an energy shop screen: the user's avatar and energy balance, a rolling notice of recent
 * exchanges, and a bottom sheet with commodity category tabs over a ViewPager of list pages plus a
 * row of energy-range filters. onCreate builds the three ViewModels, which onViewCreated then
 * observes, so that order is required. A user-info update reloads the energy balance, notices fill
 * the rolling view, and each non-empty category list runs setupTabs, which builds the pages and
 * custom tab views and then the size filter. Page scrolling resizes and bolds tab titles, and page
 * selection decides which list scrolls with the sheet.
 */
package com.gh.gamecenter.energy

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProviders
import butterknife.OnClick
import com.ghyx.game.R
import com.gh.base.fragment.BaseFragment2
import com.gh.common.util.AppRouter
import com.gh.common.util.EventTracker
import com.gh.common.util.LoginUtils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.addOnPageSelectedListener
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.doOnScroll
import com.gh.common.util.getAppColor
import com.gh.common.util.observeNonNull
import com.gh.common.util.requireLoginFromFragment
import com.gh.common.util.roundToDecimals
import com.gh.common.util.runIfLoginInFragment
import com.gh.gamecenter.databinding.FragmentEnergyHouseBinding
import com.gh.gamecenter.databinding.TabItemCommodityBinding
import com.gh.gamecenter.entity.CommodityCategoryEntity
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.entity.SubjectSettingEntity.Size
import com.gh.gamecenter.entity.UserInfoEntity
import com.gh.gamecenter.login.UserInfoViewModel
import com.gh.gamecenter.personalhome.PersonalViewModel
import com.gh.gamecenter.user.UserManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.fenrovio.assistant.HaloApp
import kotlin.math.abs
import android.widget.RelativeLayout

class EnergyHouseFragment : BaseFragment2() {

    companion object {
        /**
         * These are shared by every instance through the companion object; createTabItem applies
         * them, and the scroll handler grows titles from tabTextSize by up to 4.
         */
        var tabTextColor = getAppColor(R.color.text_00DBA4)
        var tabTextSize = 14F
    }

    /**
     * Set as a side effect of getInflatedLayout. Every later use goes through ?. or an early
     * return, so work done while the binding is absent is skipped.
     */
    private var binding: FragmentEnergyHouseBinding? = null
    private var personalHomeViewModel: PersonalViewModel? = null

    private var userInfoViewModel: UserInfoViewModel? = null
    private var energyViewModel: EnergyViewModel? = null
    /**
     * Filled only by a non-empty emission from energyViewModel. Tab positions index straight into
     * it when a tab is selected.
     */
    private var commodityCategories: List<CommodityCategoryEntity>? = null
    private var userInfo: UserInfoEntity? = null
    private var pendingPosition: Int = 0
    private var userEnergy = 0L

    /**
     * Stays at 0 unless categoryId matches a category. It survives rebuilds, so a later setupTabs
     * reuses the last match.
     */
    private var selectedCategoryIndex = 0

    private var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>? = null

    /**
     * These three lists are parallel by position: title, page and title TextView for each tab.
     * setupTabs clears all three before refilling them.
     */
    private val tabTitles = ArrayList<String>()
    private val pageFragments = ArrayList<Fragment>()
    private var tabTextViews = ArrayList<TextView>()

    private val rollNoticeTexts = ArrayList<String>()

    /**
     * Holds the last energy range picked in the size filter and starts as a default Size.
     */
    var defaultSize = SubjectSettingEntity.Size()
    private var categoryId: String = ""

    override fun getLayoutId(): Int {
        // No resource id is returned; the view comes from the binding in getInflatedLayout.
        return 0
    }

    override fun getInflatedLayout(): CoordinatorLayout? {
        return FragmentEnergyHouseBinding.inflate(layoutInflater).apply { binding = this }.root
    }

    private fun showRollNotice() {
        binding?.apply {
            rollNotice.visibility = View.VISIBLE
            // The notice view takes the HTML strings built in the rollNotices observer.
            rollNoticeView.startWithListForHtmlText(rollNoticeTexts)
        }
    }

    private fun setupTabs() {
        // The size filter below also needs the binding, so nothing is left to do without it
        val binding = this.binding ?: return

        tabTitles.clear()
        pageFragments.clear()
        tabTextViews.clear()

        // The tag prefix matches the "android:switcher:<viewId>:<itemId>" tags
        // FragmentPagerAdapter gives its pages. Looking them up first lets pages the child
        // FragmentManager restored be reused instead of duplicated.
        binding.viewpager.apply {

            val tag = "android:switcher:$id:"
            commodityCategories?.forEachIndexed { index, category ->

                if (categoryId.isNotBlank()) {
                    if (categoryId == category.id) {
                        selectedCategoryIndex = index
                    }
                }

                tabTitles.add(category.name)
                val fragment = childFragmentManager.findFragmentByTag(tag + index)
                    ?: EnergyCommodityListFragment()
                        .with(bundleOf("entrance" to "光能屋", "category" to category))

                pageFragments.add(fragment)

            }
            // Keeping every page offscreen stops the pager from destroying lists that hold filter
            // and scroll state.
            offscreenPageLimit = pageFragments.size
            adapter = object : FragmentPagerAdapter(
                childFragmentManager,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getItem(position: Int): Fragment = pageFragments[position]

                override fun getCount(): Int = pageFragments.size

                override fun getPageTitle(position: Int): CharSequence? = tabTitles[position]
            }

            // Trace with tabTextSize 14 and positionOffset 0.25 between tabs 2 and 3: tab 2
            // becomes 14 + 4 × 0.75 = 17, tab 3 becomes 14 + 4 × 0.25 = 15, and tabs at distance 2
            // or more go back to 14. The check skips the last tab, which has no right neighbour.
            doOnScroll(onPageScrolled = { position, positionOffset, _ ->
                if (position + 1 != tabTextViews.size) {
                    tabTextViews[position].setTextSize(roundToDecimals((tabTextSize + 4 * (1 - positionOffset)), 1))
                    tabTextViews[position + 1].setTextSize(roundToDecimals((tabTextSize + 4 * positionOffset), 1))

                    tabTextViews.forEachIndexed { index, textView ->
                        if (abs(index - position) >= 2) {
                            if (textView.textSize != tabTextSize) {
                                textView.setTextSize(tabTextSize)
                            }
                        }
                    }
                }
                updateTabStyle(position, positionOffset)
            }) {
                // The trailing lambda receives the settled page, so the bold style is applied once
                // scrolling stops.
                updateTabStyle(it)
            }

            // setupWithViewPager creates the tabs from getPageTitle. The loop below then replaces
            // each tab's view, so it must run after this call.
            binding.tabLayout.setupWithViewPager(this)
            binding.indicatorView.apply {
                setupWithTabLayout(binding.tabLayout)
                setupWithViewPager(binding.viewpager)
                setIndicatorWidth(18)
            }

            // tabTextViews is filled here in tab order. The scroll handler indexes it by page
            // position, so the two orders must match.
            for (index in 0 until binding.tabLayout.tabCount) {
                val tab = binding.tabLayout.getTabAt(index) ?: continue
                val title = tab.text?.toString() ?: ""
                val tabItem =
                    createTabItem(title, index == 0, index == binding.tabLayout.tabCount - 1)

                tabTextViews.add(tabItem.tabTitle)

                tab.customView = tabItem.root
                // The tab's own padding is cleared, so only createTabItem's padding spaces the
                // titles.
                tab.view.setPadding(0, 0, 0, 0)
            }


            // Restores the chosen category, styles its tab and turns on nested scrolling for its
            // page, because the page listener below is added too late to fire for this first
            // selection.
            currentItem = selectedCategoryIndex
            binding.tabLayout.getTabAt(selectedCategoryIndex)?.let {
                updateTabStyle(selectedCategoryIndex)
            }

            updateFragmentSelection(selectedCategoryIndex)

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Only analytics happen here; the page switch and styling come from the pager
                    // callbacks.
                    tab?.let { selectedTab ->
                        commodityCategories?.get(selectedTab.position)?.let { category ->
                            EventTracker.logGoodsCategoryEvent(
                                "click_tab_goods_catalog",
                                "光能屋",
                                "光能屋-商品分类",
                                category.id,
                                category.name
                            )
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            this.addOnPageSelectedListener { position ->
                updateFragmentSelection(position)
            }
        }
        // Built after the pages exist, because a filter click targets the page at
        // viewpager.currentItem.
        initSizeFilter()
    }

    /**
     * Only the visible list may scroll nestedly, so the bottom sheet follows the page in view.
     * Each page is cast to EnergyCommodityListFragment, which setupTabs is built to supply.
     */
    private fun updateFragmentSelection(position: Int) {
        pageFragments.forEachIndexed { index, fragment ->
            (fragment as EnergyCommodityListFragment).setListNestedScrolling(position == index)
        }
        // Relaid out so the sheet picks up the newly active scrolling child.
        binding?.bottomSheet?.requestLayout()
    }

    /**
     * Bold is set or cleared only when offset is 0, that is, when the pager has settled. Mid-swipe
     * calls change nothing.
     */
    private fun updateTabStyle(position: Int, offset: Float = 0f) {
        tabTextViews.forEachIndexed { index, textView ->
            if (index == position) {
                if (offset == 0f) textView.apply {
                    setTypeface(null, Typeface.NORMAL) // 移除 bold
                    setTypeface(typeface, Typeface.BOLD) // 使用 bold
                }
            } else {
                if (offset == 0f) {
                    textView.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    private fun createTabItem(
        title: String,
        isFirst: Boolean,
        isLast: Boolean,
    ): TabItemCommodityBinding {
        // The outer edges get 16dp and the gaps between tabs get 8dp on each side. For example,
        // the first of three tabs gets left 16dp and right 8dp.
        return TabItemCommodityBinding.inflate(LayoutInflater.from(requireContext())).apply {
            this.tabTitle.apply {
                setPadding(
                    if (isFirst) 16F.dpToPxFromApp() else 8F.dpToPxFromApp(),
                    0,
                    if (isLast) 16F.dpToPxFromApp() else 8F.dpToPxFromApp(),
                    0
                )
                text = title
                setTextSize(tabTextSize)
                setTextColor(tabTextColor)
            }
        }
    }

    /**
     * Each entry is (min, max, label). The "全部" entry and the open upper end of "2000以上" use -1.
     * Entry positions are the indexes updateSizeSelection and the click handler work with.
     */
    private fun buildSizeList(): ArrayList<Size> {
        return ArrayList<Size>().apply {
            add(Size(-1, -1, "全部"))
            add(Size(1, 100, "1-100"))
            add(Size(101, 500, "101-500"))
            add(Size(501, 2000, "501-2000"))
            add(Size(2000, -1, "2000以上"))
        }
    }

    private fun initSizeFilter() {
        binding?.apply {
            // Each item is inflated unattached and then added, so child i of sizeContainer is
            // entry i of buildSizeList.
            buildSizeList().forEachIndexed { index, item ->
                val view = layoutInflater.inflate(
                    R.layout.item_filter_commodity_size,
                    sizeContainer,
                    false
                )
                sizeContainer.addView(view)

                val sizeText = view.findViewById<TextView>(R.id.size_tv)
                sizeText.text = item.text

                view.setOnClickListener {
                    updateSizeSelection(index)
                    // The chosen energy range filters the page shown now and the pages resumed later
                    defaultSize = item
                    (pageFragments[viewpager.currentItem] as EnergyCommodityListFragment).applySize(item)
                }
            }

            // "全部" is highlighted at start, matching the default defaultSize.
            updateSizeSelection(0)
        }
    }

    /**
     * Rebuilds the list only to get its indexes and looks up children by position. This relies on
     * the order initSizeFilter set up.
     */
    private fun updateSizeSelection(selectedIndex: Int) {
        binding?.apply {
            buildSizeList().forEachIndexed { index, _ ->
                val sizeTv =
                    sizeContainer.getChildAt(index).findViewById<TextView>(R.id.size_tv)

                if (selectedIndex == index) {
                    sizeTv.setTextColor(getAppColor(R.color.white))
                    sizeTv.setBackgroundResource(R.drawable.button_round_00dba4)
                } else {
                    sizeTv.setTextColor(getAppColor(R.color.text_333333))
                    sizeTv.setBackgroundResource(R.drawable.button_round_ebf9fa)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Names the category whose tab opens first; a missing argument becomes an empty string.
        categoryId = arguments?.getString("category_id") ?: ""

        // All three ViewModels are scoped to this fragment, so they survive view recreation but
        // not the fragment itself.
        energyViewModel = ViewModelProviders.of(this).get(EnergyViewModel::class.java)
        userInfoViewModel = ViewModelProviders.of(this,
            UserInfoViewModel.UserInfoViewModelFactory(HaloApp.getInstance().application)
        ).get(UserInfoViewModel::class.java)

        // The user id is captured here. The userInfo observer refreshes it before each reload
        // after login.
        personalHomeViewModel = ViewModelProviders.of(this,
            PersonalViewModel.PersonalViewModelFactory(HaloApp.getInstance().application,
                UserManager.getInstance().userId))
            .get(PersonalViewModel::class.java)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The balance is refreshed on every resume, but only when a network is available and the
        // user is logged in.
        if (NetworkUtils2.isNetworkAvailable(requireContext()) && LoginUtils.isLoggedIn()) {
            personalHomeViewModel?.loadEnergy()
        }
    }


    @OnClick(
        R.id.backIv,
        R.id.userIcon,
        R.id.loginTipTv,
        R.id.userEnergyContainer,
        R.id.rollNotice,
        R.id.lotteryParadise,
        R.id.earnEnergy,
        R.id.exchangeCommodity,
        R.id.exchangeRuleTv
    )
    /**
     * ButterKnife routes the nine listed ids here. Most branches log events first and then
     * navigate. Records, exchange log and lottery are wrapped in runIfLoginInFragment with an
     * entrance label, while exchangeRuleTv and earnEnergy open directly.
     */
    fun onViewClicked(v: View) {
        when (v.id) {
            R.id.userIcon -> {
                requireLoginFromFragment(this, "光能屋-头像")
            }
            R.id.rollNotice -> {
                EventTracker.logEvent("click_store_scroll_bar", "光能屋")
            }
            R.id.loginTipTv -> {
                requireLoginFromFragment(this, "光能屋-登录兑大奖")
            }
            R.id.userEnergyContainer -> {
                EventTracker.logEventWithEntrance(
                    "click_energy_record",
                    "光能屋",
                    "光能屋-光能值"
                )
                EventTracker.logEvent("view_energy_record", "光能明细")
                EventTracker.logEvent("click_energy", "光能屋")
                runIfLoginInFragment("光能屋-光能值") {
                    AppRouter.openShopRecords(requireContext())
                }
            }
            R.id.backIv -> {
                // Back closes the whole host activity, not just this fragment.
                requireActivity().finish()
            }
            R.id.exchangeCommodity -> {
                EventTracker.logEvent("click_exchange_record", "光能屋")
                EventTracker.logEvent("view_exchange_record", "兑换商品")
                runIfLoginInFragment("光能屋-兑换商品") {
                    AppRouter.openExchangeLog(requireContext())
                }
            }
            R.id.exchangeRuleTv -> {
                EventTracker.logEvent("click_exchange_rule", "光能屋")
                EventTracker.logEvent("view_exchange_rule", "兑换规则")
                AppRouter.openExchangeRule(requireContext())
            }
            R.id.lotteryParadise -> {
                EventTracker.logEvent("click_draw_center", "光能屋")
                EventTracker.logEvent("view_raffle_center", "抽奖乐园页")
                runIfLoginInFragment("光能屋-抽奖乐园") {
                    AppRouter.openLotteryList(requireContext())
                }
            }
            R.id.earnEnergy -> {
                EventTracker.logEventWithEntrance(
                    "click_energy_center",
                    "光能屋",
                    "光能屋-更多"
                )
                EventTracker.logEvent("view_energy_center", "光能中心")
                EventTracker.logEvent("click_more", "光能屋")
                startActivity(EnergyCenterActivity.launcher.intentFor(requireContext()))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Non-null user data means someone is logged in: the avatar is shown, the login hint is
        // hidden, and the balance is loaded for the current user id.
        userInfoViewModel?.userInfo?.observeNonNull(viewLifecycleOwner) { userInfoResource ->
            if (userInfoResource.data != null) {
                binding?.apply {
                    userInfo = userInfoResource.data
                    userIconView.display(userInfo?.iconBorder?.url, userInfo?.icon ?: "")
                    loginTipTv.visibility = View.GONE

                    personalHomeViewModel?.userId = UserManager.getInstance().userId
                    personalHomeViewModel?.loadEnergy()
                }
            }
        }
        // Inside binding.apply the name userEnergy resolves to the binding's view, so the line
        // above stores the number in the field and the one below writes it to the view.
        personalHomeViewModel?.energyLiveData?.observeNonNull(viewLifecycleOwner) { energy ->
            userEnergy = energy
            binding?.apply {
                userEnergyContainer.visibility = View.VISIBLE
                userEnergy.text = "$energy"
            }
        }
        // An empty list is ignored, so the notice shown before stays as it was.
        energyViewModel?.rollNotices?.observeNonNull(viewLifecycleOwner) { data ->
            if(data.isEmpty()) return@observeNonNull

            rollNoticeTexts.clear()
            data.forEach { roll ->
                rollNoticeTexts.add("恭喜<font color=\"#1383EB\">${roll.user.name}</font>兑换了<font color=\"#1383EB\">${roll.commodity.name}")
            }

            showRollNotice()
        }
        // Every non-empty emission rebuilds the tabs and pages through setupTabs.
        energyViewModel?.commodityCategories?.observeNonNull(viewLifecycleOwner) { data ->
            if(data.isEmpty()) return@observeNonNull

            commodityCategories = data
            setupTabs()
        }

        binding?.apply {
            // The height comes from the real display metrics from API 17 on, using
            // Activity.display on API 30+ and the deprecated defaultDisplay in between. Older
            // versions fall back to the resources' metrics.
            val screenHeight: Int = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 -> {
                    resources.displayMetrics.heightPixels
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    val displayMetrics = DisplayMetrics()
                    requireActivity().display?.getRealMetrics(displayMetrics)
                    displayMetrics.heightPixels
                }
                else -> {
                    val displayMetrics = DisplayMetrics()
                    @Suppress("DEPRECATION") (requireActivity().windowManager.defaultDisplay.getRealMetrics(
                        displayMetrics))
                    displayMetrics.heightPixels
                }
            }

            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

            bottomSheetBehavior?.apply {
                // Worked example: with a 2000px screen at density 3, 288dp is 864px, so the sheet
                // peeks 1136px. Its full height, set below, is 2000 − 120 = 1880px.
                peekHeight = screenHeight - 288F.dpToPxFromApp()
            }

            val layoutParams = bottomSheet.layoutParams
            layoutParams.height =
                screenHeight - 40F.dpToPxFromApp()
            bottomSheet.layoutParams = layoutParams

            bottomSheetBehavior?.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Hiding is undone at once, so a drag that would hide the sheet snaps it back
                    // to collapsed.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }


}

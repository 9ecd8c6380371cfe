/*
 * Shows the user's energy balance, daily sign-in state and a two-tab pager of tasks and
 * exchangeable commodities inside a bottom sheet. onCreate creates three view models, and
 * onViewCreated wires their LiveData: user info triggers loading of sign status and energy, sign
 * status can trigger an automatic sign-in, and a sign-in result shows a dialog that reloads energy
 * and tasks. Categories arriving from the energy view model build the pager, so the tab fragments
 * exist only after that first emission. The bottom sheet's peek height is derived from the real
 * screen height, and expandThen defers work until the sheet is fully expanded.
 */
package com.gh.gamecenter.energy

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import butterknife.OnClick
import com.ghyx.game.R
import com.gh.base.fragment.BaseFragment2
import com.gh.base.pager.ContainerPagerAdapter
import com.gh.common.util.ActionThrottle
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.EventTracker
import com.gh.common.util.LoginUtils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.addOnPageSelectedListener
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.doOnScroll
import com.gh.common.util.getAppColor
import com.gh.common.util.observeNonNull
import com.gh.common.util.roundToDecimals
import com.gh.common.util.runIfLoginInFragment
import com.gh.gamecenter.databinding.FragmentEnergyCenterBinding
import com.gh.gamecenter.databinding.TabItemMainBinding
import com.gh.gamecenter.entity.CommodityCategoryEntity
import com.gh.gamecenter.entity.SignStatusEntity
import com.gh.gamecenter.entity.UserInfoEntity
import com.gh.gamecenter.login.UserInfoViewModel
import com.gh.gamecenter.personalhome.PersonalViewModel
import com.gh.gamecenter.user.UserManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.fenrovio.assistant.HaloApp
import kotlin.math.abs

class EnergyCenterFragment : BaseFragment2() {

    companion object {
        /**
         * Applied only to invisibleTabTitle in createTabView, the text view that is collected into
         * tabTextViews.
         */
        val selectedColor = getAppColor(R.color.text_00DBA4)
        /**
         * Base tab text size; during a swipe a tab grows by up to 4, so it ranges from 16 to 20.
         */
        val tabTextSize = 16f
    }

    /**
     * Null until getInflatedLayout runs, so later code reaches views through safe calls.
     */
    var binding: FragmentEnergyCenterBinding? = null

    private var userInfoViewModel: UserInfoViewModel? = null
    var personalHomeViewModel: PersonalViewModel? = null
    private var energyViewModel: EnergyCategoryViewModel? = null

    var userInfo: UserInfoEntity? = null
    var energy = 0L
    /**
     * Written by both the sign-status and sign-in observers and read by the sign button; it stays
     * null until one of them emits.
     */
    var signStatus: SignStatusEntity? = null

    /**
     * Clamped in onCreate to 0 (tasks) or 1 (exchange).
     */
    private var tabIndex = 0

    var bottomSheetBehavior: BottomSheetBehavior<RelativeLayout>? = null
    /**
     * Holds at most one callback, so a second expandThen call before the sheet expands replaces
     * the first.
     */
    var pendingCallback: (() -> Unit)? = null

    /**
     * Order matches the fragments list: index 0 is the task list and index 1 is the commodity
     * list.
     */
    private val tabTitles = listOf("赚光能", "兑换区")
    var tabTextViews = ArrayList<TextView>()

    private val fragments = arrayListOf<Fragment>()
    var categories = arrayListOf<CommodityCategoryEntity>()

    /**
     * Both titles get the same text and size; only invisibleTabTitle is colored and later resized
     * and made bold.
     */
    private fun createTabView(title: String): TabItemMainBinding {
        return TabItemMainBinding.inflate(LayoutInflater.from(requireContext())).apply {
            invisibleTabTitle.text = title
            invisibleTabTitle.textSize = tabTextSize
            invisibleTabTitle.setTextColor(selectedColor)
            tabTitle.text = title
            tabTitle.textSize = tabTextSize
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun getInflatedLayout(): CoordinatorLayout {
        binding = FragmentEnergyCenterBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives 0, and any other out-of-range value, for example 5, also falls
        // back to 0.
        tabIndex = arguments?.getInt("tab_index") ?: 0
        if (tabIndex != 0 && tabIndex != 1) {
            tabIndex = 0
        }

        energyViewModel = ViewModelProvider(this)[EnergyCategoryViewModel::class.java]

        userInfoViewModel = ViewModelProvider(
            this, UserInfoViewModel.UserInfoViewModelFactory(HaloApp.getInstance().application)
        )[UserInfoViewModel::class.java]

        val application = HaloApp.getInstance().application
        val userId = UserManager.getInstance().userId
        // Built with the user id known at creation; the user-info observer later sets the current
        // id again before loading.
        personalHomeViewModel = ViewModelProvider(
            this, PersonalViewModel.PersonalViewModelFactory(application, userId)
        )[PersonalViewModel::class.java]
    }

    /**
     * Reloads energy and tasks on every resume, but only when a network is connected and the user
     * is logged in.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        if (NetworkUtils2.isNetworkConnected(requireContext()) && LoginUtils.isLoggedIn()) {
            personalHomeViewModel?.loadEnergy()
            refreshTaskFragment()
        }
    }

    /**
     * Does nothing before setupViewPager has filled fragments; after that, index 0 always holds
     * the TaskListFragment.
     */
    fun refreshTaskFragment() {
        if (fragments.isNotEmpty()) {
            (fragments[0] as TaskListFragment).refreshTasks()
        }
    }

    @OnClick(
        R.id.backIv,
        R.id.energyRuleTv,
        R.id.userEnergyContainer,
        R.id.signIv,
        R.id.inviteIv
    )
    /**
     * Rule and back clicks act directly, while invite, sign and energy-record clicks run only
     * through runIfLoginInFragment with their own entrance label.
     */
    fun onViewClicked(v: View) {
        val id = v.id
        when (id) {
            R.id.backIv -> {
                requireActivity().finish()
            }

            R.id.energyRuleTv -> {
                EventTracker.logEvent("click_energy_rule", "光能中心")
                EventTracker.logEvent("view_energy_rule", "光能规则")

                AppRouter.openEnergyRule(requireContext())
            }

            R.id.inviteIv -> {
                EventTracker.logEvent("click_invite_friend", "光能中心")
                EventTracker.logEvent("view_invite_friend", "邀请好友页")

                runIfLoginInFragment("光能中心-邀请好友") {
                    AppRouter.openInviteFriends(requireContext())
                }
            }

            R.id.signIv -> {
                runIfLoginInFragment("光能中心-每日签到") {
                    // Before any sign status has loaded, tapping the sign button shows nothing.
                    signStatus?.let {
                        DialogUtils.showSevenDaySignDialog(
                            requireContext(), it.sevenDaySerialSign
                        )
                    }
                }
            }

            R.id.userEnergyContainer -> {
                EventTracker.logEventWithEntrance("click_energy_record", "光能中心", "光能中心-光能值")
                EventTracker.logEvent("view_energy_record", "光能明细")

                runIfLoginInFragment("光能中心-光能值") {
                    AppRouter.openShopRecords(requireContext())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each categories emission clears and refills the list, then rebuilds the pager with it.
        energyViewModel?.getCategories()
            ?.observeNonNull(viewLifecycleOwner
            ) { categories ->
                this.categories.clear()
                this.categories.addAll(categories)
                setupViewPager()
            }

        userInfoViewModel?.getUserInfo()
            ?.observeNonNull(viewLifecycleOwner
            ) {
                // User-info responses without data are ignored, so nothing below runs for them.
                val user = it.data ?: return@observeNonNull
                userInfo = user

                // The user id is refreshed before the sign-status and energy loads, so those loads
                // use the current user.
                personalHomeViewModel?.let { viewModel ->
                    val userId = UserManager.getInstance().userId
                    viewModel.setUserId(userId)
                }
                personalHomeViewModel?.loadSignStatus()
                personalHomeViewModel?.loadEnergy()
                refreshTaskFragment()
            }

        personalHomeViewModel?.getEnergyLiveData()
            ?.observeNonNull(viewLifecycleOwner
            ) {
                energy = it

                binding?.userEnergy?.text = it.toString()
            }

        // These two observers use viewLifecycleOwner, so a recreated view replaces the previous
        // observer on the same LiveData.
        personalHomeViewModel?.getSignInLiveData()
            ?.observeNonNull(viewLifecycleOwner
            ) {
                signStatus = it
                // Every sign-in emission shows a confirmation; confirming reloads energy and
                // tasks, whose values can change after signing in.
                DialogUtils.showSignConfirmDialog(requireContext(),
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            personalHomeViewModel?.loadEnergy()
                            refreshTaskFragment()
                        }
                    })
            }

        personalHomeViewModel?.getSignStatusLiveData()
            ?.observeNonNull(viewLifecycleOwner
            ) {
                signStatus = it

                // Sign in automatically unless already signed in today or throttled
                if (!it.todaySignIn && !ActionThrottle.isRepeatedActionType(
                        990
                    )) personalHomeViewModel?.signIn()
            }

        binding?.let {
            // Uses the real display height from getRealMetrics; below API 17 it falls back to
            // displayMetrics. If the activity has no display on API 30+, the metrics keep their
            // zero default and the height is 0.
            val height: Int = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 -> resources.displayMetrics.heightPixels
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> DisplayMetrics().let { metrics ->
                    requireActivity().display?.getRealMetrics(metrics)
                    metrics.heightPixels
                }

                else -> DisplayMetrics().let { display ->
                    val windowManager = requireActivity().windowManager
                    windowManager.defaultDisplay.getRealMetrics(display)
                    display.heightPixels
                }
            }

            bottomSheetBehavior = BottomSheetBehavior.from(it.bottomSheet)
            // Leaves 320dp above the collapsed sheet. For example, a 2340px screen at density 3
            // gives 2340 − 960 = 1380px of peek height.
            bottomSheetBehavior?.peekHeight = height - dpToPxFromApp(320f)

            bottomSheetBehavior?.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // The top area is shown only while collapsed; INVISIBLE keeps its space in the
                    // layout.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        binding?.topContainer?.visibility = View.VISIBLE
                    } else {
                        binding?.topContainer?.visibility = View.INVISIBLE
                    }

                    // A hidden sheet is sent straight back to collapsed, so it cannot stay hidden.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }

                    // The deferred action runs once, on the first switch to expanded, and is then
                    // dropped.
                    pendingCallback?.let {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            it.invoke()
                            pendingCallback = null
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    binding?.let {
                        // slideOffset runs from 0 when collapsed to 1 when expanded, so the
                        // expanded background appears only in the last 5% of the slide.
                        if (slideOffset > 0.95) {
                            it.collapsedBg.visibility = View.GONE
                            it.expandedBg.visibility = View.VISIBLE
                        } else {
                            it.collapsedBg.visibility = View.VISIBLE
                            it.expandedBg.visibility = View.GONE
                        }
                    }
                }
            })
        }
    }

    /**
     * Runs the callback at once if the sheet is already expanded. Otherwise it queues the callback
     * for onStateChanged; if the behavior does not exist yet, the callback just waits.
     */
    fun expandThen(callback: () -> Unit) {
        if (bottomSheetBehavior == null || bottomSheetBehavior?.state != BottomSheetBehavior.STATE_EXPANDED) {
            pendingCallback = callback
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        } else callback()
    }

    fun setupViewPager() {
        binding?.let { binding ->
            fragments.clear()

            // Tag prefix under which the pager adapter stores its fragments
            val tagPrefix: String =
                "android:switcher:" + binding.viewpager.id.toString() + ":"
            // Reuses a fragment that childFragmentManager already holds for this page, instead of
            // creating a duplicate.
            var tasksFragment: Fragment? =
                childFragmentManager.findFragmentByTag(tagPrefix + 0)
            if (tasksFragment == null) {
                tasksFragment = TaskListFragment()
            }

            var commoditiesFragment: Fragment? =
                childFragmentManager.findFragmentByTag(tagPrefix + 1)
            if (commoditiesFragment == null) {
                // A new commodity fragment gets the first category and the full list only when
                // categories is non-empty; a reused fragment keeps the arguments it already had.
                commoditiesFragment = EnergyCommodityListFragment().apply {
                    arguments = Bundle().also {
                        it.putString("entrance", "光能中心")
                        if (categories.isNotEmpty()) {
                            it.putParcelable("category", categories[0])
                            it.putParcelableArrayList("categoty_list", categories)
                        }
                    }
                }
            }

            fragments.add(tasksFragment)
            fragments.add(commoditiesFragment)

            // With two pages this limit is 2, so neither page is destroyed when off screen.
            binding.viewpager.offscreenPageLimit = fragments.size
            binding.viewpager.adapter = ContainerPagerAdapter(
                childFragmentManager, fragments, tabTitles
            )

            // Example: at position 0 with offset 0.25, tab 0 becomes 16 + 4 × 0.75 = 19.0 and tab
            // 1 becomes 16 + 4 × 0.25 = 17.0. The guard skips the last position, where position +
            // 1 would be past the list.
            binding.viewpager.doOnScroll(onPageScrolled = { position, positionOffset, _ ->
                if (position + 1 != tabTextViews.size) {
                    tabTextViews[position].textSize =
                        roundToDecimals(tabTextSize + 4 * (1 - positionOffset), 1)
                    tabTextViews[position + 1].textSize =
                        roundToDecimals(tabTextSize + 4 * positionOffset, 1)

                    tabTextViews.forEachIndexed { index, view ->
                        if (abs(index - position) >= 2) {
                            if (view.textSize != tabTextSize) view.textSize = tabTextSize
                        }
                    }
                }
                updateTabTypeface(position, positionOffset)
            }, onPageSelected = {
                updateTabTypeface(it, 0f)
            })

            // The indicator follows both the tab layout and the pager; its width is fixed at 18.
            binding.tabLayout.setupWithViewPager(binding.viewpager)
            binding.indicatorView.setupWithTabLayout(binding.tabLayout)
            binding.indicatorView.setupWithViewPager(binding.viewpager)
            binding.indicatorView.setIndicatorWidth(18)

            // Each tab gets the custom view, with the title taken from the adapter, and its
            // invisible title is appended to tabTextViews in tab order.
            for (i in 0 until binding.tabLayout.tabCount) {
                val tab = binding.tabLayout.getTabAt(i) ?: continue
                val tabItemBinding = createTabView(tab.text?.toString() ?: "")
                tabTextViews.add(tabItemBinding.invisibleTabTitle)
                tab.customView = tabItemBinding.root
                tab.view.setPadding(0, 0, 0, 0)
            }

            // Selects the tab requested through arguments.
            binding.viewpager.currentItem = tabIndex

            if (binding.tabLayout.getTabAt(tabIndex) != null) {
                updateTabTypeface(tabIndex, 0f)
            }
            // The page-selected listener is added only after currentItem is set, so the initial
            // exchange-tab case is applied here.
            if (tabIndex == 1) {
                updateTabFragments(tabIndex)
            }

            binding.viewpager.addOnPageSelectedListener {
                if (it == 0) {
                    EventTracker.logEvent("click_tab_energy_mission", "光能中心")
                } else {
                    EventTracker.logEvent("click_tab_exchange", "光能中心")
                }
                updateTabFragments(it)
            }
        }
    }

    /**
     * Changes typefaces only when the pager has settled (offset 0): the selected tab is reset to
     * normal and then made bold, and all the others become normal.
     */
    fun updateTabTypeface(position: Int, positionOffset: Float) {
        tabTextViews.forEachIndexed { index, textView ->
            if (index == position) {
                if (positionOffset == 0f) {
                    textView.setTypeface(null, Typeface.NORMAL)
                    textView.setTypeface(textView.typeface, Typeface.BOLD)
                }
            } else {
                if (positionOffset == 0f) {
                    textView.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    /**
     * The casts depend on the fragment order set in setupViewPager. The task list is active only
     * on page 0, and the commodity list scrolls nested only on page 1; the sheet is then laid out
     * again.
     */
    fun updateTabFragments(position: Int) {
        (fragments[0] as TaskListFragment).setActive(position == 0)
        (fragments[1] as EnergyCommodityListFragment).setListNestedScrolling(position == 1)

        binding?.bottomSheet?.requestLayout()
    }
}

/*
 * Hosts a category screen with a locked left drawer listing primary categories, a sidebar of sort
 * entries, and a child fragment in gamesContainer that shows the games. On first visibility it
 * takes a CategoryViewModel scoped to the activity and starts loading categories. bindListeners
 * then observes the categories, the selection count and the sidebar data. Each sidebar delivery is
 * copied, given extra leading entries and handed to setupSidebars, which installs CatalogFragment3
 * or CategoryFragment2. Later taps go through selectSidebar, and the view model's sortName and
 * sortType hold the current choice for the adapters and for scrollToCurrentCategory.
 */
package com.gh.gamecenter.category2

import android.graphics.Color
import android.os.Parcelable
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.base.fragment.BaseFragment3
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.SpUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.util.observeNonNull
import com.gh.common.view.FixLinearLayoutManager
import com.gh.gamecenter.SearchActivity
import com.gh.gamecenter.catalog.CatalogFragment3
import com.gh.gamecenter.databinding.CategoryBinding
import com.gh.gamecenter.entity.CategoryEntity
import com.gh.gamecenter.entity.SidebarsEntity
import com.gh.gamecenter.fragment.SubjectRecommendViewModel
import com.ghyx.game.R

/**
 * Height in px taken at the bottom of the home tab by its forum-link entry, which the drawer's
 * padding leaves out. SubjectRecommendViewModel has no such member; until
 * it has one (a member takes precedence over this extension) nothing is taken.
 */
private fun SubjectRecommendViewModel.bbsLinkHeight(): Int = 0

/**
 * viewModel is assigned only in onFragmentFirstVisible, and every observer registration in
 * bindListeners is null-safe on it, so those observers exist only if the view model is set by
 * then.
 */
class CategoryFragment : BaseFragment3() {

    var binding: CategoryBinding? = null
    var viewModel: CategoryViewModel? = null
    /**
     * The CategoryFragment2 most recently installed in gamesContainer. selectSidebar, the
     * selection-count observer and the reset listener forward sub-category changes to it.
     */
    var categoryFragment: CategoryFragment2? = null
    private var catalogFragment: CatalogFragment3? = null
    /**
     * This is a copy of the latest sidebar data with the extra leading entries added. Positions in
     * its sidebars list are what selectSidebar receives and what sortType stores.
     */
    var sidebarsEntity: SidebarsEntity? = null

    /**
     * Both come from the arguments and are empty when the keys are absent.
     */
    private var categoryId: String = ""
    private var categoryTitle: String = ""

    /**
     * Set only when the arguments carry isHome = true. closeDrawer adds the bottom padding only
     * while this is non-null.
     */
    private var homeViewModel: SubjectRecommendViewModel? = null


    override fun onFragmentFirstVisible() {
        categoryId = arguments?.getString("category_id") ?: ""
        categoryTitle = arguments?.getString("category_title") ?: ""

        val factory = CategoryViewModel.ViewModelFactory(categoryId, categoryTitle)
        // An empty id uses the activity's default slot for CategoryViewModel. Any other id is the
        // key, so screens with different ids in one activity keep separate view models, and a
        // screen with a repeated id gets the existing one.
        viewModel = if (categoryId.isEmpty()) {
            ViewModelProviders.of(requireActivity(), factory)[CategoryViewModel::class.java]
        } else {
            ViewModelProviders.of(requireActivity(), factory)[categoryId, CategoryViewModel::class.java]
        }
        // The entrance depends on whether mEntrance contains the literal "首页"; the isHome branch
        // below overrides it.
        viewModel?.entrance = if (mEntrance.contains("首页")) "首页" else "板块"

        // Bundle.getBoolean returns false for a missing key, so this branch runs only when isHome
        // was explicitly true.
        arguments?.getBoolean("isHome")?.run {
            if (this) {
                // A null factory makes the provider fall back to its default factory.
                homeViewModel = ViewModelProviders.of(requireActivity(), null)[SubjectRecommendViewModel::class.java]
                viewModel?.entrance = "首页Tab栏"
            }
        }
        viewModel?.loadCategories()
        super.onFragmentFirstVisible()
    }

    override fun onMenuItemClick(item: MenuItem?) {
        when (item?.itemId) {
            R.id.menu_search -> {
                TrackUtils.trackSearch("access_to_search", categoryTitle, "", "")
                startActivity(SearchActivity.createIntent(requireContext(), false, "", "新分类2.0"))
            }
        }
    }

    override fun bindListeners() {
        super.bindListeners()

        setNavigationTitle(categoryTitle)

        binding?.apply {
            // Integer math multiplies first. For example, a 1080 px wide screen gives 1080 * 260 /
            // 360 = 780 px for the directory.
            val directoryWidth = resources.displayMetrics.widthPixels * 260 / 360
            drawerLayout.setScrimColor(getAppColor(R.color.black_alpha_30))
            // Locked closed, so the user cannot swipe the drawer open. Only code opens it:
            // scrollToCurrentCategory and the first-entry demo in setupSidebars.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

                // Every opening asks for the guide, and showGuide itself returns early once the
                // guide's preference flag is set.
                override fun onDrawerOpened(drawerView: View) {
                    showGuide()
                }

                override fun onDrawerClosed(drawerView: View) {}

                override fun onDrawerStateChanged(newState: Int) {}
            })
            directoryContainer.layoutParams.width = directoryWidth
            directoryRv.layoutParams.width = directoryWidth

            // Home-tab styling only, gated on the same explicit isHome flag as in
            // onFragmentFirstVisible.
            arguments?.getBoolean("isHome")?.run {
                if (this) {
                    root.setBackgroundColor(Color.WHITE)
                    root.setPadding(0, dpToPxFromApp(8F), 0, 0)
                    directoryRv.isNestedScrollingEnabled = false
                    categoryRv.setBackgroundColor(getAppColor(R.color.text_F5F5F5))
                }
            }
        }

        viewModel?.categoriesLiveData?.observeNonNull(viewLifecycleOwner) {
            showCategories(it)
        }

        // When a count above zero arrives while another sort entry is active, the sort switches to
        // the "全部" entry, the adapter redraws and the child is told to show "all".
        viewModel?.selectedCountLiveData?.observeNonNull(viewLifecycleOwner) {
            binding?.apply {
                // Zero selections show the plain label; no sort change happens.
                if (it == 0) {
                    confirmTv.text = "确定"
                } else {
                    viewModel?.let { viewModel ->
                        if (viewModel.sortName != "全部") {
                            viewModel.apply {
                                sortName = "全部"
                                // The index of "全部" matches the entries added in
                                // CategoryLiveDataObserver: index 1 when "精选" precedes it,
                                // otherwise index 0.
                                sortType = if (this@CategoryFragment.sidebarsEntity?.hasSpecial == true) 1 else 0
                            }
                            categoryRv.adapter?.notifyDataSetChanged()
                            categoryFragment?.setSubCategoryId("all")
                        }
                    }
                    confirmTv.text = "确定(已选$it)"
                }
            }
        }

        // Sidebar data goes through CategoryLiveDataObserver, which also handles a null delivery
        // as a load failure.
        viewModel?.sidebarsLiveData?.observe(viewLifecycleOwner, CategoryLiveDataObserver())
    }

    /**
     * On later deliveries the existing CategoryAdapter only gets the new list. The reset and
     * confirm listeners are rebuilt on every call so they hold the latest list.
     */
    fun showCategories(categories: List<CategoryEntity>) {
        binding?.apply {
            viewModel?.run {
                if (directoryRv.adapter != null) {
                    (directoryRv.adapter as? CategoryAdapter)?.updateCategories(categories)
                } else {
                    directoryRv.layoutManager = FixLinearLayoutManager(requireContext())
                    directoryRv.adapter = CategoryAdapter(requireContext(), this, categories)
                }
            }
            resetTv.setOnClickListener(AllCategoryClickListener(this, this@CategoryFragment, categories))
            confirmTv.setOnClickListener(ConfirmClickListener(this, this@CategoryFragment, categories))
        }
    }

    /**
     * Runs on every sidebar delivery. It selects the first entry and installs the matching child
     * in gamesContainer.
     */
    fun setupSidebars() {
        sidebarsEntity?.run {
            val sidebars = this
            viewModel?.run {
                // Coming from the observer, the list always contains the added leading entries, so
                // it is not empty on that path.
                if (sidebars.sidebars.isEmpty()) {
                    return@run
                }
                // The first entry is the added one: "精选" when hasSpecial, otherwise "全部".
                sortName = sidebars.sidebars[0].name

                binding?.apply {
                    categoryRv?.layoutManager = FixLinearLayoutManager(requireContext())
                    categoryRv?.adapter = SidebarAdapter(requireContext(), this@CategoryFragment, this@run, sidebars.sidebars)
                }

                // With hasSpecial, entry 0 is the extra "精选" entry, so the catalog view is
                // installed first.
                if (sidebars.hasSpecial) {
                    // Reusing the child found by tag keeps a single instance in the container
                    // after the fragment manager restores it. replace then swaps whatever was
                    // there.
                    catalogFragment = childFragmentManager.findFragmentByTag(CatalogFragment3::class.java.simpleName) as? CatalogFragment3
                        ?: CatalogFragment3()
                    catalogFragment?.arguments = bundleOf(
                        "is_category_v2" to true,
                        "catalogId" to sidebars.id,
                        "catalog_title" to categoryTitle,
                        "exposure_source" to arguments?.getParcelable<Parcelable>("exposure_source")
                    )
                    childFragmentManager.beginTransaction()
                        .replace(R.id.gamesContainer, catalogFragment!!, CatalogFragment3::class.java.simpleName)
                        .commit()
                } else {
                    categoryFragment = childFragmentManager.findFragmentByTag(CategoryFragment2::class.java.simpleName) as? CategoryFragment2
                        ?: CategoryFragment2()
                    // sub_category_id is taken from entry 0, which is the added "全部" entry on this
                    // branch.
                    categoryFragment?.arguments = bundleOf(
                        "category_id" to sidebars.id,
                        "sub_category_id" to sidebars.sidebars[0].categoryId,
                        "category_title" to categoryTitle,
                        "exposure_source" to arguments?.getParcelable<Parcelable>("exposure_source")
                    )
                    childFragmentManager.beginTransaction()
                        .replace(R.id.gamesContainer, categoryFragment!!, CategoryFragment2::class.java.simpleName)
                        .commit()
                    // The preference flag flips once. 500 ms later the drawer opens, and 1600 ms
                    // after that CloseDrawerRunnable closes it again. The close is scheduled only
                    // while sidebarsEntity is set, and any Throwable is swallowed.
                    if (PreferenceUtils.getBooleanWithDefault("first_enter_category_v2", true)) {
                        PreferenceUtils.putBoolean("first_enter_category_v2", false)
                        binding?.drawerLayout?.run {
                            postDelayed(Runnable {
                                try {
                                    binding?.drawerLayout?.openDrawer(Gravity.START)
                                    binding?.drawerLayout?.postDelayed(
                                        CloseDrawerRunnable(sidebarsEntity ?: return@Runnable, this@CategoryFragment, 1), 1600
                                    )
                                } catch (ignore: Throwable) {
                                }
                            }, 500)
                        }
                    }
                }
            }
        }
    }

    /**
     * position indexes sidebarsEntity.sidebars. resetSelection runs first, so a sort change always
     * drops the current category picks.
     */
    fun selectSidebar(position: Int) {
        sidebarsEntity?.run {
            val sidebars = this
            viewModel?.run {
                resetSelection()

                // sortType still holds the previous position here. Index 0 means the container
                // holds CatalogFragment3, so a CategoryFragment2 is installed for the new entry.
                // For example, after sortType 0, tapping 2 installs CategoryFragment2 with
                // sidebars[2].categoryId, and tapping 3 afterwards only calls
                // resetWithSubCategory.
                if (sidebars.hasSpecial) {
                    if (sortType == 0) {
                        categoryFragment = childFragmentManager.findFragmentByTag(CategoryFragment2::class.java.simpleName) as? CategoryFragment2
                            ?: CategoryFragment2()
                        categoryFragment?.arguments = bundleOf(
                            "category_id" to sidebars.id,
                            "sub_category_id" to sidebars.sidebars[position].categoryId,
                            "catalog_title" to categoryTitle,
                            "exposure_source" to arguments?.getParcelable<Parcelable>("exposure_source")
                        )
                        childFragmentManager.beginTransaction().replace(R.id.gamesContainer, categoryFragment!!, CategoryFragment2::class.java.simpleName).commit()
                    } else if (position == 0) {
                        hideGuide()
                        catalogFragment = childFragmentManager.findFragmentByTag(CatalogFragment3::class.java.simpleName) as? CatalogFragment3
                            ?: CatalogFragment3()
                        catalogFragment?.arguments = bundleOf(
                            "is_category_v2" to true,
                            "catalogId" to sidebars.id,
                            "catalog_title" to categoryTitle,
                            "exposure_source" to arguments?.getParcelable<Parcelable>("exposure_source")
                        )
                        childFragmentManager.beginTransaction().replace(R.id.gamesContainer, catalogFragment!!, CatalogFragment3::class.java.simpleName).commit()
                    } else {
                        // A CategoryFragment2 is already in the container, so only its
                        // sub-category changes.
                        categoryFragment?.resetWithSubCategory(sidebars.sidebars[position].categoryId)
                    }
                    // The first time entry 1 is picked, the drawer is closed 200 ms later, and the
                    // flag is cleared so this happens once.
                    if (position == 1 && PreferenceUtils.getBooleanWithDefault("first_enter_category_v2", true)) {
                        PreferenceUtils.putBoolean("first_enter_category_v2", false)
                        binding?.drawerLayout?.postDelayed(CloseDrawerRunnable(sidebars, this@CategoryFragment, position), 200)
                    }
                } else {
                    categoryFragment?.resetWithSubCategory(sidebars.sidebars[position].categoryId)
                }
                // This is assigned last because the branches above read the previous value.
                sortType = position
            }
        }
    }

    /**
     * Opens the drawer scrolled to the primary category that belongs to the current sort entry.
     */
    fun scrollToCurrentCategory() {
        binding?.run {
            var index = 0
            viewModel?.run {
                // sortType is the sidebar index set by selectSidebar. Without sidebar data the
                // index stays 0.
                val sidebar = sidebarsEntity?.sidebars?.get(sortType) ?: return@run
                if (sidebar.name == "全部") {
                    // For "全部", the first picked category's primaryIndex is used. With nothing
                    // picked, the list top is used.
                    index = if (selectedCategories.isNotEmpty()) {
                        selectedCategories[0].primaryIndex
                    } else {
                        0
                    }
                } else {
                    // 未找到对应的一级分类时回到列表顶部
                    index = categories.indexOfFirst {
                        // Level-one entries match on their own categoryId, others on parentId. For
                        // example, a level_one entry with categoryId "x" and a category with id
                        // "x" at position 4 give index 4.
                        if (sidebar.type == "level_one") sidebar.categoryId == it.id else sidebar.parentId == it.id
                    }.let { if (it < 0) 0 else it }
                }
            }

            // closeDrawer() also keeps the directory clear of the home tab bar; then the directory opens.
            closeDrawer()
            // Offset 0 below puts the target row at the top of the directory.
            drawerLayout.openDrawer(Gravity.START)
            (directoryRv.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        }
    }

    /**
     * Closes the drawer. In the home tab it also pads the directory's bottom by
     * main_bottom_tab_height minus bbsLinkHeight; for example, a dimension of 150 px and a height
     * of 0 give 150 px of padding.
     */
    fun closeDrawer() {
        binding?.drawerLayout?.closeDrawer(Gravity.START)
        homeViewModel?.run {
            binding?.directoryContainer?.setPadding(0, 0, 0, (requireContext().resources.getDimension(R.dimen.main_bottom_tab_height)).toInt() - bbsLinkHeight())
        }
    }

    /**
     * Setting the flag is what keeps showGuide from showing the guide on later drawer openings.
     */
    fun hideGuide() {
        binding?.apply {
            guideContainer.visibility = View.GONE
            PreferenceUtils.putBoolean("show_category_guide", true)
        }
    }

    /**
     * showGuide never writes the flag itself, so the guide returns on each drawer opening until
     * hideGuide runs.
     */
    fun showGuide() {
        if (PreferenceUtils.getBoolean("show_category_guide")) {
            return
        }
        binding?.apply {
            val params = guideContainer.layoutParams as ViewGroup.MarginLayoutParams
            // Density cancels out, so the margin is width * 66 / 360 up to rounding. For example,
            // 1080 px at density 3 gives 1080 * 198 / 1080 = 198 px.
            params.leftMargin = resources.displayMetrics.widthPixels * dpToPxFromApp(66F) / dpToPxFromApp(360F)
            guideContainer.layoutParams = params
            guideContainer.visibility = View.VISIBLE
            // The guide auto-hides after 3000 ms without marking it as seen.
            postDelayedRunnable(Runnable {
                guideContainer.visibility = View.GONE
            }, 3000)
        }
    }

    override fun bindViews(inflatedView: View) {
        binding = CategoryBinding.bind(inflatedView)
    }

    override fun getLayoutId() = R.layout.fragment_category

    /**
     * The reset button clears the picks in the view model, restores the plain label and resets the
     * child with a null sub-category.
     */
    private class AllCategoryClickListener(
        private val binding: CategoryBinding, private val fragment: CategoryFragment, categories: List<CategoryEntity>
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            binding.run {
                confirmTv.text = "确定"
                fragment.viewModel?.run {
                    resetSelection()
                }
                fragment.categoryFragment?.resetWithSubCategory(null)
            }
        }
    }

    /**
     * Posted to close the drawer after a delay. Any Throwable from closeDrawer is swallowed, so a
     * failed delayed run does not crash.
     */
    private class CloseDrawerRunnable constructor(entity: SidebarsEntity, private val fragment: CategoryFragment, position: Int) : Runnable {
        override fun run() {
            try {
                fragment.closeDrawer()
            } catch (ignore: Throwable) {
            }
        }
    }

    inner class CategoryLiveDataObserver : Observer<SidebarsEntity?> {

        /**
         * The loading view is hidden for every delivery, whether it succeeds or fails.
         */
        override fun onChanged(data: SidebarsEntity?) {
            // Deliveries that arrive with no binding are dropped.
            val binding = binding ?: return
            binding.reuseLoading.root.visibility = View.GONE
            when {
                // Null means loading failed. The no-connection view appears and a tap on it
                // retries.
                data == null -> {
                    binding.categoryContainer.visibility = View.GONE
                    binding.reuseNoneData.root.visibility = View.GONE
                    binding.reuseNoConnection.root.visibility = View.VISIBLE
                    binding.reuseNoConnection.root.setOnClickListener(RetryClickListener(binding, this, data))
                }
                else -> {
                    binding.reuseNoConnection.root.visibility = View.GONE
                    binding.categoryContainer.visibility = View.VISIBLE
                    binding.reuseNoneData.root.visibility = View.GONE
                    // The entries below go into a copy of the list, so an entity the live data delivers
                    // again (a new view on the same ViewModel) does not get them twice.
                    sidebarsEntity = data.copy(sidebars = ArrayList(data.sidebars))
                    (sidebarsEntity?.sidebars as ArrayList).apply {
                        // For example, server entries [A, B] become ["精选", "全部", A, B] with
                        // hasSpecial and ["全部", A, B] without it. These are the positions that
                        // sortType and selectSidebar use.
                        val allItem = SidebarsEntity.SidebarEntity(name = "全部")
                        if (sidebarsEntity!!.hasSpecial) {
                            add(0, SidebarsEntity.SidebarEntity("精选"))
                            add(1, allItem)
                        } else {
                            add(0, allItem)
                        }
                    }
                    // setupSidebars reads the copied sidebarsEntity set above, so this call has to
                    // follow the insertion.
                    setupSidebars()
                }
            }
        }

        inner class RetryClickListener(private val binding: CategoryBinding, observer: CategoryLiveDataObserver, data: SidebarsEntity?) : View.OnClickListener {

            override fun onClick(v: View?) {
                // The loading view stays up until the observer's next delivery hides it. Both
                // sidebars and categories are reloaded.
                binding.reuseLoading.root.visibility = View.VISIBLE
                viewModel?.loadSidebars()
                viewModel?.loadCategories()
            }
        }
    }

    class FirstEnterGuideRunnable(entity: SidebarsEntity, private val fragment: CategoryFragment) : Runnable {
        override fun run() {
            try {
                fragment.closeDrawer()
            } catch (ignore: Throwable) {
            }
        }
    }

    class ShowGuideRunnable(private val binding: CategoryBinding) : Runnable {
        override fun run() {
            try {
                binding.guideContainer.visibility = View.GONE
                SpUtils.putBoolean2("show_category_guide", true)
            } catch (ignore: Throwable) {
            }
        }
    }

    /**
     * Confirming reports to the view model's tracking and closes the drawer.
     */
    class ConfirmClickListener(private val binding: CategoryBinding, private val fragment: CategoryFragment, private val list: List<*>) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.viewModel?.trackConfirm()
            binding.drawerLayout.closeDrawer(Gravity.START)
        }
    }
}

/*
 * Shows a two-column staggered grid of commodities, with a row of category tabs above it and a
 * popup listing every category. Both the tab row and the popup write the chosen index to
 * selectedIndex and call selectCategory, which passes the category id to the view model and
 * refreshes the list. The entrance and starting category come from the fragment arguments in
 * createViewModel, and later steps branch on that entrance. Under the "光能屋" entrance the first
 * load waits for onResume and uses the parent EnergyHouseFragment's default size, while "光能中心"
 * adds a bottom "more" entry that appears only once the list is scrolled to its end.
 */
package com.gh.gamecenter.energy

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.gh.common.util.EventTracker
import com.gh.common.util.NumberUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.util.getLayoutInflater
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.FragmentCommodityListBinding
import com.gh.gamecenter.databinding.ItemFilterCommodityCategoryBinding
import com.gh.gamecenter.databinding.LayoutFilterCategoryBinding
import com.gh.gamecenter.entity.CommodityCategoryEntity
import com.gh.gamecenter.entity.CommodityEntity
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.ghyx.game.R
import com.google.android.flexbox.FlexboxLayout

class EnergyCommodityListFragment : ListFragment<CommodityEntity, EnergyCommodityViewModel>() {

    /**
     * Holds the inflated layout; getInflatedLayout sets it, so no view code may run before that
     * call.
     */
    private lateinit var mBinding: FragmentCommodityListBinding
    private var commodityAdapter: CommodityAdapter? = null
    /**
     * Null when the arguments carry no category list, and in that case neither the tab row nor the
     * popup is built.
     */
    private var categoryList: ArrayList<CommodityCategoryEntity>? = null
    private var selectedCategory: CommodityCategoryEntity? = null
    /**
     * Index into categoryList of the selected category; tabs, popup items and updateCategoryTabs
     * all compare against it.
     */
    private var selectedIndex = 0
    /**
     * Width in pixels of one category tab, computed in onViewCreated and reused by the popup; it
     * stays 0 until then.
     */
    private var itemWidth = 0
    private var categoryPopup: PopupWindow? = null

    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Makes the RecyclerView visible again after the base class has handled the loading state.
     */
    override fun showLoading() {
        super.showLoading()
        mListRv?.visibility = View.VISIBLE
    }

    override fun showList() {
        super.showList()
        mListRv?.visibility = View.VISIBLE
    }

    override fun getInflatedLayout(): RelativeLayout {
        mBinding = FragmentCommodityListBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * Creates the adapter on first use and caches it, so later calls return the same instance; if
     * selectedCategory has not been read yet, a default-constructed category is passed.
     */
    override fun getAdapter(): CommodityAdapter = commodityAdapter
        ?: CommodityAdapter(
            requireContext(),
            mEntrance,
            selectedCategory ?: CommodityCategoryEntity()
        ).also { commodityAdapter = it }

    /**
     * Besides building the view model, this reads the entrance and the starting category from the
     * arguments, and the rest of the class depends on those fields; a missing category gives the
     * factory an empty id.
     */
    override fun createViewModel(): EnergyCommodityViewModel {
        mEntrance = requireArguments().getString("entrance") ?: ""
        selectedCategory =
            requireArguments().getParcelable("category")
        return ViewModelProviders.of(
            this, EnergyCommodityViewModel.ViewModelFactory(
                selectedCategory?.id ?: "", mEntrance
            )
        ).get(EnergyCommodityViewModel::class.java)
    }

    /**
     * Refreshes only when the size differs from the current range, so handing over the same size
     * again triggers no reload.
     */
    fun applySize(size: SubjectSettingEntity.Size) {
        if (size != viewModel.energyRange) {
            viewModel.energyRange = size
            onRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mListRefresh?.isNestedScrollingEnabled = false
        mListRefresh?.isEnabled = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is released with the view, but the reference is kept, so getAdapter
        // returns the same instance afterwards.
        commodityAdapter?.disposeTimers()
    }

    private var hasLoaded = false

    /**
     * Only the "光能屋" entrance under an EnergyHouseFragment parent is handled here. The first
     * resume sets the range and loads directly; later resumes go through applySize, which reloads
     * only if the parent's default size has changed meanwhile.
     */
    override fun onResume() {
        super.onResume()
        val parent = parentFragment
        if (mEntrance == "光能屋" && parent is EnergyHouseFragment) {
            if (hasLoaded) {
                applySize(parent.defaultSize)
            } else {
                viewModel.energyRange = parent.defaultSize
                viewModel.load(LoadType.NORMAL)
                hasLoaded = true
            }
        }
    }

    fun setListNestedScrolling(isNestedScroll: Boolean) {
        mListRv?.let {
            it.isNestedScrollingEnabled = isNestedScroll
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two columns, laid out vertically.
        mListRv?.layoutManager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL
        )

        // Adds 12 on the left and on the right of the list, converted with dpToPxFromApp.
        mListRv?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            leftMargin = 12f.dpToPxFromApp()
            rightMargin = 12f.dpToPxFromApp()
        }
        categoryList = requireArguments()
            .getParcelableArrayList<CommodityCategoryEntity>("categoty_list")
        categoryList?.let { categoryList ->
            itemWidth =
                (resources.displayMetrics.widthPixels - 88f.dpToPxFromApp()) / 4
            mBinding.header.visibility = View.VISIBLE
            categoryList.forEachIndexed { index, categoryEntity ->
                if (index > 3) return@forEachIndexed
                val binding = ItemFilterCommodityCategoryBinding.inflate(layoutInflater)
                LinearLayout.LayoutParams(
                    itemWidth,
                    28f.dpToPxFromApp()
                ).apply {
                    setMargins(8f.dpToPxFromApp(), 0, 0, 0)
                }.let {
                    binding.root.layoutParams = it
                }

                binding.textView.text = categoryEntity.name
                if (index == selectedIndex) {
                    binding.textView.setTextColor(R.color.white.getAppColor())
                    binding.textView.setBackgroundResource(R.drawable.button_round_00dba4)
                } else {
                    binding.textView.setTextColor(R.color.text_333333.getAppColor())
                    binding.textView.setBackgroundResource(R.drawable.button_round_ebf9fa)
                }

                // Taps on the tab that is already selected are ignored. Otherwise the tap is
                // logged, the list is reloaded for that category, and the row is restyled.
                binding.root.setOnClickListener {
                    if (index == selectedIndex) return@setOnClickListener
                    EventTracker.logGoodsCategoryEvent(
                        "click_tab_goods_catalog",
                        "光能中心",
                        "光能中心-商品分类",
                        categoryEntity.id,
                        categoryEntity.name
                    )
                    selectCategory(categoryEntity.id)
                    selectedIndex = index
                    updateCategoryTabs()
                }
                mBinding.categoryContainer.addView(binding.root)
            }
            mBinding.openContainer.apply {
                // With more than three categories, the expand control opens the popup after the
                // parent EnergyCenterFragment expands; if the parent is of another type, the tap
                // does nothing.
                if ((categoryList?.size ?: 0) > 3) {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        (parentFragment as? EnergyCenterFragment)?.expandThen {
                            showCategoryPopup()
                        }
                    }
                } else {
                    visibility = View.GONE
                    // With three or fewer categories, a "更多 >" tab is appended after the category
                    // tabs and opens EnergyHouseActivity instead of a popup.
                    val binding = ItemFilterCommodityCategoryBinding.inflate(this.getLayoutInflater())
                    LinearLayout.LayoutParams(
                        itemWidth,
                        28f.dpToPxFromApp()
                    ).apply {
                        setMargins(8f.dpToPxFromApp(), 0, 0, 0)
                    }.let {
                        binding.root.layoutParams = it
                    }
                    binding.textView.text = "更多 >"
                    binding.textView.setTextColor(R.color.text_333333.getAppColor())
                    binding.textView.setBackgroundResource(R.drawable.button_round_ebf9fa)

                    binding.root.setOnClickListener {
                        EventTracker.logEventWithEntrance(
                            "click_energy_store",
                            "光能中心",
                            "光能中心-商品更多"
                        )
                        EventTracker.logEventWithEntrance(
                            "click_more",
                            "光能中心",
                            "光能中心-右上角更多"
                        )
                        EventTracker.logEvent("view_energy_store", "光能屋")
                        startActivity(EnergyHouseActivity.launcher.intentFor(requireContext()))
                    }
                    mBinding.categoryContainer.addView(binding.root)
                }
            }
        }

        // The bottom entry is wired up only for the "光能中心" entrance and hidden for every other
        // one.
        mBinding.bottom.apply {
            if (mEntrance == "光能中心") {
                setOnClickListener {
                    EventTracker.logEventWithEntrance(
                        "click_energy_store",
                        "光能中心",
                        "光能中心-底部更多"
                    )
                    EventTracker.logEventWithEntrance(
                        "click_more",
                        "光能中心",
                        "光能中心-底部更多"
                    )
                    EventTracker.logEvent("view_energy_store", "光能屋")
                    requireContext().startActivity(EnergyHouseActivity.launcher.intentFor(requireContext()))
                }
            } else {
                visibility = View.GONE
            }
        }


        // Tracks the last visible position so the bottom "more" entry can be shown at the end of the list
        mListRv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Tracking runs only for "光能中心" and only while the layout manager holds exactly 11
                // items.
                if (mEntrance != "光能中心") return
                val manager = mListRv?.layoutManager
                val last = manager?.itemCount ?: 0

                manager?.let { lm ->
                    if (last == 11) {
                        (lm as StaggeredGridLayoutManager).apply {
                            // The array is allocated once, with one slot per span. Each pass fills
                            // it with every span's last visible position and keeps the largest:
                            // spans at 9 and 10 give lastVisiblePosition 10.
                            if (spanLastPositions == null) spanLastPositions = IntArray(spanCount)
                            findLastVisibleItemPositions(spanLastPositions)
                            lastVisiblePosition = NumberUtils.findMax(spanLastPositions!!)
                        }
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (mEntrance != "光能中心") return
                val manager = mListRv?.layoutManager
                val last = manager?.itemCount ?: 0

                manager?.let { lm ->
                    if (last == 11) {
                        // Shows the bottom entry only when scrolling has stopped and the last item
                        // is visible. With 11 items that means lastVisiblePosition >= 10, so
                        // positions 9 and 10 in the example above show it; any other state hides
                        // it.
                        if (lm.childCount > 0
                            && newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisiblePosition >= lm.itemCount - 1
                        ) {
                            mBinding.bottom.visibility = View.VISIBLE
                        } else {
                            mBinding.bottom.visibility = View.GONE
                        }
                    }
                }
            }

        })

    }

    /**
     * Builds a new PopupWindow on every call, holding one tab for each category plus a trailing
     * "更多 >" tab, and does nothing while categoryList is null.
     */
    fun showCategoryPopup() {
        categoryList?.let { list ->
            categoryPopup = PopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            val binding =
                LayoutFilterCategoryBinding.inflate(layoutInflater)
            // Tapping the close control or the dimmed background dismisses the popup.
            binding.closeContainer.setOnClickListener {
                categoryPopup?.dismiss()
            }
            binding.backgroundView.setOnClickListener {
                categoryPopup?.dismiss()
            }

            list.forEachIndexed { index, item ->
                val itemBinding = ItemFilterCommodityCategoryBinding.inflate(
                    layoutInflater,
                    binding.flexboxLayout,
                    false
                )
                FlexboxLayout.LayoutParams(itemWidth, 28f.dpToPxFromApp()).apply {
                    // Indices 0 to 3 get a top margin of 10 and all later items get 8, both
                    // converted with dpToPxFromApp.
                    val topMargin = if (index <= 3) 10f.dpToPxFromApp() else 8f.dpToPxFromApp()
                    setMargins(8f.dpToPxFromApp(), topMargin, 0, 0)
                }.let {
                    itemBinding.root.layoutParams = it
                }
                itemBinding.textView.text = item.name
                if (index == selectedIndex) {
                    itemBinding.textView.setTextColor(R.color.white.getAppColor())
                    itemBinding.textView.setBackgroundResource(R.drawable.button_round_00dba4)
                } else {
                    itemBinding.textView.setTextColor(R.color.text_333333.getAppColor())
                    itemBinding.textView.setBackgroundResource(R.drawable.button_round_ebf9fa)
                }
                itemBinding.root.setOnClickListener {
                    if (index == selectedIndex) return@setOnClickListener
                    EventTracker.logGoodsCategoryEvent(
                        "click_tab_goods_catalog",
                        "光能中心",
                        "光能中心-商品分类",
                        item.id,
                        item.name
                    )
                    // The popup is dismissed before the list reloads. Picking an index above 3
                    // leaves no tab highlighted in the row, because the row holds only indices 0
                    // to 3.
                    categoryPopup?.dismiss()
                    selectCategory(item.id)
                    selectedIndex = index
                    updateCategoryTabs()
                }
                binding.flexboxLayout.addView(itemBinding.root)
            }

            ItemFilterCommodityCategoryBinding.inflate(
                layoutInflater,
                binding.flexboxLayout,
                false
            ).apply {
                FlexboxLayout.LayoutParams(itemWidth, 28f.dpToPxFromApp()).apply {
                    setMargins(8f.dpToPxFromApp(), 8f.dpToPxFromApp(), 0, 0)
                }.let { layoutParams ->
                    root.layoutParams = layoutParams
                }
                textView.text = "更多 >"
                textView.setTextColor(R.color.text_333333.getAppColor())
                textView.setBackgroundResource(R.drawable.button_round_ebf9fa)

                root.setOnClickListener {
                    EventTracker.logEventWithEntrance(
                        "click_energy_store",
                        "光能中心",
                        "光能中心-商品更多"
                    )
                    EventTracker.logEventWithEntrance(
                        "click_more",
                        "光能中心",
                        "光能中心-右上角更多"
                    )
                    EventTracker.logEvent("view_energy_store", "光能屋")
                    startActivity(EnergyHouseActivity.launcher.intentFor(requireContext()))
                }
            }.let {
                binding.flexboxLayout.addView(it.root)
            }

            // Making the popup focusable and outside-touchable lets touches outside it dismiss it.
            // Animation is turned off, and the popup opens directly below emptyView.
            categoryPopup?.apply {
                contentView = binding.root
                isFocusable = true
                isOutsideTouchable = true
                animationStyle = 0
                showAsDropDown(mBinding.emptyView, 0, 0)
            }
        }
    }

    /**
     * Hides the bottom entry, since the list starts over for the new category; it shows again only
     * through the scroll-state check once the end is reached.
     */
    fun selectCategory(id: String) {
        mBinding.bottom.visibility = View.GONE
        viewModel.setCategoryId(id)
        onRefresh()
    }

    /**
     * Restyles each child of the tab row by its position. This relies on child i being the tab for
     * index i, which holds because the tabs were added in index order.
     */
    fun updateCategoryTabs() {
        for (i in 0 until mBinding.categoryContainer.childCount) {
            (mBinding.categoryContainer.getChildAt(i) as TextView).apply {
                if (i == selectedIndex) {
                    setTextColor(R.color.white.getAppColor())
                    setBackgroundResource(R.drawable.button_round_00dba4)
                } else {
                    setTextColor(R.color.text_333333.getAppColor())
                    setBackgroundResource(R.drawable.button_round_ebf9fa)
                }
            }
        }
    }

}

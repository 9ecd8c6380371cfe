/*
 * Builds the category drawer from sidebar data. An observer takes each result, prepends an entry
 * tagged all (and one more ahead of it when hasSpecial), and lays out one CategoryItem column per
 * sidebar in a FlowLayout. Tapping a column dims the previous one, marks its first category
 * selected, tells CategoryViewModel which sidebar was chosen and animates the expand container in
 * the direction of travel. After the build, a delayed task gives the view model a scrollToDeclared
 * callback, and a main-thread coroutine waits for that jump to start so that a later touch can
 * clear its scrolling flag. A null result shows the no-connection view.
 */
package com.gh.gamecenter.category2

import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.gh.common.util.SpUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.dpToPxInt
import com.gh.gamecenter.databinding.CategoryBinding
import com.gh.gamecenter.entity.CategoryEntity
import com.gh.gamecenter.entity.SidebarsEntity
import com.ghyx.game.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CategoryFragment : NormalFragment() {

    private var binding: CategoryBinding? = null
    private var viewModel: CategoryViewModel? = null

    private var sidebarsEntity: SidebarsEntity? = null

    /**
     * Polls for the start of a scrollToDeclared jump; it is cancelled on view destroy and before
     * each rebuild, so at most one loop runs.
     */
    private var scrollWatchJob: Job? = null

    override fun onDestroyView() {
        // Cancelled before super so the polling loop ends together with the view.
        scrollWatchJob?.cancel()
        scrollWatchJob = null
        super.onDestroyView()
    }

    private fun setupSidebars() {
        val binding = binding ?: return
        val flowLayout = binding.categoryTabContainer.findViewById<FlowLayout>(R.id.category_tab_flow_layout)
        // clear
        flowLayout.removeAllViews()

        // add sidebar
        val canScroll = sidebarsEntity!!.sidebars.size > 11
        val categories = sidebarsEntity!!.sidebars
        // Shared by every click listener below; holds the view id of the column selected last and
        // stays 0 until the first click runs.
        var lastSideBarItemId = 0
        // Collects every category flagged declared across all sidebars, in sidebar order, for the
        // scrollToDeclared callback.
        val declaredItems = ArrayList<CategoryEntity>()
        categories.forEachIndexed { index, it ->
            // item
            val item = CategoryItem(requireContext())
            // The generated id lets a later click find this column again through the tab container
            // when it must be dimmed.
            val itemViewId = View.generateViewId()
            item.id = itemViewId
            // Each column is 64dp wide (12dp + 52dp), with a 12dp left margin and a 24dp top
            // margin.
            val lp = FlowLayout.LayoutParams((12f + 52f).dpToPxInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.setMargins(12f.dpToPxInt(), 24f.dpToPxInt(), 0, 0)
            flowLayout.addView(item, lp)
            // add categories to item
            addCategories(item, it.category)
            // add declared
            it.categoryName = StringUtils.decode(it.categoryName)
            it.category.forEach { category ->
                if (category.declared == true) declaredItems.add(category)
            }
            // set max height
            val maxHeight = (if (canScroll) 289f else 378f).dpToPxInt()
            // More than 11 sidebars shrink every column's max height from 378dp to 289dp, and
            // declared columns get 116dp more, e.g. 405dp when there are 12 sidebars.
            item.maxHeight = if (it.isDeclared) maxHeight + 116f.dpToPxInt() else maxHeight
            // item on click listener
            item.setOnClickListener { view ->
                val lastSelectedItem = binding.categoryTabContainer.findViewById<CategoryItem>(lastSideBarItemId)
                // Tapping the column that is already selected does nothing.
                if (view === lastSelectedItem) {
                    return@setOnClickListener
                }
                view.alpha = 1f
                // The tapped column becomes fully opaque while the previously selected one fades
                // to 0.15.
                lastSelectedItem?.alpha = 0.15f
                // set sidebars is selected
                var selectedCategoryName = it.categoryName
                // Exactly one sidebar, compared by identity, stays selected. Within it only the
                // first category is selected, and that category's name replaces the sidebar name
                // in the tracking label unless the sidebar has no categories.
                categories.forEach { category ->
                    category.isSelected = category === it
                }
                // set sidebar categories is selected
                it.category.forEachIndexed { categoryIndex, category ->
                    category.isSelected = categoryIndex == 0
                    if (categoryIndex == 0) {
                        selectedCategoryName = category.name
                    }
                }
                // scroll back to the top
                if (viewModel?.getCurrentCategory()?.title != "精选游戏" &&
                    viewModel?.getCurrentCategory()?.title != "热门游戏" &&
                    viewModel?.expandContainerVisibility?.value?.visibility() == View.VISIBLE
                ) {
                    binding.scrollView.scrollTo(0, 0)
                }
                // Switching sidebars resets every sort choice and hides the red dot before the
                // view model gets the new column id and label.
                viewModel?.currentSorts?.forEach { it.selected = false }
                viewModel?.redDotVisibility!!.value = View.GONE
                viewModel?.setSelectedSideBar(itemViewId, "分类切换|$selectedCategoryName")
                // start animate
                val oldIndex = categories.indexOfFirst { c -> c.categoryName == viewModel?.getCurrentCategory()?.title }
                val curIndex = index

                // Direction example: when the current category's title sits after the tapped
                // column in the list (oldIndex > curIndex), the slide-up pair is used, otherwise
                // slide-down; a title not found gives -1 and so slide-down.
                binding.categoryExpandContainer.root.inAnimation =
                    if (oldIndex > curIndex) {
                        AnimationUtils.loadAnimation(requireContext(), R.anim.translate_slide_up_short_400)
                    } else {
                        AnimationUtils.loadAnimation(requireContext(), R.anim.translate_slide_down_short_400)
                    }
                binding.categoryExpandContainer.root.outAnimation =
                    if (oldIndex > curIndex) {
                        AnimationUtils.loadAnimation(requireContext(), R.anim.translate_slide_up_exit)
                    } else {
                        AnimationUtils.loadAnimation(requireContext(), R.anim.translate_slide_down_exit)
                    }
                if (it.isDeclared) {
                    binding.categoryExpandContainer.declaredItem.root.visibility = View.VISIBLE
                    // Uses the selected app-declared sidebar, falling back to the first one;
                    // setEntities receives null when there are none.
                    val appDeclaredItem = viewModel?.sideBarLiveData?.value?.data?.appDeclaredSidebars?.firstOrNull() {
                        d -> d.isSelected
                    } ?: viewModel?.sideBarLiveData?.value?.data?.appDeclaredSidebars?.firstOrNull()
                    binding.categoryExpandContainer.declaredItem.setEntities(appDeclaredItem?.category)
                } else {
                    binding.categoryExpandContainer.declaredItem.root.visibility = View.GONE
                }
                // Plays the in and out animations chosen above.
                binding.categoryExpandContainer.root.animateNextView()
                // save last
                binding.root.requestDisallowInterceptTouchEvent(true)
                // Recorded last, so the next click dims this column.
                lastSideBarItemId = itemViewId
            }
            // set item selected
            if (it.isSelected) {
                // Selection already marked in the data is applied by simulating a click during the
                // build, which also sets lastSideBarItemId; if several sidebars are marked, the
                // last one wins.
                binding.categoryTabContainer.findViewById<CategoryItem>(itemViewId)?.callOnClick()
            }
        }
        // Set by scrollToDeclared and cleared by the first touch on the scroll view once the
        // watcher has installed its listener.
        var isScrolling = false
        // The callback is installed 500ms after the build, so a call to scrollToDeclared before
        // then reaches whatever callback was set earlier.
        Handler().postDelayed({
            // Picks the selected declared category, or the first one, and finds the first column
            // holding it by id or by tag. It then clicks the column after that one and scrolls to
            // that column's top when it is above 100px, else to its bottom, minus 156dp. E.g. top
            // 900 scrolls to 900px - 156dp, while top 80 uses the bottom. With no match, id is
            // null so no click happens, though the scroll still uses the first column.
            viewModel?.scrollToDeclared = {
                isScrolling = true
                val index = declaredItems.indexOfFirst { i -> i.isSelected }
                val category = declaredItems.getOrNull(index) ?: declaredItems.getOrNull(0)
                val itemId = flowLayout.children.indexOfFirst { view ->
                    val item = view as? CategoryItem
                    val fromComplete = item?.hasCategoryItem(category?.id) ?: false
                    val fromTag = item?.hasCategoryTag(category?.tag) ?: false
                    fromComplete || fromTag
                }

                val id = flowLayout.children.find { view ->
                    val item = view as? CategoryItem
                    val fromComplete = item?.hasCategoryItem(category?.id) ?: false
                    val fromTag = item?.hasCategoryTag(category?.tag) ?: false
                    fromComplete || fromTag
                }?.id
                val top = (flowLayout.children.elementAtOrNull(itemId + 1) as? CategoryItem)?.top
                val bottom = (flowLayout.children.elementAtOrNull(itemId + 1) as? CategoryItem)?.bottom
                val height = if (top ?: 0 > 100) top else bottom
                if (id != null) {
                    flowLayout.children.elementAtOrNull(itemId + 1)?.callOnClick()
                }
                if (height != null) {
                    binding.scrollView.smoothScrollTo(0, height - 156f.dpToPxInt())
                }
            }
        }, 500)

        scrollWatchJob?.cancel()
        // Checks every 50ms on the main dispatcher until isScrolling turns true, then installs the
        // touch listener and ends; the listener stays in place, so later jumps are also cleared by
        // the next touch.
        scrollWatchJob = GlobalScope.launch(Dispatchers.Main) {
            while (true) {
                if (isScrolling) {
                    activity?.runOnUiThread {
                        binding.scrollView.setOnTouchListener { v, event ->
                            isScrolling = false
                            // Returning false leaves the touch to the scroll view's own handling.
                            false
                        }
                    }
                    break
                }
                delay(50)
            }
        }
    }

    private fun closeDrawer() {
        binding?.drawerLayout?.closeDrawer(Gravity.START)
    }

    private fun addCategories(item: CategoryItem, categories: MutableList<CategoryEntity>) {
        item.setEntities(categories)
    }

    inner class CategoryLiveDataObserver : Observer<SidebarsEntity?> {

        override fun onChanged(data: SidebarsEntity?) {
            val binding = binding ?: return
            // The loading view is hidden for both outcomes.
            binding.reuseLoading.root.visibility = View.GONE
            when {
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
                        // Resulting order: with hasSpecial the extra entry comes at 0 and the all
                        // entry at 1, otherwise the all entry comes first; both go ahead of the
                        // delivered sidebars.
                        val allItem = SidebarsEntity.SidebarEntity(name = "全部", tag = "all")
                        if (sidebarsEntity!!.hasSpecial) {
                            add(0, SidebarsEntity.SidebarEntity("精选"))
                            add(1, allItem)
                        } else {
                            add(0, allItem)
                        }
                    }
                    setupSidebars()
                }
            }
        }

        inner class RetryClickListener(private val binding: CategoryBinding, observer: CategoryLiveDataObserver, data: SidebarsEntity?) : View.OnClickListener {

            override fun onClick(v: View?) {
                // The loading view shows again until the next onChanged hides it; both sidebars
                // and categories are requested anew.
                binding.reuseLoading.root.visibility = View.VISIBLE
                viewModel?.loadSidebars()
                viewModel?.loadCategories()
            }
        }
    }

    /**
     * Closes the drawer; any Throwable is swallowed.
     */
    class FirstEnterGuideRunnable(entity: SidebarsEntity, private val fragment: CategoryFragment) : Runnable {
        override fun run() {
            try {
                fragment.closeDrawer()
            } catch (ignore: Throwable) {
            }
        }
    }

    /**
     * Hides the guide overlay and stores show_category_guide as true; any Throwable is swallowed.
     */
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
     * Records the confirmation through the view model, then closes the drawer from the start edge.
     */
    class ConfirmClickListener(private val binding: CategoryBinding, private val fragment: CategoryFragment, private val list: List<*>) : View.OnClickListener {
        override fun onClick(v: View?) {
            fragment.viewModel?.trackConfirm()
            binding.drawerLayout.closeDrawer(Gravity.START)
        }
    }
}

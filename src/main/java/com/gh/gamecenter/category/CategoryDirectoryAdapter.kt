/*
 * Shows each category as a card whose subcategories are laid out in rows of three: the first six
 * are always visible, and any others go into an expandable panel toggled by an arrow. The adapter
 * keeps one expansion-state map shared with every holder, keyed by adapter position, so rebinding
 * a recycled view restores whether its panel was open. When a panel finishes expanding, the holder
 * records it and calls back into the adapter, which smooth-scrolls the list to that card. The top
 * margin between rows is computed once, when the first holder is created.
 */
package com.gh.gamecenter.category

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.DisplayUtils
import com.gh.common.view.SubCategoryView
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.ItemCategoryBinding
import com.gh.gamecenter.entity.CategoryEntity
import com.ghyx.game.R

import net.cachapa.expandablelayout.ExpandableLayout

/** 分类目录 */
class CategoryDirectoryAdapter(context: Context, private val categoryTitle: String) : ListAdapter<CategoryEntity>(context) {
    // 子分类行的上边距
    private var padding = 0
    /**
     * Adapter position to expanded flag; a missing key means collapsed. Holders write it from
     * their expansion listeners.
     */
    private val expandableStatusMap: HashMap<Int, Boolean> = HashMap()
    /**
     * Set by the fragment; while null, expanding a panel records its state but does not scroll.
     */
    var recyclerView: RecyclerView? = null

    override fun getItemCount() = mEntityList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Zero means not yet computed; 16dp is converted to pixels once and reused for every row.
        if (padding == 0) {
            padding = DisplayUtils.dip2px(parent.context, 16f)
        }
        // The parent's context must be an Activity, or this cast throws.
        val binding = DataBindingUtil.inflate<ItemCategoryBinding>((parent.context as Activity).layoutInflater, R.layout.item_category, parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as? CategoryViewHolder
        viewHolder?.apply {
            binding.category = mEntityList[position]
            binding.source = categoryTitle
            val category = mEntityList[position]
            // Expanded only when the map holds true for this position; both an absent key and
            // false mean collapsed.
            bind(category, expandableStatusMap, expandableStatusMap[position] != null && expandableStatusMap[position] as Boolean,
                    padding, categoryTitle) {
                // Scrolls to the position captured at bind time.
                recyclerView?.smoothScrollToPosition(position)
            }
        }
    }

    class CategoryViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: CategoryEntity, expandableStatusMap: HashMap<Int, Boolean>, expanded: Boolean, padding: Int, categoryTitle: String,
                 expandedAction: () -> Unit) {
            // A category with no subcategory data binds nothing further.
            val categories = category.data ?: return
            binding.unexpandableContainer.removeAllViews()
            // Example: with 8 subcategories, indices 0 to 5 fill two visible rows and indices 6
            // and 7 go into the panel.
            val leftCategories = categories.subList(0, if (categories.size > 6) 6 else categories.size) // 直接显示的分类数据
            var subView: SubCategoryView? = null
            leftCategories.forEachIndexed { index, categorySubEntity ->
                when (index % 3) {
                    0 -> {
                        subView = SubCategoryView(binding.root.context).apply {
                            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                            // 从第二个开始 margin top
                            if (subView != null) params.setMargins(0, padding, 0, 0)
                            setCategoryTitle(categoryTitle)
                            setPrimeCategory(category)
                            layoutParams = params
                        }
                        binding.unexpandableContainer.addView(subView)
                        subView?.setLeftCategory(categorySubEntity)
                    }
                    1 -> subView?.setCenterCategory(categorySubEntity)
                    2 -> subView?.setRightCategory(categorySubEntity)
                }
            }
            // The arrow and panel exist only when there are more than six subcategories.
            if (categories.size >= 7) {
                val rightCategories = categories.subList(6, categories.size) // 折叠的分类数据
                binding.ivToggle.visibility = View.VISIBLE
                binding.ivToggle.setOnClickListener {
                    binding.expandableContainer.toggle()
                }
                // The arrow matches the stored state at bind time; the listener below keeps it in
                // sync afterwards.
                if (expanded) {
                    binding.ivToggle.setImageResource(R.drawable.ic_category_arrow_up)
                } else {
                    binding.ivToggle.setImageResource(R.drawable.ic_category_arrow_down)
                }
                val expandableParent = LinearLayout(binding.root.context).also {
                    it.orientation = LinearLayout.VERTICAL
                }
                binding.expandableContainer.removeAllViews()
                binding.expandableContainer.addView(expandableParent)
                // The listener is cleared before restoring the state without animation and
                // attached only afterwards, so a state change during the restore cannot write to
                // the map or trigger a scroll.
                binding.expandableContainer.setOnExpansionUpdateListener(null)
                binding.expandableContainer.setExpanded(expanded, false)
                binding.expandableContainer.setOnExpansionUpdateListener { _, state ->
                    when (state) {
                        ExpandableLayout.State.EXPANDING -> {
                        }
                        ExpandableLayout.State.EXPANDED -> {
                            binding.ivToggle.setImageResource(R.drawable.ic_category_arrow_up)
                            // Keyed by the holder's position at the moment expansion ends, which
                            // can differ from the bind-time position used for scrolling if items
                            // moved.
                            expandableStatusMap[adapterPosition] = true
                            expandedAction()
                        }
                        ExpandableLayout.State.COLLAPSING -> {
                        }
                        ExpandableLayout.State.COLLAPSED -> {
                            binding.ivToggle.setImageResource(R.drawable.ic_category_arrow_down)
                            expandableStatusMap[adapterPosition] = false
                        }
                    }
                }
                // This first view is only a placeholder that index 0 replaces; it is never added
                // to the layout.
                var subView2: SubCategoryView = SubCategoryView(binding.root.context)
                rightCategories.forEachIndexed { index, categorySubEntity2 ->
                    when (index % 3) {
                        0 -> {
                            subView2 = SubCategoryView(binding.root.context).apply {
                                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                                // Every panel row gets a top margin, including the first, which
                                // separates it from the last visible row.
                                params.setMargins(0, padding, 0, 0)
                                setCategoryTitle(categoryTitle)
                                setPrimeCategory(category)
                                layoutParams = params
                            }
                            expandableParent.addView(subView2)
                            subView2.setLeftCategory(categorySubEntity2)
                        }
                        1 -> subView2.setCenterCategory(categorySubEntity2)
                        2 -> subView2.setRightCategory(categorySubEntity2)
                    }
                }
            } else {
                // With six or fewer subcategories, the arrow is hidden and the panel emptied; the
                // position's map entry is left as is.
                binding.ivToggle.visibility = View.GONE
                binding.expandableContainer.removeAllViews()
            }
        }
    }
}

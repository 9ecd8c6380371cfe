/*
 * Builds the category list. Each row shows a category's first six subcategories in rows of three,
 * and any more go into an expandable container. The adapter keeps the expansion state per adapter
 * position in expandStatusMap and passes the map to each CategoryViewHolder. The holder writes the
 * state when the container finishes opening or closing, and the next bind reads it back as the
 * expanded flag. When a row finishes expanding, the callback from onBindViewHolder smooth-scrolls
 * recyclerView to that position, so the owner must set recyclerView for the scroll to happen.
 */
package com.gh.gamecenter.category

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.gh.common.util.DensityUtils
import com.gh.common.view.SubCategoryView
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.ItemCategoryBinding
import com.gh.gamecenter.entity.CategoryEntity
import com.ghyx.game.R

class CategoryAdapter(context: Context, private val categoryTitle: String) : BaseListAdapter<CategoryEntity>(context) {
    var recyclerView: RecyclerView? = null
    /**
     * Keyed by adapter position, not by category id. A position with no entry counts as collapsed.
     */
    private val expandStatusMap = HashMap<Int, Boolean>()
    /**
     * Top margin in pixels between rows of three. It is computed once, as 16dp, from the first
     * parent that creates a holder.
     */
    private var spacing : Int = 0

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is CategoryViewHolder) {
            holder.binding.category = dataList[position]
            holder.binding.source = categoryTitle
            val category = dataList[position]
            holder.bindCategory(category, expandStatusMap, expandStatusMap[position] == true, spacing, categoryTitle) {
                recyclerView?.smoothScrollToPosition(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (spacing == 0) {
            spacing = DensityUtils.dip2px(parent.context, 16f)
        }
        // The parent's context must be an Activity, because its layout inflater is taken through a
        // cast.
        val binding = DataBindingUtil.inflate<ViewDataBinding>((parent.context as Activity).layoutInflater, R.layout.item_category, parent, false)
        return CategoryViewHolder(binding as ItemCategoryBinding)
    }

    class CategoryViewHolder(val binding: ItemCategoryBinding) : ViewHolder(binding.root) {
        fun bindCategory(category: CategoryEntity, expandableStatusMap: HashMap<Int, Boolean>, expanded: Boolean, spacing: Int, categoryTitle : String, expandedAction: () -> Unit) {
            val subCategoryList = category.data
            if (subCategoryList != null) {
                // The holder's views are reused, so the visible rows are cleared before they are
                // rebuilt.
                binding.containerSubCategory.removeAllViews()
                var subCategoryView: SubCategoryView? = null
                // Only the first six entries go into the part that stays visible. index % 3 picks
                // the left, center or right slot, and a new row starts at index 0 and 3. The first
                // row gets no top margin because there is no earlier row; later rows get spacing.
                val outCategoryList = subCategoryList.subList(0, if (subCategoryList.size > 6) 6 else subCategoryList.size)
                for ((index, subCategory) in outCategoryList.withIndex()) {
                    when (index % 3) {
                        0 -> {
                            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                            subCategoryView?.let {
                                layoutParams.setMargins(0, spacing, 0, 0)
                            }
                            subCategoryView = SubCategoryView(binding.root.context)
                            subCategoryView.setCategoryTitle(categoryTitle)
                            subCategoryView.primeCategory = category
                            subCategoryView.layoutParams = layoutParams
                            binding.containerSubCategory.addView(subCategoryView)
                            subCategoryView.setLeftCategory(subCategory)
                        }
                        1 -> subCategoryView?.setCenterCategory(subCategory)
                        2 -> subCategoryView?.setRightCategory(subCategory)
                    }
                }
                // Example: with eight subcategories, the visible part holds two full rows. The two
                // extra entries fill the left and center slots of one row inside the expandable
                // container.
                if (subCategoryList.size >= 7) {
                    val inCategoryList = subCategoryList.subList(6, subCategoryList.size)
                    binding.ivToggle.visibility = View.VISIBLE
                    binding.ivToggle.setOnClickListener {
                        binding.expandableContainer.toggle()
                    }
                    if (expanded) {
                        binding.ivToggle.setImageResource(R.drawable.ic_category_arrow_up)
                    } else {
                        binding.ivToggle.setImageResource(R.drawable.ic_category_arrow_down)
                    }
                    val wrapLayout = LinearLayout(binding.root.context).apply {
                        orientation = LinearLayout.VERTICAL
                    }
                    var inSubCategoryView = SubCategoryView(binding.root.context)
                    binding.expandableContainer.removeAllViews()
                    binding.expandableContainer.addView(wrapLayout)
                    // The listener is removed before the saved state is restored without
                    // animation. This keeps the restore from rewriting the map or starting the
                    // scroll callback, and the listener is set again right after.
                    binding.expandableContainer.setOnExpansionUpdateListener(null)
                    binding.expandableContainer.setExpanded(expanded, false)
                    binding.expandableContainer.setOnExpansionUpdateListener { _, state ->
                        // state 为 3 时已展开，为 0 时已收起
                        when (state) {
                            3 -> {
                                binding.ivToggle.setImageResource(R.drawable.ic_category_arrow_up)
                                // adapterPosition is read when the expansion ends, so it is the
                                // holder's position at that moment, which may differ from the
                                // position at bind time.
                                expandableStatusMap[adapterPosition] = true
                                expandedAction()
                            }
                            0 -> {
                                binding.ivToggle.setImageResource(R.drawable.ic_category_arrow_down)
                                expandableStatusMap[adapterPosition] = false
                            }
                        }
                    }
                    for ((index, subCategory) in inCategoryList.withIndex()) {
                        when (index % 3) {
                            0 -> {
                                // The SubCategoryView created above is replaced here before it is
                                // used, so each group of three gets its own view.
                                inSubCategoryView = SubCategoryView(binding.root.context)
                                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                                // Unlike the visible part, every hidden row gets the top spacing,
                                // including the first one.
                                inSubCategoryView.let {
                                    layoutParams.setMargins(0, spacing, 0, 0)
                                }
                                inSubCategoryView.setCategoryTitle(categoryTitle)
                                inSubCategoryView.primeCategory = category
                                inSubCategoryView.layoutParams = layoutParams
                                wrapLayout.addView(inSubCategoryView)
                                inSubCategoryView.setLeftCategory(subCategory)
                            }
                            1 -> inSubCategoryView.setCenterCategory(subCategory)
                            2 -> inSubCategoryView.setRightCategory(subCategory)
                        }
                    }
                } else {
                    binding.ivToggle.visibility = View.GONE
                    binding.expandableContainer.removeAllViews()
                }
            }
        }
    }
}

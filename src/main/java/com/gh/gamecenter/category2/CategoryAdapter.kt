/*
 * Shows a list of categories, each row bound to its title and a three-column grid served by
 * CategoryAdapter3, which receives the shared view model and the row's position. updateCategories
 * swaps the whole list and redraws every row.
 */
package com.gh.gamecenter.category2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.databinding.CategoryDirectoryItemBinding
import com.gh.gamecenter.entity.CategoryEntity

/**
 * The category directory of the v2 category screen's drawer: one row per first-level category
 * (its name above a grid of its sub-categories, which CategoryAdapter3 lets the user pick).
 */
class CategoryAdapter(context: Context,
                      private val viewModel: CategoryViewModel,
                      private var categories: List<CategoryEntity>) :
        BaseRecyclerAdapter<CategoryAdapter.CategoryViewHolder>(context) {

    fun updateCategories(categories: List<CategoryEntity>) {
        // The list is kept by reference, so later changes to the passed list show up on the next
        // bind.
        this.categories = categories
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(CategoryDirectoryItemBinding.inflate(mLayoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.binding.titleTv.text = category.name
        holder.binding.subCategoryRv.layoutManager = GridLayoutManager(mContext, 3)
        // A new grid adapter on every bind; a category whose data is null shows an empty grid
        // instead of failing.
        holder.binding.subCategoryRv.adapter = CategoryAdapter3(mContext, viewModel, category.data ?: listOf(), position)
    }

    class CategoryViewHolder(val binding: CategoryDirectoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}

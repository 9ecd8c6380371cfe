/*
 * Shows forum activities in a list from the base list fragment, with a row of checkable category
 * chips above it. Once bindViews has stored the layout binding, the view model's categories are
 * turned into chips. A chip click comes back through onCategorySelected, which moves the check
 * mark, stores the category id in the view model and refreshes the list.
 */
package com.gh.gamecenter.forum.home

import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.CheckedTextView
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.BbsTracker
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.observeNonNull
import com.gh.gamecenter.baselist.BaseListFragment
import com.gh.gamecenter.databinding.CategoryListBinding
import com.gh.gamecenter.databinding.CheckedCategoryItemBinding
import com.gh.gamecenter.entity.ForumActivityCategoryEntity
import com.gh.gamecenter.entity.ForumActivityEntity
import com.ghyx.game.R
import com.google.android.flexbox.FlexboxLayout
import java.util.ArrayList

class ForumActivityFragment: BaseListFragment<ForumActivityEntity, ForumActivityViewModel>() {

    /**
     * Null until bindViews runs; every use goes through safe calls, so earlier calls do nothing.
     */
    private var binding: CategoryListBinding? = null
    private var adapter: ForumActivityAdapter? = null

    private fun updateCategoryChecked(checkedChildIndex: Int) {
        binding?.categoryContainer?.let {
            // Checks only the child at the given index and unchecks all others; every child must
            // be a CheckedTextView or the cast throws.
            for (i in 0 until it.childCount) {
                val v = it.getChildAt(i)
                (v as CheckedTextView).isChecked = i == checkedChildIndex
            }
        }
    }

    fun showCategories(categories: ArrayList<ForumActivityCategoryEntity>) {
        if (categories.isEmpty()) return
        binding?.categoryContainer?.visibility = View.VISIBLE
        // This mutates the caller's list, hence the copy made by the observer; the added entry
        // takes index 0, so the first fetched category gets index 1.
        categories.add(0, ForumActivityCategoryEntity("", "全部"))

        categories.forEachIndexed { index, item ->

            val categoryBinding = CheckedCategoryItemBinding.inflate(layoutInflater)
            val categoryParams = FlexboxLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                setMargins(0, dpToPxFromApp(8f),dpToPxFromApp( 8f),0)
                height = dpToPxFromApp(((24).toFloat()))
            }
            categoryBinding.root.layoutParams = categoryParams
            categoryBinding.checkedTextView.text = item.name
            categoryBinding.checkedTextView.isChecked = index == 0
            categoryBinding.root.setOnClickListener(CategoryClickListener(item, index, this))
            binding?.categoryContainer?.addView(categoryBinding.root)
        }
    }

    /**
     * Creates the adapter once and reuses the cached one on later calls.
     */
    override fun getAdapter() = adapter ?: ForumActivityAdapter(requireContext(), viewModel, "论坛-活动").also { adapter = it }

    override fun createViewModel(): ForumActivityViewModel {
        return ViewModelProviders.of(this, null).get(ForumActivityViewModel::class.java)
    }

    override fun createItemDecoration(): Nothing? {
        return null
    }

    override fun getLayoutId() = R.layout.category_list

    fun onCategorySelected(position: Int, item: ForumActivityCategoryEntity) {
        updateCategoryChecked(position)
        // The category id is set before the refresh so that the reload uses it.
        viewModel.setCategoryId(item.id)
        onRefresh()
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        BbsTracker.logForumActivityShown()
    }

    override fun bindListeners() {
        super.bindListeners()
        viewModel.categoriesLiveData.observeNonNull(viewLifecycleOwner) {
            showCategories(ArrayList(it))
        }
    }

    override fun bindViews(inflatedView: View) {
        super.bindViews(inflatedView)
        binding = CategoryListBinding.bind(inflatedView)
    }
}

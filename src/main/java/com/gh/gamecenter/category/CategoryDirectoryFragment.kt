/*
 * Screen listing the subcategories of one category, whose id and title come from the "category_id"
 * and "category_title" arguments. onCreate builds the view model and adapter before calling super,
 * since the base class obtains them through createViewModel and getAdapter. onViewCreated then
 * gives the adapter the RecyclerView for scrolling, turns off pull-to-refresh and shows a skeleton
 * placeholder while loading.
 */
package com.gh.gamecenter.category

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.ethanhua.skeleton.Skeleton
import com.gh.common.view.VerticalItemDecoration
import com.ghyx.game.R
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.CategoryEntity

import kotterknife.bindView

class CategoryDirectoryFragment : ListFragment<CategoryEntity, CategoryDirectoryListViewModel>() {
    private lateinit var mViewModel: CategoryDirectoryListViewModel
    private lateinit var mAdapter: CategoryDirectoryAdapter
    // 骨架屏
    private val mListSkeleton: View by bindView(R.id.list_skeleton)

    /**
     * Returns the model built in onCreate; calling this earlier throws because the property is
     * lateinit.
     */
    override fun createViewModel(): CategoryDirectoryListViewModel {
        return mViewModel
    }

    /**
     * The view model and adapter are set before super.onCreate, so createViewModel and getAdapter
     * already return them if the base class calls them there.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProviders.of(this).get(CategoryDirectoryListViewModel::class.java).also {
            // A missing "category_id" argument throws here through the non-null assertion.
            it.categoryId = arguments?.getString("category_id")!!
        }
        // Both the context and the "category_title" argument must be present, or the non-null
        // assertions throw.
        mAdapter = CategoryDirectoryAdapter(context!!, arguments?.getString("category_title")!!)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigationTitle(arguments?.getString("category_title"))
        mListRv.apply {
            setBackgroundColor(Color.WHITE)
        }
        mAdapter.apply {
            // Lets the adapter smooth-scroll to a card after its panel expands.
            this.recyclerView = mListRv
        }
        // 禁用下拉刷新
        mListRefresh?.isEnabled = false
        // 骨架屏
        loadingView = Skeleton.bind(mListSkeleton).shimmer(false).load(com.ghyx.game.R.layout.fragment_category_skeleton).show()
    }

    override fun getAdapter(): ListAdapter<*> {
        return mAdapter
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Vertical item decoration with zero spacing.
        return VerticalItemDecoration(context, 0f, false)
    }

    override fun getLayoutId(): Int {
        // This layout must contain the list_skeleton view, which mListSkeleton binds lazily by id.
        return com.ghyx.game.R.layout.fragment_list_base_skeleton
    }

}

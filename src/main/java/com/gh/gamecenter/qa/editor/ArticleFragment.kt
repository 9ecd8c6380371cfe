/*
 * Shows a paged list of articles for the insert-article screen, with the query chosen by the
 * ArticleType argument. The fragment gives its base list class a lazily built ArticleListAdapter,
 * a view model made by a factory that carries that type, and a line divider between rows.
 */
package com.gh.gamecenter.qa.editor

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.view.CustomDividerItemDecoration
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.ghyx.game.R

class ArticleFragment : ListFragment<ArticleEntity, ArticleViewModel>() {

    private var adapter: ArticleListAdapter? = null
    private var articleType = InsertArticleWrapperActivity.ArticleType.MINE_ARTICLE

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so that createViewModel passes the type read from the
        // arguments to the factory, rather than the MINE_ARTICLE default, if the base class builds
        // the view model during its own onCreate.
        articleType = arguments?.getSerializable("ArticleType") as InsertArticleWrapperActivity.ArticleType
        super.onCreate(savedInstanceState)
    }

    override fun getAdapter(): ArticleListAdapter {
        if (adapter == null) {
            adapter = ArticleListAdapter(requireContext(), mEntrance)
        }
        return adapter!!
    }

    override fun createViewModel(): ArticleViewModel {
        return ViewModelProviders.of(this, ArticleViewModel.ArticleViewModelFactory(articleType)).get(ArticleViewModel::class.java)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line)
        val itemDecoration = CustomDividerItemDecoration(requireContext(), false, false, true)
        itemDecoration.setDrawable(drawable!!)
        return itemDecoration
    }
}

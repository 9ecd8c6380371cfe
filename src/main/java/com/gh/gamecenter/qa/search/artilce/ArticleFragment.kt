/*
 * Article tab of the ask search screen. It builds the article search request from the current
 * search key and an optional question tag or column id read from the hosting activity's intent.
 * The base search fragment calls provideDataObservable for each page and createAdapter for the
 * list. Both the adapter path and the request prefer the tag, then the column, then a plain
 * community search. The adapter holds the list view model, which getListViewModel creates from a
 * provider scoped to this fragment.
 */
package com.gh.gamecenter.qa.search.artilce

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.search.base.BaseAskSearchAdapter
import com.gh.gamecenter.qa.search.base.BaseAskSearchFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class ArticleFragment : BaseAskSearchFragment() {
    override fun getListViewModel(): BaseListViewModel {
        return createViewModel()
    }

    private var adapter: ArticleAdapter? = null

    override fun createAdapter(): BaseAskSearchAdapter<*> {
        return getArticleAdapter()
    }

    protected fun getArticleAdapter(): ArticleAdapter {
        // Create the adapter on first use
        if (adapter == null) {
            // The path is fixed when the adapter is first built, so it reflects the tag or column
            // set at that moment; a tag wins over a column id when both are present.
            val path = if (!getQuestionTag().isNullOrEmpty()) {
                "标签专栏搜索-帖子"
            } else if (!getColumnId().isNullOrEmpty()) {
                "专栏搜索-帖子"
            } else {
                "问答-搜索-帖子"
            }
            // The unchecked cast needs mListViewModel to be set before the first call, since a
            // null value would make the cast throw.
            adapter = ArticleAdapter(requireContext(), mEntrance, path, mListViewModel as NormalListViewModel<ArticleEntity>)
        }
        return adapter!!
    }

    protected fun createViewModel(): NormalListViewModel<ArticleEntity> {
        val dataList = NormalListViewModel.Factory(HaloApp.getInstance().getApplication(), this)
        return ViewModelProviders.of(this, dataList).get(NormalListViewModel::class.java) as NormalListViewModel<ArticleEntity>
    }

    override fun provideDataObservable(page: Int): Observable<List<ArticleEntity>>? {
        // The tag and column id are read again from the activity intent on every page request, so
        // the filters always match the current intent extras.
        setQuestionTag(activity?.intent?.getStringExtra("question_tag"))
        setColumnId(activity?.intent?.getStringExtra("column_id"))
        val api = RetrofitManager.getInstance(context).api
        var observable: Observable<List<ArticleEntity>>? = null
        // With a null or empty search key no request is built and null is returned.
        if (!TextUtils.isEmpty(getSearchKey())) {
            // Every branch filters to type community_article and sorts by article votes in
            // descending order; this branch also adds question_tag to the filter pairs.
            observable = if (!getQuestionTag().isNullOrEmpty()) {
                api
                        .getAskSearchArticle(UserManager.getInstance().community.id,
                                getSearchKey(),
                                UrlFilterUtils.joinKeyValuePairs("question_tag", getQuestionTag(),
                                        "type", "community_article"),
                                "community_article_vote:-1", page)
            } else if (!getColumnId().isNullOrEmpty()) {
                // Used only when there is no tag: it filters by column_id alongside the type.
                api
                        .getAskSearchArticle(UserManager.getInstance().community.id,
                                getSearchKey(),
                                UrlFilterUtils.joinKeyValuePairs("column_id", getColumnId(),
                                        "type", "community_article"),
                                "community_article_vote:-1", page)
            } else {
                // With neither a tag nor a column, only the type filter is sent, so the search
                // covers the whole community.
                api
                        .getAskSearchArticle(UserManager.getInstance().community.id,
                                getSearchKey(),
                                UrlFilterUtils.joinKeyValuePairs("type", "community_article"),
                                "community_article_vote:-1", page)
            }
        }
        return observable
    }
}

/*
 * Runs article searches in the current community, narrowed by a question tag or a column id read
 * from the hosting activity's intent. Each page request reloads those two fields from the intent.
 * The adapter, built once, gets a path label chosen with the same rule that a tag outranks a
 * column.
 */
package com.gh.gamecenter.qa.search.article

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.MapUtils
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.search.base.SearchListFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class ArticleSearchFragment : SearchListFragment<ArticleEntity, NormalListViewModel<ArticleEntity>>() {

    private var adapter: ArticleSearchAdapter? = null

    override fun createViewModel(): NormalListViewModel<ArticleEntity> {
        val app = HaloApp.getInstance()
        app.asApplication()
        return ViewModelProviders.of(this, com.gh.gamecenter.baselist.DelegatingListViewModel.DelegatingViewModelFactory(app, this))
                .get(NormalListViewModel::class.java) as NormalListViewModel<ArticleEntity>
    }

    override fun provideSearchAdapter(): ArticleSearchAdapter {
        if (adapter == null) {
            // A tag outranks a column, and with neither set the general search label is used; the
            // label is fixed when the adapter is first created.
            val path = when {
                !questionTag.isNullOrEmpty() -> "标签专栏搜索-帖子"
                !columnId.isNullOrEmpty() -> "专栏搜索-帖子"
                else -> "问答-搜索-帖子"
            }
            adapter = ArticleSearchAdapter(requireContext(), mEntrance, path, mListViewModel as NormalListViewModel<ArticleEntity>)
        }
        return adapter!!
    }

    override fun provideDataObservable(page: Int): Observable<List<ArticleEntity>>? {
        // Read again for every page, so the filter follows the activity's current intent.
        questionTag = activity?.intent?.getStringExtra("question_tag")
        columnId = activity?.intent?.getStringExtra("column_id")

        val api = RetrofitManager.getInstance(context).api
        var o: Observable<List<ArticleEntity>>? = null
        // An empty search key builds no request and returns null.
        if (!TextUtils.isEmpty(searchKey)) {
            val communityId = UserManager.getInstance().community.id
            // All three branches send the same sort string and page number and differ only in the
            // filter JSON: tag plus type, column plus type, or type alone.
            o = when {
                !questionTag.isNullOrEmpty() -> {
                    api.searchCommunityArticles(communityId, searchKey,
                            MapUtils.toJsonString("question_tag", questionTag, "type", "community_article"),
                            "community_article_vote:-1",
                            page)
                }
                !columnId.isNullOrEmpty() -> {
                    api.searchCommunityArticles(communityId, searchKey,
                            MapUtils.toJsonString("column_id", columnId, "type", "community_article"),
                            "community_article_vote:-1",
                            page)
                }
                else -> {
                    api.searchCommunityArticles(communityId, searchKey,
                            MapUtils.toJsonString("type", "community_article"),
                            "community_article_vote:-1",
                            page)
                }
            }
        }
        return o
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

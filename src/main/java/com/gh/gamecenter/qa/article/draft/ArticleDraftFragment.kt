/*
 * Shows the current user's article drafts as a paged list and lets the user delete a draft or pick
 * one. When the host is the draft wrapper activity, a picked draft opens the article editor; any
 * other host gets the draft back as an activity result and finishes. Arguments read in onCreate
 * decide whether pages are filtered by article id. A reuse event triggers a delayed refresh after
 * drafts change elsewhere. A successful delete removes the item locally, or reloads the list once
 * it becomes empty.
 */
package com.gh.gamecenter.qa.article.draft

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.MapUtils
import com.gh.common.util.checkStoragePermissionForFragment
import com.gh.common.view.CustomDividerItemDecoration
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity
import com.gh.gamecenter.qa.entity.ArticleDraftEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import okhttp3.ResponseBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.HttpException

class ArticleDraftFragment : ListFragment<ArticleDraftEntity, NormalListViewModel<ArticleDraftEntity>>() {

    /**
     * This is set from the fragment arguments in onCreate and picks which draft query
     * provideDataObservable uses.
     */
    private var articleId: String? = null

    /**
     * When this is true and articleId is null or empty, drafts are loaded without the article_id
     * parameter.
     */
    private var onlyCreateDraft = false

    private val mApi = RetrofitManager.getInstance(context).api

    /**
     * This is created on the first createAdapter call and reused afterwards, so deleteDraft
     * updates the same instance the list shows.
     */
    var adapter: ArticleDraftAdapter? = null

    override fun createAdapter(): ArticleDraftAdapter {
        if (adapter == null) {
            // The first lambda handles deletion, and the trailing lambda handles a picked draft.
            adapter = ArticleDraftAdapter(requireContext(), { deleteDraft(it) }) {
                if (activity is CommunityDraftWrapperActivity) {
                    // Both paths act on the picked draft only through the storage permission
                    // check.
                    checkStoragePermissionForFragment {
                        startActivity(ArticleEditActivity.getIntent(requireContext(), it))
                    }
                } else if (activity != null) {
                    checkStoragePermissionForFragment {
                        Intent().apply {
                            // The draft is returned under ArticleDraftEntity's simple class name
                            // as the extra key.
                            putExtra(ArticleDraftEntity::class.java.simpleName, it)
                            activity?.setResult(Activity.RESULT_OK, this)
                            activity?.finish()
                        }
                    }
                }
            }
        }
        return adapter!!
    }

    private fun deleteDraft(entity: ArticleDraftEntity) {
        mApi.deleteCommunityArticleDraft(UserManager.getInstance().userId, entity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        toast(R.string.post_failure_hint)
                    }

                    override fun onResponse(response: ResponseBody?) {
                        // The index is taken before removal so notifyItemRemoved gets the right
                        // position. -1 means the draft is no longer listed, and nothing changes.
                        val i = adapter?.dataList?.indexOf(entity)?:-1
                        if (i >= 0) {
                            adapter?.dataList?.remove(entity)
                            // An emptied list is reloaded with a refresh instead of notifying a
                            // single removal.
                            if (adapter?.dataList.isNullOrEmpty()) {
                                viewModel.load(LoadType.REFRESH)
                            } else {
                                adapter?.notifyItemRemoved(i)
                            }
                        }
                    }
                })
    }

    override fun createViewModel() = ViewModelProviders.of(this, NormalListViewModel.DelegatingViewModelFactory(HaloApp.getInstance().application, this)).get(NormalListViewModel::class.java) as NormalListViewModel<ArticleDraftEntity>

    override fun onCreate(bundle: Bundle?) {
        // The arguments are read before super.onCreate runs, so both fields are set by the time
        // the base class's onCreate executes.
        articleId = arguments?.getString("communityArticleId")
        onlyCreateDraft = arguments?.getBoolean("onlyCreateDraft") ?: false
        super.onCreate(bundle)

        if (activity is ArticleDraftActivity) {
            setNavigationTitle("帖子草稿")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if ("ANSWER_DRAFT_CHANGE_TAG" == reuse.type) { // 修改 或 保存 草稿返回之后需要刷新数据
            // The refresh is posted 100 ms later on the base handler instead of running at once.
            mBaseHandler.postDelayed({ viewModel.load(LoadType.REFRESH) } , 100)
        }
    }

    override fun provideDataObservable(page: Int): Observable<List<ArticleDraftEntity>> {
        // Only a missing or empty id together with onlyCreateDraft uses the unfiltered query.
        // Otherwise articleId is passed as article_id, even when it is null or empty.
        return if (articleId.isNullOrEmpty() && onlyCreateDraft) {
            mApi.getArticleDrafts(UserManager.getInstance().userId, page)
        } else {
            mApi.getArticleDrafts(UserManager.getInstance().userId, MapUtils.buildParam("article_id", articleId), page)
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val div = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16)
        val deco = CustomDividerItemDecoration(requireContext(), needEndItemDecoration = true)
        // The divider drawable must resolve; a null from getDrawable throws at this call.
        deco.setDrawable(div!!)
        return deco
    }
}

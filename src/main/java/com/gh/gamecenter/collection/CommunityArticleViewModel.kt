/*
 * Backs the community article list in one of two modes chosen by type: the user's collected
 * articles fetched from the server, or locally stored reading history read page by page from
 * HistoryDatabase. Pages flow from provideDataSingle into the base list pipeline and are forwarded
 * unchanged into mResultLiveData. removeArticle and cancelFavorite then edit that posted list in
 * place and repost it. type must be set before loading begins, since provideDataSingle reads it on
 * each page request.
 */
package com.gh.gamecenter.collection

import android.annotation.SuppressLint
import android.app.Application
import com.gh.common.AppExecutor
import com.gh.common.history.HistoryDatabase
import com.gh.common.history.HistoryHelper
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class CommunityArticleViewModel(application: Application) : ListViewModel<ArticleEntity, ArticleEntity>(application) {

    /**
     * Compared against CommunityArticleFragment.Type values; any value other than COLLECTION
     * selects the history branch.
     */
    var type = CommunityArticleFragment.Type.COLLECTION.value

    /**
     * Always null; this model supplies its pages only through provideDataSingle.
     */
    override fun provideDataObservable(page: Int): Observable<List<ArticleEntity>>? {
        return null
    }

    override fun provideDataSingle(page: Int): Single<List<ArticleEntity>>? {
        return if (type == CommunityArticleFragment.Type.COLLECTION.value) {
            Single.fromObservable(RetrofitManager.getInstance(getApplication()).api.getCollectionCommunityArticle(UserManager.getInstance().userId, page))
        } else {
            // 仅获取前 5 页
            if (page > 5) {
                // Pages 6 and beyond resolve to an empty list without touching the database.
                Single.create { it.onSuccess(arrayListOf()) }
            } else {
                // Called with 20 and (page - 1) * 20, so page 3 passes 20 and 40.
                HistoryDatabase.getInstance().articleDao().getArticles(20, (page - 1) * 20)
            }
        }
    }

    override fun mergeResultLiveData() {
        // Each new list is reposted as is, so raw and displayed items are the same objects.
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.postValue(it) }
    }

    /**
     * Removes a history entry both from storage and from the shown list; does nothing when no list
     * has been posted yet.
     */
    fun removeArticle(articleEntity: ArticleEntity) {
        val list = mResultLiveData.value

        if (list != null) {
            HistoryHelper.deleteArticle(articleEntity.id)

            // Edits the posted list object directly, then reposts it so observers re-render.
            list.remove(articleEntity)

            // When the last item is gone, load(LoadType.REFRESH) runs after 100 ms instead of an
            // empty list being posted.
            if (list.size == 0) {
                AppExecutor.uiExecutor.executeDelayed(
                        Runnable { load(LoadType.REFRESH) },
                        100L)
            } else {
                mResultLiveData.postValue(list)
            }
        }
    }

    /**
     * Asks the server to drop the favorite, and removes the article with a matching id from the
     * shown list only on success; a failure leaves the list untouched and shows a toast.
     */
    fun cancelFavorite(communityId: String, articleId: String) {
        RetrofitManager.getInstance(getApplication())
                .api.deleteCommunityArticleFavorites(
                UserManager.getInstance().userId,
                communityId, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        object : Response<ResponseBody>() {
                            override fun onResponse(response: ResponseBody?) {
                                // 取消成功
                                Utils.toast(getApplication(), R.string.collection_cancel)

                                val list = mResultLiveData.value
                                if (list != null) {
                                    for (i in list.indices) {
                                        val entity = list[i]
                                        if (entity.id == articleId) {
                                            list.remove(entity)
                                            mResultLiveData.postValue(list)
                                            // Stops after the first match; list.indices was fixed
                                            // before the removal, so continuing would index past
                                            // the shrunken list.
                                            return
                                        }
                                    }
                                }
                            }

                            override fun onFailure(exception: HttpException?) {
                                Utils.toast(getApplication(), R.string.collection_cancel_failure)
                            }
                        }
                )
    }

    @SuppressLint("CheckResult")
    fun postCollectionArticleRead(communityId: String, articleId: String) {
        RetrofitManager.getInstance(getApplication())
            .api.postCollectionArticleRead(UserManager.getInstance().userId, communityId, articleId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                    }
                }
            )
    }
}

/*
 * Loads one comment of a community article together with its paged replies. Reply pages come from
 * provideDataSingle, using the current sort type. loadComment fetches the parent comment on its
 * own request, stores it as topComment and reports SUCCESS, DELETED or NETWORK_ERROR through
 * loadResultLiveData. Both reply-list changes and a parent that arrives late go through
 * mergeListData, so the header and the replies are combined whichever request finishes first. Set
 * floor before calling loadComment, because onSuccess copies it onto the loaded comment.
 */
package com.gh.gamecenter.qa.article.detail.comment

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.article.detail.BaseArticleDetailCommentViewModel
import com.gh.gamecenter.qa.article.detail.CommentItemData
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ArticleDetailCommentViewModel(application: Application, articleId: String, communityId: String, private val commentId: String) : BaseArticleDetailCommentViewModel(application, articleId, communityId) {
    var comment: CommentEntity? = null
    /**
     * Copied onto the parent comment when it loads; if nobody sets it, the comment keeps -1.
     */
    var floor = -1

    class Factory(private val application: Application,
                  private val articleId: String,
                  private val communityId: String,
                  private val commentId: String) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return ArticleDetailCommentViewModel(application, articleId, communityId, commentId) as T
        }
    }

    /**
     * No Observable source is given here; the reply request is built in provideDataSingle.
     */
    override fun provideDataObservable(page: Int): Observable<List<CommentEntity>>? {
        return null
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, Observer { mergeListData(it) })
    }

    override fun provideDataSingle(page: Int): Single<List<CommentEntity>> {
        val api = RetrofitManager.getInstance(getApplication()).api
        // The sort type is read on each call, so a sort change applies to the next page requested.
        return api.getCommunityArticleCommentReply(communityId, articleId, commentId, currentSortType.value, page)
    }

    @SuppressLint("CheckResult")
    fun loadComment() {
        RetrofitManager.getInstance(getApplication()).api.getCommunityArticleComment(communityId, articleId, commentId)
                .b(Schedulers.b())
                .subscribe(object : BiResponse<CommentEntity>() {
                    override fun onSuccess(data: CommentEntity) {
                        comment = data
                        comment?.floor = floor
                        // The comment count comes from the parent's reply field, not from the size
                        // of the reply list.
                        commentCount = data.reply
                        topComment = CommentItemData(commentTop = data)
                        loadResultLiveData.postValue(BaseArticleDetailCommentViewModel.LoadResult.SUCCESS)
                        // Re-merges now because reply pages may already have loaded before the
                        // parent arrived.
                        mergeListData(mListLiveData.value)
                    }

                    override fun onFailure(exception: Exception) {
                        // The status code is compared as text: a 404 gives DELETED, while a 500 or
                        // any non-HTTP error such as a timeout gives NETWORK_ERROR.
                        if (exception is HttpException && exception.code().toString().contains("404")) {
                            loadResultLiveData.postValue(BaseArticleDetailCommentViewModel.LoadResult.DELETED)
                        } else {
                            loadResultLiveData.postValue(BaseArticleDetailCommentViewModel.LoadResult.NETWORK_ERROR)
                        }
                    }
                })
    }
}

/*
 * Builds and maintains the comment rows of an article detail list from fetched CommentEntity
 * pages. It also handles voting on and hiding comments. loadStatusControl turns each page's size
 * into a LoadStatus and either advances the page or keeps it for retry. mergeListData then
 * rebuilds the rows: a top-comment row, a filter row, the comments and a footer, or an error row
 * in place of the comments. Changing sortType refreshes the list. A successful vote replaces the
 * matching row with a cloned, updated entity and saves sync records, and a successful hide calls
 * the onCommentHidden hook before the caller's callback.
 */
package com.gh.gamecenter.qa.article.detail

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncPageRepository
import com.gh.common.util.PostCommentUtils
import com.gh.common.util.ToastUtils
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

/**
 * Subclasses supply the loading; articleId and communityId go with every vote and hide request.
 */
abstract class BaseArticleDetailCommentViewModel(application: Application, val articleId: String, val communityId: String) :
        ListViewModel<CommentEntity, CommentItemData>(application) {

    /**
     * The setter reloads only when the value actually changes; assigning the current value does
     * nothing.
     */
    var sortType: SortType = SortType.OLDEST
        set(sortType) {
            if (sortType != field) {
                field = sortType
                load(LoadType.REFRESH)
            }
        }

    val loadResultLiveData = MutableLiveData<LoadResult>()
    /**
     * mergeListData does nothing while this is null, so no rows are published until it is set.
     */
    var topComment: CommentItemData? = null
    var commentFloor = 0

    /**
     * Page 1 maps to INIT_* statuses and later pages to LIST_*. For example, if mOverLimitSize
     * were 20, a first page of 7 gives INIT_OVER, while a later page of 7 gives LIST_LOADED,
     * because only an empty later page ends the list.
     */
    override fun loadStatusControl(size: Int) {
        // a size of -100 marks a failed request
        if (mCurLoadParams.page == 1) {
            if (size == 0) {
                mLoadStatusLiveData.b(LoadStatus.INIT_EMPTY)
            } else if (size == -100) {
                mLoadStatusLiveData.b(LoadStatus.INIT_FAILED)
            } else if (size < mOverLimitSize) {
                mLoadStatusLiveData.b(LoadStatus.INIT_OVER)
            } else {
                mLoadStatusLiveData.b(LoadStatus.INIT_LOADED)
            }
        } else {
            if (size == -100) {
                mLoadStatusLiveData.b(LoadStatus.LIST_FAILED)
            } else if (size != 0) {
                mLoadStatusLiveData.b(LoadStatus.LIST_LOADED)
            } else {
                mLoadStatusLiveData.b(LoadStatus.LIST_OVER)
            }
        }

        // A failed page keeps the current params as the retry target and does not advance; any
        // other size clears the retry and moves to the next page.
        if (size == -100) {
            mRetryParams = mCurLoadParams
        } else {
            mRetryParams = null
            mCurLoadParams.page = mCurLoadParams.page + 1
        }
    }

    internal fun mergeListData(result: List<CommentEntity>?, isPage: Boolean = false) {
        if (topComment != null) {
            val sourceList: ArrayList<CommentItemData> = ArrayList()
            // Once a list has been published, its first two rows from the earlier merge are reused
            // instead of being rebuilt from topComment.
            val hadLoadList = mResultLiveData.value?.last()
            if (hadLoadList != null) {
                sourceList.add(mResultLiveData.value!![0])
                sourceList.add(mResultLiveData.value!![1])
            } else {
                sourceList.add(topComment!!)
                sourceList.add(CommentItemData(filter = true))
            }

            // 如果没有评论
            if (result.isNullOrEmpty()) {
                // An error row appears only if the status is already INIT_EMPTY or INIT_FAILED, so
                // loadStatusControl must run before this merge; otherwise an empty result yields
                // just the headers and footer.
                if (mLoadStatusLiveData.value == LoadStatus.INIT_EMPTY) {
                    sourceList.add(CommentItemData(errorEmpty = true))
                    mResultLiveData.postValue(sourceList)
                    return
                }
                if (mLoadStatusLiveData.value == LoadStatus.INIT_FAILED) {
                    sourceList.add(CommentItemData(errorConnection = true))
                    mResultLiveData.postValue(sourceList)
                    return
                }
            }

            // Floors start at 2 on every call and count up only when isPage; three comments get
            // floors 2, 3 and 4.
            var floor = 2
            result?.forEach { entity ->
                if (isPage) entity.floor = floor

                sourceList.add(CommentItemData(commentNormal = entity))
                if (isPage) floor++
            }
            sourceList.add(CommentItemData(footer = true))
            mResultLiveData.postValue(sourceList)
        }
    }

    /**
     * Zero shows a text label instead of a number; any other value, negatives included, is printed
     * as is.
     */
    fun formatVoteCount(voteCount: Int): String {
        return when (voteCount) {
            0 -> "赞同"
            else -> voteCount.toString()
        }
    }

    fun formatCountOrDefault(count: Int, defaultComment: String): String {
        return when (count) {
            0 -> defaultComment
            else -> count.toString()
        }
    }

    fun voteComment(comment: CommentEntity) {
        PostCommentUtils.voteComment(getApplication(), null, articleId, communityId, null, comment.id, object : PostCommentUtils.PostCommentListener {
            override fun onSuccess(jsonObject: JSONObject?) {
                applyCommentVote(comment.id ?: "", true)

                // Sync records are written only when the comment has an id, and they store the
                // count as vote + 1.
                comment.id?.let {
                    SyncPageRepository.saveSyncData(SyncDataEntity(it, "ARTICLE_COMMENT_VOTE_COUNT", comment.vote + 1))
                    SyncPageRepository.saveSyncData(SyncDataEntity(it, "ARTICLE_COMMENT_VOTE", true, isOther = true))
                }
            }

            override fun onError(e: Throwable) {
                // Only a 403 whose JSON detail is "voted" shows the already-voted toast; other
                // 403s and parse errors show nothing, and every non-403 error shows the
                // network-failure toast.
                if (e is HttpException && e.code() == 403) {
                    try {
                        val error = e.response().errorBody()!!.string()
                        val jsonObject = JSONObject(error)
                        val detail = jsonObject.getString("detail")
                        if ("voted" == detail) {
                            ToastUtils.showToast("已经点过赞啦！")
                        }
                    } catch (ejson: Exception) {
                        ejson.printStackTrace()
                    }
                } else {
                    Utils.toast(getApplication(), "网络异常，点赞失败")
                }
            }
        })
    }

    private fun applyCommentVote(commentId: String, voted: Boolean) {
        // Works on the current list value and returns without posting if nothing is loaded.
        val clones = (mResultLiveData.value as MutableList<CommentItemData>?) ?: return
        var i = 0
        for (data in clones) {
            if (data?.commentNormal != null || data?.commentTop != null) {
                // When both fields are set, commentNormal wins, and the replacement row keeps the
                // same slot kind.
                val entity = data.commentNormal ?: data.commentTop!!

                if (entity.id == commentId) {
                    // The entity is cloned and put in a new CommentItemData, so the original
                    // entity is left unchanged; me is created first if missing.
                    entity.clone().run {
                        if (voted) {
                            if (me == null) {
                                me = MeEntity()
                            }
                            me?.commentVoted = true
                            vote += 1
                        }

                        if (data.commentNormal != null) {
                            clones[i] = CommentItemData(commentNormal = this)
                        } else {
                            clones[i] = CommentItemData(commentTop = this)
                        }
                    }
                    // Only the first row with a matching id is updated.
                    break
                }
            }

            i++
        }

        // The list is posted even when no row matched.
        mResultLiveData.postValue(clones)
    }

    fun hideComment(commentId: String, callback: () -> Unit) {
        RetrofitManager.getInstance(getApplication()).api.hideCommunityArticleComment(communityId, articleId, commentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.b())
                .subscribe(object : com.gh.gamecenter.retrofit.Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        onCommentHidden()
                        callback()
                    }

                    override fun onFailure(e: retrofit2.HttpException?) {
                        super.onFailure(e)
                        // For a 403, body code 403059 shows the permission toast and returns; any
                        // other code or an unreadable body falls through to toasting the HTTP
                        // message.
                        if (e != null && e.code() == 403) {
                            try {
                                val error = e.response().errorBody()?.string()
                                val jsonObject = JSONObject(error)
                                val code = jsonObject.getInt("code")

                                if (code == 403059) {
                                    Utils.toast(getApplication(), "权限错误，请刷新后重试")
                                    return
                                }
                            } catch (ejson: Exception) {
                                ejson.printStackTrace()
                            }

                            Utils.toast(getApplication(), e.message())
                        }
                    }
                })
    }

    /**
     * The default is empty; subclasses override it to react after a successful hide.
     */
    open fun onCommentHidden() {

    }

    /**
     * Each constant's value is a creation-time sort string, and the sign separates the two orders.
     */
    enum class SortType(var value: String) {
        LATEST("time.create:-1"),
        OLDEST("time.create:1")
    }

    enum class LoadResult {
        SUCCESS, NETWORK_ERROR, DELETED
    }
}

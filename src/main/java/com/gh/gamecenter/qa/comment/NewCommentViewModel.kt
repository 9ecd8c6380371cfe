/*
 * Backs a comment list screen for six comment kinds. It pages comments from the endpoint that
 * matches commentType, posts new comments or replies, deletes video comments, fetches video reply
 * pages, and keeps local drafts. Results reach the UI through LiveData: responseLiveData carries
 * posting outcomes, deleteLiveData carries deletions, and mResultLiveData is fed from the list.
 * getDraft, saveDraft and deleteDraft all key a draft on the replied-to comment's id, or else on
 * the answer or article id. A successful post then clears the draft stored under that key.
 */
package com.gh.gamecenter.qa.comment

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncPageRepository
import com.gh.common.util.CommentDraftContainer
import com.gh.common.util.createRequestBody
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.CommentDraft
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.dao.CommentDraftDao
import com.gh.gamecenter.user.ApiResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * commentId is read only by provideDataObservable, and only for the three conversation types.
 */
class NewCommentViewModel(
    application: Application,
    val answerId: String,
    private val commentId: String,
    val articleId: String,
    val communityId: String,
    val videoId: String,
    val commentType: CommentType,
    val isStairs: Boolean
) : ListViewModel<CommentEntity, CommentEntity>(application) {

    /**
     * Carries each post outcome. On success, data is set to an empty JSONObject. On HTTP failure,
     * httpException is set. On any other failure, neither is set.
     */
    private val responseLiveData = MutableLiveData<ApiResponse<JSONObject>>()
    /**
     * Receives the deleted entity when deleteComment succeeds and null when it fails.
     */
    val deleteLiveData = MutableLiveData<CommentEntity?>()
    /**
     * Stays null for VIDEO and VIDEO_CONVERSATION. For video comments, saveDraft and deleteDraft
     * then do nothing and getDraft returns null.
     */
    private var draftDao: CommentDraftDao? = null

    init {
        if (commentType == CommentType.ANSWER || commentType == CommentType.ANSWER_CONVERSATION
            || commentType == CommentType.COMMUNITY_ARTICLE || commentType == CommentType.COMMUNITY_ARTICLE_CONVERSATION) {
            draftDao = CommentDraftContainer.draftDao
        }
    }

    /**
     * Factory takes isStairs before commentType, but the constructor takes them the other way
     * round. create passes them in constructor order.
     */
    class Factory(private val application: Application,
                  private val answerId: String,
                  private val commentId: String,
                  private val articleId: String,
                  private val communityId: String,
                  private val videoId: String,
                  private val isStairs: Boolean,
                  private val commentType: CommentType) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass, builds a NewCommentViewModel every time and casts it to T.
         */
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return NewCommentViewModel(application, answerId, commentId, articleId, communityId, videoId, commentType, isStairs) as T
        }
    }

    /**
     * Exposes responseLiveData read-only, so only this class can post outcomes to it.
     */
    fun getResponse(): LiveData<ApiResponse<JSONObject>> {
        return responseLiveData
    }

    /**
     * Picks the page request by commentType. The when is exhaustive over the six types, so adding
     * a type requires a new branch here. Community article lists pass the fixed sort string
     * "time.create:1", and the conversation types also send commentId.
     */
    override fun provideDataObservable(page: Int): Observable<MutableList<CommentEntity>> {
        val api = RetrofitManager.getInstance(getApplication()).api
        val observable = when (commentType) {
            CommentType.ANSWER -> api.getAnswerCommentList(answerId, page)
            CommentType.ANSWER_CONVERSATION -> api.getAnswerCommentConversationList(answerId, commentId, page)
            CommentType.COMMUNITY_ARTICLE -> api.getCommunityArticleCommentList(communityId, articleId, "time.create:1", page)
            CommentType.COMMUNITY_ARTICLE_CONVERSATION -> api.getCommunityArticleCommentConversation(
                communityId,
                articleId,
                commentId,
                page
            )
            CommentType.VIDEO -> api.getVideoCommentList(videoId, page)
            CommentType.VIDEO_CONVERSATION -> api.getVideoCommentConversationList(videoId, commentId, page)
        }
        return observable
    }

    /**
     * Sends content under the key "content". Each list type and its conversation type share one
     * endpoint pair. A null parentComment creates a top-level comment; otherwise the post is a
     * reply to parentComment.id.
     */
    fun postComment(content: String, parentComment: CommentEntity?) {
        val api = RetrofitManager.getInstance(getApplication()).api
        val data = hashMapOf<String, String>()
        data["content"] = content
        val body = data.createRequestBody()

        val observer = when (commentType) {
            CommentType.ANSWER -> {
                if (parentComment == null) {
                    api.postNewCommentToAnswer(answerId, body)
                } else {
                    api.postReplyToAnswerComment(answerId, parentComment.id, body)
                }
            }

            CommentType.ANSWER_CONVERSATION -> {
                if (parentComment == null) {
                    api.postNewCommentToAnswer(answerId, body)
                } else {
                    api.postReplyToAnswerComment(answerId, parentComment.id, body)
                }
            }

            CommentType.COMMUNITY_ARTICLE -> {
                if (parentComment == null) {
                    api.postCommentToCommunityArticle(communityId, articleId, body)
                } else {
                    api.postReplyToCommunityArticleComment(communityId, articleId, parentComment.id, body)
                }
            }

            CommentType.COMMUNITY_ARTICLE_CONVERSATION -> {
                if (parentComment == null) {
                    api.postCommentToCommunityArticle(communityId, articleId, body)
                } else {
                    api.postReplyToCommunityArticleComment(communityId, articleId, parentComment.id, body)
                }
            }

            CommentType.VIDEO -> {
                if (parentComment == null) {
                    api.postNewCommentToVideo(videoId, body)
                } else {
                    api.postReplyToVideoComment(videoId, parentComment.id, body)
                }
            }

            CommentType.VIDEO_CONVERSATION -> {
                if (parentComment == null) {
                    api.postNewCommentToVideo(videoId, body)
                } else {
                    api.postReplyToVideoComment(videoId, parentComment.id, body)
                }
            }
        }

        // The outcome is observed on the Android main thread before it is posted to
        // responseLiveData.
        observer.subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : com.gh.gamecenter.retrofit.Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    // Clears the draft under the same key saveDraft used, before reporting
                    // success.
                    deleteDraft(parentComment)// 评论回复成功，删除草稿
                    val apiResponse = ApiResponse<JSONObject>()
                    apiResponse.data = JSONObject()
                    responseLiveData.postValue(apiResponse)
                    // For replies only, this saves parentComment.reply + 1 under the parent's id
                    // with the key type ARTICLE_COMMENT_REPLY_COUNT, for every comment type. For
                    // example, a parent showing 4 replies is synced as 5. Top-level comments skip
                    // this step because parentComment is null.
                    parentComment?.id?.apply {
                        SyncPageRepository.saveSyncData(SyncDataEntity(this, "ARTICLE_COMMENT_REPLY_COUNT", parentComment.reply + 1))
                    }
                }

                // Both branches post an ApiResponse, but only an HttpException is attached.
                // Observers therefore get an empty response for any other failure.
                override fun onFailure(exception: HttpException?) {
                    val apiResponse = ApiResponse<JSONObject>()
                    if (exception is HttpException) {
                        apiResponse.httpException = exception
                        responseLiveData.postValue(apiResponse)
                    } else {
                        responseLiveData.postValue(apiResponse)
                    }
                }
            })
    }

    /**
     * Forwards each list emission unchanged into mResultLiveData, with no mapping or extra items.
     */
    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, object : Observer<MutableList<CommentEntity>?> {
            override fun onChanged(data: MutableList<CommentEntity>?) {
                mResultLiveData.postValue(data)
            }
        })
    }

    /*
    * 草稿箱
    * */
    fun getDraft(parentComment: CommentEntity?): CommentDraft? {
        // Lookup order is the parent comment's id (an empty string if that id is null), then
        // answerId for answer types, then articleId for community article types.
        if (parentComment != null) {
            return draftDao?.getDraft(parentComment.id ?: "")
        } else if (commentType == CommentType.ANSWER || commentType == CommentType.ANSWER_CONVERSATION) {
            return draftDao?.getDraft(answerId)
        } else if (commentType == CommentType.COMMUNITY_ARTICLE || commentType == CommentType.COMMUNITY_ARTICLE_CONVERSATION) {
            return draftDao?.getDraft(articleId)
        }
        return null
    }


    /**
     * An empty draftContent deletes the stored draft instead of saving an empty one, so clearing
     * the input also clears the draft. For example, a reply to comment c1 is keyed on c1, while a
     * top-level answer comment is keyed on answerId.
     */
    fun saveDraft(commentToReply: CommentEntity?, draftContent: String) {
        draftDao?.apply {
            // Falls back to the answer or article id when there is no target comment, or when its
            // id is null or empty.
            var id = commentToReply?.id ?: ""
            if (id.isEmpty()) {
                if (commentType == CommentType.COMMUNITY_ARTICLE || commentType == CommentType.COMMUNITY_ARTICLE_CONVERSATION) {
                    id = articleId
                }
                if (commentType == CommentType.ANSWER || commentType == CommentType.ANSWER_CONVERSATION) {
                    id = answerId
                }
            }

            if (draftContent.isNotEmpty()) {
                val draft = CommentDraft(id, draftContent)
                // Removes any existing draft with this key first, then saves the new one.
                removeDraft(draft)
                saveDraft(draft)
            } else {
                removeDraftByKey(id)
            }
        }
    }

    /**
     * Uses the same key rule as saveDraft, so the draft written for a target is the one removed.
     * postComment calls it after a successful post.
     */
    fun deleteDraft(commentToReply: CommentEntity?) {
        var id = commentToReply?.id ?: ""
        if (id.isEmpty()) {
            if (commentType == CommentType.COMMUNITY_ARTICLE || commentType == CommentType.COMMUNITY_ARTICLE_CONVERSATION) {
                id = articleId
            }
            if (commentType == CommentType.ANSWER || commentType == CommentType.ANSWER_CONVERSATION) {
                id = answerId
            }
        }
        draftDao?.removeDraftByKey(id)
    }

    /**
     * Calls the video delete endpoint with videoId whatever commentType is. The subscription is
     * not kept, which the CheckResult suppression allows.
     */
    @SuppressLint("CheckResult")
    fun deleteComment(entity: CommentEntity) {
        RetrofitManager.getInstance(getApplication())
            .api
            .deleteVideoComment(videoId, entity.id)
            .b(Schedulers.b())
            .a(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {

                override fun onSuccess(data: ResponseBody) {
                    deleteLiveData.postValue(entity)
                }

                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    // Lets the base class handle the failure first, then signals it with null.
                    super.onFailure(exception)
                    deleteLiveData.postValue(null)
                }
            })
    }

    /**
     * The videoId and commentId parameters shadow the properties of the same names. resultCallback
     * runs only for a non-null response, and a failure produces no callback.
     */
    fun getCommentReply(videoId: String, commentId: String, page: Int, resultCallback: (ArrayList<CommentEntity>) -> Unit) {
        RetrofitManager.getInstance(getApplication())
            .api
            .getVideoCommentReply(videoId, commentId, page)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : com.gh.gamecenter.retrofit.Response<ArrayList<CommentEntity>>() {
                override fun onResponse(response: ArrayList<CommentEntity>?) {
                    super.onResponse(response)
                    response?.let {
                        resultCallback.invoke(response)
                    }
                }
            })
    }
}

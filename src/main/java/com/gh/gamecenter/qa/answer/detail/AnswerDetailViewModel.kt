/*
 * Backs an answer detail screen: it loads one answer over Retrofit and RxJava, keeps it in
 * answerEntity, and reports each outcome through a LiveData field. Vote, unvote, oppose and
 * unoppose change the vote count and the viewer's flags on that cached entity in place, then
 * saveVoteSync copies the count and the voted flag into SyncPageRepository under the answer id.
 * The vote handlers dereference answerEntity with !!, so loadAnswerDetail must have stored an
 * entity before a vote succeeds. Favorite, follow, commentable, highlight, fold and hide each send
 * a single request and, on success, set a LiveData flag; their failures end in a toast or in
 * ErrorHelper. trackAnswerRead makes no request and only reports read metrics, writes a log entry
 * and records history.
 */
package com.gh.gamecenter.qa.answer.detail

import android.app.Application
import android.text.Html
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gh.common.history.HistoryHelper
import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncPageRepository
import com.gh.common.util.CollectionUtils
import com.gh.common.util.DataUtils
import com.gh.common.util.ErrorHelper
import com.gh.common.util.LogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.StringUtils
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.entity.VoteEntity
import com.gh.gamecenter.qa.entity.AnswerDetailEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.ApiResponse
import com.ghyx.game.R
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class AnswerDetailViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The public flags are written only by the success handlers of their matching actions;
     * highlighted, hidden and folded are only ever given true.
     */
    val highlighted: MutableLiveData<Boolean> = MutableLiveData()
    val hidden: MutableLiveData<Boolean> = MutableLiveData()
    val folded: MutableLiveData<Boolean> = MutableLiveData()
    val commentable: MutableLiveData<Boolean> = MutableLiveData()
    val opposed: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The load handlers fill either data or httpException, never both, and the wrapper is exposed
     * read-only as answerDetail2.
     */
    private val answerDetailLiveData: MutableLiveData<ApiResponse<AnswerDetailEntity>> = MutableLiveData()
    /**
     * Only vote and unvote write here; the oppose result goes through the opposed flag instead.
     */
    private val voteResultLiveData: MutableLiveData<ApiResponse<VoteEntity>> = MutableLiveData()
    val favorited: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Only setFollowing writes this, and it is exposed read-only as following.
     */
    private val followingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val following: LiveData<Boolean>
        get() = followingLiveData

    /**
     * This is a shared mutable copy of the answer. The load handler replaces it, and it can become
     * null if the response is null. The vote, favorite and commentable handlers then edit it in
     * place rather than reloading it.
     */
    var answerEntity: AnswerDetailEntity? = null

    val answerDetail2: LiveData<ApiResponse<AnswerDetailEntity>>
        get() = answerDetailLiveData

    val voteResult: LiveData<ApiResponse<VoteEntity>>
        get() = voteResultLiveData

    /**
     * entrance is not read inside this method.
     */
    fun loadAnswerDetail(answerId: String, entrance: String) {
        RetrofitManager.getInstance(getApplication()).api.getAnswerDetail(answerId, Utils.getRequestParam(getApplication()))
            .subscribeOn(Schedulers.b())
            .subscribe(object : Response<AnswerDetailEntity>() {
                override fun onResponse(response: AnswerDetailEntity?) {
                    handleAnswerDetail(response)
                }

                private fun handleAnswerDetail(response: AnswerDetailEntity?) {
                    val liveDataResponse = ApiResponse<AnswerDetailEntity>()
                    // The entity is stored before the wrapper is published, so an observer that
                    // reads answerEntity on receipt already sees the new answer. A failed load
                    // leaves any earlier entity in place.
                    answerEntity = response
                    liveDataResponse.data = response
                    answerDetailLiveData.a(liveDataResponse)

                    // The HTML content is reduced to plain text before it is formatted with the
                    // answer id for the MTA report.
                    val summary = Html.fromHtml(response!!.getContent()).toString()
                    DataUtils.reportMta(getApplication(), "详情页面", "答案详情", StringUtils.formatHtmlSummary(summary, answerId))
                }

                // On failure only the exception is carried, so data stays unset.
                override fun onFailure(e: HttpException?) {
                    val response = ApiResponse<AnswerDetailEntity>()
                    response.httpException = e
                    answerDetailLiveData.a(response)
                }
            })
    }

    /**
     * Only this request and setFollowing switch their callbacks to the main thread with observeOn.
     */
    fun voteAnswer(answerId: String) {
        RetrofitManager.getInstance(getApplication())
            .api.postAnswerVote(answerId)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<VoteEntity?>() {
                override fun onResponse(response: VoteEntity?) {
                    handleVote(response)
                }

                private fun handleVote(response: VoteEntity?) {
                    // A like clears any dislike. For example, a count of 10 with opposed true
                    // becomes voted true, opposed false and a count of 11.
                    answerEntity?.getMe()?.setAnswerVoted(true)
                    // 点赞时，如果之前是点踩状态，则变为未点踩状态
                    answerEntity?.getMe()?.setAnswerOpposed(false)
                    answerEntity!!.setVote(answerEntity!!.getVote() + 1)
                    val liveDataResponse = ApiResponse<VoteEntity>()
                    liveDataResponse.data = response
                    voteResultLiveData.a(liveDataResponse)
                    // The sync runs after the count is changed, because saveVoteSync reads the
                    // updated value from answerEntity.
                    saveVoteSync(answerId)
                }

                override fun onFailure(e: HttpException?) {
                    val response = ApiResponse<VoteEntity>()
                    response.httpException = e
                    voteResultLiveData.a(response)
                }
            })
    }

    /**
     * An unlike reverses only the like. For example, 11 with voted true becomes 10 with voted
     * false, and the opposed flag is left as it is.
     */
    fun unvoteAnswer(answerId: String) {
        RetrofitManager.getInstance(getApplication())
            .api.postAnswerUnvote(answerId)
            .subscribeOn(Schedulers.b())
            .subscribe(object : Response<VoteEntity?>() {
                override fun onResponse(response: VoteEntity?) {
                    handleUnvote(response)
                }

                private fun handleUnvote(response: VoteEntity?) {
                    answerEntity?.getMe()?.setAnswerVoted(false)
                    answerEntity!!.setVote(answerEntity!!.getVote() - 1)
                    val liveDataResponse = ApiResponse<VoteEntity>()
                    liveDataResponse.data = response
                    voteResultLiveData.a(liveDataResponse)
                    saveVoteSync(answerId)
                }

                override fun onFailure(e: HttpException?) {
                    val response = ApiResponse<VoteEntity>()
                    response.httpException = e
                    voteResultLiveData.a(response)
                }
            })
    }

    fun opposeAnswer(answerId: String) {
        RetrofitManager.getInstance(getApplication())
            .api.postAnswerOppose(answerId)
            .subscribeOn(Schedulers.b())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    handleOppose(response)
                }

                // Opposing withdraws an existing like. For example, 11 with voted true becomes 10
                // with voted false and opposed true, while an answer that was not liked keeps its
                // count. The voted check has to come before setAnswerVoted(false); if the order
                // were reversed, the decrement could never run.
                private fun handleOppose(response: ResponseBody?) {
                    answerEntity?.getMe()?.let {
                        if (it.isAnswerVoted()) {
                            answerEntity!!.setVote(answerEntity!!.getVote() - 1)
                        }
                    }
                    answerEntity?.getMe()?.setAnswerOpposed(true)
                    // 点踩时，设为未点赞
                    answerEntity?.getMe()?.setAnswerVoted(false)
                    // This publishes through opposed, not voteResult, because the response body
                    // here is raw.
                    opposed.a(true)
                    saveVoteSync(answerId)
                }

                override fun onFailure(e: HttpException?) {
                    // The raw error body text goes to ErrorHelper. If the exception or its
                    // response is null, null is passed.
                    ErrorHelper.handleError(getApplication(), e?.response()?.errorBody()?.string())
                }
            })
    }

    fun unopposeAnswer(answerId: String) {
        RetrofitManager.getInstance(getApplication())
            .api.postAnswerUnoppose(answerId)
            .subscribeOn(Schedulers.b())
            .subscribe(object : Response<ResponseBody>() {

                override fun onResponse(response: ResponseBody?) {
                    handleUnoppose(response)
                }

                // Only the flag is cleared here. Opposing never added to the count, so there is
                // nothing to subtract.
                private fun handleUnoppose(response: ResponseBody?) {
                    answerEntity?.getMe()?.setAnswerOpposed(false)
                    opposed.a(false)
                    saveVoteSync(answerId)
                }

                override fun onFailure(e: HttpException?) {
                    ErrorHelper.handleError(getApplication(), e?.response()?.errorBody()?.string())
                }
            })
    }

    /**
     * Two entries are saved under the answer id, the count and the voted flag, and only the flag
     * is marked forceSync. The flag value is null when getMe() returns null, while the count read
     * needs a non-null answerEntity.
     */
    private fun saveVoteSync(answerId: String) {
        SyncPageRepository.saveSyncData(SyncDataEntity(answerId, "ANSWER_VOTE_COUNT", answerEntity!!.getVote()))
        SyncPageRepository.saveSyncData(SyncDataEntity(answerId, "ANSWER_VOTE", answerEntity?.getMe()?.isAnswerVoted(), forceSync = true))
    }

    fun favoriteAnswer(answerId: String) {
        // On success the LiveData is set first and the entity flag after it. On error the user
        // only sees a toast, and no state changes.
        CollectionUtils.postCollection(getApplication(), answerId, CollectionUtils.CollectionType.answer, object : CollectionUtils.OnCollectionListener {

            override fun onSuccess() {
                favorited.a(true)
                answerEntity?.getMe()?.setAnswerFavorite(true)
            }

            override fun onError() {
                Utils.toast(getApplication(), R.string.collection_failure)
            }
        })
    }

    fun unfavoriteAnswer(answerId: String) {
        // This mirrors favoriteAnswer with the delete call. On failure it shows its own
        // cancel-failure message and leaves the state unchanged.
        CollectionUtils.deleteCollection(getApplication(), answerId, CollectionUtils.CollectionType.answer, object : CollectionUtils.OnCollectionListener {

            override fun onSuccess() {
                favorited.a(false)
                answerEntity?.getMe()?.setAnswerFavorite(false)
            }

            override fun onError() {
                Utils.toast(getApplication(), R.string.collection_cancel_failure)
            }
        })
    }

    fun followUser(userId: String) {
        setFollowing(true, userId)
    }

    /**
     * follow picks the endpoint: true calls postFollowing and false calls deleteFollowing. Both
     * results arrive on the main thread, and the super calls run the base Response handling first.
     */
    private fun setFollowing(follow: Boolean, userId: String) {
        (if (follow)
            RetrofitManager.getInstance(getApplication()).api.postFollowing(userId)
        else
            RetrofitManager.getInstance(getApplication()).api.deleteFollowing(userId))
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    handleFollow(response)
                }

                private fun handleFollow(response: ResponseBody?) {
                    // The published state is the requested one, not anything read from the
                    // response body.
                    if (follow) {
                        followingLiveData.a(true)
                    } else {
                        followingLiveData.a(false)
                    }
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    Utils.toast(getApplication(), R.string.loading_failed_hint)
                }

            })
    }

    /**
     * The body is a one-key JSON object, for example {"commentable":true}. The entity and the
     * LiveData are only updated after the server accepts it.
     */
    fun setCommentable(answerId: String, isCommentable: Boolean) {
        val params = HashMap<String, Any>()
        params["commentable"] = isCommentable
        val body = RequestBody.create(MediaType.b("application/json"), JSONObject(params).toString())

        RetrofitManager.getInstance(getApplication()).api.postAnswerCommentable(answerId, body)
            .subscribeOn(Schedulers.b())
            .subscribe(object : Response<ResponseBody?>() {

                override fun onResponse(response: ResponseBody?) {
                    handleCommentable(response)
                }

                private fun handleCommentable(response: ResponseBody?) {
                    answerEntity?.setCommentable(isCommentable)
                    commentable.a(isCommentable)
                }

                override fun onFailure(e: HttpException?) {
                    // A failure shows the exception's localized message, which may be null, and
                    // leaves the entity unchanged.
                    Utils.toastText(getApplication(), e?.localizedMessage)
                }
            })
    }

    /**
     * Highlight, fold and hide follow one pattern: a single request, a flag set to true on
     * success, and the error body passed to ErrorHelper on failure. None of them touches
     * answerEntity.
     */
    fun highlight(answerId: String) {
        RetrofitManager.getInstance(getApplication()).api.highlightAnswer(answerId)
            .subscribeOn(Schedulers.b())
            .subscribe(object : Response<ResponseBody?>() {

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    handleHighlight(response)
                }

                private fun handleHighlight(response: ResponseBody?) {
                    highlighted.a(true)
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    ErrorHelper.handleError(getApplication(), e?.response()?.errorBody()?.string())
                }
            })
    }

    fun foldAnswer2(answerId: String) {
        RetrofitManager.getInstance(getApplication()).api.foldAnswer(answerId)
            .subscribeOn(Schedulers.b())
            .subscribe(object : Response<ResponseBody?>() {

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    handleFold(response)
                }

                private fun handleFold(response: ResponseBody?) {
                    folded.a(true)
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    ErrorHelper.handleError(getApplication(), e?.response()?.errorBody()?.string())
                }
            })
    }

    fun hideAnswer2(answerId: String) {
        RetrofitManager.getInstance(getApplication()).api.hideAnswer(answerId)
            .subscribeOn(Schedulers.b())
            .subscribe(object : Response<ResponseBody?>() {

                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    handleHide(response)
                }

                private fun handleHide(response: ResponseBody?) {
                    hidden.a(true)
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    ErrorHelper.handleError(getApplication(), e?.response()?.errorBody()?.string())
                }
            })
    }

    /**
     * This runs without any network call. It works on the entity it is given, not on answerEntity.
     */
    fun trackAnswerRead(answerId: String,
                        answerDetailEntity: AnswerDetailEntity,
                        readCount: Int,
                        entrance: String,
                        path: String,
                        column: SpecialColumn?) {
        // Unlike loadAnswerDetail, this passes the raw HTML content to formatHtmlSummary without
        // stripping it first.
        val summary = StringUtils.formatHtmlSummary(answerDetailEntity.getContent(), answerId)

        // Each event carries readCount and is keyed by a different pair of values: community with
        // summary, path with summary, and community with path.
        MtaHelper.reportEventWithCount("答案阅读量_按社区", readCount, answerDetailEntity.getCommunity().getName(), summary)
        MtaHelper.reportEventWithCount("答案阅读量_按位置", readCount, path, summary)
        MtaHelper.reportEventWithCount("答案阅读量_社区加位置", readCount, answerDetailEntity.getCommunity().getName(), path)

        // The log entry gets the entrance, the question and the community id and name; column may
        // be null.
        LogUtils.answerLog(entrance, readCount, answerId, answerDetailEntity.getQuestion(), answerDetailEntity.getCommunity().getId(), answerDetailEntity.getCommunity().getName(), column)
        HistoryHelper.insertAnswer(answerDetailEntity)
    }
}

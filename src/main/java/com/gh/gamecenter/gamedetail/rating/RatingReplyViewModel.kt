/*
 * Backs a screen that shows one game rating comment and its replies. It first fetches the game
 * header and the main comment if they were not passed in, then pages replies through the inherited
 * list loader. Each reply page is merged into one adapter list: game header, main comment, an
 * optional reply-count row, then the replies. Reply posting, voting and sorting all end in a
 * refresh of that list. Replies are requested with `game?.id` and `comment?.id`, so both must be
 * set before any `load` call returns useful data.
 */
package com.gh.gamecenter.gamedetail.rating

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.base.fragment.WaitingDialogFragment
import com.gh.common.util.ApkActiveUtils
import com.gh.common.util.ErrorHelper
import com.gh.common.util.GsonUtils
import com.gh.common.util.createRequestBody
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.ErrorEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.RatingReplyEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.ghyx.game.R
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * The list type parameters are the raw reply entity from the API and the wrapper row the adapter
 * renders.
 */
class RatingReplyViewModel(
    application: Application,
    private val gameId: String?,
    var game: GameEntity?,
    private val commentId: String?,
    var comment: RatingComment?,
    val replyMode: Boolean
) : ListViewModel<RatingReplyEntity, RatingReplyItem>(application) {

    /**
     * The game digest is fetched through `sensitiveApi`, while comments, replies and votes all go
     * through `api`.
     */
    private val api: ApiService = RetrofitManager.getInstance(getApplication()).api
    private val sensitiveApi: ApiService = RetrofitManager.getInstance(application).sensitiveApi

    /**
     * Exposed through `getLoadStatusLiveData` in place of the base status. It re-maps the base
     * statuses and also receives direct posts from the failure handlers.
     */
    private val loadStatusLiveData = MediatorLiveData<LoadStatus>()

    /**
     * Set to true once the main comment is available and loading has started, and to false when
     * fetching the comment fails.
     */
    val replyStatusLiveData = MediatorLiveData<Boolean>()

    /**
     * Drives the progress dialog for `postReply`: it is shown on submit and hidden on success or
     * failure.
     */
    val waitingDialogLiveData = MediatorLiveData<WaitingDialogFragment.WaitingDialogData>()

    /**
     * Passed unchanged as the sort argument of every reply page request. It is replaced only by
     * `setSortValue`.
     */
    private var sortValue = "time:1"

    init {

        // The header and comment are always present, so the base INIT_* states are turned into
        // LIST_* states. An empty first page (INIT_EMPTY) becomes LIST_OVER rather than an
        // empty-page state.
        loadStatusLiveData.addSource(mLoadStatusLiveData) {
            when (it) {
                LoadStatus.INIT_OVER -> loadStatusLiveData.postValue(LoadStatus.LIST_OVER)
                LoadStatus.INIT_FAILED -> loadStatusLiveData.postValue(LoadStatus.LIST_FAILED)
                LoadStatus.INIT_LOADING -> loadStatusLiveData.postValue(LoadStatus.LIST_LOADING)
                LoadStatus.INIT_EMPTY -> loadStatusLiveData.postValue(LoadStatus.LIST_OVER)
                LoadStatus.INIT_LOADED -> loadStatusLiveData.postValue(LoadStatus.LIST_LOADED)
                else -> loadStatusLiveData.postValue(it)
            }
        }
        // Runs in `init`, so the constructor arguments and the fields above must already be
        // assigned.
        loadInitialData()
    }

    fun loadInitialData() {
        if (gameId.isNullOrEmpty()) {
            // Only when no game id is given and both the game and the comment were passed in can
            // the network lookups be skipped.
            if (game == null || comment == null) {
                loadGameDigest()
            } else {
                // 已有游戏和评论数据，直接加载回复列表
                mListLiveData.postValue(null)
                load(LoadType.REFRESH)
            }
        } else {
            loadGameDigest()
        }
    }

    /**
     * Overridden so observers see the re-mapped statuses in `loadStatusLiveData` instead of the
     * raw base ones.
     */
    override fun getLoadStatusLiveData(): LiveData<LoadStatus> {
        return loadStatusLiveData
    }

    override fun provideDataObservable(page: Int): Observable<List<RatingReplyEntity>> {
        // Uses the loaded entities' ids rather than the constructor `gameId` and `commentId`.
        return api.getCommentReply(game?.id, comment?.id, sortValue, page)
    }

    override fun mergeResultLiveData() {
        // Rebuilds the whole row list each time the reply list changes, so header rows are never
        // duplicated.
        mResultLiveData.addSource(mListLiveData) {

            val combined = mutableListOf<RatingReplyItem>()

            val gameItem = RatingReplyItem()
            gameItem.gameEntity = game
            combined.add(gameItem) // 1. 添加头部游戏

            val commentItem = RatingReplyItem()
            commentItem.ratingComment = comment
            combined.add(commentItem) // 2. 添加主评

            // 3. 添加子评数量
            comment?.let { ratingComment ->
                val replyCountItem = RatingReplyItem()
                // If more replies were fetched than the comment's stored count, the fetched size
                // wins and is written back. For example, a stored count of 3 and a list of 5 shows
                // 5 and sets `reply` to 5. If the list is null or empty and the stored count is 0,
                // no count row is added.
                if (it != null && it.size > ratingComment.reply) {
                    replyCountItem.position = it.size
                    comment?.reply = it.size
                    combined.add(replyCountItem)
                } else if (ratingComment.reply > 0) {
                    replyCountItem.position = comment?.reply
                    combined.add(replyCountItem)
                }
            }

            // 4. 添加子评列表
            it?.forEach { replyItem ->
                val replyEntityItem = RatingReplyItem()
                replyEntityItem.ratingReplyEntity = replyItem
                combined.add(replyEntityItem)
            }

            mResultLiveData.postValue(combined)
        }
    }

    /**
     * 加载游戏数据，为头部 ItemView 提供数据
     */
    private fun loadGameDigest() {
        sensitiveApi.getGameDigest(gameId)
            .map(ApkActiveUtils.activeEntityFunction)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<GameEntity> () {
                override fun onResponse(response: GameEntity?) {
                    handleGameDigest(response)
                }

                private fun handleGameDigest(response: GameEntity?) {
                    game = response

                    // A comment passed in at construction skips the comment request and goes
                    // straight to loading replies.
                    comment?.let { ratingComment ->
                        load(LoadType.REFRESH)
                        replyStatusLiveData.postValue(true)
                    } ?: run {
                        loadComment()
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    // These are posted straight into `loadStatusLiveData`, so the INIT_* to LIST_*
                    // mapping in `init` does not apply to them.
                    if (exception?.code() == 404) {
                        loadStatusLiveData.postValue(LoadStatus.INIT_EMPTY)
                        Utils.toast(getApplication(), R.string.comment_failed_unable)
                    } else {
                        loadStatusLiveData.postValue(LoadStatus.INIT_FAILED)
                    }
                }
            })
    }

    /**
     * 加载主评论数据，为头部 ItemView 提供数据
     */
    private fun loadComment() {
        api.getGameComment(gameId, commentId)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<RatingComment?> () {
                override fun onResponse(response: RatingComment?) {
                    handleComment(response)
                }

                private fun handleComment(response: RatingComment?) {
                    // Clears the comment's embedded reply data before it is stored, the same way
                    // `Factory.create` does, so only the paged reply list supplies reply rows.
                    response?.replyData = null
                    comment = response
                    load(LoadType.REFRESH)
                    replyStatusLiveData.postValue(true)
                }

                override fun onFailure(exception: HttpException?) {
                    if (exception?.code() == 404) {
                        loadStatusLiveData.postValue(LoadStatus.INIT_EMPTY)
                        Utils.toast(getApplication(), R.string.comment_failed_unable)
                    } else {
                        loadStatusLiveData.postValue(LoadStatus.INIT_FAILED)
                    }
                    // Tells the view that the main comment could not be loaded, whatever the HTTP
                    // code was.
                    replyStatusLiveData.postValue(false)
                }
            })
    }

    /**
     * 调用接口，回复主评论/回复子评论
     */
    fun postReply(
        replyId: String?,
        content: String,
        successCallback: (() -> Unit)
    ) {
        waitingDialogLiveData.postValue(
            WaitingDialogFragment.WaitingDialogData(
                "提交中...",
                true
            )
        )

        val map = hashMapOf<String?, String?>()
        map["content"] = content
        val requestBody = map.createRequestBody()

        if (replyId.isNullOrEmpty()) {
            api.postCommentReply(game?.id, comment?.id, requestBody)
        } else {
            api.postReplyToReply(game?.id, comment?.id, replyId, requestBody)
        }.subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody> () {
                override fun onResponse(response: ResponseBody?) {
                    handleReplySuccess(response)
                }

                private fun handleReplySuccess(response: ResponseBody?) {
                    super.onResponse(response)
                    waitingDialogLiveData.postValue(
                        WaitingDialogFragment.WaitingDialogData(
                            "提交中...",
                            false
                        )
                    )
                    Utils.toast(getApplication(), "发表成功")
                    successCallback()
                    // Bumps the local count before refreshing, so the count row in
                    // `mergeResultLiveData` grows even before the new reply appears in a fetched
                    // page.
                    comment!!.reply = comment!!.reply + 1
                    load(LoadType.REFRESH)
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    waitingDialogLiveData.postValue(
                        WaitingDialogFragment.WaitingDialogData(
                            "提交中...",
                            false
                        )
                    )
                    ErrorHelper.handleError(
                        getApplication(),
                        e?.response()?.errorBody()?.string()
                    )
                }
            })
    }

    /**
     * 调用接口，为回复点赞或取消点赞
     */
    fun voteReply(
        replyId: String,
        vote: Boolean = true,
        callback: () -> Unit
    ) {
        val observable = if (vote) {
            api.postReplyVote(game?.id, comment?.id, replyId)
        } else {
            api.postReplyUnvote(game?.id, comment?.id, replyId)
        }
        observable.subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody> () {
                override fun onResponse(response: ResponseBody?) {
                    handleSuccess(response)
                }

                private fun handleSuccess(response: ResponseBody?) {
                    Utils.toast(getApplication(), if (vote) "点赞成功" else "取消点赞")
                    // Mutates the matching entities in the current list in place without posting a
                    // new value. Redrawing is left to `callback`. A vote of 4 becomes 5 on vote
                    // and 3 on unvote.
                    mListLiveData.value?.let {
                        for (item in it) {
                            if (item.id == replyId) {
                                item.me.voted = vote // 1. 赞不赞
                                item.vote = if (vote) { // 2. 赞的数量
                                    item.vote + 1
                                } else {
                                    item.vote - 1
                                }
                            }
                        }
                    }
                    callback()
                }

                override fun onFailure(e: HttpException?) {
                    val errorJson = e?.response()?.errorBody()?.string()
                    // 错误码为 403008 时按成功处理
                    val errorEntity =  errorJson?.let {
                        try {
                            GsonUtils.getGson().fromJson<ErrorEntity>(
                                errorJson, object : TypeToken<ErrorEntity?>() {}.type
                            )
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                            null
                        }
                    }
                    if (errorEntity?.code != 403008) {
                        ErrorHelper.handleError(getApplication(), errorJson)
                    } else {
                        // Passes null because `handleSuccess` ignores its argument. It still
                        // updates the local vote state and calls `callback`.
                        handleSuccess(null)
                    }
                }
            })
    }

    /**
     * 调用接口，为评论点赞
     */
    fun voteComment(
        callback: () -> Unit
    ) {
        api.voteGameComment(game?.id, comment?.id)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody> () {
                override fun onResponse(response: ResponseBody?) {
                    handleSuccess(response)
                }

                private fun handleSuccess(response: ResponseBody?) {
                    Utils.toast(getApplication(), "点赞成功")
                    callback()
                }

                override fun onFailure(e: HttpException?) {
                    val errorJson = e?.response()?.errorBody()?.string()
                    // 错误码为 403008 时按成功处理
                    val errorEntity =  errorJson?.let {
                        try {
                            GsonUtils.getGson().fromJson<ErrorEntity>(
                                errorJson, object : TypeToken<ErrorEntity?>() {}.type
                            )
                        } catch (ex: java.lang.Exception) {
                            ex.printStackTrace()
                            null
                        }
                    }
                    if (errorEntity?.code != 403008) {
                        ErrorHelper.handleError(getApplication(), errorJson)
                    } else {
                        handleSuccess(null)
                    }
                }
            })
    }

    /**
     * 调用接口，为评论取消点赞
     */
    fun unvoteComment(
        callback: () -> Unit
    ) {
        api.unvoteGameComment(game?.id, comment?.id)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody> () {
                override fun onResponse(response: ResponseBody?) {
                    handleSuccess(response)
                }

                private fun handleSuccess(response: ResponseBody?) {
                    Utils.toast(getApplication(), "取消点赞")
                    callback()
                }

                override fun onFailure(e: HttpException?) {
                    val errorJson = e?.response()?.errorBody()?.string()
                    ErrorHelper.handleError(getApplication(), errorJson)
                }
            })
    }

    /**
     * Changing the sort triggers a full refresh from the first page with the new value.
     */
    fun setSortValue(sortValue: String) {
        this.sortValue = sortValue
        load(LoadType.REFRESH)
    }

    /**
     * Builds the view model with all constructor arguments. `modelClass` is not consulted, and the
     * result is cast to the requested type.
     */
    class Factory(
        private val gameId: String?,
        private val game: GameEntity?,
        private val commentId: String?,
        private val comment: RatingComment?,
        private val replyMode: Boolean
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // Clears the passed comment's `replyData` before the view model sees it, so a comment
            // handed in from another screen does not carry embedded replies.
            comment?.replyData = null
            return RatingReplyViewModel(
                HaloApp.getInstance().application,
                gameId,
                game,
                commentId,
                comment,
                replyMode
            ) as T
        }
    }
}

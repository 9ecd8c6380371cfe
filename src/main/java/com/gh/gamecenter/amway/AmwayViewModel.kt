/*
 * Builds a recommendation-comment list with subject blocks placed between comments. reload can
 * first fetch one head comment, then always fetches a pool of up to 100 comments and then the
 * subjects, and the subject callback starts the refresh or completes a pending first-page request.
 * Page 1 is a random pick of up to 20 comments, each from a different game, taken from that pool,
 * while later pages come straight from the server. mergeResultLiveData turns the loaded comments
 * into rows with subjects between them, and the vote methods patch the matching row in
 * mResultLiveData. The fetch callbacks and the first-page Single share the fields comments,
 * subjects, headComment, randomComments and commentUpdated.
 */
package com.gh.gamecenter.amway

import android.annotation.SuppressLint
import android.app.Application
import com.gh.common.util.ErrorHelper
import com.gh.common.util.LogUtils
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.AmwayCommentEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.home.LegacyHomeSubjectTransformer
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.util.LinkedList
import kotlin.random.Random

class AmwayViewModel(application: Application) : ListViewModel<AmwayCommentEntity, AmwayListItemData>(application) {

    var tabName: String? = null

    var amwayId: String? = null // 非空时先加载该条安利评论并置于列表首位

    /**
     * Set by fetchAmwayDetail, then put first by pickRandomComments and cleared there, so it
     * appears in only one random pick.
     */
    private var headComment: AmwayCommentEntity? = null

    /**
     * Set when a non-merge reload updates existing comments, so the next first page reuses
     * randomComments instead of drawing again; buildFirstPageSingle resets it.
     */
    private var commentUpdated = false
    private var subjects = ArrayList<SubjectEntity>()
    private var comments = ArrayList<AmwayCommentEntity>()
    private var randomComments = ArrayList<AmwayCommentEntity>()

    /**
     * Key is the game's apk package names joined together, followed by its row index in the result
     * list; the value is that index. For example, packages "a.b" and "c.d" at row 5 give "a.bc.d5"
     * -> 5.
     */
    val apkIndexMap = HashMap<String, Int>()

    /**
     * With merge false, only the text of comments already held is refreshed. When amwayId is set,
     * the detail fetch runs first and then always fetches comments with merge true.
     */
    fun reload(merge: Boolean = true) {
        if (amwayId.isNullOrEmpty()) {
            fetchComments(merge)
        } else {
            fetchAmwayDetail()
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchAmwayDetail() {
        val api = RetrofitManager.getInstance(getApplication()).api
        // Failure still goes on to fetch comments, so the list loads without the head comment.
        api.getAmwayDetail(amwayId)
                .subscribeOn(Schedulers.io())
                .subscribe(object: BiResponse<AmwayCommentEntity>() {
                    @SuppressLint("CheckResult")
                    override fun onSuccess(data: AmwayCommentEntity) {
                        headComment = data
                        fetchComments(true)
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        fetchComments(true)
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun fetchComments(merge: Boolean, emitter: SingleEmitter<List<AmwayCommentEntity>>? = null) {
        val api = RetrofitManager.getInstance(getApplication()).api
        // Always server page 1 with size 100; this pool is what pickRandomComments draws from.
        api.getAmwayCommentList(1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BiResponse<List<AmwayCommentEntity>>() {
                    override fun onSuccess(data: List<AmwayCommentEntity>) {
                        mergeComments(ArrayList(data), merge)
                        // Subjects are requested only after comments succeed, so both are in place
                        // before the list is built.
                        fetchSubjects(emitter)
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        // This runs on the main thread because of observeOn above, so it may
                        // assign LiveData.value.
                        mLoadStatusLiveData.value = LoadStatus.INIT_FAILED
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun fetchSubjects(emitter: SingleEmitter<List<AmwayCommentEntity>>?) {
        val sensitiveApi = RetrofitManager.getInstance(getApplication()).sensitiveApi
        sensitiveApi.amwaySubjectList
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BiResponse<List<SubjectEntity>>() {
                    override fun onSuccess(data: List<SubjectEntity>) {
                        // 从启动弹窗进入时，为专题内的游戏设置启动弹窗信息
                        if (tabName == "(启动弹窗)") {
                            data.forEach { subject ->
                                subject.data?.forEach {
                                    it.setWelcomeDialogInfoIfAvailable()
                                }
                            }
                        }
                        subjects = ArrayList(data)
                        // On the reload path (no emitter), a refresh is started and reaches
                        // buildFirstPageSingle with comments already filled. On the first-page
                        // path, the Single that buildFirstPageSingle is waiting on is completed
                        // here.
                        if (emitter == null) load(LoadType.REFRESH)
                        emitter?.onSuccess(pickRandomComments())
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        mLoadStatusLiveData.value = LoadStatus.INIT_FAILED
                    }
                })
    }

    override fun provideDataObservable(page: Int): Observable<List<AmwayCommentEntity>>? {
        return null
    }

    override fun provideDataSingle(page: Int): Single<List<AmwayCommentEntity>> {
        return if (page == 1) {
            buildFirstPageSingle()
        } else {
            val api = RetrofitManager.getInstance(getApplication()).api
            // Page 1 covered the first 100 comments, so with 20 per page the next unseen comments
            // start at server page 6: page 2 asks for 6, page 3 for 7.
            api.getAmwayCommentList(page + 4, 20)
        }
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) {
            // The subjects are copied into a queue so polling does not empty the field, since this
            // runs again on every mListLiveData change.
            val subjectsQueue = LinkedList(subjects)
            val data = ArrayList<AmwayListItemData>()
            var idx = 0
            // Comments c0..c4 with two subjects give c0, c1, S1, c2, c3, S2, c4. Once the queue is
            // empty, the remaining comments follow with no further subjects.
            for (i in it.indices) {
                // 每两条评论之间插入一个专题
                if (subjectsQueue.isNotEmpty() && i != 0 && i % 2 == 0) {
                    // idx counts subjects inserted so far. The game callback passes data.size - 1,
                    // which is the last row index in data at the moment it is invoked.
                    LegacyHomeSubjectTransformer.addSubjectItems(
                            data,
                            subjectsQueue.poll(),
                            idx,
                            { AmwayListItemData() },
                            { prepareGameEntry(data.size - 1, it) }
                    )
                    ++idx
                }
                val itemData = AmwayListItemData(it[i])
                // A 1-based comment order that skips subject rows.
                itemData.position = i + 1
                data.add(itemData)
            }
            mResultLiveData.value = data
        }
    }

    private fun mergeComments(newComments: ArrayList<AmwayCommentEntity>, merge: Boolean) {
        // A merge or a first load replaces the list. Otherwise the order is kept, only the comment
        // text for ids already present is updated, and unknown ids are dropped.
        if (merge || comments.isEmpty()) {
            comments = newComments
        } else {
            // 只更新已有评论的内容，不替换列表
            commentUpdated = true
            // The updates are made in place on the shared comment objects, so randomComments,
            // which holds the same objects, sees the new text.
            newComments.forEach {
                for (rc in comments) {
                    if (it.id == rc.id) {
                        rc.comment = it.comment
                        break
                    }
                }
            }
        }
    }

    private fun prepareGameEntry(i: Int, entity: GameEntity) {
        var apkStr = ""
        entity.apk.forEach {
            apkStr += it.packageName
        }
        apkIndexMap[apkStr + i] = i
        entity.gameLocation = GameEntity.GameLocation.INDEX
        // The download entry map is looked up by game name.
        entity.entryMap = DownloadManager.getInstance(getApplication()).getEntryMap(entity.name)
    }

    fun updateCommentVote(comment: RatingComment) {
        // Applies absolute vote values from a RatingComment through the totalVote branch of
        // updateVoteState.
        updateVoteState(comment.id, voted = comment.me.isVoted, totalVote = comment.vote)
    }

    @SuppressLint("CheckResult")
    fun voteComment(gameId: String, commentId: String) {
        if (tabName == "(启动弹窗)") {
            LogUtils.likeLog()
        }

        val api = RetrofitManager.getInstance(getApplication()).api
        api.voteGameComment(gameId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        Utils.toast(getApplication<Application>(), "点赞成功")
                        // The count is incremented locally by one instead of being reloaded.
                        updateVoteState(commentId, vote = true, voted = true)
                    }

                    override fun onFailure(e: HttpException?) {
                        ErrorHelper.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun unvoteComment(gameId: String, commentId: String) {
        val api = RetrofitManager.getInstance(getApplication()).api
        api.unvoteGameComment(gameId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        Utils.toast(getApplication<Application>(), "取消点赞")
                        // Decrements locally and clears the voted flag.
                        updateVoteState(commentId, cancelVote = true)
                    }

                    override fun onFailure(e: HttpException?) {
                        ErrorHelper.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }
                })
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateVoteState(id: String, vote: Boolean = false, cancelVote: Boolean = false,
                                voted: Boolean = false, totalVote: Int = -1) {
        // If there is no current result list, nothing is changed.
        val list = mResultLiveData.value as? MutableList<AmwayListItemData> ?: return
        var target: AmwayListItemData? = null
        var index = 0
        for (item in list) {
            // Only the first row whose comment id matches is used; index tracks its position.
            if (item.entity?.comment?.id == id) {
                target = item
                break
            }
            ++index
        }
        target?.entity?.let {
            if (vote) {
                it.comment.me.isVoted = true
                ++it.comment.vote
            }
            if (cancelVote) {
                it.comment.me.isVoted = false
                --it.comment.vote
            }
            // -1 means no total was given. Otherwise the voted flag and count are overwritten,
            // replacing any increment or decrement made above.
            if (totalVote != -1) {
                it.comment.me.isVoted = voted
                it.comment.vote = totalVote
            }
            // The row is replaced by a new wrapper around the same entity at the same index.
            list[index] = AmwayListItemData(it)
        }
        // Reassigning the same list still notifies observers.
        mResultLiveData.value = list
    }

    private fun buildFirstPageSingle(): Single<List<AmwayCommentEntity>> {
        // With no comments yet, the fetch chain completes this emitter from fetchSubjects. After a
        // non-merge update, the previous pick is sent again. Otherwise a fresh random pick is
        // made.
        return Single.create {
            when {
                comments.size == 0 -> {
                    fetchComments(true, emitter = it)
                }
                commentUpdated && randomComments.isNotEmpty() -> {
                    it.onSuccess(randomComments)
                    commentUpdated = false
                }
                else -> {
                    it.onSuccess(pickRandomComments())
                }
            }
        }
    }

    private fun pickRandomComments(): ArrayList<AmwayCommentEntity> {
        val data = ArrayList<AmwayCommentEntity>()
        // Draws come from a copy, so removing items does not touch comments.
        val tempList = ArrayList(comments)
        val gameIds = HashSet<String>()
        headComment?.let {
            data.add(it)
            gameIds.add(it.game.id)
            headComment = null
        }
        // Each loop removes one candidate, so it ends after at most comments.size draws or once 20
        // are picked. For example, 30 comments spread over 10 games give at most 10 rows; a head
        // comment's game blocks further comments from that game.
        while (data.size < 20 && tempList.size != 0) {
            val idx = Random.nextInt(tempList.size)
            val comment = tempList[idx]
            if (!gameIds.contains(comment.game.id)) {
                gameIds.add(comment.game.id)
                data.add(comment)
            }
            tempList.removeAt(idx)
        }
        // Kept so buildFirstPageSingle can send the same pick again after an in-place text update.
        randomComments = data
        return data
    }

}

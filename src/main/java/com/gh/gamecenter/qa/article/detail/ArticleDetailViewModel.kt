/*
 * Backs a community article's detail screen. It loads the article, places it as the top item of
 * the comment list, and sends vote, oppose, favourite, follow, highlight and hide requests. Each
 * request is an RxJava chain with a Response subscriber whose onResponse hands off to a private
 * handler; the handler updates the cached articleDetailEntity and posts the outcome to a LiveData
 * field. Vote and oppose handlers change the cached count and flags locally, then save them to
 * SyncPageRepository. Call loadArticleDetail first: the vote, oppose, follow and unfollow paths
 * dereference articleDetailEntity with !! and throw while it is null.
 */
package com.gh.gamecenter.qa.article.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncPageRepository
import com.gh.common.util.CollectionUtils
import com.gh.common.util.ErrorHelper
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.entity.VoteEntity
import com.gh.gamecenter.eventbus.EBCollectionChanged
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * articleId and communityId go to BaseArticleDetailCommentViewModel, and every request below reads
 * them back from there.
 */
class ArticleDetailViewModel(application: Application, articleId: String, communityId: String) : BaseArticleDetailCommentViewModel(application, articleId, communityId) {

    /**
     * Private so that only updateFollowing can post to it. Views observe the same object through
     * followStateLiveData.
     */
    private val followLiveData = MutableLiveData<Boolean>()
    /**
     * Receives true after a successful hide and false after a failed one.
     */
    val hideLiveData = MutableLiveData<Boolean>()
    /**
     * Carries the VoteEntity that the server returns after a vote or unvote.
     */
    val voteLiveData = MutableLiveData<VoteEntity>()
    /**
     * Receives true after opposeArticle succeeds and false after unopposeArticle succeeds.
     */
    val opposeLiveData = MutableLiveData<Boolean>()
    val highlightLiveData = MutableLiveData<Boolean>()
    private val extraLiveData = MutableLiveData<Boolean>()

    /**
     * Fetched once at construction and shared by every request except the comment page fetch.
     */
    private val apiService = RetrofitManager.getInstance(getApplication()).api
    var favoriteLiveData = MutableLiveData<Boolean>()
        private set

    /**
     * Stays null until loadArticleDetail succeeds. After that, the vote and oppose handlers change
     * its counts and flags in place instead of reloading it.
     */
    var articleDetailEntity: ArticleDetailEntity? = null
    val followStateLiveData = followLiveData

    /**
     * Fetches one comment page. The sort is read from currentSortType on every call, so a new sort
     * applies to the next page requested.
     */
    override fun provideDataObservable(page: Int): Observable<List<CommentEntity>> {
        return RetrofitManager.getInstance(getApplication()).api.getCommunityArticleCommentList(communityId, articleId, currentSortType.value, page)
    }

    /**
     * Each comment list that mListLiveData emits is merged into mResultLiveData. handleDetail
     * makes the same merge call, so the merged list is rebuilt whichever of the detail and the
     * comments arrives second.
     */
    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, object : Observer<List<CommentEntity>> {
            override fun onChanged(t: List<CommentEntity>?) {
                mergeListData(t, true)
            }
        })
    }

    fun loadArticleDetail() {
        apiService.getCommunityArticleDetail(communityId, articleId)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ArticleDetailEntity>() {
                    override fun onResponse(detail: ArticleDetailEntity?) {
                        handleDetail(detail)
                    }

                    override fun onFailure(exception: HttpException?) {
                        // The status code is matched as text. A 404 gives DELETED and a 500 gives
                        // NETWORK_ERROR. A null exception becomes the string "null", which also
                        // gives NETWORK_ERROR.
                        if (exception?.code().toString().contains("404")) {
                            loadResultLiveData.postValue(LoadResult.DELETED)
                        } else {
                            loadResultLiveData.postValue(LoadResult.NETWORK_ERROR)
                        }
                    }

                    // The order matters. The entity is stored and the top comment is set before
                    // SUCCESS is posted, so observers that react to SUCCESS see the article. The
                    // final merge re-adds any comments that arrived earlier; mListLiveData.value
                    // is null if no comments have arrived yet.
                    private fun handleDetail(detail: ArticleDetailEntity?) {
                        articleDetailEntity = detail
                        setTopComment(CommentItemData(detail))

                        // A detail with no count object gives a floor count of 0.
                        setCommentFloor(detail?.count?.comment ?: 0)

                        loadResultLiveData.postValue(LoadResult.SUCCESS)

                        mergeListData(mListLiveData.value, true)
                    }
                })
    }

    fun unvoteArticle() {
        apiService.postCommunityArticleUnVote(communityId, articleId)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(vote: VoteEntity?) {
                        handleUnvote(vote)
                    }

                    override fun onFailure(exception: HttpException?) {
                        ErrorHelper.handleError(getApplication(), exception?.response()?.errorBody()?.string())
                    }

                    private fun handleUnvote(vote: VoteEntity?) {
                        // Unvoting only clears the vote flag and lowers the count by one, so 10
                        // votes become 9.
                        articleDetailEntity?.me?.isCommunityArticleVote = false
                        // The !! throws if the detail has not been loaded.
                        articleDetailEntity!!.count.vote--

                        voteLiveData.postValue(vote)
                        // Runs after the local change so that the saved count and flag show the
                        // new state.
                        syncVoteData()
                    }
                })
    }

    fun voteArticle() {
        apiService.postCommunityArticleVote(communityId, articleId)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(vote: VoteEntity?) {
                        handleVote(vote)
                    }

                    override fun onFailure(exception: HttpException?) {
                        ErrorHelper.handleError(getApplication(), exception?.response()?.errorBody()?.string())
                    }

                    private fun handleVote(vote: VoteEntity?) {
                        // Voting also clears the oppose flag, so the article is never left both
                        // voted and opposed.
                        articleDetailEntity?.me?.isCommunityArticleOppose = false
                        articleDetailEntity?.me?.isCommunityArticleVote = true
                        articleDetailEntity!!.count.vote++

                        voteLiveData.postValue(vote)
                        syncVoteData()
                    }
                })
    }

    /**
     * This chain has no observeOn, so the handler runs on whichever thread delivers the response.
     * It reports only through postValue, which LiveData accepts from any thread.
     */
    fun opposeArticle() {
        apiService.postCommunityArticleOppose(communityId, articleId)
                .subscribeOn(Schedulers.b())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        handleOppose(response)
                    }

                    override fun onFailure(exception: HttpException?) {
                        ErrorHelper.handleError(getApplication(), exception?.response()?.errorBody()?.string())
                    }

                    private fun handleOppose(response: ResponseBody?) {
                        // The count drops only if the user had voted. Someone at 10 votes who had
                        // voted goes to 9 with the vote flag cleared; without a prior vote the
                        // count stays at 10.
                        if (articleDetailEntity?.me?.isCommunityArticleVote == true) {
                            articleDetailEntity!!.count.vote--
                        }

                        articleDetailEntity?.me?.isCommunityArticleOppose = true
                        articleDetailEntity?.me?.isCommunityArticleVote = false

                        opposeLiveData.postValue(true)
                        syncVoteData()
                    }
                })
    }

    fun unopposeArticle() {
        apiService.postCommunityArticleUnoppose(communityId, articleId)
                .subscribeOn(Schedulers.b())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        handleUnoppose(response)
                    }

                    override fun onFailure(exception: HttpException?) {
                        ErrorHelper.handleError(getApplication(), exception?.response()?.errorBody()?.string())
                    }

                    // Unopposing changes neither the vote count nor the vote flag, because
                    // opposing is not counted.
                    private fun handleUnoppose(response: ResponseBody?) {
                        articleDetailEntity?.me?.isCommunityArticleOppose = false
                        opposeLiveData.postValue(false)
                        syncVoteData()
                    }
                })
    }

    /**
     * Saves two entries keyed by articleId: the vote count and whether the current user has voted.
     * Either value is null if the detail or its fields are missing.
     */
    private fun syncVoteData() {
        val voteCount = articleDetailEntity?.count?.vote
        SyncPageRepository.saveSyncData(SyncDataEntity(articleId, "ARTICLE_VOTE_COUNT", voteCount, isExposure = true))
        val ifVote = articleDetailEntity?.me?.isCommunityArticleVote
        SyncPageRepository.saveSyncData(SyncDataEntity(articleId, "ARTICLE_VOTE", ifVote, isExposure = true))
    }

    /**
     * favorite picks the endpoint: add when true, remove when false. Both use the signed-in user's
     * id. callback receives the new state only on success; on failure there is just a toast and
     * callback is never called.
     */
    fun updateFavorite(favorite: Boolean, callback: (state: Boolean) -> Unit) {
        val observable = if (favorite) {
            apiService.postCommunityArticleFavorites(UserManager.getInstance().userId, communityId, articleId)
        } else {
            apiService.deleteCommunityArticleFavorites(UserManager.getInstance().userId, communityId, articleId)
        }

        observable.subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        handleFavorite(response)
                    }

                    override fun onFailure(exception: HttpException?) {
                        if (favorite) {
                            Utils.toast(getApplication(), R.string.collection_failure)
                        } else {
                            Utils.toast(getApplication(), R.string.collection_cancel_failure)
                        }
                    }

                    private fun handleFavorite(response: ResponseBody?) {
                        // The collection-changed event is posted after both adding and removing,
                        // with the new favourite state, so listeners refresh in either case.
                        EventBus.getDefault().c(EBCollectionChanged(articleId, favorite, CollectionUtils.CollectionType.communityArticle))

                        // callback runs before the toast, and its argument always equals favorite.
                        if (favorite) {
                            callback(true)
                            Utils.toast(getApplication(), R.string.collection_success)
                        } else {
                            callback(false)
                            Utils.toast(getApplication(), R.string.collection_cancel)
                        }
                    }
                })
    }

    /**
     * Throws NullPointerException if the detail or its user id is missing. unfollowUser behaves
     * the same way.
     */
    fun followUser() {
        updateFollowing(true, articleDetailEntity?.user?.id!!)
    }

    fun unfollowUser() {
        updateFollowing(false, articleDetailEntity?.user?.id!!)
    }

    /**
     * follow picks the endpoint: postFollowing when true, deleteFollowing when false. Only success
     * posts to followLiveData, with the state just requested; failure shows a toast and leaves the
     * follow state unchanged.
     */
    private fun updateFollowing(follow: Boolean, userId: String) {
        val observable = if (follow) {
            apiService.postFollowing(userId)
        } else {
            apiService.deleteFollowing(userId)
        }

        observable.subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        handleFollow(response)
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        Utils.toast(getApplication<Application>(), R.string.loading_failed_hint)
                    }

                    private fun handleFollow(response: ResponseBody?) {
                        super.onResponse(response)
                        if (follow) {
                            followLiveData.postValue(true)
                        } else {
                            followLiveData.postValue(false)
                        }
                    }
                })
    }

    /**
     * communityId and articleId here are parameters that shadow the view model's properties, so
     * the caller chooses which article to highlight. The result reaches highlightLiveData as true
     * on success and false on failure.
     */
    fun highlightArticle(communityId: String, articleId: String?) {
        apiService.highlightCommunityArticle(communityId, articleId)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        handleHighlight(response)
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        highlightLiveData.postValue(false)
                    }

                    private fun handleHighlight(response: ResponseBody?) {
                        super.onResponse(response)
                        highlightLiveData.postValue(true)
                    }
                })
    }

    /**
     * Like highlightArticle, this takes its own ids instead of the view model's. hideLiveData
     * receives the outcome.
     */
    fun hideArticle(communityId: String, articleId: String?) {
        apiService.hideCommunityArticle(communityId, articleId)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        handleHide(response)
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        hideLiveData.postValue(false)
                    }

                    private fun handleHide(response: ResponseBody?) {
                        super.onResponse(response)
                        hideLiveData.postValue(true)
                    }
                })
    }

    override fun onCommentHidden() {
        // Lowers the cached comment count by one, so 5 becomes 4. If the detail or its count
        // object is null, the safe-call assignment is skipped and nothing changes.
        articleDetailEntity?.count?.comment = (articleDetailEntity?.count?.comment ?: 0) - 1
        // SUCCESS is posted again so that observers redraw with the lowered count.
        loadResultLiveData.postValue(LoadResult.SUCCESS)
    }

    /**
     * The constructor takes arguments, so ViewModelProvider needs this factory to build instances.
     */
    class Factory(private val application: Application, private val articleId: String, private val communityId: String) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // modelClass is ignored: every call builds an ArticleDetailViewModel and casts it
            // unchecked to T.
            return ArticleDetailViewModel(application, articleId, communityId) as T
        }
    }
}

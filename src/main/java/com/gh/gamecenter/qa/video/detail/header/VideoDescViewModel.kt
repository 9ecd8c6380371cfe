/*
 * The base list loads pages through provideDataSingle, which always gives an empty list, and
 * mergeResultLiveData sends each result through updateDescList so the header item comes first.
 * setVideo must be called before a load, because updateDescList only adds the header when video is
 * set. All three toggles read the current flag, send the opposite request on the io scheduler, and
 * change the flag and count only on success. A failure changes nothing and only shows a toast.
 */
package com.gh.gamecenter.qa.video.detail.header

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.entity.VideoDescItemEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * The list of the video-detail description tab: item 0 is the header (the video itself,
 * [VideoDescItemEntity.topVideoInfo]), the rest are recommended videos
 * ([VideoDescItemEntity.recommendVideo]; no recommendation API exists in this tree, so the page
 * source is empty and the list holds the header only). Also holds the header's vote, favorite and
 * follow toggles; [getUpdateLiveData] fires after each so the header row is redrawn.
 */
class VideoDescViewModel(application: Application) :
    ListViewModel<ForumVideoEntity, VideoDescItemEntity>(application) {

    private val api = RetrofitManager.getInstance(application).api
    /**
     * The same object the header binds, so the toggles change it in place.
     */
    private var video: ForumVideoEntity? = null
    private val updateLiveData = MutableLiveData<Boolean>()

    fun setVideo(video: ForumVideoEntity?) {
        this.video = video
    }

    fun getVideo(): ForumVideoEntity? = video

    fun getUpdateLiveData(): MutableLiveData<Boolean> = updateLiveData

    override fun provideDataObservable(page: Int): Observable<List<ForumVideoEntity>>? = null

    override fun provideDataSingle(page: Int): Single<List<ForumVideoEntity>> {
        // Every page resolves to an empty list at once, so the items are the header alone.
        return Single.just(emptyList())
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { updateDescList(it) }
    }

    /** Rebuilds the items: the header for the current video, then one item per recommended video. */
    fun updateDescList(recommends: List<ForumVideoEntity>?) {
        val items = ArrayList<VideoDescItemEntity>()
        // With no video no header is made; with no video and no recommends an empty list is
        // posted.
        video?.let { items.add(VideoDescItemEntity(topVideoInfo = it)) }
        recommends?.forEach { items.add(VideoDescItemEntity(recommendVideo = it)) }
        // postValue can be called from any thread; if several posts happen before the main thread
        // runs, only the last value is delivered.
        mResultLiveData.postValue(items)
    }

    @SuppressLint("CheckResult")
    fun toggleVote() {
        // Without a video no request is sent.
        val entity = video ?: return
        // Captured before the request, so success flips the state the request was chosen from,
        // even if the flag has changed meanwhile.
        val voted = entity.me.isVoted
        val request = if (voted) api.undoVoteVideo(entity.id) else api.voteVideo(entity.id)
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(t: ResponseBody) {
                    entity.me.isVoted = !voted
                    // An undo lowers the count by one but never below 0, so 5 becomes 4 and 0
                    // stays 0; a vote adds one.
                    entity.count.vote = if (voted) maxOf(entity.count.vote - 1, 0) else entity.count.vote + 1
                    Utils.showToast(getApplication(), if (voted) "已取消点赞" else "已点赞")
                    updateLiveData.postValue(true)
                }

                override fun onFailure(e: Exception) {
                    Utils.showToast(getApplication(), "操作失败")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun toggleFavorite() {
        val entity = video ?: return
        // The user id is read at tap time and sent with the video id in both requests.
        val userId = UserManager.getInstance().userId
        val favorite = entity.me.isVideoFavorite
        val request = if (favorite) api.undoCollectVideo(userId, entity.id) else api.collectVideo(userId, entity.id)
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(t: ResponseBody) {
                    entity.me.isVideoFavorite = !favorite
                    // Same floor at 0 as the vote count: 1 becomes 0, and 0 stays 0.
                    entity.count.favorite = if (favorite) maxOf(entity.count.favorite - 1, 0) else entity.count.favorite + 1
                    Utils.showToast(getApplication(), if (favorite) "取消收藏" else "收藏成功")
                    updateLiveData.postValue(true)
                }

                override fun onFailure(e: Exception) {
                    Utils.showToast(getApplication(), "操作失败")
                }
            })
    }

    @SuppressLint("CheckResult")
    fun toggleFollow() {
        val entity = video ?: return
        val following = entity.me.isFollower
        // Follows or unfollows the video's author by the author's user id, not the video.
        val request = if (following) api.deleteFollowing(entity.user.id) else api.postFollowing(entity.user.id)
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Unlike the other two toggles, no count is changed here; only the flag is
                // flipped.
                entity.me.isFollower = !following
                Utils.showToast(getApplication(), if (following) "已取消关注" else "关注成功")
                updateLiveData.postValue(true)
            }, {
                // A failure leaves isFollower as it was.
                Utils.showToast(getApplication(), "操作失败")
            })
    }
}

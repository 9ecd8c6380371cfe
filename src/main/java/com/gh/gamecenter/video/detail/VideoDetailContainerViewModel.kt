/*
 * Builds and updates the vertical video feed of a video detail screen, and sends each video's
 * actions: vote, favorite, follow, share and local history. getVideoDetailList picks a loader from
 * the location string: the recommendation stream, the followed-users stream, the paged activity
 * stream or the plain detail stream. Each loader requests on the io scheduler, handles the result
 * on the main thread and passes the items to mergeVideoList, which appends or prepends them to
 * videoList and rebuilds positionAndPackageMap. All loaders share page, total, startPosition and
 * mIsFirstLoad, so reset() or a forced reload must set these back before a new feed starts. Views
 * observe the MutableLiveData fields, and setRecyclerView must be called before a non-appending
 * response arrives, or that response can only signal refreshFinish.
 */
package com.gh.gamecenter.video.detail

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.MainThreadRunner
import com.gh.common.exposure.meta.DeviceInfo
import com.gh.common.history.HistoryDatabase
import com.gh.common.util.ActionTracker
import com.gh.common.util.UrlFilterUtils
import com.gh.common.util.createRequestBodyAny
import com.gh.common.util.getPassThroughFunction
import com.gh.download.DownloadManager
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.entity.User
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.google.gson.JsonObject
import com.gh.common.util.ToastUtils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.random.Random

@SuppressLint("CheckResult")
@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
class VideoDetailContainerViewModel(application: Application) : AndroidViewModel(application) {
    // 推荐视频变量
    private var cacheVideoIds: List<String>? = null
    var isHomeVideo = false // 是否为首页视频，默认不是
    /**
     * A request id for postVideoStream. It is built once, from the device IMEI, the current millis
     * and a random number from 0 to 9998, then kept for every later page of this ViewModel.
     */
    private var cacheId = ""

    var entrance = ""
    var path = ""
    var entranceDetail = ""

    /**
     * Set to true when a response neither appends nor replaces the list because the view is not
     * scrolled to the top, so the view can end its refresh indicator without new items.
     */
    var refreshFinish = MutableLiveData<Boolean>()
    var noDataError = MutableLiveData<Boolean>() // 是否加载到了空视频，是的话需要提示空态
    /**
     * Set only when the first load fails. Failures after data has been shown change no state.
     */
    var networkError = MutableLiveData<Boolean>()
    /**
     * Mutated in place by mergeVideoList and reset. Observers are notified only when value is
     * assigned again, which mergeVideoList does and reset does not.
     */
    var videoList = MutableLiveData<ArrayList<VideoEntity>>()
    /**
     * Receives an entity after its favorite, vote or share state changes so the bound item can
     * redraw.
     */
    var needToUpdateVideoInfo = MutableLiveData<VideoEntity>()
    var followVideoInfo = MutableLiveData<VideoEntity>()
    /**
     * A weak reference, so the ViewModel does not hold the RecyclerView past its view's life. If
     * the view is gone, get() is null and the scroll-offset check in the loaders fails.
     */
    private var mRecyclerViewRef: WeakReference<RecyclerView>? = null
    /**
     * True until the first response with items or the first failure. While true, getFilter asks
     * for items on both sides, and an empty result raises noDataError without clearing the flag.
     */
    private var mIsFirstLoad = true
    /**
     * Used only for the activity location: "page" selects the numbered activity stream, and any
     * other value uses the next/last filter stream.
     */
    var paginationType = "page"
    /**
     * One-based page counter. Each loader that uses it adds one after a non-empty response.
     */
    private var page: Int = 1
    private var total = 0 // 视频总数目，目前只有“关注”中的用到了分页
    var location: String = ""
    var type: String = ""
    var act: String = ""
    var gameId: String = ""
    var fieldId: String = ""
    var sectionName: String = ""
    /**
     * The video that collect and undoCollect act on. It must be non-null before those calls
     * because the id is read with !!.
     */
    var currentDisplayingVideo: VideoEntity? = null
    /**
     * Maps a key of game package names plus list position to that position. It is rebuilt from
     * scratch on every merge, so it always describes the current whole list.
     */
    var positionAndPackageMap = HashMap<String, Int>()
    var showComment = false
    var uuid = ""
    /**
     * Index in videoList of the video to show first. A prepend shifts it by the number of added
     * items so it keeps pointing at the same video.
     */
    var startPosition = 0
    var isPauseVideo = true

    /**
     * Registers a video's game under its position and marks the game for download tracking. The
     * key joins every apk package name, then the simulator package or the text "null" when the
     * simulator or its apk is missing, then the position. For example, apks "a.b" and "c.d" with
     * no simulator at position 3 give "a.bc.dnull3". Because the position is in the key, the same
     * game at two positions gets two entries.
     */
    private fun addGamePositionAndPackage(entity: GameEntity?, position: Int) {
        if (entity == null) return
        var apkPackageName = ""
        entity.apk.forEach {
            apkPackageName += it.packageName
        }
        val key = apkPackageName + (entity.simulator?.apk?.packageName) + position
        positionAndPackageMap[key] = position
        // Each game in this feed is tagged with the INDEX location, and its current download
        // entries are looked up by game name.
        entity.gameLocation = GameEntity.GameLocation.INDEX
        entity.entryMap = DownloadManager.getInstance(getApplication()).getDownloadGroup(entity.name)
    }

    /**
     * Favorites the video on the server for the current user. Only on success does it set the
     * local flag, publish the entity and show a toast, so a failure leaves the local state as it
     * was.
     */
    private fun collectVideo(videoDetail: VideoEntity?) {
        RetrofitManager.getInstance(getApplication()).api.favoriteVideo(UserManager.getInstance().userId, videoDetail!!.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    ToastUtils.showToast(
                        getApplication(),
                        exception.localizedMessage
                    )
                }

                override fun onSuccess(data: ResponseBody) {
                    videoDetail.me.isVideoFavorite = true
                    needToUpdateVideoInfo.value = videoDetail
                    ToastUtils.showToast(getApplication(), "收藏成功")
                }
            })
    }

    /**
     * Loads one numbered page of an activity's videos using type and act. An empty first page
     * raises noDataError. Any other result always appends, because there is no scroll-to-top
     * replace branch here.
     */
    private fun getActivityVideoStream(location: String, isLoadNext: Boolean) {
        RetrofitManager.getInstance(getApplication()).api.getVideoActivityStream(location, page, type, act)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ArrayList<VideoEntity>>() {
                    override fun onFailure(exception: Exception) {
                        if (mIsFirstLoad) {
                            networkError.value = true
                            mIsFirstLoad = false
                        }
                    }

                    override fun onSuccess(data: ArrayList<VideoEntity>) {
                        if (mIsFirstLoad && data.size == 0) {
                            noDataError.value = true
                            return
                        }
                        page += 1
                        mergeVideoList(data, isLoadNext)
                        mIsFirstLoad = false
                    }
                })
    }

    private fun getAttentionCacheVideoIds(): Single<List<String>> {
        return HistoryDatabase.getInstance().videoDao().getAllIds()
    }

    /**
     * Loads the followed-users feed. The first request and any later request made while total is
     * still above the loaded count go out. For example, with total 45 and 40 items loaded, one
     * more page is fetched, and at 45 loaded no request is made. The stored video ids go in the
     * body.
     */
    private fun getAttentionVideoStream(isLoadNext: Boolean) {
        if (mIsFirstLoad || total > (videoList.value?.size ?: 0)) {
            val map = HashMap<String, Any>()
            getAttentionCacheVideoIds().flatMap {
                map["cache_video_ids"] = it
                val body = map.createRequestBodyAny()
                // Page 1 is a refresh. It first clears the stored attention history, then calls
                // the refresh endpoint. Later pages call the plain list endpoint.
                if (page == 1) {
                    deleteAttentionCacheVideo()
                    RetrofitManager.getInstance(getApplication()).api.refreshFollowersVideos(
                        UserManager.getInstance().userId,
                        body, page
                    )
                } else {
                    RetrofitManager.getInstance(getApplication()).api.getFollowersVideos(
                        UserManager.getInstance().userId,
                        body, page
                    )
                }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getPassThroughFunction())
                .subscribe(object :
                    BiResponse<retrofit2.Response<ArrayList<VideoEntity>>>() {
                    override fun onFailure(exception: Exception) {
                        if (mIsFirstLoad) {
                            networkError.value = true
                            mIsFirstLoad = false
                        }
                    }

                    override fun onSuccess(response: retrofit2.Response<ArrayList<VideoEntity>>) {
                        // The server's "total" header sets the stop condition above. A missing
                        // header gives 0, which stops further pages once the first load is done.
                        total = response.headers()["total"]?.toInt() ?: 0
                        val data: ArrayList<VideoEntity> = response.body() ?: arrayListOf()
                        if (mIsFirstLoad && data.isEmpty()) {
                            noDataError.value = true
                            return
                        }
                        page += 1
                        // Appending always merges. Otherwise new items replace the list only when
                        // the RecyclerView exists and sits at offset 0, so a scrolled user is not
                        // moved. In every other case only refreshFinish is raised and the items
                        // are dropped.
                        when {
                            isLoadNext -> {
                                mergeVideoList(data, isLoadNext)
                            }
                            mRecyclerViewRef != null && mRecyclerViewRef?.get()?.computeVerticalScrollOffset() == 0 -> {
                                videoList.value?.clear()
                                mergeVideoList(data, isLoadNext)
                            }
                            else -> {
                                refreshFinish.value = true
                            }
                        }
                        mIsFirstLoad = false
                    }
                })
        }
    }

    /**
     * Returns the cached ids if a previous request stored them. Otherwise it reads them from
     * history with getIdPage(0, 100). getVideoStream stores the result, so the database is read at
     * most once until the cache is set back to null.
     */
    private fun getCacheVideoIds(): Single<List<String>> {
        return if (cacheVideoIds != null) {
            Single.create<List<String>> {
                it.onSuccess(cacheVideoIds!!)
            }
        } else {
            HistoryDatabase.getInstance().videoDao().getIdPage(0, 100)
        }
    }

    /**
     * Loads one numbered page of the newest-videos stream. Empty-first-load, merge and scroll-top
     * rules are the same as in the attention feed.
     */
    private fun getNewestVideoStream(isLoadNext: Boolean) {
        RetrofitManager.getInstance(getApplication()).api.getVideoStream(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<VideoEntity>>() {
                override fun onFailure(exception: Exception) {
                    if (mIsFirstLoad) {
                        networkError.value = true
                        mIsFirstLoad = false
                    }
                }

                override fun onSuccess(data: ArrayList<VideoEntity>) {
                    if (mIsFirstLoad && data.size == 0) {
                        noDataError.value = true
                        return
                    }
                    page += 1
                    when {
                        isLoadNext -> {
                            mergeVideoList(data, isLoadNext)
                        }
                        mRecyclerViewRef != null && mRecyclerViewRef?.get()?.computeVerticalScrollOffset() == 0 -> {
                            videoList.value?.clear()
                            mergeVideoList(data, isLoadNext)
                        }
                        else -> {
                            refreshFinish.value = true
                        }
                    }
                    mIsFirstLoad = false
                }
            })
    }

    /**
     * Loads videos around videoId with the next/last filter from getFilter. Game-zone locations
     * add fieldId and sectionName, activity locations add type and act, and all other locations
     * use the plain detail endpoint.
     */
    private fun getNormalVideoStream(videoId: String, location: String, isLoadNext: Boolean) {
        val observable = when (location) {
            Location.GAME_ZONE.value -> RetrofitManager.getInstance(
                getApplication()
            ).api.getVideoWithSection(videoId, getFilter(location, isLoadNext), fieldId, sectionName)
            Location.VIDEO_ACTIVITY.value -> RetrofitManager.getInstance(
                getApplication()
            ).api.getActivityVideoStream(videoId, type, act, getFilter(location, isLoadNext))
            else -> RetrofitManager.getInstance(
                getApplication()
            ).api.getVideoDetail(videoId, getFilter(location, isLoadNext))
        }
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<VideoEntity>>() {
                override fun onFailure(exception: Exception) {
                    if (mIsFirstLoad) {
                        networkError.value = true
                        mIsFirstLoad = false
                    }
                }

                override fun onSuccess(data: ArrayList<VideoEntity>) {
                    if (mIsFirstLoad){
                        if (data.size == 0) {
                            noDataError.value = true
                            return
                        }
                        // On the first load the start index is where the requested video sits in
                        // the batch. It is -1 when the batch does not contain it.
                        startPosition = data.indexOfFirst { videoId == it.id }
                    }

                    // After the first load, a batch that holds only the requested video itself is
                    // not merged, so the video already in the list is not added again.
                    if(mIsFirstLoad ||data.size != 1 || data[0].id != videoId) {
                        mergeVideoList(data, isLoadNext)
                    }
                    mIsFirstLoad = false
                }
            })
    }

    /**
     * Posts to the recommendation stream with the cached history ids and the request id.
     * Game-detail requests send gameId in place of the request id. The page number advances on
     * each non-empty result.
     */
    private fun getVideoStream(location: String, videoId: String, isLoadNext: Boolean) {
        val map = HashMap<String, Any>()
        getCacheVideoIds().flatMap {
            cacheVideoIds = it
            map["cache_video_ids"] = it
            val body = map.createRequestBodyAny()
            if (cacheId.isEmpty()) {
                cacheId = DeviceInfo.getImei() + System.currentTimeMillis() + Random.nextInt(9999)
            }
            if (location == VideoDetailContainerViewModel.Location.GAME_DETAIL.value) {
                RetrofitManager.getInstance(getApplication()).api.postVideoStreamByGame(location, body, videoId, gameId, page)
            } else {
                RetrofitManager.getInstance(getApplication()).api.postVideoStream(location, body, videoId, cacheId, page)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<VideoEntity>>() {
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    if (mIsFirstLoad) {
                        networkError.value = true
                        mIsFirstLoad = false
                    }
                }

                override fun onSuccess(data: ArrayList<VideoEntity>) {
                    if (mIsFirstLoad){
                        if (data.size == 0) {
                            noDataError.value = true
                            return
                        }
                        this@VideoDetailContainerViewModel.startPosition = 0
                    }
                    page += 1
                    // The choiceness feed starts over from page 1 when a page returns fewer than
                    // 20 items. For example, a page 3 with 15 items sets page back to 1, so the
                    // next request starts again from the first page.
                    if(location == Location.VIDEO_CHOICENESS.value && data.size < 20){
                        page = 1
                    }
                    // The single-item check, then the same append, replace-at-top or refreshFinish
                    // choice as the other loaders.
                    if(mIsFirstLoad || data.size != 1 || data[0].id != videoId) {
                        when {
                            isLoadNext -> {
                                mergeVideoList(data, isLoadNext)
                            }
                            mRecyclerViewRef != null && mRecyclerViewRef?.get()?.computeVerticalScrollOffset() == 0 -> {
                                videoList.value?.clear()
                                mergeVideoList(data, isLoadNext)
                            }
                            else -> {
                                refreshFinish.value = true
                            }
                        }
                    }
                    mIsFirstLoad = false
                }
            })
    }

    /**
     * Removes the favorite on the server. The local flag is cleared and published only after
     * success, and a failure shows the error message as a toast.
     */
    private fun undoCollectVideo(videoDetail: VideoEntity?) {
        RetrofitManager.getInstance(getApplication()).api.unfavoriteVideo(UserManager.getInstance().userId, videoDetail!!.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    ToastUtils.showToast(
                        getApplication(),
                        exception.localizedMessage
                    )
                }

                override fun onSuccess(data: ResponseBody) {
                    videoDetail.me.isVideoFavorite = false
                    needToUpdateVideoInfo.value = videoDetail
                    ToastUtils.showToast(getApplication(), "取消收藏")
                }
            })
    }

    /**
     * Copies the fields shown in history from the video into a MyVideoEntity, stamps it with the
     * current time and hands it to MainThreadRunner.runAsync. A null user id, name or icon becomes
     * an empty string.
     */
    fun addHistoryRecord(videoEntity: VideoEntity) {
        val entity = MyVideoEntity()
        with(videoEntity) {
            entity.id = id
            entity.poster = poster
            entity.url = url
            entity.vote = vote
            entity.length = length
            entity.time = System.currentTimeMillis()
            entity.title = title
            entity.user = User(user.id ?: "", user.name ?: "", user.icon ?: "")
            entity.commentCount = commentCount
        }

        // Records which feed the video was watched in: 1 for choiceness or hot, 2 for attention, 0
        // for any other location.
        entity.videoStreamRecord = when (location) {
            Location.VIDEO_CHOICENESS.value, Location.VIDEO_HOT.value -> 1
            Location.VIDEO_ATTENTION.value -> 2
            else -> 0
        }

        MainThreadRunner.runAsync(false, VideoDetailContainerViewModelAddHistoryRecordClosure(entity))
    }

    fun collect() {
        collectVideo(currentDisplayingVideo)
    }

    fun deleteAttentionCacheVideo() {
        MainThreadRunner.runAsync(false, VideoDetailContainerViewModelDeleteAttentionCacheVideoClosure)
    }

    /**
     * Follows the video's author. Only the success path is handled: it marks the entity, publishes
     * it through followVideoInfo, shows a toast and posts an EBUserFollow event on the default
     * EventBus. The entity must be non-null because it is read with !!.
     */
    fun follow(videoEntity: VideoEntity?) {
        with(RetrofitManager.getInstance(getApplication()).api) {
            followUser(videoEntity!!.user.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(data: ResponseBody?) {
                        super.onResponse(data)
                        videoEntity.me.isFollower = true
                        followVideoInfo.value = videoEntity
                        ToastUtils.showToast(getApplication(), "关注成功")
                        EventBus.getDefault().post(EBUserFollow(videoEntity.user.id, true))
                    }
                })
        }
    }

    /**
     * Builds the filter string for the filter-based endpoints. A single video asks for 0 items
     * each way. A first load asks for 20 after and 20 before the video. Later, refresh true asks
     * for 20 more after it ("next") and false asks for 20 before it ("last"). The hottest-game,
     * newest-game and game-zone locations also carry game_id.
     */
    fun getFilter(location: String, refresh: Boolean = true): String {
        return if (location == Location.SINGLE_VIDEO.value) {
            UrlFilterUtils.getFilter("location", location, "next", "0", "last", "0")
        } else if (mIsFirstLoad) {
            if (location == Location.HOTTEST_GAME_VIDEO.value ||
                location == Location.NEWEST_GAME_VIDEO.value || location == Location.GAME_ZONE.value
            ) {
                UrlFilterUtils.getFilter("location", location, "next", "20", "last", "20", "game_id", gameId)
            } else {
                UrlFilterUtils.getFilter("location", location, "next", "20", "last", "20")
            }
        } else {
            if (refresh) {
                if (location == Location.HOTTEST_GAME_VIDEO.value ||
                    location == Location.NEWEST_GAME_VIDEO.value ||
                    location == Location.GAME_ZONE.value
                ) {
                    UrlFilterUtils.getFilter("location", location, "next", "20", "game_id", gameId)
                } else {
                    UrlFilterUtils.getFilter("location", location, "next", "20")
                }
            } else {
                if (location == Location.HOTTEST_GAME_VIDEO.value ||
                    location == Location.NEWEST_GAME_VIDEO.value ||
                    location == Location.GAME_ZONE.value
                ) {
                    UrlFilterUtils.getFilter("location", location, "last", "20", "game_id", gameId)
                } else {
                    UrlFilterUtils.getFilter("location", location, "last", "20")
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun getVideoDetailList(videoId: String, location: String, refresh: Boolean) {
        if (location == Location.VIDEO_CHOICENESS.value) {
            if (refresh) {
                getVideoStream(location, videoId, refresh)
            } else {
                if (isHomeVideo) {
                    page = 1
                    mIsFirstLoad = true
                    cacheVideoIds = null
                    getVideoStream(location, videoId, refresh)
                }
            }
        } else if (location == Location.VIDEO_HOT.value || location == Location.GAME_DETAIL.value) {
            if (refresh) {
                getVideoStream(location, videoId, refresh)
            }
        } else if (location == Location.VIDEO_ATTENTION.value) {
            if (!refresh) {
                page = 1
                mIsFirstLoad = true
                total = 0
            }
            getAttentionVideoStream(refresh)
        } else if (location == Location.VIDEO_ACTIVITY.value) {
            if (paginationType == "page") {
                if (refresh) {
                    getActivityVideoStream(videoId, refresh)
                }
            } else {
                getNormalVideoStream(videoId, location, refresh)
            }
        } else {
            getNormalVideoStream(videoId, location, refresh)
        }
    }

    /**
     * Merges a batch into videoList. An empty batch changes nothing. An empty or missing list is
     * replaced by the batch itself. Otherwise refresh true appends and false prepends. Each
     * non-empty merge rebuilds the position map over the whole list.
     */
    fun mergeVideoList(receivedDataList: ArrayList<VideoEntity>, refresh: Boolean = true) {
        if (receivedDataList.isEmpty()) return

        val list = videoList.value
        positionAndPackageMap.clear()
        if (list == null || list.isEmpty()) {
            videoList.value = receivedDataList
            receivedDataList.indices.forEach {
                addGamePositionAndPackage(receivedDataList[it].game, it)
            }
        } else {
            if (refresh) {
                list.addAll(receivedDataList)
            } else {
                list.addAll(0, receivedDataList)
                // A prepend moves existing videos down. For example, a startPosition of 2 with 20
                // items added before it becomes 22.
                startPosition += receivedDataList.size
            }
            videoList.value = list
            list.indices.forEach {
                addGamePositionAndPackage(list[it].game, it)
            }
        }
    }

    /**
     * Sets the paging state back for a new feed. The list is emptied in place without a new value
     * being assigned, and cacheVideoIds and cacheId are kept.
     */
    fun reset() {
        startPosition = 0
        page = 1
        total = 0
        mIsFirstLoad = true

        videoList.value?.clear()
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        mRecyclerViewRef = WeakReference(recyclerView)
    }

    /**
     * Reports a share to the server. The local share count goes up by one and is published only
     * when the response's msg field is "success". A null entity returns at once.
     */
    fun shareVideoStatistics(videoEntity: VideoEntity?) {
        videoEntity ?: return

        RetrofitManager.getInstance(getApplication()).api.shareVideo(videoEntity.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    val result = data.get("msg")
                    if ("success" == result.asString) {
                        videoEntity.shareCount++
                        needToUpdateVideoInfo.value = videoEntity
                    }
                }
            })
    }

    fun undoCollect() {
        undoCollectVideo(currentDisplayingVideo)
    }

    /**
     * Removes the vote on the server. On failure it adds one vote back, sets isVoted and publishes
     * the entity, so it reverses a decrement that the entity already carries when this is called.
     */
    fun undoVoteVideo(videoDetail: VideoEntity?) {
        RetrofitManager.getInstance(getApplication()).api.unvoteVideo(videoDetail!!.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    videoDetail.vote += 1
                    videoDetail.me.isVoted = true
                    needToUpdateVideoInfo.value = videoDetail
                }

                override fun onSuccess(data: ResponseBody) {
                    ToastUtils.showToast(getApplication(), "取消点赞")
                }
            })
    }

    /**
     * Votes on the server and records a "vote_video" action on success. On failure it takes one
     * vote off, clears isVoted and publishes the entity, reversing a local increment made before
     * the call.
     */
    fun voteVideo(videoDetail: VideoEntity?) {
        RetrofitManager.getInstance(getApplication()).api.voteVideo(videoDetail!!.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    videoDetail.vote -= 1
                    videoDetail.me.isVoted = false
                    needToUpdateVideoInfo.value = videoDetail
                }

                override fun onSuccess(data: ResponseBody) {
                    ActionTracker.trackActionWithId("vote_video", videoDetail.id)
                }
            })
    }

    /**
     * Location strings sent to the server and compared in the loaders. The value, not the entry
     * name, is what callers pass as location.
     */
    @Suppress("EnumEntryName")
    enum class Location(val value: String) {
        HOTTEST_GAME_VIDEO("hottest_game_video"),
        NEWEST_GAME_VIDEO("newest_game_video"),
        USER_VIDEO("user_video"),
        USER_FAVORITE_VIDEO("user_favorite_video"),
        USER_UPLOADED_VIDEO("user_uploaded_video"),
        SINGLE_VIDEO("single_video"),
        VIDEO_CHOICENESS("choiceness"),
        VIDEO_HOT("hot"),
        VIDEO_NEWEST("newest"),
        VIDEO_ACTIVITY("activity_video"),
        GAME_DETAIL("game_detail"),
        GAME_ZONE("game_zone"),
        VIDEO_ATTENTION("attention")
    }
}

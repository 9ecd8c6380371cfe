/*
 * Loads a game and its detail page, reshapes the detail data, and publishes each stage through
 * LiveData for the screen to observe. loadData either uses the GameEntity it was given or fetches
 * a digest first, then starts loadDetail and loadRecommendPopups. loadDetail filters tags and
 * applies mirror data, then splits by login state: logged-out users only get gift-pack status,
 * while logged-in users go through loadUserTrend, mergeUserTrend and then fetchLibaoStatus. These
 * steps share and mutate gameEntity and the same NewGameDetailEntity. Every request subscribes on
 * the io scheduler and delivers on the main thread, so callbacks set LiveData values directly.
 */
package com.gh.gamecenter.gamedetail

import android.annotation.SuppressLint
import android.app.Application
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.runOnMainThread
import com.gh.common.filter.RegionFilter
import com.gh.common.history.HistoryManager
import com.gh.common.util.AnalyticsUtils
import com.gh.common.util.ConcernManager
import com.gh.common.util.GameUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.MapUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.ResponseMapper
import com.gh.common.util.toRequestBodyFromAny
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LibaoEntity
import com.gh.gamecenter.entity.LibaoStatusEntity
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.gh.gamecenter.entity.UnifiedUserTrendEntity
import com.gh.gamecenter.gamedetail.entity.BigEvent
import com.gh.gamecenter.gamedetail.entity.CustomColumn
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.resource.Resource
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tv.danmaku.ijk.media.exo2.ExoSourceManager
import retrofit2.HttpException

/**
 * Built through GameDetailViewModelFactory from either a ready GameEntity or just a gameId;
 * gameEntity is replaced once a digest is fetched.
 */
class GameDetailViewModel(
    application: Application,
    private var gameId: String?,
    var gameEntity: GameEntity?
) : AndroidViewModel(application) {
    /**
     * Starts loading as soon as the model is built. The call is handed to runOnMainThread, and
     * Kotlin runs this block before the property initializers declared below it.
     */
    init {
        runOnMainThread {
            loadData()
        }
    }

    /**
     * Digest, new-detail and big-event requests go through sensitiveApiService; user trend, popups
     * and gift-pack status use this plain api.
     */
    private val apiService = RetrofitManager.getInstance(getApplication()).api
    private val sensitiveApiService = RetrofitManager.getInstance(application).sensitiveApi

    /**
     * Set only by the callbacks in toggleFavorite.
     */
    val favoriteState = MutableLiveData<FavoriteState>()
    /**
     * Holds success with the entity, an error from loadGame, or null when neither an entity nor an
     * id was given.
     */
    val gameLiveData = MutableLiveData<Resource<GameEntity>>()
    /**
     * Receives the detail after tag filtering and mirror rewriting; errors are published only for
     * HttpException failures.
     */
    val detailResultLiveData = MutableLiveData<Resource<NewGameDetailEntity>>()
    val bigEvents: MutableLiveData<List<BigEvent>> = MutableLiveData()
    val recommendPopups: MutableLiveData<ArrayList<RecommendPopupEntity>> = MutableLiveData()
    /**
     * Set by mergeUserTrend once per-user state is merged but before gift-pack status arrives;
     * detailLiveData gets the final version.
     */
    val baseDetailLiveData = MutableLiveData<NewGameDetailEntity>()
    val detailLiveData = MutableLiveData<NewGameDetailEntity>()
    /**
     * Recomputed by each successful loadDetail.
     */
    var hasTopVideo = false
    var videoMuted = false

    /**
     * Missing preference means muted, since the default passed is true.
     */
    init {
        videoMuted = PreferenceUtils.getBooleanWithDefault("video_play_mute", true)
    }

    /**
     * A region-filtered game keeps going through the normal path, but with both gameId and the
     * entity id replaced by "invalid". A passed entity takes priority over gameId, so loadGame
     * runs only when gameEntity is null and gameId is not.
     */
    fun loadData() {
        if (RegionFilter.isFilteredGame(gameId)) {
            gameId = "invalid"
            gameEntity?.id = "invalid"
        }
        val game = gameEntity
        if (game != null) {
            // postValue is used here because loadData is public and may be called off the main
            // thread.
            gameLiveData.postValue(Resource.success(game))
            loadDetail()
            loadRecommendPopups(gameEntity?.id ?: "")
        } else if (gameId != null) {
            loadGame()
        } else {
            // A direct value set, so this branch expects the main thread.
            gameLiveData.value = null
        }
    }

    private fun loadGame() {
        sensitiveApiService.getGameDigestDetail(gameId)
            .map(ResponseMapper.unwrap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<GameEntity?>() {
                // Records a page event named after the game (empty when the name is null) before
                // storing the entity. loadDetail reads gameEntity, so it must be assigned before
                // the follow-up requests start.
                override fun onResponse(entity: GameEntity?) {
                    AnalyticsUtils.trackPageEvent(
                        getApplication(),
                        "详情页面",
                        "游戏详情",
                        entity?.name ?: ""
                    )
                    gameEntity = entity
                    gameLiveData.value = Resource.success(gameEntity)
                    loadDetail()
                    loadRecommendPopups(gameEntity?.id ?: "")
                }

                override fun onFailure(e: HttpException) {
                    gameLiveData.value = Resource.error(e)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadDetail() {
        // Reads the id from gameEntity, so it needs loadData or loadGame to have set the entity
        // first.
        sensitiveApiService.getGameNewDetail(gameEntity?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<NewGameDetailEntity>() {
                override fun onSuccess(data: NewGameDetailEntity) {
                    // Runs before applyMirrorData. When mirroring applies, tagStyle is then
                    // replaced by the mirror list, which this filter never sees.
                    filterTags(data)
                    applyMirrorData(data)
                    // A top video only counts on API 19 (KITKAT) or newer.
                    hasTopVideo =
                        data.topVideo != null && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    detailResultLiveData.value = Resource.success(data)
                    // Logged-out users get gift-pack status only for the first "libao" section.
                    // Logged-in users go through loadUserTrend, which fetches status itself after
                    // merging.
                    if (!LoginUtils.isLoggedIn()) {
                        val libao = data.detailEntity.find { it.type == "libao" }?.libao
                        if (libao != null) {
                            fetchLibaoStatus(data, libao)
                        }
                    } else {
                        loadUserTrend(data)
                    }
                }

                // Non-HTTP failures leave detailResultLiveData unchanged.
                override fun onFailure(exception: Exception) {
                    if (exception is HttpException) {
                        detailResultLiveData.value = Resource.error(exception)
                    }
                }
            })
    }

    /**
     * Removes, in place, every tag whose name is in the saved "filter_tags" list.
     */
    fun filterTags(detail: NewGameDetailEntity) {
        val tags = GsonUtils.toStringList(PreferenceUtils.getString2("filter_tags"))
        val tagStyle = detail.tagStyle
        var i = 0
        while (i < tagStyle.size) {
            if (tagStyle[i].name in tags) {
                tagStyle.removeAt(i)
                // Stepping back after removal makes the next i++ re-examine the element that
                // shifted into slot i. Example: filter ["A"] on [A, A, B] removes at 0 twice and
                // keeps B.
                i--
            }
            i++
        }
    }


    @SuppressLint("CheckResult")
    fun loadUserTrend(detail: NewGameDetailEntity) {
        val libaoIds = ArrayList<String>()
        val toolkitIds = ArrayList<String>()
        val commonColumnIds = ArrayList<String>()
        detail.detailEntity.forEach { e ->
            if (e.type == "libao") {
                e.libao!!.forEach {
                    libaoIds.add(it.id ?: "")
                }
            }
        }
        if (detail.zone?.style == "default") {
            detail.zone?.content?.forEach { content ->
                if (content.type == "toolkit") {
                    content.toolkit!!.forEach {
                        toolkitIds.add(it.id ?: "")
                    }
                }
                if (content.type == "community_column_content") {
                    content.answer!!.forEach {
                        commonColumnIds.add(it.id ?: "")
                    }
                }
            }
        }
        val params = HashMap<String, Any>().apply {
            // The game key always holds a one-element list; the fallback string is sent as the id
            // when the entity has none.
            put("game", arrayListOf(gameEntity?.id ?: "game id is not supposed to be empty"))
            put("toolkit", toolkitIds)
            put("libao", libaoIds)
            put("community_column_content", commonColumnIds)
        }
        apiService.getUnifiedUserTrend(
            UserManager.getInstance().userId,
            params.toRequestBodyFromAny()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<UnifiedUserTrendEntity>() {
                // Only success is handled; the result is merged into the same detail object that
                // was passed in.
                override fun onSuccess(data: UnifiedUserTrendEntity) {
                    mergeUserTrend(detail, data)
                }
            })
    }

    /**
     * FavoriteState reports the requested state and whether the call failed. Nothing is sent and
     * no state is published when the entity has no id.
     */
    fun toggleFavorite(favorite: Boolean) {
        val callback = object : ConcernManager.FavoriteCallback {
            override fun onSuccess() {
                favoriteState.value = FavoriteState(favorite, false)
            }

            override fun onFailure() {
                favoriteState.value = FavoriteState(favorite, true)
            }
        }
        val id = gameEntity?.id
        if (id != null) {
            if (favorite) {
                ConcernManager.favorite(getApplication(), id, callback)
            } else {
                ConcernManager.unfavorite(getApplication(), id, callback)
            }
        }
    }

    /**
     * 对达到一定状态的礼包重新排序
     */
    fun reorderClaimedLibao(libaoList: ArrayList<LibaoEntity>?) {
        val userManager = UserManager.getInstance()
        if (userManager.isLoggedIn() && !libaoList.isNullOrEmpty()) {
            val sortedList = arrayListOf<LibaoEntity>()
            val it = libaoList.iterator()
            while (it.hasNext()) {
                val item = it.next()
                if (item.status == "linged" || item.status == "taoed" || item.status == "repeatLinged" || item.status == "repeatTao") {
                    sortedList.add(item)
                    it.remove()
                }
            }
            libaoList.addAll(sortedList)
        }
    }

    @SuppressLint("CheckResult")
    fun loadRecommendPopups(gameId: String) {
        apiService.getRecommendPopups(gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<RecommendPopupEntity>>() {
                override fun onSuccess(data: ArrayList<RecommendPopupEntity>) {
                    recommendPopups.value = data
                }
            })
    }

    /**
     * Feedback links are filled with the game's name and the string form of gameCategory, so a
     * null category becomes "null". A null list publishes nothing.
     */
    fun loadBigEvents() {
        sensitiveApiService.getGameBigEvents(gameEntity?.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<BigEvent>?>() {
                override fun onResponse(bigEvents: List<BigEvent>?) {
                    super.onResponse(bigEvents)
                    if (bigEvents != null) {
                        for (e in bigEvents) {
                            if (e.link?.type == "feedback") {
                                e.link?.name = gameEntity?.name
                                e.link?.text = gameEntity?.gameCategory.toString()
                            }
                        }
                        // The qualified this is needed because the callback parameter shadows the
                        // bigEvents field.
                        this@GameDetailViewModel.bigEvents.value = bigEvents
                    }
                }
            })
    }

    /**
     * True when the shared ExoPlayer cache holds at least one span under the URL's parsed string
     * form; an empty key gives false.
     */
    fun isTopVideoPartlyCached(topVideoUrl: String): Boolean {
        val cache = ExoSourceManager.getCacheSingleInstance(HaloApp.getInstance().application, null)
        val key = Uri.parse(topVideoUrl).toString()
        return !TextUtils.isEmpty(key) && cache.getCachedSpans(key).size != 0
    }

    fun addToHistory(data: GameEntity) {
        HistoryManager.insertGame(data)
    }

    fun mergeUserTrend(
        newGameDetailEntity: NewGameDetailEntity,
        unifiedUserTrendEntity: UnifiedUserTrendEntity
    ) {
        // Only the first game entry's me is copied; the loop breaks after one pass.
        if (unifiedUserTrendEntity.game != null && unifiedUserTrendEntity.game!!.isNotEmpty()) {
            for (item in unifiedUserTrendEntity.game!!) {
                newGameDetailEntity.me = item.me
                break
            }
        }

        // Toolkit and answer entries are matched to trend entries by id; answers take both me and
        // vote. Unmatched entries keep their previous values.
        if (newGameDetailEntity.zone?.style == "default") {
            newGameDetailEntity.zone?.content?.forEach { content ->
                if (content.type == "toolkit" && unifiedUserTrendEntity.toolkit != null) {
                    content.toolkit!!.forEach { toolkit ->
                        for (it in unifiedUserTrendEntity.toolkit!!) {
                            if (toolkit.id == it.id) {
                                toolkit.me = it.me
                                break
                            }
                        }
                    }
                }
                if (content.type == "community_column_content" && unifiedUserTrendEntity.communityColumnContents != null) {
                    content.answer!!.forEach { answer ->
                        for (it in unifiedUserTrendEntity.communityColumnContents!!) {
                            if (answer.id == it.id) {
                                answer.me = it.me
                                answer.vote = it.vote
                                break
                            }
                        }
                    }
                }
            }
        }
        var libao: ArrayList<LibaoEntity>? = null
        // If several "libao" sections exist, libao ends up pointing at the last one's list, and
        // that list alone is used for status.
        newGameDetailEntity.detailEntity.forEach { detail ->
            if (detail.type == "libao") {
                libao = detail.libao!!
                if (unifiedUserTrendEntity.libao != null) {
                    detail.libao!!.forEach { l ->
                        for (it in unifiedUserTrendEntity.libao!!) {
                            if (l.id == it.id) {
                                l.me = it.me
                                break
                            }
                        }
                    }
                }
            }
        }

        // With no gift packs both LiveData fields are published now. Otherwise only the base one
        // is published here, and detailLiveData waits for fetchLibaoStatus.
        if (libao.isNullOrEmpty()) {
            baseDetailLiveData.value = newGameDetailEntity
            detailLiveData.value = newGameDetailEntity
        } else {
            baseDetailLiveData.value = newGameDetailEntity
            fetchLibaoStatus(newGameDetailEntity, libao!!)
        }
    }

    /**
     * 请求游戏礼包状态
     */
    fun fetchLibaoStatus(
        detail: NewGameDetailEntity,
        libaoList: List<LibaoEntity>
    ) {
        // Ids are joined with "-", and the trailing separator is then dropped. Example: ids 1 and
        // 2 give "1-2-" and then "1-2". An empty list returns before any request, so no LiveData
        // is updated.
        val ids = StringBuilder()
        for (i in libaoList.indices) {
            ids.append(libaoList[i].id)
            ids.append("-")
        }
        if (ids.isEmpty()) return
        ids.deleteCharAt(ids.length - 1)
        apiService.getLibaoStatus(MapUtils.buildParam("libao_ids", ids.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<LibaoStatusEntity>?>() {
                override fun onResponse(data: List<LibaoStatusEntity>?) {
                    // Status is written into libaoList, and every "libao" section is then pointed
                    // at that same list.
                    GameUtils.fillLibaoStatus(data, libaoList)
                    if (libaoList.isNotEmpty()) {
                        detail.detailEntity.forEach { detailEntity ->
                            if (detailEntity.type == "libao") {
                                // The cast throws ClassCastException unless the list is an
                                // ArrayList at runtime.
                                detailEntity.libao = (libaoList as ArrayList<LibaoEntity>)
                                reorderClaimedLibao(detailEntity.libao)
                            }
                        }
                        detailLiveData.value = detail
                    }
                }

                override fun onFailure(error: HttpException) {
                    // On failure the detail is published without status, so the page still
                    // renders.
                    detailLiveData.value = detail
                }
            })
    }

    fun recordHistory() {
        // Deletes the history entry keyed by gameId, or by an empty string when gameId is null.
        HistoryManager.deleteGame(gameId ?: "")
    }

    /**
     * 镜像游戏
     */
    fun applyMirrorData(origin: NewGameDetailEntity) {
        // Applies only when mirrorStatus is "on" and the game either asks for mirror info or
        // RegionFilter marks it as a mirror game. The section list is then rebuilt in order.
        if (origin.mirrorStatus == "on") {
            if (gameEntity?.useMirrorInfo != true && RegionFilter.instance.isMirrorGame(gameEntity?.id ?: "")
                .not()
            ) {
                return
            }
            val newList: ArrayList<DetailEntity> = ArrayList()
            val mirrorData = origin.mirrorData
            val customColumns = mirrorData?.customColumnList ?: arrayListOf()
            // Mirror custom columns are sorted once so they are matched and inserted in
            // CustomColumnComparator order.
            if ((customColumns?.size ?: 0) > 1) {
                customColumns?.sortWith(CustomColumnComparator())
            }

            val iterator = origin.detailEntity.iterator()
            while (iterator.hasNext()) {
                val detail = iterator.next()
                when (detail.type) {
                    DetailEntity.DetailSection.CUSTOM_COLUMN.value -> {
                        val added = ArrayList<CustomColumn>()
                        // A mirror column replaces this section when both orders are positive or
                        // the orders are equal, and it is removed once used. Example: columns with
                        // orders 0, 2 and 3 against a section of order 1 take 2 and 3 and leave 0.
                        // The !! calls need non-null orders, and the section's order is read only
                        // when the column's order is positive.
                        customColumns?.forEach { column ->
                            if ((column.order!! > 0 && detail.customColumn?.order!! > 0)
                                || column.order == detail.customColumn?.order
                            ) {
                                newList.add(
                                    DetailEntity(
                                        type = DetailEntity.DetailSection.CUSTOM_COLUMN.value,
                                        customColumn = column
                                    )
                                )
                                added.add(column)
                            }
                        }
                        customColumns?.removeAll(added)
                    }

                    DetailEntity.DetailSection.UPDATE_CONTENT.value -> {
                        // Mirror detail keeps the update section but with history APKs switched
                        // off.
                        detail.update?.historyApkStatus = "off"
                        newList.add(detail)
                    }

                    // Comments and related-version sections are dropped from mirror detail.
                    DetailEntity.DetailSection.COMMENTS.value,
                    DetailEntity.DetailSection.RELATED_VERSION.value -> {
                        // skip
                    }

                    DetailEntity.DetailSection.GAME_INFO.value -> {
                        newList.add(detail)
                    }

                    else -> {
                        if (detail.type == DetailEntity.DetailSection.GAME_INFO.value) {
                            detail.info?.topTags?.sortWith(compareBy(ModVersionTagFilter))
                        }
                        newList.add(detail)
                    }
                }
            }

            // insert the remaining custom columns right after the game info section
            if (customColumns?.isNotEmpty() == true) {
                // Unused columns go right after the game info section. Without one, the starting
                // index is size-1, so they land just before the final section.
                var index = newList.size - 1
                for ((i, d) in newList.withIndex()) {
                    if (d.type == DetailEntity.DetailSection.GAME_INFO.value) {
                        index = i + 1
                        break
                    }
                }
                customColumns?.forEach {
                    newList.add(
                        index++, DetailEntity(
                            type = DetailEntity.DetailSection.CUSTOM_COLUMN.value,
                            customColumn = it
                        )
                    )
                }
            }

            // Every kept section takes the mirror's description and gallery, plus size and version
            // from the first mirror APK, or "" when there is none.
            origin.showComment = false
            newList.forEach {
                it.des = mirrorData?.des
                it.gallery = mirrorData?.gallery
                it?.info?.size = mirrorData?.apk?.firstOrNull()?.size ?: ""
                it?.info?.version = mirrorData?.apk?.firstOrNull()?.version ?: ""
            }
            origin.apply {
                // tagStyle becomes the mirror's list sorted by ModVersionTagFilterInner, or an
                // empty list when the mirror has none.
                tagStyle = mirrorData?.tagStyle.apply {
                    this?.sortWith(compareBy(ModVersionTagFilterInner))
                } ?: arrayListOf()
                detailDialogs = mirrorData?.detailDialogs ?: arrayListOf()
                detailEntity = newList
            }
        }

    }

    /**
     * favorite is the state that was requested, and failed is true when the ConcernManager call
     * failed.
     */
    class FavoriteState(
        val favorite: Boolean = false,
        val failed: Boolean = false
    )

    /**
     * Passes its constructor arguments straight through. modelClass is ignored, so it always
     * builds a GameDetailViewModel, and the cast is unchecked.
     */
    class GameDetailViewModelFactory(
        private val mApplication: Application,
        private val gameId: String?,
        private val gameEntity: GameEntity?
    ) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GameDetailViewModel(mApplication, gameId, gameEntity) as T
        }
    }
}

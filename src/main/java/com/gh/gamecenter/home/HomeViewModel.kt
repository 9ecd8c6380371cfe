/*
 * Builds the home feed as a flat list of HomeItemData rows, published through homeItemsLiveData,
 * and reports load progress through statusLiveData. Loading runs as a chain that starts in init:
 * slides, then recommends, then the first contents page. Each step moves on whether the one before
 * it succeeded or failed, and the personalised smart subject loads alongside. Every piece of data
 * that arrives is stored in shared fields (contents pages, plugin games from PackagesManager,
 * column games, the smart subject) and then triggers rebuildHomeItems, which clears the row list
 * and regenerates all of it from those fields. Network results are observed on the main thread.
 */
package com.gh.gamecenter.home

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.gh.common.filter.RegionFilter
import com.gh.common.util.DataPreloader
import com.gh.common.util.DownloadButtonUtils
import com.gh.common.util.HomePluggableUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.RandomColorUtils
import com.gh.common.util.ResponseMapper
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.entity.HomeContent
import com.gh.gamecenter.entity.HomeRecommend
import com.gh.gamecenter.entity.HomeSlide
import com.gh.gamecenter.entity.PluginLocation
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.manager.PackagesManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.api.GameCenterApi
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import com.fenvifen.utils.Utils
import retrofit2.HttpException
import java.util.Collections

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Held until rebuildHomeItems can insert it into homeContents at its sort index, then set back
     * to null so it is inserted only once.
     */
    var smartSubject: SubjectEntity? = null
    /**
     * True from the start of a contents request until the response for that request arrives, and
     * blocks load-more calls in the meantime.
     */
    var loading: Boolean = false
    var needsSlideTopMargin = false
    private val sensitiveApi: GameCenterApi = RetrofitManager.getInstance(application).sensitiveApi
    private var indexGames: List<GameEntity>? = null // 首页游戏（动态）
    /**
     * Refilled in place by rebuildHomeItems and published as this same instance each time.
     */
    private val homeItems = ArrayList<HomeItemData>()
    /**
     * Maps a column id to the preview games already fetched for it, so showSubjectGames can reuse
     * them without a new request.
     */
    private val subjectGameCache = hashMapOf<String, List<GameEntity>>()
    var slides = arrayListOf<HomeSlide>() // 首页幻灯片
    var recommends = arrayListOf<HomeRecommend>() // 首页精选推荐
    var homeContents = arrayListOf<HomeContent>() // 首页内容
    /**
     * Reset to 1 on refresh and advanced only after a successful page, so a failed page is
     * requested again next time.
     */
    var pageIndex = 1 // 首页内容的请求页码
    /**
     * Bumped for every contents request and by loadInitialData. A response whose captured id no
     * longer matches is dropped, so a late reply to an older request cannot append to a newer
     * list.
     */
    private var contentsRequestId = 0 // 最近一次首页内容请求的编号

    /**
     * loadInitialData never resets this flag, so only the first related column since the view
     * model was created receives true.
     */
    private var firstRelatedColumn = true // 是否第一次遇到具有相关度结果的合集
    private var addedGameIds = hashSetOf<String>() // 已加入合集的游戏 id

    val homeItemsLiveData = MediatorLiveData<List<HomeItemData>>()
    /**
     * Keys are the game's package names joined together plus its row index. For example, packages
     * a and b at row 3 give key ab3, which maps to 3.
     */
    val positionAndPackageMap = hashMapOf<String, Int>() //通过包名和position作为key，保存首页游戏的位置
    val statusLiveData = MutableLiveData<LoadStatus>()

    init {
        // Plugin games are derived again on every update from PackagesManager.
        homeItemsLiveData.addSource(PackagesManager.updateLiveData) { this.onIndexGamesChanged(it) }
        statusLiveData.value = LoadStatus.INIT_LOADING

        loadInitialData()
    }

    /**
     * Runs before results reach the main thread: it removes games that fail the region filter,
     * then maps each remaining game in place.
     */
    object SubjectTransformer : Function<SubjectEntity, SubjectEntity> {
        override fun apply(subject: SubjectEntity) = subject.apply {
            this.data = RegionFilter.filterGames(data)
            this.data?.forEach { ResponseMapper.mapGame(it) }
        }
    }

    /**
     * Sorts games by download count, highest first.
     */
    object DownloadComparator : Comparator<GameEntity> {
        override fun compare(o1: GameEntity, o2: GameEntity): Int {
            return o2.download - o1.download
        }
    }

    /**
     * Caches a non-null result and merges a copy of it into the matching column. A null result
     * changes nothing, and an HTTP failure only shows a toast.
     */
    private fun loadSubjectGames(subjectId: String) {
        sensitiveApi.getColumnGamesPreview(subjectId)
                .map(RegionFilter.gameListMapper)
                .map(ResponseMapper.listMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<GameEntity>>() {
                    override fun onResponse(response: List<GameEntity>?) {
                        if (response != null) {
                            subjectGameCache[subjectId] = response
                            attachSubjectGames(subjectId, ArrayList(response))
                        }
                    }

                    override fun onFailure(e: HttpException?) {
                        Utils.showToast(getApplication(), "网络异常")
                    }
                })
    }

    /**
     * First link of the load chain. Slides are appended, and recommends are requested next even
     * when slides fail.
     */
    @SuppressLint("CheckResult")
    private fun loadSlides() {
        val channel = HaloApp.getInstance().channel
        sensitiveApi.getHomeSlides(channel, "5.1.6")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<HomeSlide>>() {
                    override fun onSuccess(data: List<HomeSlide>) {
                        slides.addAll(data)
                        loadRecommends()
                    }

                    override fun onFailure(exception: Exception) {
                        loadRecommends()
                    }
                })
    }

    /**
     * Runs in parallel with the slides chain, so it may finish before or after the first contents
     * page.
     */
    private fun loadSubject() {
        sensitiveApi.smartColumn
                .map(SubjectTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<SubjectEntity>() {
                    override fun onResponse(subject: SubjectEntity?) {
                        smartSubject = subject
                        // Contents already shown: the smart subject goes in now, not at the next rebuild.
                        if (homeContents.isNotEmpty()) rebuildHomeItems()
                    }
                })
    }

    /**
     * Marks a game as shown on the index and links its download entries. Its position is
     * homeItems.size - 1, the last row added so far, so it must be called right after that game's
     * row is appended.
     */
    fun registerGame(entity: GameEntity) {
        var key = ""
        for (apk in entity.apk) {
            key += apk.packageName
        }
        key += (homeItems.size - 1)
        positionAndPackageMap[key] = homeItems.size - 1
        entity.gameLocation = GameEntity.GameLocation.INDEX
        entity.entryMap = DownloadManager.getInstance(getApplication()).getDownloadGroup(entity.name)
    }

    /**
     * On a cache hit the games are merged at once from a fresh copy, so the cached list itself is
     * not the one handed on. A miss starts a network load.
     */
    fun showSubjectGames(subjectId: String) {
        subjectGameCache[subjectId]?.also {
            attachSubjectGames(subjectId, ArrayList(it))
        } ?: loadSubjectGames(subjectId)
    }

    @SuppressLint("CheckResult")
    fun loadContents(refresh: Boolean) {
        // A refresh may start while a page load is in flight, but a load-more may not. Once
        // LIST_OVER is reached, only a refresh loads again.
        if (!refresh && (loading || statusLiveData.value == LoadStatus.LIST_OVER)) return
        loading = true
        // The callbacks capture this id to tell whether a newer request or loadInitialData has
        // replaced this one.
        val requestId = ++contentsRequestId
        if (refresh) {
            pageIndex = 1
        } else {
            // A refresh leaves the status as it is; only a load-more shows LIST_LOADING.
            statusLiveData.value = LoadStatus.LIST_LOADING
        }
        val channel = HaloApp.getInstance().channel
        sensitiveApi.getHomeContents(channel, "5.1.6", pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<HomeContent>>() {
                    override fun onSuccess(data: List<HomeContent>) {
                        // Stale response: loading and status are left to the request that replaced
                        // this one.
                        if (requestId != contentsRequestId) return
                        homeContents.addAll(data)
                        rebuildHomeItems()
                        // Advanced even when the page is empty; the next page is then never
                        // requested, because LIST_OVER blocks load-more.
                        pageIndex++
                        loading = false

                        // An empty page means there is no more content, even on a refresh, so the
                        // status becomes LIST_OVER instead of INIT_LOADED.
                        if (data.isEmpty()) {
                            statusLiveData.value = LoadStatus.LIST_OVER
                        } else {
                            if (refresh) {
                                statusLiveData.value = LoadStatus.INIT_LOADED
                            } else {
                                statusLiveData.value = LoadStatus.LIST_LOADED
                            }
                        }
                    }

                    override fun onFailure(exception: Exception) {
                        if (requestId != contentsRequestId) return
                        // Rebuilds anyway, so slides, recommends and plugin games that already
                        // loaded still appear.
                        rebuildHomeItems()
                        loading = false
                        // Only a refresh with nothing else to show counts as an initial failure.
                        // Otherwise the list keeps what it has and shows a load-more error.
                        if (refresh && slides.isEmpty() && recommends.isEmpty()) {
                            statusLiveData.value = LoadStatus.INIT_FAILED
                        } else {
                            statusLiveData.value = LoadStatus.LIST_FAILED
                        }
                    }
                })
    }

    /**
     * Second link of the chain: appends recommends, then always starts the first contents page as
     * a refresh.
     */
    @SuppressLint("CheckResult")
    fun loadRecommends() {
        val channel = HaloApp.getInstance().channel
        sensitiveApi.getHomeRecommends(channel, "5.1.6")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<HomeRecommend>>() {
                    override fun onSuccess(data: List<HomeRecommend>) {
                        recommends.addAll(data)
                        loadContents(true)
                    }

                    override fun onFailure(exception: Exception) {
                        loadContents(true)
                    }
                })
    }

    /**
     * Replaces the lists instead of clearing them, invalidates any contents request in flight, and
     * restarts the chain. The smart subject loads alongside only while the personalrecommend
     * preference is on; it is on by default.
     */
    fun loadInitialData() {
        slides = arrayListOf()
        recommends = arrayListOf()
        homeContents = arrayListOf()
        addedGameIds = hashSetOf()
        contentsRequestId++

        // Refreshes the substitute-game pool and the excluded ids used by column substitution.
        DataPreloader.fetchSubjects()
        DataPreloader.refreshExcludedIds()

        loadSlides()

        if(PreferenceUtils.getBooleanWithDefault("personalrecommend", true)) {
            loadSubject()
        }
    }

    /**
     * Keeps only updates that are pluggable, have indexPlugin set to open, may show at the
     * index-only location and pass HomePluggableUtils.isVisible.
     */
    fun onIndexGamesChanged(updates: List<GameUpdateEntity?>?) {
        if (updates == null) {
            return
        }
        val gameEntities: MutableList<GameEntity> = java.util.ArrayList()
        for (update in updates) {
            if (update!!.isPluggable && ("open" == update.indexPlugin) && update.isShowPlugin(PluginLocation.only_index)) {
                val game = update.transformGameEntity()
                if (HomePluggableUtils.isVisible(game)) {
                    gameEntities.add(game)
                }
            }
        }
        for (entity in gameEntities) {
            entity.entryMap = DownloadManager.getInstance(getApplication()).getDownloadGroup(entity.name)
        }
        Collections.sort(gameEntities, DownloadComparator)
        indexGames = gameEntities
        // Until slides or recommends exist the rows are left alone; the stored games are added at
        // the next rebuild.
        if (!slides.isNullOrEmpty() || !recommends.isNullOrEmpty()) {
            rebuildHomeItems()
        }
    }

    /**
     * Merges fetched games into the column whose id matches. If several columns match, the last
     * one wins; if none match, nothing happens.
     */
    fun attachSubjectGames(id: String, games: List<GameEntity>) {
        var homeList: MutableList<GameEntity>? = null
        for (i in 0..homeContents.lastIndex) {
            val data = homeContents[i].linkColumn
            if (data?.id == id) {
                homeList = data.data
            }
        }
        if (homeList == null) {
            return
        }
        // 移除没有图片的游戏，并统计移除的数量
        var removed = homeList.size
        var index = 0
        while (index < homeList.size) {
            if (TextUtils.isEmpty(homeList[index].image)) {
                homeList.removeAt(index--)
            } else {
                removed--
            }
            index++
        }
        // For example, 2 removed and 5 candidates gives 4 <= 5, so the column's own games are
        // passed to excludeGames first. With 3 candidates this step is skipped.
        if (removed * 2 <= games.size) {
            DownloadButtonUtils.excludeGames(homeList, games)
        }
        // 用随机抽取的游戏补足被移除的数量
        val resultIndices = RandomColorUtils.randomUniqueIndices(removed, games.size)
        for (randomIndex in resultIndices) {
            homeList.add(games[randomIndex])
        }
        rebuildHomeItems()
    }

    /**
     * Regenerates every row from the current fields in a fixed order: slides, recommends, plugin
     * games, then one block per content. Each call starts from an empty list, so calling it again
     * never duplicates rows.
     */
    fun rebuildHomeItems() {
        homeItems.clear()
        smartSubject?.apply {
            // Inserted only once homeContents is longer than the subject's sort index. For
            // example, sort 3 needs at least 4 contents; otherwise the subject waits for a later
            // rebuild.
            if (homeContents.size > sort) {
                val content = HomeContent("smart_subject", id ?: "", name
                        ?: "", linkColumn = this)
                // This changes homeContents itself, so the subject stays in place on later
                // rebuilds after smartSubject is cleared.
                homeContents.add(sort, content)
                smartSubject = null
            }
        }

        if (slides.isNotEmpty()) {
            homeItems.add(HomeItemData().apply { this.slides = this@HomeViewModel.slides })
        }

        if (recommends.isNotEmpty()) {
            homeItems.add(HomeItemData().apply { this.recommends = this@HomeViewModel.recommends })
        }

        if (!indexGames.isNullOrEmpty()) {
            homeItems.add(HomeItemData().apply { games = indexGames })
            // Runs after the games row is appended, so registerGame sees that row's index. Every
            // plugin game gets the same position.
            indexGames!!.forEach { registerGame(it) }
        }

        // Set by a game_vertical column, so the gap before the next content is the larger 8f
        // divider instead of 1f.
        var shouldAddDivider = false
        homeContents.forEachIndexed { index, homeContent ->
            val type = homeContent.linkType

            // No divider goes above the first content. For example, contents column
            // (game_vertical), game, video give the rows column, 8f, game, 1f, video.
            if (index != 0) {
                if (shouldAddDivider) {
                    homeItems.add(HomeItemData(null, null, null, null, 8f, null))
                    shouldAddDivider = false
                } else {
                    homeItems.add(HomeItemData(null, null, null, null, 1f, null))
                }
            }
            when (type) {
                "game",
                "video" -> {
                    homeItems.add(HomeItemData().apply {
                        this.position = index
                        attachGame = homeContent
                        // outerSequence is the content's index in homeContents.
                        attachGame?.linkGame?.outerSequence = position
                    })
                }

                "top_game_comment" -> {
                    // Adds three rows: a padding row, a title row with a fixed name, then the
                    // comment list. Each comment's game gets its inner index as sequence and the
                    // content index as outerSequence.
                    val dataTitle = HomeItemData().apply {
                        subject = SubjectEntity(name = "安利墙", type = type)
                    }
                    val title = HomeItemData()
                    SubjectItemBuilder.INSTANCE.applyLargePadding(title)
                    homeItems.add(title)
                    homeItems.add(dataTitle)
                    val amway = homeContent.linkTopGameComment
                    amway?.forEachIndexed { innerIndex, topGameComment ->
                        topGameComment.game.sequence = innerIndex
                        topGameComment.game.outerSequence = index
                    }
                    val topAmway = HomeItemData().apply {
                        position = index
                        this.amway = amway
                    }
                    homeItems.add(topAmway)
                }

                "column",
                "column_collection",
                "smart_subject",
                "column_test" -> {
                    // Region filtering runs on every rebuild and writes the filtered list back
                    // into the column.
                    homeContent.linkColumn?.apply {
                        data = RegionFilter.filterGames(data)
                    }

                    homeContent.linkColumn?.apply {
                        data?.let { columnGames ->
                            columnGames.forEach {
                                // Ids are recorded before substitution, so the set passed on holds
                                // this column's ids and those of every column handled earlier,
                                // including in earlier rebuilds since loadInitialData.
                                addedGameIds.add(it.id) // 记录下合集中所有游戏的 id
                                it.shouldShowNameSuffix = this.showSuffix
                            }
                            relatedColumnId?.also { relatedColumnId ->
                                DataPreloader.INSTANCE.substituteGames(columnGames, addedGameIds, relatedColumnId, firstRelatedColumn)
                                firstRelatedColumn = false
                            }
                        }
                    }

                    // Decides which divider goes before the next content.
                    shouldAddDivider = homeContent.linkColumn?.type == "game_vertical"
                    // The builder receives registerGame as a callback for each game row it adds.
                    SubjectItemBuilder.INSTANCE.buildItems(
                            homeItems as ArrayList<HomeItemBase>,
                            homeContent.linkColumn,
                            index, ::HomeItemData
                    ) { registerGame(it) }
                }

                else -> {
                    val unknown = HomeItemData().apply {
                        // Unlike the other rows, position here is index + 1.
                        position = index + 1
                        unknownData = ""
                    }
                    homeItems.add(unknown)
                }
            }
        }
        // Published as the same list instance on every rebuild.
        homeItemsLiveData.value = homeItems
    }
}

/*
 * Loads a paged subject screen and flattens it into rows of SubjectExposureData published through
 * itemsLiveData, with load progress in statusLiveData. On construction or refresh() three requests
 * run as a chain: slides, then recommends, then the first page of columns. Any step whose display
 * flag is false is skipped, and isInit is passed down so that later calls do not restart the
 * chain. Every change to links, recommends or subjects ends in rebuildItems(), which rebuilds
 * items and positionAndPackageMap from scratch. Two caches of games keyed by id feed the in-place
 * game swaps done by mergeSubjectGames and mergeColumnGames.
 */
package com.gh.gamecenter.subject2

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.filter.RegionFilter
import com.gh.common.iinterface.IOffsetable
import com.gh.common.util.DataPreloader
import com.gh.common.util.DownloadButtonUtils
import com.gh.common.util.GameListHelper
import com.gh.common.util.MapUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.RandomColorUtils
import com.gh.common.util.SubjectRecommendUtils
import com.gh.common.util.countOccurrences
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.SubjectRefreshEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.subject.data.GameSubjectData
import com.gh.gamecenter.subject.data.SubjectExposureData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.fenvifen.utils.Utils
import retrofit2.HttpException

/**
 * A null recommend is replaced by SubjectRecommendUtils.getDefaultRecommend(). Loading starts at
 * construction only when the resulting link is non-empty; otherwise statusLiveData keeps no value
 * until refresh() is called.
 */
@Suppress("PrivatePropertyName")
class SubjectViewModel(application: Application, recommend: SubjectRecommendEntity?) : AndroidViewModel(application), IOffsetable {

    /**
     * Subject from loadTopSubject waiting to be spliced into subjects at its sort index.
     * rebuildItems inserts it and clears it only once subjects holds more than sort entries, so it
     * stays pending across rebuilds until enough pages have arrived.
     */
    var insertSubject: SubjectEntity? = null
    var recommendEntity = recommend
        private set
    var links = arrayListOf<LinkEntity>()
        private set
    var subjects = mutableListOf<SubjectEntity>()
        private set
    var recommends = arrayListOf<SubjectRecommendEntity>()
        private set
    private val items = mutableListOf<SubjectExposureData>()

    /**
     * Preview games per subject id, filled by fetchSubjectGames. loadSubject reuses a hit instead
     * of calling the API again and passes a fresh ArrayList copy of it to mergeSubjectGames.
     */
    val subjectGamesCache = ArrayMap<String, List<GameEntity>>()
    /**
     * Per horizontal column id, holds the column's own games (minus a leading image game) followed
     * by refreshed games from loadColumnGames. mergeColumnGames pages through this list.
     */
    val columnGamesCache = ArrayMap<String, MutableList<GameEntity>>()

    /**
     * Next page for loadSubjects. It is reset to 1 on an initial load and incremented after every
     * response, including a null one.
     */
    var page = 1
    /**
     * Blocks overlapping non-initial page loads; an initial load ignores it.
     */
    private var isLoading = false

    private val sensitiveApi = RetrofitManager.getInstance(application).sensitiveApi

    /**
     * Scroll offset per adapter position for IOffsetable; a missing position reads as 0.
     */
    private val offsetMap = hashMapOf<Int, Int>()
    /**
     * Ids of every game seen by rebuildItems, handed to DataPreloader.preloadRelated. Only
     * refresh() resets it, so it keeps growing across rebuilds.
     */
    private var gameIds = hashSetOf<String>()

    /**
     * When this contains "(启动弹窗)" and has at most one "+", each prepared game in loadSubjects and
     * loadColumnGames gets setWelcomeDialogInfoIfAvailable().
     */
    var entrance = ""
    /**
     * Each key is a game's apk package names concatenated, followed by its row index in items; the
     * value is that index. For example, packages "a.b" and "c.d" on row 4 give the key "a.bc.d4"
     * mapped to 4.
     */
    val positionAndPackageMap = HashMap<String, Int>()

    val statusLiveData = MutableLiveData<LoadStatus>()
    val itemsLiveData = MediatorLiveData<List<SubjectExposureData>>()
    val eventLiveData = MutableLiveData<Any>()

    /**
     * If both the argument and the default are null, the null-safe check below sees no link and
     * nothing loads.
     */
    init {
        if (recommendEntity == null) {
            recommendEntity = SubjectRecommendUtils.getDefaultRecommend()
        }
        if (!recommendEntity?.link.isNullOrEmpty()) {
            refresh()
        }
    }

    override fun getOffset(position: Int): Int {
        return offsetMap[position] ?: 0
    }

    override fun setOffset(position: Int, offset: Int) {
        offsetMap[position] = offset
    }

    /**
     * A cache hit merges synchronously; a miss merges later, when fetchSubjectGames succeeds.
     */
    fun loadSubject(subjectId: String) {
        val cache = subjectGamesCache[subjectId]
        if (cache != null) {
            mergeSubjectGames(subjectId, ArrayList(cache))
        } else {
            fetchSubjectGames(subjectId)
        }
    }

    /**
     * First step of the chain. A null recommendEntity or display does not equal false, so the
     * slides are still requested. With isInit the chain moves on to loadRecommends on success and
     * on failure alike. This method never rebuilds, so new links only show after the next
     * rebuildItems.
     */
    fun loadLinks(isInit: Boolean) {
        // 直接跳过 loadLinks
        if (recommendEntity?.display?.slide == false) {
            if (isInit) {
                loadRecommends(isInit)
            }
            return
        }
        sensitiveApi.getBlockSlides(recommendEntity?.link)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<LinkEntity>>() {
                    override fun onResponse(response: List<LinkEntity>?) {
                        if (response != null) {
                            links = response as ArrayList
                        }
                        if (isInit) {
                            loadRecommends(isInit)
                        }
                    }

                    override fun onFailure(exception: HttpException?) {
                        if (isInit) {
                            loadRecommends(isInit)
                        }
                    }
                })
    }

    /**
     * Second step of the chain. It rebuilds on success and on failure, so the header row shows
     * whatever links and recommends exist, and with isInit it continues to loadSubjects.
     */
    fun loadRecommends(isInit: Boolean) {
        if (recommendEntity?.display?.recommend == false) {
            if (isInit) {
                loadSubjects(isInit)
            }
            return
        }
        sensitiveApi.getBlockRecommends(recommendEntity?.link)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<SubjectRecommendEntity>>() {
                    override fun onResponse(response: List<SubjectRecommendEntity>?) {
                        if (response != null) {
                            recommends = response as ArrayList
                        }
                        rebuildItems()
                        if (isInit) {
                            loadSubjects(isInit)
                        }
                    }

                    override fun onFailure(exception: HttpException?) {
                        rebuildItems()
                        if (isInit) {
                            loadSubjects(isInit)
                        }
                    }
                })
    }

    /**
     * A LIST_OVER status blocks even an initial load. refresh() sets INIT_LOADING before starting
     * the chain, so it can still reload after the list has ended.
     */
    fun loadSubjects(isInit: Boolean) {
        if ((isLoading && !isInit) || statusLiveData.value == LoadStatus.LIST_OVER) {
            return
        }
        isLoading = true
        if (isInit) {
            page = 1
        } else {
            statusLiveData.value = LoadStatus.LIST_LOADING
        }
        // The map runs on the io scheduler: each subject's games are region-filtered first, then
        // every remaining game is prepared.
        sensitiveApi.getBlockColumns(recommendEntity?.link, page)
                .map {
                    for (subject in it) {
                        subject.data = RegionFilter.filterGames(subject.data)
                        subject.data?.let { games ->
                            for (game in games) {
                                GameListHelper.prepareGame(game)
                                if (entrance.contains("(启动弹窗)") && entrance.countOccurrences("+") <= 1) {
                                    game.setWelcomeDialogInfoIfAvailable()
                                }
                            }
                        }
                    }
                    return@map it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<SubjectEntity>>() {
                    // An initial page replaces subjects even when it is empty, and reports
                    // INIT_LOADED. A later empty page reports LIST_OVER without rebuilding, and a
                    // non-empty one is appended.
                    override fun onResponse(response: List<SubjectEntity>?) {
                        if (response != null) {
                            if (isInit) {
                                subjects = response as MutableList
                                statusLiveData.value = LoadStatus.INIT_LOADED
                                rebuildItems()
                            } else if (response.isEmpty()) {
                                statusLiveData.value = LoadStatus.LIST_OVER
                            } else {
                                subjects.addAll(response)
                                statusLiveData.value = LoadStatus.LIST_LOADED
                                rebuildItems()
                            }
                            // Refresh games for horizontal columns are prefetched for each
                            // received page only when display.refresh is true.
                            if (recommendEntity?.display?.refresh == true) {
                                loadColumnGames(response)
                            }
                        }
                        page++
                        isLoading = false
                    }

                    // INIT_FAILED is reported only when nothing else can be shown. If links or
                    // recommends loaded, the failure is reported as LIST_FAILED so the header
                    // stays visible.
                    override fun onFailure(exception: HttpException?) {
                        if (isInit && (links.isEmpty() && recommends.isEmpty())) {
                            statusLiveData.value = LoadStatus.INIT_FAILED
                        } else {
                            statusLiveData.value = LoadStatus.LIST_FAILED
                        }
                        isLoading = false
                    }
                })
    }

    /**
     * Resets the list state and restarts the chain. Neither cache nor insertSubject is cleared,
     * and itemsLiveData keeps its old value until the next rebuild.
     */
    fun refresh() {
        links = arrayListOf()
        subjects = mutableListOf()
        gameIds = hashSetOf()
        recommends = arrayListOf()
        items.clear()
        statusLiveData.value = LoadStatus.INIT_LOADING
        loadLinks(true)
        // The top subject loads only when both text and name equal "游戏库" and the
        // "personalrecommend" preference is on (default true). It runs alongside the chain, and
        // its result is spliced in at whichever rebuild comes next.
        if (recommendEntity?.text == "游戏库") {
            if (recommendEntity?.name == "游戏库" && PreferenceUtils.getBooleanWithDefault("personalrecommend",true)
                    ) {
                loadTopSubject()
            }
        }
        DataPreloader.preload()
    }

    /**
     * If several subjects share the id, the last match wins. Games without an image are removed
     * and then replaced from games, so the count of removed games is insertCount. For example, one
     * image game plus 4 plain games gives insertCount 4, and 4 entries picked through
     * randomUniqueIndices are appended.
     */
    fun mergeSubjectGames(subjectId: String, games: List<GameEntity>) {
        var subjectGames: MutableList<GameEntity>? = null
        for (subject in subjects) {
            if (subject.id == subjectId) {
                subjectGames = subject.data
            }
        }
        if (subjectGames == null) {
            return
        }
        var insertCount = subjectGames.size
        var i = 0
        while (i < subjectGames.size) {
            if (TextUtils.isEmpty(subjectGames[i].image)) {
                // Stepping i back before the i++ below keeps i on the same slot, so the element
                // that shifted into it is checked too.
                subjectGames.removeAt(i--)
            } else {
                insertCount--
            }
            i++
        }
        // Exclusion runs only when games offers at least twice the number of slots, e.g. 4 slots
        // need 8 or more games.
        if (insertCount * 2 <= games.size) {
            DownloadButtonUtils.excludeGames(subjectGames, games)
        }
        val indices = RandomColorUtils.randomUniqueIndices(insertCount, games.size)
        for (index in indices) {
            subjectGames.add(games[index])
        }
        // The rebuild publishes the swapped games, because subjectGames is the subject's own list.
        rebuildItems()
    }

    /**
     * parentSubject is tried before childSubject. Neither this method nor mergeColumnGames
     * rebuilds items, so the caller must act on the returned flag.
     */
    fun expandItemData(itemData: SubjectExposureData): Boolean {
        itemData.parentSubject?.let {
            return mergeColumnGames(it)
        }
        itemData.childSubject?.let {
            return mergeColumnGames(it)
        }
        return false
    }

    fun clearOffsets() {
        offsetMap.clear()
    }

    /**
     * Column ids not yet cached are joined with "-". For example, horizontal columns A at index 0
     * and C at the last index produce "A-C", and a page whose columns are all cached makes no
     * request.
     */
    @SuppressLint("CheckResult")
    fun loadColumnGames(subjectList: List<SubjectEntity>) {
        var ids = ""
        for (x in 0 until subjectList.size) {
            val subject = subjectList[x]
            if (subject.type == "game_horizontal_slide" || subject.type == "game_horizontal") {
                if (!columnGamesCache.containsKey(subject.id)) {
                    ids += subject.id
                    if (x != subjectList.size - 1) {
                        ids += "-"
                    }
                }
            }
        }
        if (ids.isEmpty()) {
            return
        }
        sensitiveApi.getRefreshGames(MapUtils.toQueryParam("column_ids", ids))
                .map { subjectRefreshEntity ->
                    for (refresh in subjectRefreshEntity) {
                        for (game in refresh.games) {
                            GameListHelper.prepareGame(game)
                            if (entrance.contains("(启动弹窗)") && entrance.countOccurrences("+") <= 1) {
                                game.setWelcomeDialogInfoIfAvailable()
                            }
                        }
                        RegionFilter.filterGames(refresh.games)
                    }
                    return@map subjectRefreshEntity
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<SubjectRefreshEntity>>() {
                    // For each returned column, the cache is seeded with the column's current
                    // games minus a leading image game, then the refreshed games are appended. For
                    // example, data [img, g1, g2] with refresh [g3, g4] caches [g1, g2, g3, g4]. A
                    // column missing from subjectList is cached from the refresh games alone.
                    override fun onSuccess(data: List<SubjectRefreshEntity>) {
                        for (subjectRefreshEntity in data) {
                            for (subjectEntity in subjectList) {
                                if (subjectEntity.id != subjectRefreshEntity.columnId) {
                                    continue
                                }
                                subjectEntity.data?.let {
                                    val newList = it.toMutableList()
                                    if (it.isNotEmpty() && !it[0].image.isNullOrEmpty()) {
                                        newList.removeAt(0)
                                    }
                                    columnGamesCache[subjectEntity.id] = newList
                                }
                                break
                            }
                            val list = columnGamesCache[subjectRefreshEntity.columnId]
                            if (list == null) {
                                columnGamesCache[subjectRefreshEntity.columnId] = subjectRefreshEntity.games as MutableList<GameEntity>
                            } else {
                                list.addAll(subjectRefreshEntity.games)
                            }
                        }
                    }
                })
    }

    /**
     * Only onResponse is overridden, and it just stores the subject; rebuildItems does the splice
     * later.
     */
    private fun loadTopSubject() {
        sensitiveApi.blockSmartColumn
                .map {
                    it.data = RegionFilter.filterGames(it.data)
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<SubjectEntity>() {
                    override fun onResponse(response: SubjectEntity?) {
                        insertSubject = response
                    }
                })
    }

    /**
     * 将缓存中的游戏列表与原始数据进行合并
     * @return true 有数据更新
     */
    private fun mergeColumnGames(subject: SubjectEntity): Boolean {
        // Example: data [img, g1, g2] with cache [g1, g2, g3, g4]. lastId is g2, so the games
        // after it fill the list to 3 and data becomes [img, g3, g4]. On the next call lastId is
        // g4, nothing follows it, so the second pass restarts from the head and data becomes [img,
        // g1, g2].
        val subjectGames = subject.data
        if (subjectGames != null) {
            val cacheGames = columnGamesCache[subject.id]
            if (cacheGames != null) {
                // 带图片的首个游戏单独保留
                var firstValidGame: GameEntity? = null
                if (subjectGames.isNotEmpty() && !subjectGames[0].image.isNullOrEmpty()) {
                    firstValidGame = subjectGames[0]
                }
                // Equal sizes mean the cache offers nothing beyond what is shown.
                if (subjectGames.size == cacheGames.size) {
                    return false
                }

                // 原始数据中最后一个游戏的ID
                val lastId = subjectGames[subjectGames.size - 1].id
                // 合并后的数据
                val mergeGames = mutableListOf<GameEntity>()
                if (firstValidGame != null) {
                    mergeGames.add(firstValidGame)
                }
                var hasAdd = false

                // The loop stops once mergeGames matches the shown size, so a page keeps the
                // column's length.
                for (cacheGame in cacheGames) {
                    // 添加缓存数据
                    if (hasAdd) {
                        mergeGames.add(cacheGame)
                    }
                    // 找到数据后，开始把缓存数据添加到 mergeGames
                    if (cacheGame.id == lastId) {
                        hasAdd = true
                    }
                    if (mergeGames.size >= subjectGames.size) {
                        break
                    }
                }
                if (subjectGames.size > mergeGames.size) {
                    // 数据不足，从缓存开头重新获取
                    mergeGames.clear()
                    if (firstValidGame != null) {
                        mergeGames.add(firstValidGame)
                    }
                    for (cacheGame in cacheGames) {
                        mergeGames.add(cacheGame)
                        if (mergeGames.size >= subjectGames.size) {
                            break
                        }
                    }
                }
                // If even a restart from the head cannot fill the list, the cache is too short and
                // the data is left unchanged.
                if (subjectGames.size > mergeGames.size) {
                    return false
                }
                subject.data = mergeGames
                return true
            }
        }
        return false
    }

    /**
     * The preview is region-filtered and its apks filtered on the io scheduler. On success it is
     * cached and merged; on failure only a toast is shown.
     */
    private fun fetchSubjectGames(subjectId: String) {
        sensitiveApi.getColumnGamesPreview(subjectId)
                .map(RegionFilter.gameListMapper)
                .map(GameListHelper.filterGameListApks)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<GameEntity>>() {
                    override fun onResponse(response: List<GameEntity>?) {
                        if (response != null) {
                            subjectGamesCache[subjectId] = response
                            mergeSubjectGames(subjectId, ArrayList(response))
                        }
                    }

                    override fun onFailure(exception: HttpException?) {
                        Utils.showToast(getApplication(), "网络异常")
                    }
                })
    }

    /**
     * The key and value use items.size - 1, so this must be called right after the game's row is
     * added. In game_vertical_slide every indexed game maps to the banner row, with keys differing
     * by package names. It also sets gameLocation to INDEX and attaches the download group found
     * by the game's name.
     */
    private fun indexGame(game: GameEntity) {
        var index = ""
        for (apk in game.apk) {
            index += apk.packageName
        }
        positionAndPackageMap["$index${items.size - 1}"] = items.size - 1
        game.gameLocation = GameEntity.GameLocation.INDEX
        game.entryMap = DownloadManager.getInstance(getApplication()).getDownloadGroup(game.name)
    }

    /**
     * sequence is the game's position in subject.data, and outerSequence is the subject's index in
     * subjects.
     */
    private fun assignSequences(subject: SubjectEntity, outerSequence: Int) {
        subject.data?.let {
            for (i in it.indices) {
                val game = it[i]
                game.sequence = i
                game.outerSequence = outerSequence
            }
        }
    }

    /**
     * Spacer row whose only set field is score 16F.
     */
    private fun createPaddingItem(): SubjectExposureData {
        val paddingItem = SubjectExposureData()
        paddingItem.score = 16F
        return paddingItem
    }

    private fun rebuildItems() {
        items.clear()
        positionAndPackageMap.clear()
        // The header row carries links and recommends even when both are empty. It is added when
        // recommendEntity is null or its slide or recommend flag is true.
        if (recommendEntity == null || recommendEntity?.display?.recommend == true || recommendEntity?.display?.slide == true) {
            val item = SubjectExposureData()
            item.links = links
            item.recommendList = recommends
            items.add(item)
        }
        // Example: with sort 2 and five subjects, the inserted subject becomes the third. With two
        // subjects it stays pending. Because subjects itself is changed, later rebuilds keep the
        // subject without inserting it again.
        insertSubject?.let {
            if (subjects.size > it.sort) {
                subjects.add(it.sort, it)
                insertSubject = null
            }
        }
        // Subjects with no games add no rows, but they still consume a subjectIndex.
        subjects.forEachIndexed { subjectIndex, subject ->
            val gameList = subject.data
            if (gameList.isNullOrEmpty()) return@forEachIndexed
            gameList.forEach {
                gameIds.add(it.id)
                it.shouldShowNameSuffix = subject.showSuffix
            }
            subject.relatedColumnId?.let {
                DataPreloader.preloadRelated(gameList, gameIds, it, false)
            }
            // Every subject gets a leading spacer, except the first one when no header row exists.
            if ((recommendEntity == null || recommendEntity?.display?.recommend == true
                            || recommendEntity?.display?.slide == true) || subjectIndex != 0) {
                items.add(createPaddingItem())
            }
            var imageItemAdded = false
            // A first game with an image becomes its own row, except in column_collection. An
            // empty id falls back to the game's link.
            if (!(gameList[0].image.isNullOrEmpty() || subject.type == "column_collection")) {
                val item = SubjectExposureData()
                val game = gameList[0]
                if (game.id.isNullOrEmpty()) {
                    game.id = game.link ?: ""
                }
                assignSequences(subject, subjectIndex)
                val addIndex: Boolean
                // A column game inside image_slide shows as currentGame, with sequences set on its
                // inner games. Any other image game shows as relatedGame and is indexed only when
                // its type is "game".
                if (gameList[0].type == "column" && subject.type == "image_slide") {
                    item.currentGame = game
                    game.games?.forEachIndexed { index, innerGame ->
                        innerGame.sequence = index
                        innerGame.outerSequence = subjectIndex
                    }
                    addIndex = false
                } else {
                    item.relatedGame = game
                    item.relatedGame?.subjectData = GameSubjectData(subject.name, "", 0, false, "", true)
                    addIndex = gameList[0].type == "game"
                }
                items.add(item)
                if (addIndex) {
                    indexGame(game)
                }
                items.add(createPaddingItem())
                // image and image_slide subjects end after their image row and its spacer.
                if (subject.type == "image" || subject.type == "image_slide") return@forEachIndexed
                imageItemAdded = true
            }
            // Every type except gallery gets a row holding the subject itself. When an image row
            // came first, one more spacer is added before it.
            if (subject.type != "gallery") {
                val item = SubjectExposureData()
                if (imageItemAdded) {
                    items.add(createPaddingItem())
                }
                assignSequences(subject, subjectIndex)
                item.subject = subject
                items.add(item)
            }
            when (subject.type) {
                "game_vertical_slide" -> {
                    val item = SubjectExposureData()
                    item.subjectBanner = subject
                    items.add(item)
                    assignSequences(subject, subjectIndex)
                    for ((index, game) in gameList.withIndex()) {
                        if (game.image.isNullOrEmpty()) {
                            // The number is the game's rank starting at 1. With no leading image
                            // game, the first game gets 1; with one, the image game holds index 0
                            // and the next game gets 1.
                            game.subjectData = GameSubjectData(subject.name, subject.tag, index + if (gameList[0].image.isNullOrEmpty()) 1 else 0, subject.isOrder, subject.briefStyle, subject.showSuffix)
                            indexGame(game)
                        }
                    }
                }
                "game_horizontal_slide" -> {
                    val item = SubjectExposureData()
                    item.childSubject = subject
                    // An indexRightTop of "all" gets a column_test link that points at this
                    // column's id.
                    if (subject.indexRightTop == "all") {
                        subject.indexRightTopLink = LinkEntity().apply { text = subject.name; link = subject.id; type = "column_test" }
                    }
                    assignSequences(subject, subjectIndex)
                    items.add(item)
                }
                "game_horizontal" -> {
                    val item = SubjectExposureData()
                    item.parentSubject = subject
                    assignSequences(subject, subjectIndex)
                    items.add(item)
                }
                "column_collection" -> {
                    val item = SubjectExposureData()
                    item.subjectTop = subject
                    assignSequences(subject, subjectIndex)
                    items.add(item)
                }
                "gallery" -> {
                    val item = SubjectExposureData()
                    item.subjectBottom = subject
                    assignSequences(subject, subjectIndex)
                    subject.data?.let { list ->
                        if (list.size >= 7) {
                            for ((index, game) in list.withIndex()) {
                                game.sequence = index
                            }
                            items.add(item)
                        }
                    }
                }
                "gallery_slide" -> {
                    val item = SubjectExposureData()
                    item.subjectSide = subject
                    assignSequences(subject, subjectIndex)
                    subject.data?.let { list ->
                        if (list.size > 3) {
                            for ((index, game) in list.withIndex()) {
                                game.sequence = index
                            }
                            items.add(item)
                        }
                    }
                }
                else -> {
                    // Each game without an image gets its own row. A row with score 8F goes before
                    // the list only when the first game has no image.
                    for ((index, game) in gameList.withIndex()) {
                        if (game.image.isNullOrEmpty()) {
                            if (index == 0) {
                                items.add(SubjectExposureData().also {
                                    it.score = 8F
                                })
                            }
                            game.subjectData = GameSubjectData(subject.name, subject.tag, index + if (gameList[0].image.isNullOrEmpty()) 1 else 0, subject.isOrder, subject.briefStyle, subject.showSuffix)
                            val exposureData = SubjectExposureData()
                            exposureData.game = game
                            items.add(exposureData)
                            indexGame(game)
                        }
                    }
                    assignSequences(subject, subjectIndex)
                }
            }
        }
        // The same items list instance is published on every rebuild.
        itemsLiveData.value = items
    }

    /**
     * Builds a SubjectViewModel from the stored application and recommend for any requested class,
     * so callers must request SubjectViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(private val application: Application, private val recommend: SubjectRecommendEntity?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubjectViewModel(application, recommend) as T
        }
    }
}

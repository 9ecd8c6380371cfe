/*
 * Loads a paged block of game content and turns it into a flat list of rows for display. reload
 * clears the state and starts a chain of requests: slides, then recommends, then the first page of
 * columns. A stage whose display flag is off skips its request but still passes on to the next
 * stage. Each response updates the shared slideLinks, recommends and subjects lists, and
 * rebuildItems rebuilds the GameItemData rows and positionMap from them. Horizontal columns can
 * collect extra games in columnGameMap for refillItem to page through, and loadSubjectGames
 * refills a subject with random games.
 */
package com.gh.gamecenter.game

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.collection.ArrayMap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.filter.RegionSettingHelper
import com.gh.common.iinterface.IOffsetable
import com.gh.common.util.ApkActiveUtils
import com.gh.common.util.GameSubstituteRepositoryHelper
import com.gh.common.util.GameUtils
import com.gh.common.util.HomeBottomBarHelper
import com.gh.common.util.RandomUtils
import com.gh.common.util.UrlFilterUtils
import com.gh.common.util.countOccurrences
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.SubjectRefreshEntity
import com.gh.gamecenter.game.data.GameItemData
import com.gh.gamecenter.game.data.GameSubjectData
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Also implements IOffsetable by keeping one offset per row position in offsetMap.
 */
class GameViewModel(application: Application, var subjectRecommend: SubjectRecommendEntity?) : AndroidViewModel(application), IOffsetable {

    private var slideLinks = arrayListOf<LinkEntity>()
    private var subjects = mutableListOf<SubjectEntity>()
    private var recommends = arrayListOf<SubjectRecommendEntity>()
    /**
     * Rebuilt from scratch by every rebuildItems call; this same list instance is what gets passed
     * to itemsLiveData.
     */
    private val items = arrayListOf<GameItemData>()

    /**
     * Set while a columns request is in flight, so a second load-more is dropped until the
     * response or failure clears it; a refresh ignores it.
     */
    private var columnLoading: Boolean = false

    /**
     * Raw game lists per subject id from getSubjectGame. fillRandomGames always gets a copy, so
     * the cached list itself is never handed out.
     */
    private val subjectGamesCache = ArrayMap<String, List<GameEntity>>()

    /**
     * Games per horizontal column id: the column's own games with any leading image banner
     * removed, followed by every game from the refresh endpoint. mergeColumnGames reads windows
     * from it.
     */
    private val columnGameMap = ArrayMap<String, MutableList<GameEntity>>()

    /**
     * Next columns page to request. A refresh resets it to 1, and any successful response advances
     * it by one, even when the body is null.
     */
    private var page: Int = 1

    private val apiService = RetrofitManager.getInstance(application).sensitiveApi

    /**
     * Row position to offset; positions with no entry read as 0.
     */
    private val offsetMap = HashMap<Int, Int>()

    /**
     * Only read when columns or refreshed games come back: if it contains "(启动弹窗)" and has at most
     * one "+", setWelcomeDialogInfoIfAvailable is called on each game.
     */
    var filterText = ""

    val itemsLiveData = MediatorLiveData<List<GameItemData>>()
    val loadStatusLiveData = MutableLiveData<LoadStatus>()
    val messageLiveData = MutableLiveData<Any>()

    /**
     * Key is the game's apk package names joined together, followed by the row index; the value is
     * that row index. It is filled by bindGameEntry.
     */
    val positionMap = HashMap<String, Int>()

    /**
     * Ids of every game seen by rebuildItems since the last reload. It is passed to
     * GameSubstituteRepositoryHelper so substitutions can take already shown games into account.
     */
    private  var gameIds: HashSet<String> = hashSetOf()

    init {
        if (subjectRecommend == null) {
            subjectRecommend = HomeBottomBarHelper.loadGameBar()
        }
        // Loading starts only when the block has a non-empty link; otherwise nothing is posted
        // until reload is called.
        val link = subjectRecommend?.link
        if (!link.isNullOrEmpty()) {
            reload()
        }
    }

    /**
     * The lists are swapped for new instances rather than cleared, except items, which must keep
     * its identity because the same instance goes to itemsLiveData.
     */
    fun reload() {
        slideLinks = arrayListOf()
        subjects = arrayListOf()
        gameIds = hashSetOf()
        recommends = arrayListOf()
        items.clear()

        // INIT_LOADING is passed to loadStatusLiveData before the chain reaches loadColumns, whose
        // LIST_OVER check reads loadStatusLiveData.a().
        loadStatusLiveData.a(LoadStatus.INIT_LOADING)

        loadSlides(true)

        // Reloaded after the chain is only started. The requests are asynchronous, so their
        // callbacks run later on the main thread.
        GameSubstituteRepositoryHelper.reload()
    }

    /**
     * With isRefresh true it continues to loadRecommends whether the request succeeds or fails;
     * with false the result is only stored.
     */
    fun loadSlides(isRefresh: Boolean) {
        // A display flag that is null does not count as false, so the slides are still requested.
        if (subjectRecommend?.display?.slide == false) {
            if (isRefresh) loadRecommends(isRefresh)
            return
        }
        apiService.getBlockSlides(subjectRecommend?.link)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<LinkEntity>>() {
                    override fun onResponse(response: List<LinkEntity>?) {
                        if (response != null) {
                            slideLinks = response as ArrayList<LinkEntity>
                        }
                        // Slides alone trigger no rebuild; loadRecommends rebuilds once both the
                        // slides and the recommends are in.
                        if (isRefresh) loadRecommends(isRefresh)
                    }

                    override fun onFailure(e: HttpException?) {
                        if (isRefresh) loadRecommends(isRefresh)
                    }
                })
    }

    /**
     * Rebuilds the rows on success and on failure, so the header row appears before any column has
     * loaded.
     */
    fun loadRecommends(isRefresh: Boolean) {
        if (subjectRecommend?.display?.recommend == false) {
            if (isRefresh) loadColumns(isRefresh)
            return
        }
        apiService.getBlockRecommends(subjectRecommend?.link)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<SubjectRecommendEntity>>() {
                    override fun onResponse(response: List<SubjectRecommendEntity>?) {
                        if (response != null) {
                            recommends = response as ArrayList<SubjectRecommendEntity>
                        }
                        rebuildItems()

                        if (isRefresh) loadColumns(isRefresh)
                    }

                    // On failure recommends keeps the empty list that reload set, so the header
                    // row holds only slides.
                    override fun onFailure(e: HttpException?) {
                        rebuildItems()

                        if (isRefresh) loadColumns(isRefresh)
                    }
                })
    }

    /**
     * Handles both the first page (isRefresh true, from the chain) and load-more pages (false).
     * Refresh results replace subjects; later pages are appended to it.
     */
    fun loadColumns(isRefresh: Boolean) {
        // A refresh skips this guard on purpose, so it can run even while a load-more is in
        // flight.
        if (columnLoading && !isRefresh) {
            return
        }
        // This check applies to refreshes too, which is why reload first moves the status away
        // from LIST_OVER.
        if (loadStatusLiveData.a() === LoadStatus.LIST_OVER) {
            return
        }
        columnLoading = true
        if (isRefresh) {
            page = 1
        } else {
            loadStatusLiveData.a(LoadStatus.LIST_LOADING)
        }

        // On the background scheduler, each column's games are region-filtered, inactive apks are
        // removed, and the welcome-dialog info may be applied before anything reaches the main
        // thread.
        apiService.getBlockColumns(subjectRecommend?.link, page)
                .map { list ->
                    list.forEach { subject ->
                        subject.data = RegionSettingHelper.filterGames(subject.data)
                        subject.data?.forEach { game ->
                            ApkActiveUtils.removeInactiveApk(game)
                            if (filterText.contains("(启动弹窗)") && filterText.countOccurrences("+") <= 1) {
                                game.setWelcomeDialogInfoIfAvailable()
                            }
                        }
                    }
                    list
                }
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<SubjectEntity>>() {
                    override fun onResponse(subjectList: List<SubjectEntity>?) {
                        if (subjectList != null) {
                            // A refresh with an empty list still gives INIT_LOADED and a rebuild
                            // with no columns; for a later page, an empty list gives LIST_OVER and
                            // stops further paging.
                            if (isRefresh) {
                                subjects = subjectList as MutableList<SubjectEntity>
                                loadStatusLiveData.a(LoadStatus.INIT_LOADED)
                                rebuildItems()
                            } else {
                                if (subjectList.isEmpty()) {
                                    loadStatusLiveData.a(LoadStatus.LIST_OVER)
                                } else {
                                    subjects.addAll(subjectList)
                                    loadStatusLiveData.a(LoadStatus.LIST_LOADED)
                                    rebuildItems()
                                }
                            }

                            // Fetches extra games only for the columns in this response, not for
                            // the whole list.
                            if (subjectRecommend?.display?.refresh == true) {
                                refreshColumnGames(subjectList)
                            }
                        }

                        page++
                        columnLoading = false
                    }

                    override fun onFailure(e: HttpException?) {
                        // INIT_FAILED is used only when nothing at all could be shown; if the
                        // header has content, the page stays up and gets LIST_FAILED instead.
                        if (isRefresh && slideLinks.isEmpty() && recommends.isEmpty()) {
                            loadStatusLiveData.a(LoadStatus.INIT_FAILED)
                        } else {
                            loadStatusLiveData.a(LoadStatus.LIST_FAILED)
                        }
                        columnLoading = false
                    }
                })
    }

    /**
     * Builds a "-"-joined list of horizontal column ids that have no entry in columnGameMap and
     * fetches their extra games. For example, columns x (game_horizontal), y (image) and z
     * (game_horizontal_slide) give "x-z": x is not last and gets a "-", y is skipped, and z is
     * last and gets none.
     */
    @SuppressLint("CheckResult")
    private fun refreshColumnGames(subjectList: List<SubjectEntity>) {
        var ids = ""
        subjectList.forEachIndexed { index, subject ->
            if (subject.type == "game_horizontal_slide" || subject.type == "game_horizontal") {
                if (!columnGameMap.containsKey(subject.id)) {
                    ids += subject.id
                    if (index != subjectList.size - 1) {
                        ids += "-"
                    }
                }
            }
        }

        // Every eligible column already has a cache entry, so no request is made.
        if (ids.isEmpty()) {
            return
        }

        // The block passed on the next line removes inactive apks and may apply the welcome-dialog
        // info for each refreshed game, before the main-thread callback.
        apiService.getBlockSubjectRefresh(UrlFilterUtils.getFilterQuery("column_ids", ids))
                .b { list ->
                    list.forEach { subjectRefresh ->
                        subjectRefresh.games.forEach { game ->
                            ApkActiveUtils.removeInactiveApk(game)
                            if (filterText.contains("(启动弹窗)") && filterText.countOccurrences("+") <= 1) {
                                game.setWelcomeDialogInfoIfAvailable()
                            }
                        }
                        RegionSettingHelper.filterGames(subjectRefresh.games)
                    }
                    list
                }
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(object: BiResponse<List<SubjectRefreshEntity>>() {
                    // For each refreshed column, the cache entry is first seeded from the column's
                    // current games and then the new games are appended. The result is the shown
                    // games followed by the extra ones.
                    override fun onSuccess(data: List<SubjectRefreshEntity>) {
                        data.forEach { subjectRefresh ->
                            for (column in subjectList) {
                                if (column.id == subjectRefresh.columnId) {
                                    column.data?.let {
                                        // A copy is taken, so removing the banner from the cache
                                        // leaves the column's displayed data untouched.
                                        val subData = ArrayList<GameEntity>(it)
                                        if (subData.isNotEmpty() && !subData[0].image.isNullOrEmpty()) {
                                            // 删除广告栏
                                            subData.removeAt(0)
                                        }
                                        columnGameMap[column.id] = subData
                                    }

                                    break
                                }
                            }

                            // Null here only when no column in subjectList matched the columnId,
                            // or the matching column had null data.
                            val list = columnGameMap[subjectRefresh.columnId]

                            // 缓存为空，直接覆盖
                            if (list == null) {
                                columnGameMap[subjectRefresh.columnId] = subjectRefresh.games as MutableList<GameEntity>
                            } else {
                                // 缓存不为空，需要追加内容
                                list.addAll(subjectRefresh.games)
                            }
                        }
                    }
                })
    }

    /**
     * @return Boolean true 代表数据有更新，false 代表无更新
     */
    fun refillItem(itemData: GameItemData): Boolean {
        // Only horizontal rows (secondSubjectEntity for game_horizontal, fourthSubjectEntity for
        // game_horizontal_slide) can be refilled; a row that holds neither returns false.
        if (itemData.secondSubjectEntity != null) {
            return mergeColumnGames(itemData.secondSubjectEntity!!)
        }

        if (itemData.fourthSubjectEntity != null) {
            return mergeColumnGames(itemData.fourthSubjectEntity!!)
        }

        return false
    }

    /**
     * Moves the column to the next window of cached games, as many as it shows now. For example,
     * with data A..E and a cache of A..J, the last shown id is E, so the result is F..J. If the
     * cache holds only A..H, the window F..H is too short, and the result restarts from the top as
     * A..E.
     */
    private fun mergeColumnGames(subject: SubjectEntity): Boolean {
        val data = subject.data ?: return false
        // Columns that were never refreshed have no cache entry, so there is nothing to merge.
        val cache = columnGameMap[subject.id] ?: return false

        var title: GameEntity? = null
        if (data.isNotEmpty() && !data[0].image.isNullOrEmpty()) {
            title = data[0]
        }

        // 服务器的数量与缓存的数量相等，说明没有增量，直接返回
        if (data.size == cache.size) {
            return false
        }

        // The window starts right after the last game currently shown.
        val requestId = data[data.size - 1].id

        val resultList = mutableListOf<GameEntity>()
        if (title != null) {
            resultList.add(title)
        }
        var startAdd = false
        // The title banner counts toward the size limit, so the window holds data.size minus one
        // games when a banner exists.
        for (i in cache.indices) {
            if (startAdd) resultList.add(cache[i])
            if (cache[i].id == requestId) startAdd = true

            if (resultList.size >= data.size) {
                break
            }
        }

        // 如果 merge 完的数量与服务器返回的数量不一致，则需要重置 merge 结果
        if (data.size > resultList.size) {
            resultList.clear()
            if (title != null) {
                resultList.add(title)
            }

            for (i in cache.indices) {
                resultList.add(cache[i])

                if (resultList.size >= data.size) {
                    break
                }
            }
        }

        // Even the cache from the start is too small to fill the column, so the column is left
        // unchanged.
        if (data.size > resultList.size) {
            return false
        }

        subject.data = resultList
        return true
    }

    /**
     * Uses the cached list when there is one; otherwise the list is fetched once, cached and then
     * used.
     */
    fun loadSubjectGames(subjectId: String) {
        val list = subjectGamesCache[subjectId]
        if (list != null) {
            fillRandomGames(subjectId, ArrayList(list))
        } else {
            fetchSubjectGames(subjectId)
        }
    }

    /**
     * Region filtering and active-apk filtering are applied to the whole list before it is cached,
     * so cache hits skip both.
     */
    private fun fetchSubjectGames(subjectId: String) {
        apiService.getSubjectGame(subjectId)
                .map(RegionSettingHelper.filterGameFunction)
                .map(ApkActiveUtils.activeListFunction)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<GameEntity>>() {

                    // A null body leaves the cache empty, so the next call fetches again.
                    override fun onResponse(gameEntities: List<GameEntity>?) {
                        gameEntities?.let {
                            subjectGamesCache[subjectId] = gameEntities
                            fillRandomGames(subjectId, ArrayList(it))
                        }
                    }

                    override fun onFailure(e: HttpException?) {
                        Utils.toast(getApplication(), "网络异常")
                    }
                })
    }

    /**
     * Drops every game without an image from the subject and replaces them with the same number of
     * games drawn from list. For example, 10 games of which 4 have no image leave 6, and size ends
     * at 4; with 8 or more candidates, the games already shown are excluded first, then 4 random
     * indices are added.
     */
    private fun fillRandomGames(subjectId: String, list: List<GameEntity>) {
        val subjectEntity = subjects.findLast { it.id == subjectId }
        val subjectData = subjectEntity?.data ?: return
        // 移除没有图片的条目，size 为移除的数量
        var size = subjectData.size
        // removeAt(i--) and the i++ below cancel each other, so the element that moves into slot i
        // is checked next.
        var i = 0
        while (i < subjectData.size) {
            if (TextUtils.isEmpty(subjectData[i].image)) {
                subjectData.removeAt(i--)
            } else {
                size--
            }
            i++
        }
        var innerList = list

        // 随机打乱的前提是扩展后的 list 不小于原 list 的 size
        if (size * 2 <= list.size) {
            // Excluding already shown games is done only when at least twice the needed number of
            // candidates exist; otherwise list is used as it is.
            innerList = GameUtils.excludeExistingGames(subjectData, list)
        }

        val index = RandomUtils.randomDistinctInts(size, innerList.size)
        for (i in index) {
            subjectData.add(innerList[i])
        }

        rebuildItems()
    }

    /**
     * Flattens the header, the subjects and their games into rows, in display order. A 16f-rating
     * spacer goes before each subject with data, except the first one when there is no header.
     */
    private fun rebuildItems() {
        items.clear()
        positionMap.clear()

        // A null subjectRecommend shows the header; otherwise it is shown when the recommend flag
        // or the slide flag is true.
        val hasSecondContent = subjectRecommend == null || subjectRecommend?.display?.recommend!! || subjectRecommend?.display?.slide!!
        if (hasSecondContent) {
            // Recommend or Slide
            val secondItem = GameItemData()
            secondItem.linkList = slideLinks
            secondItem.subjectRecommendList = recommends
            items.add(secondItem)
        }

        // Counts every subject, skipped ones included, so a leading empty subject still gives the
        // next subject its spacer.
        var subjectPosition = 0
        subjects.forEach { subjectEntity ->
            val data = subjectEntity.data
            if (data.isNullOrEmpty()) {
                subjectPosition++
                return@forEach
            }
            // 记录游戏id
            data?.forEach {
                // These ids stay in gameIds across rebuilds and are cleared only by reload.
                gameIds.add(it.id)
            }
            // 游戏替换
            subjectEntity.relatedColumnId?.let {
                // May change data in place before the rows below read data[0] and the game list.
                GameSubstituteRepositoryHelper.replaceDisplayedGames(data, gameIds, it, false)
            }


            // 添加分割线
            if (hasSecondContent || subjectPosition != 0) {
                items.add(createSpacer())
            }

            val image = data[0].image
            // A first game with an image is shown as a banner row, except in column_collection.
            // For image and image_slide subjects the banner is the whole subject, so they stop
            // after its trailing spacer.
            val hasItem3 = if (!image.isNullOrEmpty() && subjectEntity.type != "column_collection") {
                val item = GameItemData()
                // id 为空时使用 link 作为 id
                if (data[0].id.isNullOrEmpty()) {
                    data[0].id = data[0].link ?: ""
                }
                // Added before bindGameEntry, which keys the banner by the last item's position.
                items.add(item)
                // Column-type banners in image_slide go to thirdGameEntity; every other banner
                // goes to secondGameEntity and gets a subject label with only the name set.
                if (data[0].type == "column" && subjectEntity.type == "image_slide") {
                    item.thirdGameEntity = data[0]
                } else {
                    item.secondGameEntity = data[0]
                    item.secondGameEntity?.setSubjectData(GameSubjectData(subjectEntity.name, null, null, false, null, false))
                    if (data[0].type == "game") {
                        bindGameEntry(data[0])
                    }
                }
                items.add(createSpacer())
                if (subjectEntity.type == "image" || subjectEntity.type == "image_slide") {
                    subjectPosition++
                    return@forEach
                }
                true
            } else {
                false
            }

            // Every type except gallery gets a title row holding the whole subject; if a banner
            // came before it, an extra spacer is added first.
            if (subjectEntity.type != "gallery") {
                val item3 = GameItemData()
                if (hasItem3) items.add(createSpacer())
                item3.subjectEntity = subjectEntity
                items.add(item3)
            }

            // Game rows in a vertical slide are added as a single row, so each game's positionMap
            // entry points at that one row index.
            if (subjectEntity.type == "game_vertical_slide") {
                val item4 = GameItemData()
                item4.thirdSubjectEntity = subjectEntity
                items.add(item4)

                data.forEachIndexed { sequence, gameEntity ->
                    if (gameEntity.image.isNullOrEmpty()) {
                        // Display numbers start at 1 either way: with a banner at index 0, the
                        // game at index 1 gets 1 + 0; without a banner, the game at index 0 gets 0
                        // + 1.
                        gameEntity.setSubjectData(GameSubjectData(subjectEntity.name, subjectEntity.tag, sequence + (if (data[0].image.isNullOrEmpty()) 1 else 0), subjectEntity.isOrder, subjectEntity.briefStyle, subjectEntity.showSuffix))
                        bindGameEntry(gameEntity)
                    }
                }
            } else if (subjectEntity.type == "game_horizontal_slide") {
                val item4 = GameItemData()
                item4.fourthSubjectEntity = subjectEntity
                items.add(item4)
            } else if (subjectEntity.type == "game_horizontal") {
                val item4 = GameItemData()
                item4.secondSubjectEntity = subjectEntity
                items.add(item4)
            } else if (subjectEntity.type == "column_collection") {
                val item5 = GameItemData()
                item5.fifthSubjectEntity = subjectEntity
                items.add(item5)
            } else if (subjectEntity.type == "gallery") {
                val item6 = GameItemData()
                item6.sixthSubjectEntity = subjectEntity
                // A gallery needs at least 7 games and a gallery_slide more than 3; otherwise the
                // subject gives only its spacer and title rows, or just the spacer for gallery.
                if (subjectEntity.data == null || subjectEntity.data!!.size < 7) {
                    subjectPosition++
                    return@forEach
                }
                subjectEntity.data!!.forEachIndexed { index, entity -> entity.sequence = index + 1 }
                items.add(item6)
            } else if (subjectEntity.type == "gallery_slide") {
                val item7 = GameItemData()
                item7.seventhSubjectEntity = subjectEntity
                if (subjectEntity.data == null || subjectEntity.data!!.size <= 3) {
                    subjectPosition++
                    return@forEach
                }
                subjectEntity.data!!.forEachIndexed { index, entity -> entity.sequence = index + 1 }
                items.add(item7)
            } else {
                // Every other type gets one row per game without an image; an 8f spacer comes
                // first only when the game at index 0 has no image.
                data.forEachIndexed { sequence, gameEntity ->
                    if (gameEntity.image.isNullOrEmpty()) {
                        if (sequence == 0) {
                            val spacer = GameItemData()
                            spacer.rating = 8f
                            items.add(spacer)
                        }
                        // Same numbering as the vertical slide: the label counts from 1, while
                        // sequence keeps the raw list index.
                        gameEntity.setSubjectData(GameSubjectData(subjectEntity.name, subjectEntity.tag, sequence + (if (data[0].image.isNullOrEmpty()) 1 else 0), subjectEntity.isOrder, subjectEntity.briefStyle, subjectEntity.showSuffix))
                        val item5 = GameItemData()
                        gameEntity.sequence = sequence
                        item5.gameEntity = gameEntity
                        items.add(item5)
                        bindGameEntry(gameEntity)
                    }
                }
            }
            // Reached by every subject that does not return early above.
            subjectPosition++
        }

        // Receives the same items list on every rebuild.
        itemsLiveData.a(items)
    }

    /**
     * Must be called right after the game's row is added, since items.size - 1 is taken as that
     * row's index.
     */
    private fun bindGameEntry(gameEntity: GameEntity) {
        var idStr = ""
        gameEntity.apk.forEach { idStr += it.packageName }
        // For example, a game with the single package p whose row sits at index 7 gets the key
        // "p7" with the value 7.
        positionMap[idStr + (items.size - 1)] = items.size - 1
        gameEntity.gameLocation = GameEntity.GameLocation.INDEX
        gameEntity.entryMap = DownloadManager.getInstance(getApplication()).getEntryMap(gameEntity.name)
    }

    /**
     * The rating value is what tells a spacer apart from the other GameItemData rows: 16f between
     * sections, 8f before a game list.
     */
    private fun createSpacer(): GameItemData {
        return GameItemData().apply {
            rating = 16f
        }
    }

    override fun getOffset(position: Int): Int {
        return offsetMap[position] ?: 0
    }

    override fun setOffset(position: Int, offset: Int) {
        offsetMap[position] = offset
    }

    override fun resetOffsets() {
        offsetMap.clear()
    }

    /**
     * Passes the optional subjectRecommend through to the constructor, which is not possible with
     * the default no-argument factory.
     */
    class Factory(private val application: Application, private val subjectRecommend: SubjectRecommendEntity?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return GameViewModel(application, subjectRecommend) as T
        }
    }
}

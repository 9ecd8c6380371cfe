/*
 * Prepares the sections of a game's description page and fills its related-games section with up
 * to four recommended games, publishing the list through LiveData. processDetailEntities sets
 * spacing, groups neighbouring sections into one box and resolves each custom column's display
 * flags, then starts loading tag icons. loadRelatedGames stores the list, fetches digests for up
 * to three related game ids and then calls fetchRecommendedGames, which adds hot games, attaches
 * the result and posts the list. detailList and recommendedGames carry state between these
 * asynchronous steps, and their callbacks run on the main thread. sendSuggestion posts an update
 * request for the current game, and Factory passes that game to the constructor.
 */
package com.gh.gamecenter.gamedetail.desc

import android.app.Application
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.facebook.common.util.UriUtil
import com.gh.common.exposure.meta.MetaUtil
import com.gh.common.repository.RemenkapaiRepository
import com.gh.common.util.ApkActiveUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.RandomUtils
import com.gh.common.util.SPUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.createRequestBody
import com.gh.common.util.replaceUnsupportedHtmlTag
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.gamedetail.entity.CustomColumn
import com.gh.gamecenter.gamedetail.entity.DetailEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.squareup.picasso.Picasso
import com.jallenix.rom.checker.RomIdentifier
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * game may be null; sendSuggestion then sends an empty game_id and gameId is null.
 */
class DescViewModel(application: Application, val game: GameEntity?) :
    AndroidViewModel(application) {


    /**
     * Receives detailList only after the recommended games are attached, and never on failure of
     * the hot-games request.
     */
    val detailListLiveData = MutableLiveData<ArrayList<DetailEntity>>()
    /**
     * Holds the list passed to loadRelatedGames by reference, so the same objects are changed and
     * posted later; it is empty until that call, so getScrollPosition returns 0 before it.
     */
    private var detailList = arrayListOf<DetailEntity>()

    /**
     * Related games that have an apk, read by fetchRecommendedGames and placed before the hot
     * games.
     */
    private var recommendedGames = arrayListOf<GameEntity>()


    fun loadRelatedGames(dataList: ArrayList<DetailEntity>) {

        detailList = dataList
        val tmpRecommendedGames = arrayListOf<GameEntity>()

        // Only the first section with a non-null relatedGames is used; if that list is empty, the
        // hot-games path below is taken.
        val relatedGamesDetailEntity = detailList.find { it.relatedGames != null }

        // 没有相关游戏，直接请求最热游戏
        if (relatedGamesDetailEntity == null || relatedGamesDetailEntity.relatedGames.isNullOrEmpty()) {
            // recommendedGames is not cleared on this path, so the hot-games step merges with
            // whatever it already holds, which is empty on the first call.
            fetchRecommendedGames()
            return
        }

        // 有相关游戏，使用相关游戏的游戏作为 RecommendedGame
        // 把所有相关游戏都放在一个数据列表中
        val relatedGamesList = arrayListOf<String>()
        // Filling stops at three ids. A category with more than three games fills the remaining
        // slots at random and ends the loop. Smaller categories are added up to the free slots
        // until the list reaches three. Example: categories of 2 and 5 games give the 2, then 1 random
        // pick from the 5, which is 3 - 2.
        for (categoryEntity in relatedGamesDetailEntity.relatedGames!!) {
            when {
                // A small category fills at most the free slots, so the list never passes three
                // and the count requested from the random picker is always positive here.
                categoryEntity.game!!.size > 3 -> {
                    val randomNumbers =
                        RandomUtils.randomDistinctInts(3 - relatedGamesList.size, categoryEntity.game!!.size)

                    for (i in randomNumbers) {
                        relatedGamesList.add(categoryEntity.game!![i])
                    }
                    break
                }
                else -> {
                    relatedGamesList.addAll(categoryEntity.game!!.take(3 - relatedGamesList.size))
                    if (relatedGamesList.size == 3)
                        break
                }
            }
        }

        val recommendationList = arrayListOf<GameEntity>()

        // One digest request per chosen id, so at most three requests.
        val apiList = arrayListOf<Observable<GameEntity>>()
        for (gameId in relatedGamesList) {
            apiList.add(
                RetrofitManager.getInstance(getApplication())
                    .getSensitiveApi()
                    .getGameDigest(gameId)
            )
        }
        // mergeDelayError lets every request finish even if one fails, and emits digests in
        // arrival order, so the recommendations need not follow the order of relatedGamesList.
        Observable.mergeDelayError(apiList)
            .map(ApkActiveUtils.activeEntityFunction)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<GameEntity>() {
                override fun onNext(entity: GameEntity) {
                    addIfHasApk(entity)
                }

                override fun onComplete() {
                    tmpRecommendedGames.addAll(recommendationList)
                    // The list replaces the field instead of adding to it, so repeated loads do
                    // not pile up games.
                    recommendedGames = tmpRecommendedGames
                    fetchRecommendedGames()
                }

                // Digests that arrived before the error are kept, and the hot games are still
                // fetched, so the section is filled in either outcome.
                override fun onFailure(exception: HttpException?) {
                    tmpRecommendedGames.addAll(recommendationList)
                    recommendedGames = tmpRecommendedGames
                    fetchRecommendedGames()
                }

                // Games without an apk entry are dropped; if 1 of 3 digests has none, only 2
                // related games go forward.
                private fun addIfHasApk(entity: GameEntity) {
                    if (entity.apk.isNotEmpty()) {
                        recommendationList.add(entity)
                    }
                }
            })
    }

    private fun fetchRecommendedGames() {
        // Asks for 4 hot games, the same as the cap below, so the hot games alone can fill the
        // section.
        RemenkapaiRepository.getRemenkapai(4)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ games ->
                val allRecommendedGames = arrayListOf<GameEntity>()
                allRecommendedGames.addAll(recommendedGames)
                allRecommendedGames.addAll(games)

                // Related games come first, so with 3 related and 4 hot games the 7 are cut to the
                // 3 related games plus the first hot one.
                val collection = when {
                    // 如果相关游戏和最热游戏加起来大于 4 个的话，取前面 4 个
                    allRecommendedGames.size > 4 -> SubjectEntity(data = allRecommendedGames.subList(0, 4))
                    else -> SubjectEntity(data = allRecommendedGames)
                }
                // Only the first section with non-null relatedGames gets the collection, the same
                // section chosen in loadRelatedGames.
                for (detailEntity in detailList) {
                    if (detailEntity.relatedGames != null) {
                        detailEntity.recommendedGames = collection
                        break
                    }
                }

                // The list is posted only from this success callback; on error the stack trace is
                // printed and nothing is posted, even if related games loaded.
                detailListLiveData.postValue(detailList)

            }, { it.printStackTrace() })
    }

    /**
     * Sends the app version, channel, device and ROM details with the current game as a form body.
     */
    fun sendSuggestion() {
        val params = HashMap<String, String>()
        params["from"] = ""
        params["ghversion"] = PackageUtils.getVersionName()
        params["channel"] = HaloApp.getInstance().channel
        params["type"] = Build.MODEL
        params["sdk"] = Build.VERSION.SDK_INT.toString()
        params["version"] = Build.VERSION.RELEASE
        params["source"] = HaloApp.getInstance().application.getString(R.string.app_name)
        params["imei"] = MetaUtil.getImei()
        params["manufacturer"] = Build.MANUFACTURER // 手机厂商
        params["rom"] = RomIdentifier.getRom().name + " " + RomIdentifier.getRom().versionName // rom信息
        params["suggestion_type"] = "游戏求更新"
        params["game_id"] = game?.id ?: ""
        // With a null game or no apk, the string template prints null in the place of the missing
        // values.
        params["message"] = "求更新：${game?.name}(${game?.apk?.firstOrNull()?.packageName}, " +
                "${game?.apk?.firstOrNull()?.version})"

        val body = params.createRequestBody()
        // The toast shows only on a successful response; other outcomes are left to Response.
        RetrofitManager.getInstance(getApplication()).api.postSuggestion(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(body: ResponseBody) {
                    super.onResponse(body)
                    ToastUtils.showToast("感谢您的反馈信息，我们将尽快处理~")
                }
            })
    }

    /**
     * Changes the entries in place and returns the same list. Stored flags decide whether tags
     * start expanded and whether the expand hint appears.
     */
    fun processDetailEntities(detailEntityList: ArrayList<DetailEntity>): ArrayList<DetailEntity> {
        // 调整间距
        val bigPaddingTop = DisplayUtils.dip2px(12f)
        val smallPaddingTop = DisplayUtils.dip2px(15f)
        // Becomes true once a column takes the hint, so at most one column per call shows it.
        var hasShownHintCurrentSession =
            SPUtils.getBoolean("has_shown_expanded_game_detail_tags_hint")
        var hasExpandedTags = false

        // Every section gets the same top and bottom padding, and only the first gets
        // bigPaddingTop as its top.
        detailEntityList.forEachIndexed { index, detailEntity ->
            detailEntity.paddingTop = smallPaddingTop
            detailEntity.paddingBottom = smallPaddingTop
            if (index == 0) detailEntity.paddingTop = bigPaddingTop
        }

        // Mock 一条”游戏简介“
        detailEntityList.firstOrNull {
            it.type == DetailEntity.DetailSection.DES.value
        }?.let { desEntity ->
            desEntity.type = DetailEntity.DetailSection.CUSTOM_COLUMN.value
            desEntity.customColumn = CustomColumn(
                id = "1",
                name = "游戏简介",
                des = desEntity.des,
                nameIcon = UriUtil.getUriForResourceId(R.drawable.ic_game_desc).toString(),
                showDesRowNum = 3,
                showInfoTag = false
            )
        }

        // 连续的模块绘制在一个框里
        detailEntityList.forEachIndexed { index, detailEntity ->
            if (detailEntity.type == DetailEntity.DetailSection.NOTICE.value
                || detailEntity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value
                || detailEntity.type == DetailEntity.DetailSection.GAME_INFO.value
            ) {

                // Runs of NOTICE, CUSTOM_COLUMN and GAME_INFO are chained: for the types A, B, C
                // in a row, A is bound to the next, B to both sides and C to the previous one.
                if (index + 1 != detailEntityList.size
                    && (detailEntityList[index + 1].type == DetailEntity.DetailSection.CUSTOM_COLUMN.value
                            || detailEntityList[index + 1].type == DetailEntity.DetailSection.NOTICE.value
                            || detailEntityList[index + 1].type == DetailEntity.DetailSection.GAME_INFO.value)
                ) {

                    detailEntity.shouldBoundTogetherWithNextItem = true
                    detailEntityList[index + 1].shouldBoundTogetherWithPreviousItem = true
                }
            }
        }

        // 对 customColumn 进行检查
        detailEntityList.forEach {
            if (it.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value) {
                // A first_expand column opens expanded only until tags have been expanded once;
                // the flag is stored after the loop.
                if (it.customColumn?.showInfoTagDesType == "first_expand"
                    && !SPUtils.getBoolean("has_expanded_game_detail_tags")
                ) {
                    it.customColumn?.showInfoTagDesType = "expand"
                    hasExpandedTags = true
                }

                // A column that shows info tags but has no description opens its tags expanded.
                if (it.customColumn?.showInfoTag == true
                    && TextUtils.isEmpty(it.customColumn?.des)
                ) {
                    it.customColumn?.showInfoTagDesType = "expand"
                }

                // A null tag list also passes the size check, since null is not equal to 0.
                if (it.customColumn?.showInfoTagDes == true
                    && it.customColumn?.infoTag?.size != 0
                    && it.customColumn?.showInfoTagDesType != "expand"
                    && !hasShownHintCurrentSession
                ) {
                    it.customColumn?.showExpandTagsHint = true
                    hasShownHintCurrentSession = true
                }

                // The mocked intro column is left out by name, since it has no brief text.
                if (TextUtils.isEmpty(it.customColumn?.desBrief)
                    && it.customColumn?.name != "游戏简介"
                ) {
                    it.customColumn?.showDesType = "all"
                }

                // HTML is cleaned only when a brief exists; desFull is cleaned in the same step if
                // it is present.
                it.customColumn?.let { customColumn ->
                    if (!TextUtils.isEmpty(customColumn.desBrief)) {
                        if (customColumn.desFull != null) {
                            customColumn.desFull = customColumn.desFull!!.replaceUnsupportedHtmlTag()
                        }

                        customColumn.desBrief =
                            customColumn.desBrief!!.replaceUnsupportedHtmlTag()
                    }
                }

                // This runs after the cleanup, so des takes the cleaned full text when a brief was
                // present; the mocked column has no desFull and keeps its des.
                it.customColumn?.let { customColumn ->
                    customColumn.des = customColumn.desFull ?: customColumn.des
                }
            }
        }

        // Stores the flag once after the loop, so later calls no longer turn first_expand into
        // expand.
        if (hasExpandedTags) {
            SPUtils.setBoolean("has_expanded_game_detail_tags", true)
        }

        preloadTagIcons(detailEntityList)

        return detailEntityList
    }

    /**
     * Warms the Picasso cache for the icons of every info tag in custom columns, so they can show
     * without delay when drawn.
     */
    private fun preloadTagIcons(detailEntityList: ArrayList<DetailEntity>) {
        detailEntityList.forEach { detailEntity ->
            if (detailEntity.type == DetailEntity.DetailSection.CUSTOM_COLUMN.value) {
                detailEntity.customColumn?.apply {
                    infoTag?.forEach { tagV2 ->
                        try {
                            // fetch loads into the cache with no target. A failing load is printed
                            // and the loop goes on to the next tag.
                            Picasso.with(getApplication())
                                .load(tagV2.icon)
                                .fetch()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    val gameId: String? = game?.id

    /**
     * The list position the page jumps to on a scroll request: the recommended-games section, or
     * the top when there is none.
     */
    fun getScrollPosition(): Int = detailList.indexOfFirst { it.relatedGames != null }.coerceAtLeast(0)

    /**
     * Lets the game be passed to the constructor, since AndroidViewModel otherwise receives only
     * the Application.
     */
    class Factory(
        private val mApplication: Application,
        private val game: GameEntity?
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: it returns a DescViewModel whatever modelClass was requested.
            @Suppress("UNCHECKED_CAST")
            return DescViewModel(mApplication, game) as T
        }
    }
}

/*
 * Serves a random sample of games for a fixed column and caches the filtered list in memory. The
 * first call, or any call while the cache is empty, fetches the column. It applies the region
 * filter and keeps games with a non-empty apk, which refills the cache. It then samples and maps
 * the result through the active-list function. Later calls skip the network and emit a sample
 * taken straight from the cache.
 */
package com.gh.common.repository

import com.gh.common.filter.RegionSettingHelper
import com.gh.common.util.ApkActiveUtils
import com.gh.common.util.RandomUtils
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

object RemenkapaiRepository {

    /**
     * Shared by filterValidGames, which replaces it, and randomSample, which reads it. Nothing in
     * this object clears it.
     */
    private var cachedGames: ArrayList<GameEntity> = ArrayList()

    @JvmStatic
    fun getRemenkapai(size: Int): Observable<List<GameEntity>> {
        // An empty cache, including one left empty after filtering, causes a fresh fetch.
        return if (cachedGames.isEmpty()) {
            RetrofitManager.getInstance(HaloApp.getInstance().application)
                    .sensitiveApi
                    .fixedColumnGames
                    .map(RegionSettingHelper.filterGameFunction)
                    .map { gameList ->
                        filterValidGames(gameList)
                    }
                    .map { randomSample(size) }
                    .map(ApkActiveUtils.activeListFunction)
        } else {
            // The cached path skips the region filter and the active-list mapping; it emits only
            // the sample.
            Observable.create(ObservableOnSubscribe { emitter -> emitter.onNext(randomSample(size)) })
        }
    }

    private fun randomSample(size: Int): List<GameEntity> {
        // When more games are asked for than are cached, the whole cache is returned in order. For
        // example, size 12 with 10 cached returns all 10.
        return if (size > cachedGames.size) {
            cachedGames
        } else {
            // The ints are used as indices into the cache. Size 3 with 10 cached yields three
            // games at those positions.
            val originIntSequence = RandomUtils.randomDistinctInts(size, cachedGames.size)
            val sampleList = mutableListOf<GameEntity>()
            originIntSequence.forEach {
                sampleList.add(cachedGames[it])
            }
            sampleList
        }
    }

    private fun filterValidGames(list: List<GameEntity>): List<GameEntity> {
        val gameList: MutableList<GameEntity> = mutableListOf()
        list.forEach {
            if (it.apk.isNotEmpty()) {
                gameList.add(it)
            }
        }
        // Replaces the cache wholesale with only the games that have an apk.
        cachedGames = gameList as ArrayList<GameEntity>
        return cachedGames
    }
}

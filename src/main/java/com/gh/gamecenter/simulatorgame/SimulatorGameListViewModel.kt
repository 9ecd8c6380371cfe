/*
 * Loads simulator games page by page from the API, filtered by one simulator type, and turns each
 * loaded list into the result the fragment shows. On every list change it drops inactive games
 * whose downloaded file is gone, deleting them through SimulatorGameManager, and numbers the
 * remaining games from 1. For each kept game it records a package-based key in positionMap and
 * attaches its download entries. The fragment later uses these to send download updates to the
 * right rows.
 */
package com.gh.gamecenter.simulatorgame

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.simulator.SimulatorGameManager
import com.gh.common.util.UrlFilterUtils
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class SimulatorGameListViewModel(application: Application, private var type: String) : ListViewModel2<GameEntity, GameEntity>(application) {
    override fun provideDataSingle(page: Int): Single<List<GameEntity>> {
        return mApi.getSimulatorGames(HaloApp.getInstance().gid, page, getFilter())
    }

    private val mApi: ApiService
    val positionMap = HashMap<String, Int>()

    private fun getFilter(): String {
        return UrlFilterUtils.getFilterQuery("type", type)
    }

    override fun provideDataObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    init {
        val retrofit = RetrofitManager.getInstance(application)
        this.mApi = retrofit.api
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, object : Observer<List<GameEntity>> {
            override fun onChanged(data: List<GameEntity>) {
                // The map is rebuilt from scratch on each emission so keys from an earlier list
                // cannot point at stale rows.
                positionMap.clear()
                val list = ArrayList<GameEntity>()
                // Numbering starts at 1 to match the adapter, whose row 0 is not a game.
                var index = 1
                for (g in data) {
                    // Only the first apk's URL is checked; a game with an empty apk list has no
                    // downloaded entity.
                    val downloadEntity = g.apk.firstOrNull()?.let { SimulatorGameManager.getDownloadedEntity(it.url) }
                    // Inactive games whose downloaded file no longer exists are removed instead of shown
                    if (!g.active && downloadEntity != null && !File(downloadEntity.path).exists()) {
                        SimulatorGameManager.deleteSimulatorGame(g.id) {
                            // Do nothing
                        }
                    } else {
                        // Positions count only the games shown, so a dropped game shifts none.
                        recordGamePosition(g, index)
                        list.add(g)
                        index++
                    }
                }
                mResultLiveData.setValue(list)
            }
        })
    }

    private fun recordGamePosition(gameEntity: GameEntity, index: Int) {
        // The key joins every apk package name, then the simulator's package, then the index. With
        // apks "a" and "b", simulator package "s" and index 2, the key is "abs2". A missing
        // simulator appends the text "null", as Kotlin string concatenation does.
        var packageName1 = ""
        for (apk in gameEntity.apk) {
            packageName1 += apk.packageName
        }
        packageName1 += gameEntity.simulator?.apk?.packageName

        positionMap[packageName1 + index] = index
        gameEntity.gameLocation = GameEntity.GameLocation.INDEX
        // Entries are fetched by game name, the same name the fragment's download watcher compares
        // against.
        gameEntity.entryMap = DownloadManager.getInstance(getApplication<Application>()).getEntryMap(gameEntity.name)
    }

    /**
     * Passes the type to the constructor, which the default factory cannot supply.
     */
    class Factory(private val mApplication: Application, private val mType: String) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SimulatorGameListViewModel(mApplication, mType) as T
        }
    }

}

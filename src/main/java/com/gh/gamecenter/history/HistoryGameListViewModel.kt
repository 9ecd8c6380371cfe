/*
 * Pages browsed games out of the local history database and lets the user delete one. Each page
 * reads 20 rows and converts each history row to a GameEntity. mergeResultLiveData passes the
 * loaded list straight to mResultLiveData. Data comes only through provideDataSingle, since
 * provideDataObservable returns null.
 */
package com.gh.gamecenter.history

import android.app.Application
import com.gh.common.AppExecutor
import com.gh.common.history.HistoryDatabase
import com.gh.common.history.HistoryHelper
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.GameEntity
import io.reactivex.Observable
import io.reactivex.Single

class HistoryGameListViewModel(application: Application) : ListViewModel<GameEntity, GameEntity>(application) {
    override fun provideDataSingle(page: Int): Single<List<GameEntity>> {
        // The offset is (page - 1) * 20, so page 1 reads rows 0 to 19 and page 3 starts at 40.
        // Pages after 5 return an empty list, which caps the list at 100 games.
        return if (page > 5) Single.create { it.onSuccess(ArrayList()) }
        else HistoryDatabase.getInstance().gameDao().getGamesWithOffset(20, (page - 1) * 20).map {
            it.map { it.convertHistoryGameEntityToGameEntity() }
        }
    }

    fun removeHistory(gameEntity: GameEntity) {
        val list = mResultLiveData.value
        if (list != null) {
            // The entry is deleted from storage before it is dropped from the in-memory list.
            HistoryHelper.deleteGame(gameEntity.id)
            list.remove(gameEntity)
            if (list.size == 0) {
                // When the last game is removed, a full refresh runs after 100 ms instead of an
                // empty list being published.
                AppExecutor.uiExecutor.executeDelayed(Runnable { load(LoadType.REFRESH) }, 100)
            } else {
                // Reassigning the same list notifies observers so the adapter redraws.
                mResultLiveData.value = list
            }
        }
    }

    override fun provideDataObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) {
            mResultLiveData.value = it
        }
    }
}

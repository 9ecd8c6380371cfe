/*
 * Supplies the followed-games list for the current user and lets a follow be cancelled, with the
 * list trimmed in place. provideDataObservable fetches the follows by user id, passes them through
 * the region filter and then the active-list mapping, and mergeResultLiveData republishes the list
 * as the result unchanged. cancelConcern asks ConcernUtils to delete the follow. Only on success
 * does it record the change for analytics and call removeGameById, which edits mListLiveData's
 * list and then either republishes it or reloads.
 */
package com.gh.gamecenter.mygame

import android.app.Application
import com.gh.common.filter.RegionSettingHelper
import com.gh.common.util.ApkActiveUtils
import com.gh.common.util.ConcernUtils
import com.gh.common.util.DataCollectionUtils
import com.gh.common.util.DataUtils
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.Observable

class MyFollowedGameViewModel(application: Application) : ListViewModel2<GameEntity, GameEntity>(application) {
    override fun provideDataObservable(page: Int): Observable<List<GameEntity>> {
        // The page argument is not passed to the request, so every page load issues the same
        // getConcern call.
        return RetrofitManager.getInstance(getApplication()).api
                .getConcern(UserManager.getInstance().userId)
                .map(RegionSettingHelper.filterGameFunction)
                .map(ApkActiveUtils.activeListFunction)
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { games -> mResultLiveData.setValue(games) }
    }

    fun getCurrentList(): List<GameEntity> {
        // Returns an empty list before the first load has set a value.
        return mListLiveData.value ?: emptyList()
    }

    fun cancelConcern(gameEntity: GameEntity) {
        ConcernUtils.deleteConcern(getApplication<Application>(), gameEntity.id, object : ConcernUtils.onConcernListener {
            override fun onSuccess() {
                val metaData = HashMap<String, Any>()
                metaData["状态"] = getApplication<Application>().getString(R.string.cancel_concern)
                DataUtils.addLabeledProperties(getApplication(), "游戏关注", gameEntity.name, metaData)
                DataCollectionUtils.reportConcern(getApplication(), gameEntity.name, gameEntity.id,
                        HaloApp.getInstance().application.getString(R.string.cancel_concern))
                removeGameById(gameEntity.id)
            }

            override fun onFailure() {
                Utils.toast(getApplication(), R.string.concern_cancel_failure)
            }
        })
    }

    fun removeGameById(gameId: String) {
        mListLiveData.value?.let {
            var hasDeleted = false
            val iterator = it.iterator()

            // Removes the matching game, then every directly following row whose isRelated is
            // true, stopping at the first row that is not related; for [A, B related, C related,
            // D] and id A the list becomes [D]. Rows before the match are never touched.
            while (iterator.hasNext()) {
                val entity = iterator.next()
                if (entity.id == gameId) {
                    hasDeleted = true
                    iterator.remove()
                } else if (hasDeleted) {
                    if (entity.isRelated) {
                        iterator.remove()
                    } else {
                        break
                    }
                }
            }

            // The list is edited in place, so setValue re-sends the same instance to notify
            // observers, and an empty result triggers a full refresh instead; if no id matched,
            // the unchanged list is still republished.
            if (it.size == 0) {
                load(LoadType.REFRESH)
            } else {
                mListLiveData.setValue(it)
            }
        }
    }
}

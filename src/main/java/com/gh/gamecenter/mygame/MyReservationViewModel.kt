/*
 * Loads the current user's game reservations page by page and applies reservation changes to the
 * shown list. Pages come from provideDataSingle, while provideDataObservable returns null. Each
 * list update rebuilds positionAndPackageMap before publishing the list. deleteReservation and
 * cancelReservation share requestReservationChange, which posts the game id to one of two
 * endpoints. On success it refreshes ReservationRepository and then either reloads the list or
 * removes the game locally.
 */
package com.gh.gamecenter.mygame

import android.annotation.SuppressLint
import android.app.Application
import com.gh.common.runOnUiThread
import com.gh.common.repository.ReservationRepository
import com.gh.common.util.createRequestBody
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class MyReservationViewModel(application: Application) : ListViewModel2<GameEntity, GameEntity>(application) {

    override fun provideDataObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    override fun provideDataSingle(page: Int): Single<List<GameEntity>> {
        return RetrofitManager.getInstance(getApplication())
                .api
                .getGameReservations(UserManager.getInstance().userId, page, Utils.getTime(getApplication<Application>()))
    }

    /**
     * Adapter position of each shown game, keyed by its apk package names plus the position, so a
     * download event can find the rows of its package.
     */
    val positionAndPackageMap = HashMap<String, Int>()

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { games ->
            positionAndPackageMap.clear()
            games?.forEachIndexed { position, game ->
                var packageNames = ""
                // Package names are joined with no separator before the position is appended; a
                // game with apks a.b and c.d at position 2 gets the key a.bc.d2 mapped to 2.
                game.apk.forEach { packageNames += it.packageName }
                positionAndPackageMap[packageNames + position] = position
            }
            mResultLiveData.setValue(games)
        }
    }

    @SuppressLint("CheckResult")
    fun deleteReservation(game: GameEntity) {
        requestReservationChange(game, true)
    }

    fun cancelReservation(game: GameEntity) {
        requestReservationChange(game, false)
    }

    @SuppressLint("CheckResult")
    private fun requestReservationChange(gameEntity: GameEntity, deleteReservation: Boolean) {
        val bodyContent = HashMap<String, String>()
        bodyContent["game_id"] = gameEntity.id

        // The if/else yields one Single, requested on the io scheduler and observed on the main
        // thread, so the shared subscriber handles either endpoint.
        if (deleteReservation) {
            RetrofitManager.getInstance(getApplication())
                            .api
                            .deleteGameReservation(bodyContent.createRequestBody())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
        } else {
            RetrofitManager.getInstance(getApplication())
                    .api
                    .cancelGameReservation(bodyContent.createRequestBody())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }.subscribe(object: BiResponse<ResponseBody>() {
            override fun onSuccess(data: ResponseBody) {
                ReservationRepository.refreshReservations()

                val games = mListLiveData.value
                if (games != null && games.size == 1) {
                    // 最后一项删除，刷新当前列表
                    runOnUiThread { load(LoadType.REFRESH) }
                } else {
                    // Otherwise the game is removed by id and the list is republished, which also
                    // rebuilds positionAndPackageMap through mergeResultLiveData; if no row
                    // matches, the list is republished unchanged, and a null list is set as null.
                    val entity = games?.firstOrNull { it.id == gameEntity.id }
                    entity?.also { game -> games.remove(game) }
                    mListLiveData.setValue(games)
                }
            }

            override fun onFailure(exception: Exception) {
                // On failure the list is left as it is and only the exception message is shown.
                Utils.toast(getApplication(), exception.message)
                exception.printStackTrace()
            }
        })
    }
}

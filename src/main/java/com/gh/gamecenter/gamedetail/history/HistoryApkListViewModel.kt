/*
 * Lists a game's older APK versions, showing each one as its own game row. Pages of ApkEntity come
 * from getHistoryApks, and mergeResultLiveData turns each list in mListLiveData into GameEntity
 * copies posted to mResultLiveData. The template game is either handed in through Factory or
 * fetched by loadGameDigest from init, which then calls load itself. Rows are built only while
 * game is non-null. hasApkLiveData is set to true when the first row's APK has a downloadStatus
 * other than "off".
 */
package com.gh.gamecenter.gamedetail.history

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class HistoryApkListViewModel(application: Application, private val gameId: String, var game: GameEntity?)
    : ListViewModel<ApkEntity, GameEntity>(application) {

    /**
     * Only ever posted true in this class, so it never flips back to false once set.
     */
    val hasApkLiveData = MutableLiveData<Boolean>()

    /**
     * Returns null for any page and is used only by provideDataObservable.
     */
    fun nullObservable(i: Int): Nothing? {
        return null
    }

    init {
        // When a game is supplied, the constructor starts no load, and the first load must be
        // triggered elsewhere.
        if (game == null) {
            loadGameDigest()
        }
    }

    override fun provideDataObservable(page: Int): Observable<ApkEntity>? {
        return nullObservable(page)
    }

    override fun provideDataSingle(page: Int): Single<MutableList<ApkEntity>> {
        // Supplies one page of history APKs for gameId, with the page number passed through
        // unchanged.
        return RetrofitManager.getInstance(getApplication()).sensitiveApi
                .getHistoryApks(gameId, page)
    }

    /**
     * Loading starts whether or not the digest request succeeds. On failure game stays null, so
     * no rows are built from the loaded page.
     */
    fun loadGameDigest() {
        RetrofitManager.getInstance(getApplication()).sensitiveApi.getGameDigest(gameId).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<GameEntity>() {
            override fun onResponse(gameEntity: GameEntity?) {
                handleGameDigest(gameEntity)
            }

            fun handleGameDigest(gameEntity: GameEntity?) {
                // The digest is stored before load is called, so rows built from the first page
                // already use it.
                game = gameEntity
                load(LoadType.NORMAL)
            }

            override fun onFailure(exception: HttpException?) {
                load(LoadType.NORMAL)
            }
        })
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, object: Observer<MutableList<ApkEntity>> {
            override fun onChanged(oldApk: MutableList<ApkEntity>?) {
                handleApks(oldApk)
            }

            fun handleApks(oldApks: MutableList<ApkEntity>?) {
                val newApks = mutableListOf<GameEntity>()
                // takeIf yields null when game is null, so nothing is added and an empty list is
                // posted.
                oldApks!!.takeIf { game != null }?.forEach {
                    // Each APK gets its own clone. For example, game id "g1" with APK version
                    // "2.0" gives id "g1:2.0", the game name with a trailing space, and an apk
                    // list holding only that APK.
                    newApks.add(game!!.clone().apply {
                        isReservable = false
                        id = "${game?.id}:${it.version}"
                        name = "${game?.name} "
                        this.apk = arrayListOf(it)
                    })
                }

                if (newApks.isNotEmpty()) {
                    val firstGameApk = newApks.first().apk.first()
                    // Only the first row's APK is checked, not the rest of the list.
                    if (firstGameApk.downloadStatus != "off") {
                        hasApkLiveData.postValue(true)
                    }
                }
                mResultLiveData.postValue(newApks)
            }
        })
    }

    class Factory(private val mApplication: Application,
                  private val gameId: String,
                  private val game: GameEntity?): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and this view model is always returned under an unchecked
            // cast.
            return HistoryApkListViewModel(mApplication, gameId, game) as T
        }
    }

}

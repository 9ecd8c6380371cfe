/*
 * Loads a column collection's header record first and only then pages through its links. load
 * picks the path. With no collection yet, it resets paging and calls loadCollection, whose success
 * stores the collection in collectionLiveData and starts loadData. Its failure sets the load
 * status to empty for HTTP 404 and to failed otherwise. After that, pages come from
 * provideDataObservable on the sensitive API, and mergeResultLiveData passes each list to the
 * result unchanged.
 */
package com.gh.gamecenter.game.columncollection.detail

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.GameColumnCollection
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ColumnCollectionDetailViewModel(application: Application, private val mCollectionId: String) : ListViewModel<LinkEntity, LinkEntity>(application) {

    private val api = RetrofitManager.getInstance(getApplication<Application>()).api
    private val mSensitiveApi = RetrofitManager.getInstance(HaloApp.getInstance().application).sensitiveApi

    private val collectionLiveData = MutableLiveData<GameColumnCollection>()

    fun getCollectionLiveData(): MutableLiveData<GameColumnCollection> {
        return collectionLiveData
    }

    override fun provideDataObservable(page: Int): Observable<List<LinkEntity>> {
        return mSensitiveApi.getGameColumnCollectionList(mCollectionId, page)
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) {
            mResultLiveData.value = it
        }
    }

    @SuppressLint("CheckResult")
    fun loadCollection() {
        // The request runs on the IO scheduler and its callbacks run on the main thread, which
        // setting LiveData through value needs.
        mSensitiveApi.getGameColumnCollection(mCollectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<GameColumnCollection>() {
                    override fun onResponse(collection: GameColumnCollection) {
                        super.onResponse(collection)
                        collectionLiveData.value = collection
                        // The list is loaded only after the header has arrived, so the page never
                        // shows links without their collection.
                        loadData()
                    }

                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        if (e?.code() == 404) {
                            // 没有找到专题合集
                            mLoadStatusLiveData.value = LoadStatus.INIT_EMPTY
                        } else {
                            mLoadStatusLiveData.value = LoadStatus.INIT_FAILED
                        }
                    }
                })
    }

    override fun load(loadType: LoadType) {
        // A missing collection comes before the load type, so even a refresh or retry goes back
        // through loadCollection until the header has loaded once.
        if (collectionLiveData.value == null) {
            initLoadParams()
            loadCollection()
        } else if (loadType == LoadType.REFRESH) {
            initLoadParams()
            loadData()
        } else if (loadType == LoadType.RETRY) {
            // Retry sets the list-loaded status before loading again and, unlike refresh, does not
            // reset the paging state.
            mLoadStatusLiveData.value = LoadStatus.LIST_LOADED
            loadData()
        } else {
            loadData()
        }
    }

    /**
     * Builds the view model with the application instance and the given id. The unchecked cast to
     * T holds only when this view model class is the one requested.
     */
    class Factory(private val collectionId: String) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return ColumnCollectionDetailViewModel(HaloApp.getInstance().application, collectionId) as T
        }

    }
}

/*
 * Pages a subject's game list from the column endpoint and republishes each page list unchanged as
 * the result. A refresh fetches the column settings first, but only while subjectData asks for an
 * update. The settings are copied into the shared SubjectData before the list loads. A failed
 * settings request still goes on to load the list. Factory builds the view model around a given
 * SubjectData.
 */
package com.gh.gamecenter.subject

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class SubjectListViewModel(application: Application, val subjectData: SubjectData) : ListViewModel2<GameEntity, GameEntity>(application) {

    var size: SubjectSettingEntity.Size
    var selectedTags = arrayListOf<String>()

    init {
        // Starts with the "全部大小" size entry. Nothing in this class changes it afterwards.
        size = SubjectSettingEntity.Size(text = "全部大小")
    }

    override fun provideDataObservable(page: Int): Observable<MutableList<GameEntity>> {
        return RetrofitManager.getInstance(getApplication())
                .sensitiveApi.getColumn(subjectData.subjectId, subjectData.sort, subjectData.filter, page)
    }

    override fun mergeResultLiveData() {
        // The result LiveData mirrors the list LiveData one to one, with no transformation between
        // them.
        mResultLiveData.addSource(mListLiveData, Observer { mResultLiveData.value = it })
    }

    private fun fetchSettings() {
        val api = RetrofitManager.getInstance(getApplication()).sensitiveApi
        api.getColumnSettings(subjectData.subjectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<SubjectSettingEntity>() {
                    override fun onResponse(response: SubjectSettingEntity?) {
                        super.onResponse(response)
                        // The flag is cleared before loadData, so later refreshes skip the
                        // settings request until something sets the flag to true again.
                        subjectData.requireUpdateSetting = false
                        subjectData.tagType = response?.tag
                        subjectData.isOrder = response?.order
                        // On a null response, tagType and isOrder become null, briefStyle becomes
                        // empty and showSuffix becomes true.
                        subjectData.briefStyle = response?.briefStyle ?: ""
                        subjectData.showSuffix = response?.showSuffix ?: true
                        loadData()
                    }

                    override fun onFailure(exception: HttpException?) {
                        // The flag stays true here, so the next refresh requests the settings
                        // again before loading.
                        super.onFailure(exception)
                        loadData()
                    }
                })
    }

    override fun load(loadType: LoadType) {
        // A refresh resets the paging parameters. A retry resets the status to LIST_LOADED before
        // loading again.
        if (loadType == LoadType.REFRESH) {
            initLoadParams()
        } else if (loadType == LoadType.RETRY) {
            mLoadStatusLiveData.value = LoadStatus.LIST_LOADED
        }

        // Settings are only fetched on a refresh. For example, a load-more with the flag still
        // true goes straight to loadData, using whatever settings SubjectData already holds.
        if (subjectData.requireUpdateSetting && loadType == LoadType.REFRESH)
            fetchSettings()
        else
            loadData()
    }

    class Factory(mApplication: Application, private val subjectData: SubjectData) : ViewModelProvider.NewInstanceFactory() {
        private val application: Application = mApplication

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // The factory ignores modelClass and always returns this type through an unchecked
            // cast.
            return SubjectListViewModel(application,subjectData) as T
        }
    }

}

/*
 * Loads help categories for the fragment and publishes each result as a Resource on
 * helpCategoryLiveData. Loading starts in init and runs again on every loadData call. A non-empty
 * collectionId picks the QA collection request, and otherwise the general help category request is
 * used. Both requests run on the io scheduler and deliver on the main thread, which is where
 * LiveData.setValue must be called. Factory exists because the default provider cannot supply
 * collectionId.
 */
package com.gh.gamecenter.help

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.entity.HelpCategoryEntity
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class HelpQaCategoryViewModel(application: Application, private val collectionId: String?) : AndroidViewModel(application) {
    /**
     * The API is taken from the RetrofitManager instance for the application context.
     */
    private val mApi = RetrofitManager.getInstance(getApplication()).api

    val helpCategoryLiveData = MutableLiveData<Resource<List<HelpCategoryEntity>>>()

    init {
        loadData()
    }

    fun loadData() {
        // Both null and "" pick the general help categories.
        if (!collectionId.isNullOrEmpty()) {
            loadQaCollection()
        } else {
            loadHelpCategory()
        }
    }

    /**
     * The returned Disposable is not kept, so the CheckResult lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    fun loadQaCollection() {
        mApi.getQaCollection(collectionId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<HelpCategoryEntity>>() {
                override fun onSuccess(data: List<HelpCategoryEntity>) {
                    // Success data goes out as is, and the fragment shows an empty list as the
                    // empty view.
                    helpCategoryLiveData.value = Resource.success(data)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Failures that are not an HttpException become a Resource with a null
                    // exception, which the fragment shows as no connection.
                    helpCategoryLiveData.value = Resource.error(exception as? HttpException)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadHelpCategory() {
        mApi.helpCategory.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<HelpCategoryEntity>>() {
                override fun onSuccess(data: List<HelpCategoryEntity>) {
                    helpCategoryLiveData.value = Resource.success(data)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Same mapping as loadQaCollection: a non-HTTP failure is passed on as null.
                    helpCategoryLiveData.value = Resource.error(exception as? HttpException)
                }
            })
    }

    class Factory(private val collectionId: String?) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The application comes from the HaloApp singleton rather than from modelClass. The
            // unchecked cast assumes that HelpQaCategoryViewModel is the class requested.
            return HelpQaCategoryViewModel(HaloApp.getInstance().application, collectionId) as T
        }
    }
}

/*
 * Loads the data for the help screen: a QA config when a qaId is given, otherwise the help
 * category list, each exposed through its own LiveData. The first request starts from the
 * constructor, and loadData can be called again to retry. RxJava runs each request on the io
 * scheduler and delivers the result on the main thread, where it is posted to the LiveData the
 * fragment reads.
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
import com.gh.gamecenter.retrofit.service.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class HelpContainerViewModel(application: Application, val qaId: String?, val qaCollectionId: String?) :
        AndroidViewModel(application) {
    private val apiService: ApiService
    /**
     * Pair of (active, search) flags from the QA config; null both before any result and after a
     * failed request.
     */
    val configLiveData = MutableLiveData<Pair<Boolean, Boolean>>()
    /**
     * Success or error resource for the category list.
     */
    val categoryLiveData = MutableLiveData<Resource<List<HelpCategoryEntity>>>()

    init {
        val retrofitManager = RetrofitManager.getInstance(getApplication())
        apiService = retrofitManager.api
        // Starting the load here means the first request runs once per view model instance, not on
        // each fragment recreation.
        loadData()
    }

    fun loadData() {
        // qaId alone decides which request runs; qaCollectionId plays no part in loading.
        if (!qaId.isNullOrEmpty()) {
            loadQaConfig()
        } else {
            loadHelpCategory()
        }
    }

    @SuppressLint("CheckResult")
    fun loadHelpCategory() {
        apiService.helpCategory
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<HelpCategoryEntity>>() {
                    override fun onSuccess(data: List<HelpCategoryEntity>) {
                        categoryLiveData.postValue(Resource.success(data))
                    }

                    override fun onFailure(e: Exception) {
                        super.onFailure(e)
                        // Any failure that is not an HttpException yields an error resource
                        // holding null.
                        val exception = e as? HttpException
                        categoryLiveData.postValue(Resource.error(exception))
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun loadQaConfig() {
        apiService.getQaConfig(qaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // The body is parsed as a JSON object that must contain both booleans; for
                        // example {"active":true,"search":false} posts (true, false).
                        val `object` = JSONObject(data.string())
                        val active = `object`.getBoolean("active")
                        val search = `object`.getBoolean("search")
                        configLiveData.postValue(Pair(active, search))
                    }

                    override fun onFailure(exception: Exception) {
                        // Null is the failure signal that the fragment turns into the
                        // no-connection view.
                        configLiveData.postValue(null)
                    }
                })
    }

    /**
     * NewInstanceFactory on its own can only call a no-argument constructor, so this factory
     * supplies the application and both ids.
     */
    class Factory(private val application: Application, private val qaId: String?, private val qaCollectionId: String?) :
            ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HelpContainerViewModel(application, qaId, qaCollectionId) as T
    }
}

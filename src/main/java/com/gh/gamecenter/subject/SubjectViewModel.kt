/*
 * Resolves a subject's display name and its column settings, publishing each through LiveData.
 * Construction starts the chain: the name comes from subjectData when it is non-empty and is
 * fetched otherwise. Either way, the settings request starts only after the name has been
 * published. The settings also write the tag type, brief style and suffix flag into the
 * SubjectData object. Without subjectData, only a null settings value is published.
 */
package com.gh.gamecenter.subject

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.constant.Config
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity
import com.gh.gamecenter.retrofit.JSONObjectResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.HttpException

class SubjectViewModel(application: Application, val subjectData: SubjectData?) : AndroidViewModel(application) {

    val subjectNameLiveData = MutableLiveData<String>()
    val settingsLiveData = MutableLiveData<SubjectSettingEntity>()

    init {
        // The requests start as soon as the factory creates the view model.
        loadSubjectInfo()
    }

    fun loadSubjectInfo() {
        if (subjectData != null) {
            if (subjectData.subjectName.isNullOrEmpty()) {
                fetchSubjectName()
            } else {
                subjectNameLiveData.setValue(this.subjectData.subjectName)
                fetchSettings()
            }
        } else {
            // No request is made here, and observers of the name get no value.
            settingsLiveData.setValue(null)
        }
    }

    private fun fetchSubjectName() {
        val api = RetrofitManager.getInstance(getApplication()).sensitiveApi
        api.getSubjectName(subjectData?.subjectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : JSONObjectResponse() {
                    override fun onResponse(response: JSONObject) {
                        var subjectName = response.getString("name")
                        if (!TextUtils.isEmpty(subjectName) && !Config.isPluginFixed()) {
                            // 针对专题名称包含插件，修改为游戏
                            subjectName = subjectName.replace("插件", "游戏")
                        }

                        // The fetched name is cached in subjectData, so a later loadSubjectInfo
                        // call publishes it without another request.
                        if (subjectData != null) {
                            subjectData.subjectName = subjectName
                        }
                        subjectNameLiveData.setValue(subjectName)
                        fetchSettings()
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        // On failure, "专题" stands in for the name in both the LiveData and
                        // subjectData, and the settings are still requested.
                        subjectNameLiveData.setValue("专题")
                        subjectData?.subjectName = "专题"
                        fetchSettings()
                    }
                })
    }

    private fun fetchSettings() {
        val api = RetrofitManager.getInstance(getApplication()).sensitiveApi
        api.getColumnSettings(subjectData?.subjectId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<SubjectSettingEntity>() {
                    // The response's type content list is changed in place to begin with a "全部"
                    // entry before it is published. isOrder is not copied here, unlike in
                    // SubjectListViewModel.
                    override fun onResponse(response: SubjectSettingEntity?) {
                        super.onResponse(response)
                        (response!!.typeEntity.content as MutableList<String>).add(0, "全部")
                        subjectData?.tagType = response.tag
                        subjectData?.briefStyle = response.briefStyle
                        subjectData?.showSuffix = response.showSuffix
                        settingsLiveData.setValue(response)
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        // A null value means the settings are unavailable, the same signal
                        // loadSubjectInfo sends when subjectData is null.
                        settingsLiveData.setValue(null)
                    }
                })
    }

    class SubjectViewModelFactory(mApplication: Application, private val subjectData: SubjectData?) : ViewModelProvider.NewInstanceFactory() {

        private val application: Application = mApplication

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // The factory ignores modelClass and returns a SubjectViewModel through an unchecked
            // cast.
            return SubjectViewModel(application, subjectData) as T
        }
    }
}

/*
 * Holds two LiveData values for the game upload screen and fills them from the API through
 * RetrofitManager. uploadGame sends the given request body along with the current user's id. Its
 * success callback hands true to uploadResult, and its API-failure callback hands false.
 * fetchUploadTips requests the upload tips and passes the returned text to tipsText only when it
 * has content. Factory builds the model from an Application.
 */
package com.gh.gamecenter.game.upload

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.ApiResponse
import com.google.gson.JsonObject
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import okhttp3.ResponseBody

class GameUploadViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written only by uploadGame: true on a successful response, false on an API failure.
     */
    val uploadResult = MutableLiveData<Boolean>()

    val tipsText = MutableLiveData<String>()

    fun uploadGame(body: RequestBody) {
        RetrofitManager.getInstance(HaloApp.getInstance().application).api
            .uploadGames(UserManager.getInstance().userId, body)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.a())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    uploadResult.a(true)
                }

                override fun onApiFailure(response: ApiResponse<*>?) {
                    super.onApiFailure(response)
                    uploadResult.a(false)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun fetchUploadTips() {
        val api = RetrofitManager.getInstance(HaloApp.getInstance().application).api
        api.uploadGamesTips()
            .b(Schedulers.b())
            .a(AndroidSchedulers.a())
            .a(object : BiResponse<JsonObject>() {
                override fun onSuccess(data: JsonObject) {
                    val textStr = data.a("text").b()
                    // An empty or null textStr is ignored, so tipsText keeps any earlier value or
                    // stays unset.
                    if (!textStr.isNullOrEmpty()) {
                        tipsText.a(textStr)
                    }
                }
            })
    }

    class Factory(private val mApplication: Application) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // modelClass is not checked, so whatever class is requested, a GameUploadViewModel
            // comes back through an unchecked cast; the factory fits only this model.
            return GameUploadViewModel(mApplication) as T
        }
    }
}

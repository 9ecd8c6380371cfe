/*
 * Fetches the border list from the server and publishes it through pendants, or publishes null
 * when the HTTP request fails. The first load starts in init, so each view model instance requests
 * the list once on creation. loadPendants can be called again to retry. The request runs on the IO
 * scheduler and the result is set on the main thread, where LiveData.setValue is allowed.
 */
package com.gh.gamecenter.personalhome.border

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.entity.AvatarBorderEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ChooseAvatarBorderViewModel(application: Application) : AndroidViewModel(application) {

    val pendants = MutableLiveData<ArrayList<AvatarBorderEntity>>()

    init {
        loadPendants()
    }

    fun loadPendants() {
        RetrofitManager.getInstance(getApplication())
                .api
                .pendants
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ArrayList<AvatarBorderEntity>>() {
                    override fun onResponse(response: ArrayList<AvatarBorderEntity>?) {
                        super.onResponse(response)
                        // The response may itself be null, and observers treat that the same as a
                        // failure.
                        pendants.value = response
                    }

                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        // Null tells observers the load failed, which the fragment shows as the
                        // no-connection view.
                        pendants.value = null
                    }
                })
    }
}

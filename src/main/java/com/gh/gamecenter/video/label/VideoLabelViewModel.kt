/*
 * Requests the activity labels once, when the view model is created, and publishes them through
 * labels. The call runs on the io scheduler and the result comes back on the main thread. On an
 * HTTP failure, labels is set to null.
 */
package com.gh.gamecenter.video.label

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class VideoLabelViewModel(application: Application) : AndroidViewModel(application) {

    val labels = MutableLiveData<ArrayList<ActivityLabelEntity>>()

    init {
        loadActivityTags()
    }

    private fun loadActivityTags() {
        RetrofitManager.getInstance(getApplication()).api
            .videoActivityTags
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ArrayList<ActivityLabelEntity>>() {
                override fun onResponse(response: ArrayList<ActivityLabelEntity>) {
                    super.onResponse(response)
                    // observeOn(mainThread) lets this use value, which must be set on the main
                    // thread.
                    labels.value = response
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    // Observers see null here, as opposed to a list, and must handle it as a
                    // failed load.
                    labels.value = null
                }
            })
    }
}

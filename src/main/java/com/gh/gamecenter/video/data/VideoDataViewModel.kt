/*
 * Loads the current user's video statistics through three requests in a chain: overview, then
 * fans, then play counts. All three stages append to one shared list and publish it again through
 * `resultLiveData` after each addition, so an observer may see one, two or three items. Each stage
 * starts only from the previous stage's success callback. A failure at any stage posts
 * `Resource.error` and ends the chain. Results are observed on the main thread, so `items` and the
 * LiveData are only changed there.
 */
package com.gh.gamecenter.video.data

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.common.util.TimeUtils
import com.gh.gamecenter.entity.VideoDataItem
import com.gh.gamecenter.entity.VideoDataOverViewEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class VideoDataViewModel(application: Application) : AndroidViewModel(application) {

    private val apiService = RetrofitManager.getInstance(this.getApplication()).api

    /**
     * Shared by all three stages and emitted as the same instance each time. Index 0 holds the
     * overview, followed by the fans series and then the play series when each is non-empty.
     */
    private val items = ArrayList<VideoDataItem>()

    val resultLiveData = MutableLiveData<Resource<ArrayList<VideoDataItem>>>()

    /**
     * Always restarts at the overview stage, which clears earlier results.
     */
    fun refresh() {
        fetchOverview()
    }

    // Loads the overview first, then the fans data, then the play data
    private fun fetchOverview() {
        // If the overview response is null, nothing is emitted and the fans and play stages do not
        // run.
        apiService.getVideoData(UserManager.getInstance().userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<VideoDataOverViewEntity>() {
                override fun onResponse(data: VideoDataOverViewEntity?) {
                    super.onResponse(data)
                    data?.let {
                        // The list is cleared only once a non-null overview arrives, so the
                        // previous rows stay visible while the request is in flight.
                        items.clear()

                        // Yesterday's figures are reset when the overview date differs from the current one
                        if (it.date != TimeUtils.getCurrentDate()) {
                            it.yesterdayFan = 0
                            it.yesterdayPlay = 0
                            it.yesterdayVote = 0
                            it.yesterdayComment = 0
                            it.yesterdayShare = 0
                            it.yesterdayFavorite = 0
                        }

                        // The single-argument constructor builds the overview row. The entity is
                        // wrapped after any zeroing, so the row shows the adjusted figures.
                        items.add(VideoDataItem(it))
                        resultLiveData.value = Resource.success(items)

                        // Chaining from here means fans data is requested only after a non-null
                        // overview.
                        fetchFansData()
                    }
                }

                // The error replaces the data on the screen. The later stages are not started.
                override fun onFailure(exception: HttpException) {
                    super.onFailure(exception)
                    resultLiveData.value = Resource.error(exception)
                }
            })
    }

    private fun fetchFansData() {
        apiService.getVideoFansData(UserManager.getInstance().userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<LinkedHashMap<String, Int>>() {
                override fun onResponse(data: LinkedHashMap<String, Int>?) {
                    super.onResponse(data)
                    data?.let {
                        if (it.isNotEmpty()) {
                            // The second constructor slot marks this row as the fans series.
                            // `LinkedHashMap` keeps the key order from the response.
                            items.add(VideoDataItem(null, it, null))
                            resultLiveData.value = Resource.success(items)
                        }
                    }
                    // Sits outside the `let`, so play data is still requested when the fans map is
                    // null or empty.
                    fetchPlayData()
                }

                override fun onFailure(exception: HttpException) {
                    super.onFailure(exception)
                    resultLiveData.value = Resource.error(exception)
                }
            })
    }

    private fun fetchPlayData() {
        apiService.getVideoPlayData(UserManager.getInstance().userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<LinkedHashMap<String, Int>>() {
                override fun onResponse(data: LinkedHashMap<String, Int>?) {
                    super.onResponse(data)
                    data?.let {
                        if (it.isNotEmpty()) {
                            // The third constructor slot marks this row as the play series. It is
                            // the last stage, so nothing is chained after it.
                            items.add(VideoDataItem(null, null, it))
                            resultLiveData.value = Resource.success(items)
                        }
                    }
                }

                // On failure at this last stage, the overview and fans rows already emitted are
                // replaced on screen by the error view.
                override fun onFailure(exception: HttpException) {
                    super.onFailure(exception)
                    resultLiveData.value = Resource.error(exception)
                }
            })
    }
}

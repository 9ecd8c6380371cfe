/*
 * Loads the video list for one of two styles set through videoStyle: favorites from the server
 * through provideDataObservable, or browsing history from HistoryDatabase through
 * provideDataSingle. Each builder returns null for the style it does not serve.
 */
package com.gh.gamecenter.collection

import android.app.Application
import com.gh.common.AppExecutor
import com.gh.common.history.HistoryDatabase
import com.gh.common.history.HistoryHelper
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.Single

class VideoViewModel(application: Application) : ListViewModel<MyVideoEntity, MyVideoEntity>(application) {

    var videoStyle = ""

    override fun provideDataObservable(page: Int): Observable<List<MyVideoEntity>>? {
        return if (videoStyle == VideoFragment.VideoStyle.COLLECT.value) {
            RetrofitManager.getInstance(getApplication()).api.getCollectionVideo(UserManager.getInstance().userId, page, 21)
        } else {
            null
        }
    }

    override fun provideDataSingle(page: Int): Single<List<MyVideoEntity>>? {
        // 仅获取前 5 页
        if (page > 5) {
            // This cap is checked before the style, so past page 5 it returns an empty list for
            // every style.
            return Single.create { it.onSuccess(arrayListOf()) }
        }
        if (videoStyle == VideoFragment.VideoStyle.BROWSING_HISTORY.value) {
            // Page 2 passes 20 and 20 to getVideos.
            return HistoryDatabase.getInstance().videoDao().getVideos(20, (page - 1) * 20)
        }
        return null
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.postValue(it) }
    }

    /**
     * Unlike article removal, the shown list is not edited; the entry is deleted from history and
     * the whole list reloads 100 ms later.
     */
    fun removeVideo(myVideoEntity: MyVideoEntity) {
        HistoryHelper.deleteVideo(myVideoEntity.id)

        AppExecutor.uiExecutor.executeDelayed(
                Runnable { load(LoadType.REFRESH) },
                100L)
    }
}

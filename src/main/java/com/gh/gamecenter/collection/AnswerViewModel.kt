/*
 * Loads a paged list of answers either from the user's collection through the API or from the
 * local history database, and lets the screen mark answers as read or delete history entries.
 * provideDataSingle chooses the source from collectionType, so that field must be set before the
 * first load. Loaded pages reach mListLiveData and are copied unchanged into mResultLiveData.
 * removeAnswer edits that published list in place, then either republishes it or schedules a
 * refresh once it becomes empty.
 */
package com.gh.gamecenter.collection

import android.annotation.SuppressLint
import android.app.Application
import com.gh.common.AppExecutor
import com.gh.common.history.HistoryDatabase
import com.gh.common.history.HistoryHelper
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class AnswerViewModel(application: Application) : ListViewModel<AnswerEntity, AnswerEntity>(application) {

    private val api: ApiService = RetrofitManager.getInstance(getApplication()).api
    /**
     * Only AnswerFragment.COLLECTION selects the API; any other value reads from the history
     * database.
     */
    var collectionType = AnswerFragment.COLLECTION

    override fun provideDataObservable(page: Int): Observable<List<AnswerEntity>>? {
        return null
    }

    /**
     * History pages are 1-based with 20 rows each: page 3 uses offset 20 * (3 - 1) = 40 and
     * returns rows 40 to 59. Pages above 5 return an empty list, so history shows at most 100
     * answers.
     */
    override fun provideDataSingle(page: Int): Single<MutableList<AnswerEntity>> {
        return if (collectionType == AnswerFragment.COLLECTION) {
            Single.fromObservable(api.getCollectionAnswer(UserManager.getInstance().userId, page))
        } else if (page > 5) {
            // History is limited to the first five pages
            Single.create { it.onSuccess(arrayListOf()) }
        } else {
            HistoryDatabase.getInstance().answerDao().getAnswerWithOffset(20, 20 * (page - 1))
        }
    }

    override fun mergeResultLiveData() {
        // The result list is the loaded list itself, with no filtering or merging.
        mResultLiveData.addSource(mListLiveData) { value -> mResultLiveData.value = value }
    }

    @SuppressLint("CheckResult")
    fun markAnswerRead(answerId: String) {
        // The response body is not used; the call only reports the read state for this user and
        // answer to the server.
        api.postCollectionAnswerRead(UserManager.getInstance().userId, answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                    }
                })
    }

    fun removeAnswer(answerEntity: AnswerEntity) {
        // Nothing happens until a result list has been published. answerEntity.id must not be
        // null, or the !! throws before anything is removed.
        if (mResultLiveData.value != null) {
            val list = mResultLiveData.value as MutableList
            HistoryHelper.deleteAnswer(answerEntity.id!!)
            list.remove(answerEntity)
            // When the last entry is removed, a refresh runs 100 ms later instead of publishing an
            // empty list, so the empty state comes from a normal load.
            if (list.size == 0) {
                AppExecutor.uiExecutor.executeDelayed(Runnable {
                    load(LoadType.REFRESH)
                }, 100L)
            } else {
                mResultLiveData.value = list
            }
        }
    }
}

/*
 * Loads one moderator-edited version of a question and lets the screen step past the oldest
 * version to the original text. Factory builds it with the application from HaloApp and a fixed
 * questionId. loadVersionDetail compares the requested id with currentVersionId to pick the
 * modified or the origin endpoint. It posts the loading state before and after the request. It
 * rewrites the entity's prev and next ids so navigation leads into the origin view and back out of
 * it.
 */
package com.gh.gamecenter.qa.questions.edit.manager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.base.fragment.WaitingDialogFragment.WaitingDialogData
import com.gh.gamecenter.qa.entity.QuestionHistoryDetailEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class HistoryDetailViewModel(application: Application, private val questionId: String) : AndroidViewModel(application) {

    class Factory(private val questionId: String) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application: Application = HaloApp.getInstance().application
            @Suppress("UNCHECKED_CAST")
            return HistoryDetailViewModel(application, questionId) as T
        }
    }

    private val api = RetrofitManager.getInstance(getApplication()).api

    /**
     * This is true only while the last request made was the origin request.
     */
    var showingOrigin = false
        private set

    val loadingStatus = MediatorLiveData<WaitingDialogData>()

    val detailLiveData = MutableLiveData<QuestionHistoryDetailEntity>()

    /**
     * This holds the id of a version that had no previous version; asking for that id again means
     * showing the origin.
     */
    var currentVersionId: String = ""

    fun loadVersionDetail(versionId: String) {
        loadingStatus.postValue(WaitingDialogData("加载中...", true))
        // Trace: load("v1") returns an empty prev, so current becomes "v1" and prev becomes "v1".
        // A second load("v1") matches and fetches the origin.
        val detail = if (currentVersionId != versionId) {
            currentVersionId = ""
            showingOrigin = false
            api.getModeratorModifiedVersionDetail(questionId, versionId)
        } else {
            showingOrigin = true
            api.getModeratorOriginVersionDetail(questionId, versionId, "origin")
        }

        detail
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<QuestionHistoryDetailEntity>() {
                override fun onResponse(entity: QuestionHistoryDetailEntity?) {
                    // A null entity also counts as empty here, so currentVersionId is still set
                    // and null is posted.
                    if (entity?.prevVersionId.isNullOrEmpty()) {
                        currentVersionId = versionId
                        entity?.prevVersionId = versionId
                    }
                    // In origin mode there is no earlier link, and next points back to the version
                    // just left. Clearing currentVersionId makes that next request fetch the
                    // modified version.
                    if (showingOrigin) {
                        entity?.prevVersionId = ""
                        entity?.nextVersionId = currentVersionId
                        currentVersionId = ""
                    }
                    detailLiveData.postValue(entity)
                    loadingStatus.postValue(WaitingDialogData("加载中...", false))
                }

                // The loading dialog is also hidden on HTTP failure, so it does not stay on
                // screen.
                override fun onFailure(e: HttpException) {
                    Utils.toast(getApplication(), R.string.loading_network_error)
                    loadingStatus.postValue(WaitingDialogData("加载中...", false))
                }
            })
    }


}

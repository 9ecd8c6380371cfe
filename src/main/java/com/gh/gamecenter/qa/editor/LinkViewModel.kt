/*
 * Runs the network lookups behind LinkFragment. Each load first posts a waiting-dialog show state,
 * fetches the item through ApiService on the io scheduler and handles the result on the main
 * thread. On success the entity is posted to answerLiveData or articleLiveData and the dialog is
 * hidden. On failure the dialog is hidden and a toast is shown, and no entity is posted, so the
 * fragment stays open.
 */
package com.gh.gamecenter.qa.editor

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.gh.base.fragment.WaitingDialogFragment.WaitingDialogData
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.fenvifen.utils.Utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class LinkViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Obtained once per view model from the RetrofitManager instance for the application.
     */
    private val apiService: ApiService = RetrofitManager.getInstance(getApplication()).api

    val answerLiveData = MutableLiveData<AnswerEntity>()

    val articleLiveData = MutableLiveData<ArticleEntity>()

    /**
     * Only written through postValue in this class; the fragment reads the isShow flag and message
     * from each value.
     */
    val waitingDialogLiveData = MediatorLiveData<WaitingDialogData>()

    /**
     * Calls the single-argument getCommunityArticle overload with the answer id; show and hide
     * states carry the same message and differ only in the flag.
     */
    fun loadAnswer(answerId: String) {
        waitingDialogLiveData.postValue(WaitingDialogData("校验中...", true))
        apiService.getCommunityArticle(answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<AnswerEntity>() {
                    override fun onResponse(response: AnswerEntity?) {
                        answerLiveData.postValue(response)
                        waitingDialogLiveData.postValue(WaitingDialogData("校验中...", false))
                    }

                    override fun onFailure(exception: HttpException?) {
                        waitingDialogLiveData.postValue(WaitingDialogData("校验中...", false))
                        Utils.toast(getApplication(), "插入链接失败，内容可能已被删除")
                    }
                })
    }

    /**
     * Same flow as loadAnswer, but the request is keyed by both the community id and the article
     * id parsed from the link.
     */
    fun loadArticle(communityId: String, articleId: String) {
        waitingDialogLiveData.postValue(WaitingDialogData("校验中...", true))
        apiService.getCommunityArticle(communityId, articleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ArticleEntity>() {
                    override fun onResponse(response: ArticleEntity?) {
                        articleLiveData.postValue(response)
                        waitingDialogLiveData.postValue(WaitingDialogData("校验中...", false))
                    }

                    override fun onFailure(exception: HttpException?) {
                        waitingDialogLiveData.postValue(WaitingDialogData("校验中...", false))
                        Utils.toast(getApplication(), "插入链接失败，内容可能已被删除")
                    }
                })
    }
}

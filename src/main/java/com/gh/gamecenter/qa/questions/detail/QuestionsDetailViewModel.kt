/*
 * Backs a question detail screen: the head request loads the question by id, and the list request
 * loads unfolded answers page by page. Each list emission is wrapped into rows. When a load yields
 * no answers, the rows are instead built asynchronously from invitation candidates and similar
 * answers. The smart-invite, invite-user and hide actions call the API. They report back through
 * the two success flags, or by changing head or row objects and posting them again.
 */
package com.gh.gamecenter.qa.questions.detail

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gh.common.util.ErrorHelper
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.ListHeadViewModel
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

class QuestionsDetailViewModel constructor(application: Application,
                                           val questionId: String) :
        ListHeadViewModel<AnswerEntity, QuestionDetailItemData, QuestionsDetailEntity>(application) {

    /**
     * Posted true after either a smart invite or a single-user invite succeeds; nothing here posts
     * false.
     */
    val inviteSuccessLiveData = MutableLiveData<Boolean>()
    /**
     * Posted only when hiding takes effect directly, not when it is merely submitted.
     */
    val hideSuccessLiveData = MutableLiveData<Boolean>()

    override fun provideDataObservable(page: Int): Observable<List<AnswerEntity>> {
        // Builds a filter query with fold set to false, so folded answers are not requested.
        val filter = UrlFilterUtils.getFilterQuery("fold", "false")
        return mApi.getQuestionsAnswer(questionId, filter, page)
    }

    override fun provideHeadDataObservable(): Observable<QuestionsDetailEntity> {
        return mApi.getQuestionsById(questionId)
    }

    /**
     * Ties the result rows to the answer list, so every list emission rebuilds the rows with one
     * answer per row.
     */
    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) {
            val result = mutableListOf<QuestionDetailItemData>()

            for (entity in it) {
                result.add(QuestionDetailItemData(answer = entity))
            }

            // Nothing is posted here on an empty list; the fallback posts its own rows later. For
            // example, a question with no answers shows invite candidates, a hint row and then
            // similar answers.
            if (result.size == 0) {
                loadInvitationsAndSimilarAnswers()
            } else {
                mResultLiveData.postValue(result)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadInvitationsAndSimilarAnswers() {
        // Shared by the flatMap and onSuccess steps, so rows come out in this order: invitation
        // row, hint, similar answers. With 3 similar answers that gives 5 rows.
        val result = mutableListOf<QuestionDetailItemData>()
        mApi.getQuestionInvitations(questionId)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // The invitation row is added only if the question head has already loaded.
                    if (mHeadLiveData.value?.data != null) {
                        result.add(QuestionDetailItemData(recommendedUserToInvite = it))
                    }

                    // Chained so similar answers are fetched only after invitations arrive; an
                    // error from either request ends the chain.
                    mApi.getSimilarAnswers(questionId)
                }
                .subscribe(object : BiResponse<List<AnswerEntity>>() {
                    override fun onSuccess(data: List<AnswerEntity>) {
                        // The hint row appears only with at least one similar answer; otherwise
                        // only the invitation row, if any, is posted.
                        if (data.isNotEmpty()) {
                            result.add(QuestionDetailItemData(showSimilarAnswerHint = true))

                            for (it in data) {
                                result.add(QuestionDetailItemData(similarAnswer = it))
                            }
                        }

                        mResultLiveData.postValue(result)
                    }

                    override fun onFailure(exception: Exception) {
                        // Any failure clears the rows, dropping the invitation row as well.
                        mResultLiveData.postValue(mutableListOf())
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun smartInvite() {
        // There is no observeOn, so the callbacks run on the io thread, which is why postValue is
        // used.
        mApi.postSmartInvitations(questionId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // Flags the head as smart-invited and posts it again so observers redraw;
                        // if the head is not loaded, only the flag and toast follow.
                        mHeadLiveData.value?.data?.let {
                            it.me.smartInvited = true
                            mHeadLiveData.postValue(Resource.success(it))
                        }

                        inviteSuccessLiveData.postValue(true)
                        Utils.toast(getApplication(), "系统将自动邀请活跃玩家为您解答问题")
                    }
                })
    }

    fun inviteUser(userId: String) {
        // The request body is a single object with user_id.
        val json = JSONObject()
        try {
            json.put("user_id", userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        RetrofitManager.getInstance(getApplication()).api
                .postInvite(body, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        Utils.toast(getApplication(), "邀请成功")
                        // Changes the invite entities inside the current rows in place, marking
                        // the invited user, then posts the same list so observers redraw it.
                        val list = mResultLiveData.value
                        if (list != null) {
                            for (item in list) {
                                item.recommendedUserToInvite?.let {
                                    for (user in it) {
                                        if (userId == user.id) {
                                            // Created on demand so the invite flag has somewhere
                                            // to live.
                                            if (user.me == null) {
                                                user.me = MeEntity()
                                            }
                                            user.me?.userInvite = true
                                        }
                                    }
                                }
                            }
                            mResultLiveData.postValue(list)
                        }

                        inviteSuccessLiveData.postValue(true)
                    }

                    override fun onFailure(e: HttpException?) {
                        try {
                            // Reading the error body can throw, hence the surrounding try; its
                            // text goes to ErrorHelper.
                            val msg = e?.response()?.errorBody()?.string()

                            ErrorHelper.handleError(getApplication(), msg, false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
    }

    fun hideQuestion() {
        // Does nothing unless the head and its me section are loaded.
        mHeadLiveData.value?.data?.me?.let { me ->
            mApi.moderatorsHideQuestion(UserManager.getInstance().userId, questionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Response<ResponseBody>() {
                        override fun onResponse(response: ResponseBody?) {
                            // A hideQuestion permission of 0 only acknowledges the submission. Any
                            // other value counts as hidden: it posts the success flag and marks
                            // the list empty.
                            if (me.moderatorPermissions.hideQuestion == 0) {
                                Utils.toast(getApplication(), "提交成功")
                            } else {
                                Utils.toast(getApplication(), "操作成功")
                                hideSuccessLiveData.postValue(true)
                                mLoadStatusLiveData.value = LoadStatus.INIT_EMPTY
                            }
                        }

                        override fun onFailure(e: HttpException?) {
                            // Only a 403 whose body carries this exact code gets the special
                            // handling; every other failure falls through to the generic hint.
                            if (e != null && e.code() == 403) {
                                val body = e.response()?.errorBody()
                                // A body that is missing or not JSON reads as no code.
                                val code = try { JSONObject(body?.string()).getInt("code") } catch (ex: Exception) { 0 }
                                // Shows a permission toast and reloads with REFRESH; the return
                                // skips the generic failure toast.
                                if (code == 403059) {
                                    Utils.toast(getApplication(), "权限错误，请刷新后重试")
                                    load(LoadType.REFRESH)
                                    return
                                }
                            }

                            Utils.toast(getApplication(), R.string.post_failure_hint)
                        }
                    })
        }
    }

    /**
     * Lets ViewModelProvider build the view model with a question id, taking the Application from
     * HaloApp.
     */
    class Factory(private val questionId: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return QuestionsDetailViewModel(HaloApp.getInstance().application, questionId) as T
        }
    }
}

/*
 * Loads, page by page, the users who can be invited to answer one question, either from the
 * general expert list or from a search by key, and sends single invites to the server. Invite
 * results are posted to two LiveData fields that the fragment observes: the invited user's id on
 * success, or the id of an existing answer when the server reports that user already answered. The
 * nested factory carries the question id and search key into the constructor.
 */
package com.gh.gamecenter.qa.questions.invite

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.util.ErrorHelper
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.qa.entity.InviteEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class QuestionsInviteViewModel internal constructor(application: Application, private val questionId: String?,
                                                    private var searchKey: String?) : ListViewModel<InviteEntity, InviteEntity>(application) {

    /**
     * Receives the id of each user whose invite succeeded.
     */
    val inviteSuccessLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Receives the answer id when an invite is refused because the user already answered.
     */
    val answeredLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Fixed from the constructor's key; setSearchKey does not change it, so provideDataObservable
     * keeps using the endpoint chosen when the view model was created.
     */
    private val emptySearch: Boolean = TextUtils.isEmpty(searchKey)

    fun setSearchKey(searchKey: String?) {
        this.searchKey = searchKey
    }

    init {
        setOverLimitSize(1)
    }

    override fun provideDataObservable(page: Int): Observable<List<InviteEntity>> {
        // For example, a view model built with a null or empty key always requests the expert
        // list, and one built with a key searches with whatever searchKey holds at each call.
        return if (emptySearch) {
            RetrofitManager.getInstance(getApplication()).api.getInviteExperts(questionId, HaloApp.getInstance().channel, page)
        } else {
            RetrofitManager.getInstance(getApplication()).api.getSearchInviteExperts(questionId, searchKey, HaloApp.getInstance().channel, page)
        }
    }

    override fun mergeResultLiveData() {
        // Page results are passed to the result LiveData unchanged.
        mResultLiveData.addSource(mListLiveData) { result -> mResultLiveData.postValue(result) }
    }

    fun invite(userId: String) {
        val json = JSONObject()
        try {
            json.put("user_id", userId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())
        // The request runs on the IO scheduler and its callbacks run on the main thread; the
        // question id goes with the JSON body, which holds only user_id.
        RetrofitManager.getInstance(getApplication()).api.postInvite(requestBody, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        inviteSuccessLiveData.postValue(userId)
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)

                        try {
                            val errorContent = exception?.response()?.errorBody()?.string()
                            val errorJson = JSONObject(errorContent)

                            // 该用户已经回答了该问题
                            if (exception != null && exception.code() == 403 && "ALREADY ANSWERED" == errorJson.getString("detail")) {
                                val jsonObject = errorJson.getJSONObject("data")
                                answeredLiveData.postValue(jsonObject.getString("answer_id"))
                            } else {
                                errorContent?.let {
                                    ErrorHelper.handleError(getApplication(), it, false)
                                }
                            }
                        } catch (e: Exception) {
                            // An error body that isn't JSON, or that lacks the expected fields,
                            // lands here and is only logged.
                            e.printStackTrace()
                        }
                    }
                })
    }


    class Factory(private val mApplication: Application, private val questionId: String?, private val searchKey: String?)
        : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The requested class is ignored; this factory always builds a
            // QuestionsInviteViewModel.
            return QuestionsInviteViewModel(mApplication, questionId, searchKey) as T
        }
    }
}

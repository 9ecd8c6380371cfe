/*
 * Backs the customer-service message list: pages are fetched from the server for the current user,
 * and the list shown is the loaded list as is. Marking a message read changes the loaded entry at
 * once and then reports it to the server. Deleting waits for the server's success before taking
 * the entry out of the list.
 */
package com.gh.gamecenter.message

import android.app.Application
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.MessageKeFuEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

class KeFuViewModel(application: Application) : ListViewModel2<MessageKeFuEntity, MessageKeFuEntity>(application) {

    override fun provideDataObservable(page: Int): Observable<List<MessageKeFuEntity>> {
        return RetrofitManager.getInstance(getApplication()).getApi().getMessageKeFuData(UserManager.getInstance().userId, page)
    }

    override fun mergeResultLiveData() {
        // No merging or mapping: every change of the loaded list is passed on unchanged as the
        // result.
        mResultLiveData.addSource(mListLiveData) { messageEntityList -> mResultLiveData.setValue(messageEntityList) }
    }

    fun postMessageRead(messageId: String) {
        mListLiveData.value?.find { messageId == it.id }?.let {
            it.isRead = true
            // The entry is changed in place, so setting the same list again is what makes
            // observers redraw. The flag stays set whatever the server answers.
            mListLiveData.setValue(mListLiveData.value)
        }
        // The body is the JSON object {"type":"system_message"} sent as application/json. The
        // empty Response subscriber ignores the outcome.
        val json = JSONObject().apply { put("type", "system_message") }
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        RetrofitManager.getInstance(getApplication()).getApi().postMessageRead(UserManager.getInstance().userId, messageId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() { })
    }

    fun deleteKeFuMessage(messageId: String) {
        RetrofitManager.getInstance(getApplication()).getApi().deleteKaiFuMessage(UserManager.getInstance().userId, messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(responseBody: ResponseBody?) {
                        // With nothing loaded there is nothing to remove. Otherwise the list is
                        // changed in place and set again so observers update.
                        val list = mListLiveData.value ?: return
                        val message = list.find { messageId == it.id }
                        if (message != null) {
                            list.remove(message)
                            mListLiveData.setValue(list)
                        }
                    }
                })
    }
}

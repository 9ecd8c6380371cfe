/*
 * Loads the current user's messages page by page for the shared list base class, and keeps that
 * list in step with delete and mark-as-read actions. Pages from provideDataObservable land in
 * mListLiveData, which mergeResultLiveData forwards unchanged into mResultLiveData for the UI.
 * deleteMessage edits the cached list only after the server answers. postMessageRead edits it
 * first and then sends the request without looking at the reply. Both change the list object in
 * place and then assign it back to mListLiveData so observers are notified.
 */
package com.gh.gamecenter.message

import android.app.Application
import androidx.lifecycle.Observer
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.MessageEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

class MessageViewModel(application: Application) :
    ListViewModel2<MessageEntity, MessageEntity>(application) {
    /**
     * Each call asks for one page using the current user id, the fixed "default" value and the
     * time returned by Utils.getTime.
     */
    override fun provideDataObservable(page: Int): Observable<List<MessageEntity>> {
        return RetrofitManager.getInstance(getApplication()).api.getMessage(
            UserManager.getInstance().userId,
            "default",
            Utils.getTime(getApplication()),
            page
        )
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, object : Observer<List<MessageEntity>?> {
            override fun onChanged(messageEntities: List<MessageEntity>?) {
                // The list is passed through unchanged, including a null value.
                mResultLiveData.value = messageEntities
            }
        })
    }

    fun deleteMessage(messageId: String) {
        RetrofitManager.getInstance(getApplication()).api.deleteMessage(UserManager.getInstance().userId, messageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody) {
                    // 删除列表中已经删掉的消息
                    val listData = mListLiveData.value
                    if (listData != null) {
                        for (message in listData) {
                            if (message.id == messageId) {
                                // The same list object is assigned back after removal so LiveData
                                // observers fire even though the reference is unchanged. The loop
                                // breaks at once so it does not keep iterating the list it has
                                // just modified.
                                listData.remove(message)
                                mListLiveData.value = listData
                                break
                            }
                        }
                    }
                }
            })
    }

    fun postMessageRead(messageId: String, type: String) {
        // 更新列表中的数据
        val listData = mListLiveData.value
        if (listData != null) {
            for (it in listData) {
                if (messageId == it.id) {
                    // The read flag is set locally before the request is sent, so the row shows as
                    // read even if the request later fails. The empty Response subscriber ignores
                    // the result.
                    it.read = true
                    mListLiveData.value = listData
                    break
                }
            }
        }

        val json = JSONObject()
        json.put("type", type)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString())
        RetrofitManager.getInstance(getApplication())
            .api.postMessageRead(UserManager.getInstance().userId, messageId, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {})
    }
}

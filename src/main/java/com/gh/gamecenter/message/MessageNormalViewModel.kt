/*
 * Backs one list of normal messages whose kind is fixed by messageType when the model is built, so
 * each type needs its own instance made through Factory. Pages are fetched with the user id, that
 * type and Utils.getTime. The result list is the loaded list as is, and a delete removes the entry
 * locally only after the server reports success.
 */
package com.gh.gamecenter.message

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.MessageEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

class MessageNormalViewModel(application: Application, val messageType: String) : ListViewModel2<MessageEntity, MessageEntity>(application) {

    override fun provideDataObservable(page: Int): Observable<List<MessageEntity>> {
        return RetrofitManager.getInstance(getApplication()).getApi().getMessage(UserManager.getInstance().userId, messageType, Utils.getTime(getApplication()), page)
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { messageEntityList -> mResultLiveData.setValue(messageEntityList) }
    }

    fun deleteMessage(messageId: String) {
        RetrofitManager.getInstance(getApplication()).getApi().deleteMessage(UserManager.getInstance().userId, messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(responseBody: ResponseBody?) {
                        // With nothing loaded there is nothing to remove. The list is changed in
                        // place, and setting it again is what notifies observers.
                        val list = mListLiveData.value ?: return
                        val message = list.find { messageId == it.id }
                        if (message != null) {
                            list.remove(message)
                            mListLiveData.setValue(list)
                        }
                    }
                })
    }

    class Factory(private val mApplication: Application, private val mMessageType: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a MessageNormalViewModel with the stored application and type whatever
            // modelClass asks for; the cast to T is unchecked.
            return MessageNormalViewModel(mApplication, mMessageType) as T
        }
    }
}

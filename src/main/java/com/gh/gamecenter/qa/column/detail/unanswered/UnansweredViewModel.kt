/*
 * Loads pages of questions for one community, either by a tag string or by a column tag entity.
 * The constructor stores whichever kind data holds, and provideDataObservable picks the endpoint
 * from that. The Factory passes the fragment's arguments into the constructor.
 */
package com.gh.gamecenter.qa.column.detail.unanswered

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.Observable

class UnansweredViewModel(application: Application,
                          data: Any,
                          private val community: CommunityEntity
) : ListViewModel<Questions, Questions>(application) {


    var tag: String? = null
        private set

    var askColumnTag: AskTagGroupsEntity? = null
        private set

    init {
        // Data of any other type leaves both fields null, so loading uses the column endpoint with
        // a null id.
        if (data is String) {
            tag = data
        } else if (data is AskTagGroupsEntity) {
            askColumnTag = data
        }
    }

    override fun mergeResultLiveData() {
        // The result list is the fetched list, passed through unchanged.
        mResultLiveData.addSource(mListLiveData) { value -> mResultLiveData.setValue(value) }
    }

    override fun provideDataObservable(page: Int): Observable<List<Questions>> {
        // A String tag takes precedence over the column entity.
        if (tag != null) {
            return RetrofitManager.getInstance(getApplication()).api.getQuestionsAnswering(community.id, tag, page)
        }

        return RetrofitManager.getInstance(getApplication()).api.getAskColumnsQuestions(community.id, askColumnTag?.id, page)
    }

    class Factory(private val application: Application, private val data: Any, private val community: CommunityEntity) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds an UnansweredViewModel. The unchecked cast holds
         * only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UnansweredViewModel(application, data, community) as T
        }
    }

}

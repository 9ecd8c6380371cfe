/*
 * Loads pages of entries for one community, either by tag or by column tag group. The
 * constructor's data argument picks the mode: a String sets tag, an AskTagGroupsEntity sets
 * askTagGroup, and anything else leaves both null. provideDataObservable chooses the endpoint for
 * each page, and mergeResultLiveData forwards each loaded list unchanged.
 */
package com.gh.gamecenter.qa.column.detail.recommends

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable

class RecommendsViewModel(application: Application, data: Any, private val community: CommunityEntity) : ListViewModel<AnswerEntity, AnswerEntity>(application) {
    var tag: String? = null
        private set
    var askTagGroup: AskTagGroupsEntity? = null
        private set

    init {
        if (data is String) {
            tag = data
        } else if (data is AskTagGroupsEntity) {
            askTagGroup = data
        }
    }

    override fun mergeResultLiveData() {
        // postValue allows the list to be delivered from any thread.
        mResultLiveData.addSource(mListLiveData) { answerEntities: List<AnswerEntity> -> mResultLiveData.postValue(answerEntities) }
    }

    override fun provideDataObservable(page: Int): Observable<List<AnswerEntity>> {
        // Tag mode takes precedence; when neither tag nor askTagGroup is set, the column request
        // is sent with a null id.
        return if (tag != null) RetrofitManager.getInstance(getApplication()).getApi().getAnswerChoiceness(community.id, tag, page)
        else RetrofitManager.getInstance(getApplication()).getApi().getAskColumnsChoiceness(community.id, askTagGroup?.id, page)
    }

    class Factory(private val mApplication: Application, private val data: Any, private val community: CommunityEntity) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a RecommendsViewModel, whatever modelClass is requested.
            return RecommendsViewModel(mApplication, data, community) as T
        }
    }
}

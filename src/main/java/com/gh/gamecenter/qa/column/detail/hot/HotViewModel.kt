/*
 * Pages through a community's hot entries for either a single tag or a tag group. The
 * constructor's untyped data decides which one is stored. That choice then picks the API call for
 * each page. Loaded lists are forwarded to the result data unchanged.
 */
package com.gh.gamecenter.qa.column.detail.hot

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable

class HotViewModel(application: Application, data: Any, community: CommunityEntity) :
    ListViewModel<AnswerEntity, AnswerEntity>(application) {
    private val community: CommunityEntity
    var tag: String? = null
        private set
    var askTagGroups: AskTagGroupsEntity? = null
        private set

    init {
        // Data that is neither a String nor an AskTagGroupsEntity leaves both fields null. Loading
        // then takes the group branch with a null group id.
        if (data is String) {
            tag = data
        } else if (data is AskTagGroupsEntity) {
            askTagGroups = data
        }

        this.community = community
    }

    override fun mergeResultLiveData() {
        // No merging or filtering is done: each list emitted by mListLiveData is posted as the
        // result as it is.
        mResultLiveData.addSource<List<AnswerEntity>>(mListLiveData, object : Observer<List<AnswerEntity>> {
            override fun onChanged(answerEntities: List<AnswerEntity>?) {
                mResultLiveData.postValue(answerEntities)
            }
        })
    }

    override fun provideDataObservable(page: Int): Observable<List<AnswerEntity>> {
        // A non-null tag picks the tag endpoint; otherwise the column endpoint is called with the
        // group's id, or null.
        return if (tag != null) RetrofitManager.getInstance(getApplication()).api.getAnswerHot(
            community.id,
            tag,
            page
        ) else {
            RetrofitManager.getInstance(
                getApplication()
            ).api.getAskColumnsHot(community.id, askTagGroups?.id, page)
        }
    }

    /**
     * Passes the three constructor values through. create ignores modelClass and casts the new
     * HotViewModel to T.
     */
    class Factory(
        private val mApplication: Application,
        private val data: Any,
        private val community: CommunityEntity
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return HotViewModel(mApplication, data, community) as T
        }
    }
}

/*
 * Gives the column screen its group list by exposing the repository's LiveData. On creation it
 * asks the repository to reload when the cached groups belong to another user or community. The
 * save, order-submit and reset calls are passed straight through to the repository.
 */
package com.gh.gamecenter.qa.column

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity

class AskColumnViewModel(
        application: Application,
        private val mRepository: AskColumnRepository) : AndroidViewModel(application) {

    /**
     * The initial object is replaced in init by the repository's LiveData, so observers watch the
     * same object the repository updates.
     */
    private var tagGroupsLiveData = MutableLiveData<List<AskTagGroupsEntity>>()

    init {
        tagGroupsLiveData = mRepository.tagGroupsObservable
        val token = mRepository.getUserToken()
        // Loading happens when there is no stored token or when the groups were loaded for another
        // user or community. Otherwise the groups already in the repository are used.
        if (TextUtils.isEmpty(token) || token != UserManager.getInstance().userId
                || mRepository.getCommunityId() != UserManager.getInstance().community.id) {
            loadTagGroups()
        }
    }

    fun getTagGroups(): LiveData<List<AskTagGroupsEntity>>? {
        return tagGroupsLiveData
    }

    fun saveTagGroups(tagGroups: List<AskTagGroupsEntity>) {
        mRepository.setTagGroups(tagGroups)
    }

    /**
     * This delegates to resetColumns. Reloading from the repository is done by loadTagGroups
     * instead.
     */
    fun refresh() {
        mRepository.resetColumns()
    }

    fun submitTagGroups(entity: List<AskTagGroupsEntity>) {
        mRepository.saveOrder(entity)
    }

    fun loadTagGroups() {
        mRepository.refresh()
    }

    class Factory(private val mApplication: Application) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The repository is fetched once when the factory is created and is passed to every
         * ViewModel that factory makes.
         */
        private val repository = AskColumnRepository.getInstance(mApplication)
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // An AskColumnViewModel is returned whatever modelClass is requested.
            return AskColumnViewModel(mApplication, repository) as T
        }
    }
}

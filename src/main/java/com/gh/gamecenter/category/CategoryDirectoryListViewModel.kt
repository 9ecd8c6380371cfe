/*
 * Fetches category pages from the API for categoryId and forwards each loaded list unchanged as
 * the result.
 */
package com.gh.gamecenter.category

import android.app.Application

import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.CategoryEntity
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.Observable

class CategoryDirectoryListViewModel(application: Application) : ListViewModel<CategoryEntity, CategoryEntity>(application) {
    /**
     * Stays empty until the fragment sets it, which happens right after the model is obtained.
     */
    var categoryId = ""
    override fun mergeResultLiveData() {
        // The result is the loaded list itself, with no mapping.
        mResultLiveData.addSource(mListLiveData) { t -> mResultLiveData.postValue(t) }
    }

    override fun provideDataObservable(page: Int): Observable<List<CategoryEntity>> {
        // Each page number is requested with the current categoryId.
        return RetrofitManager.getInstance(getApplication()).sensitiveApi.getCategories(categoryId, page)
    }
}

/*
 * Supplies pages of CategoryEntity for a single category id by calling the sensitive API's
 * getCategories with that id and the page number. It republishes each list set on mListLiveData
 * into mResultLiveData unchanged.
 */
package com.gh.gamecenter.category;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.CategoryEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

public final class CategoryViewModel extends ListViewModel2<CategoryEntity, CategoryEntity> {
    /**
     * Empty until setCategoryId is called; provideDataObservable reads it on every page request,
     * so it must be set before the first load.
     */
    private String categoryId = "";

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public CategoryViewModel(Application application) {
        super(application);
    }

    @Override
    protected void mergeResultLiveData() {
        MediatorLiveData<List<CategoryEntity>> resultLiveData = this.mResultLiveData;
        androidx.lifecycle.MutableLiveData<List<CategoryEntity>> listLiveData = this.mListLiveData;
        // Each list change goes through ResultObserver to PostValueAdapter, which calls postValue,
        // so result updates are delivered asynchronously on the main thread.
        resultLiveData.addSource(listLiveData, new ResultObserver(new PostValueAdapter(this.mResultLiveData)));
    }

    @Override
    public Observable<List<CategoryEntity>> provideDataObservable(int page) {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Observable<List<CategoryEntity>> observable = instance.getSensitiveApi().getCategories(this.categoryId, page);
        return observable;
    }
}

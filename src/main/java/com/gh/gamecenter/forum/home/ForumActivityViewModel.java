/*
 * Supplies the paged list of forum activities and the list of activity categories. Categories are
 * requested once when the object is built and posted to categoriesLiveData. Pages come from
 * provideDataSingle, which queries video activities filtered by the current categoryId, starting
 * from "". Changing categoryId affects only later page requests, because the setter itself loads
 * nothing.
 */
package com.gh.gamecenter.forum.home;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.ForumActivityCategoryEntity;
import com.gh.gamecenter.entity.ForumActivityEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class ForumActivityViewModel extends ListViewModel2<ForumActivityEntity, ForumActivityEntity> {

    private String categoryId;
    private MutableLiveData<List<ForumActivityCategoryEntity>> categoriesLiveData;

    public ForumActivityViewModel(Application application) {
        super(application);
        this.categoryId = "";
        this.categoriesLiveData = new MutableLiveData<>();
        // Runs after categoriesLiveData is assigned, so the success callback always has a target
        // to post to.
        loadCategories();
    }

    @SuppressLint("CheckResult")
    public final void loadCategories() {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        GameCenterApi api = instance.getApi();
        // Categories are posted only through onSuccess.
        api.getVideoActivityCategories().compose(CommonUtilsKt.getPassThroughFunction()).subscribe(new BiResponse<List<ForumActivityCategoryEntity>>() {
            @Override
            public void onSuccess(List<ForumActivityCategoryEntity> data) {
                getCategoriesLiveData().postValue(data);
            }
        });
    }

    public final MutableLiveData<List<ForumActivityCategoryEntity>> getCategoriesLiveData() {
        return this.categoriesLiveData;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    /**
     * Read by provideDataSingle at the next page request, and by the adapter's click listener.
     */
    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override // com.gh.gamecenter.baselist.ListViewModel2
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<ForumActivityEntity>>() {
            @Override
            public final void onChanged(List<ForumActivityEntity> list) {
                mResultLiveData.postValue(list);
            }
        });
    }

    @Override // com.gh.gamecenter.baselist.ListViewModel2
    public Observable<List<ForumActivityEntity>> provideDataObservable(int i) {

        return null;
    }

    @Override // com.gh.gamecenter.baselist.ListViewModel2
    public Single<List<ForumActivityEntity>> provideDataSingle(int i) {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Single<List<ForumActivityEntity>> videoActivities = instance.getApi().getVideoActivities(this.categoryId, i);
        return videoActivities;
    }
}

/*
 * Fetches the commodity category list on an io thread as soon as the view model is built, and
 * posts it to the categories LiveData that observers read.
 */
package com.gh.gamecenter.energy;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.entity.CommodityCategoryEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import java.util.List;

public final class EnergyCategoryViewModel extends AndroidViewModel {
    private MutableLiveData<List<CommodityCategoryEntity>> categories;
    private final GameCenterApi api;

    public final MutableLiveData<List<CommodityCategoryEntity>> getCategories() {
        return this.categories;
    }

    /**
     * The raw BiResponse delivers its result through onSuccess(Object), which casts it to a List
     * and forwards it to the typed overload. Calling this again refetches and replaces the posted
     * list.
     */
    @SuppressLint({"CheckResult"})
    public final void loadCategories() {
        this.api.getCommodityCategories().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse() {
            public void onSuccess(List<CommodityCategoryEntity> data) {
                EnergyCategoryViewModel.this.getCategories().postValue(data);
            }

            @Override
            public void onSuccess(Object data) {
                this.onSuccess((List) data);
            }
        });
    }

    public EnergyCategoryViewModel(Application application) {
        super(application);

        RetrofitManager apiInstance = RetrofitManager.getInstance(getApplication());
        this.api = apiInstance.getApi();
        this.categories = new MutableLiveData<>();
        // Runs after categories is assigned, because the success callback posts into that
        // LiveData.
        this.loadCategories();
    }
}

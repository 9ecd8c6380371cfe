/*
 * Fetches the catalog entity for a catalog id and a primary catalog id through the API. The result
 * is published through catalogLiveData, or null on failure. The factory builds the model using the
 * application taken from the app singleton.
 */
package com.gh.gamecenter.catalog;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.entity.CatalogEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

public final class SubCatalogViewModel extends AndroidViewModel {
    private final String catalogId;
    private final GameCenterApi api;
    private MutableLiveData<CatalogEntity> catalogLiveData;

    public static final class CatalogViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String catalogId;

        public CatalogViewModelFactory(String catalogId) {
            this.catalogId = catalogId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            HaloApp instance = HaloApp.getInstance();
            Application application = instance.getApplication();
            // The unchecked cast holds only when the provider asks for SubCatalogViewModel, as
            // SubCatalogFragment does.
            return (T) new SubCatalogViewModel(application, catalogId);
        }
    }

    public SubCatalogViewModel(Application application, String catalogId) {
        super(application);
        this.catalogId = catalogId;
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        this.api = instance.getApi();
        this.catalogLiveData = new MutableLiveData<>();
    }

    public final MutableLiveData<CatalogEntity> getCatalogLiveData() {
        return this.catalogLiveData;
    }

    @SuppressLint("CheckResult")
    public final void loadSubCatalog(String primaryCatalogId) {
        // The request runs on the io scheduler and its result is handled on the main thread. Each
        // call starts its own subscription, which is not stored. If calls overlap, each posts its
        // own result, and the one that arrives last is what observers keep.
        this.api.getCatalogByPrimary(this.catalogId, primaryCatalogId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<CatalogEntity>() {
            @Override
            public void onFailure(Exception exception) {
                super.onFailure(exception);
                // Null is posted instead of keeping the old value because the observer reads null
                // as a failure and shows the no-connection view.
                SubCatalogViewModel.this.getCatalogLiveData().postValue(null);
            }

            @Override
            public void onSuccess(CatalogEntity data) {
                SubCatalogViewModel.this.getCatalogLiveData().postValue(data);
            }
        });
    }
}

/*
 * Loads the avatar borders of one category and exposes them as LiveData. The category id is fixed
 * at construction, which is why instances are created through AvatarBorderListViewModelFactory.
 * loadAvatars turns that id into a filter query, runs the request on an IO thread and publishes
 * the result on the main thread.
 */
package com.gh.gamecenter.personalhome.border;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.UrlFilterUtils;
import com.gh.gamecenter.entity.AvatarBorderEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;

public final class AvatarBorderListViewModel extends AndroidViewModel {
    private final MutableLiveData<ArrayList<AvatarBorderEntity>> avatarsLiveData;
    private final String categoryId;

    public AvatarBorderListViewModel(Application application, String categoryId) {
        super(application);

        this.categoryId = categoryId;
        avatarsLiveData = new MutableLiveData<>();
    }

    private final String buildFilterUrl() {
        // Builds the "category" filter query for the request from the category id held by this
        // view model.
        String filterUrl = UrlFilterUtils.getFilterQuery("category", categoryId);
        return filterUrl;
    }

    public static final class AvatarBorderListViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String categoryId;

        public AvatarBorderListViewModelFactory(Application mApplication, String mCategoryId) {
            super();
            this.application = mApplication;
            this.categoryId = mCategoryId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds this view model with the stored application and
            // category id, so the factory must only be asked for AvatarBorderListViewModel.
            return (T) new AvatarBorderListViewModel(application, categoryId);
        }
    }

    @SuppressLint("CheckResult")
    public final void loadAvatars() {
        // Each call starts a fresh request, and its result replaces whatever value the LiveData
        // held before.
        String filter = buildFilterUrl();
        RetrofitManager
                .getInstance(getApplication())
                .getApi()
                .getAvatarBorders(filter)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ArrayList<AvatarBorderEntity>>() {
                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                        // A failed load sets null instead of keeping the old list, so observers
                        // must handle null. setValue is allowed here because observeOn delivers
                        // callbacks on the main thread.
                        getAvatarsLiveData().setValue(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<AvatarBorderEntity> data) {
                        getAvatarsLiveData().setValue(data);
                    }
                });
    }

    public final MutableLiveData<ArrayList<AvatarBorderEntity>> getAvatarsLiveData() {
        return avatarsLiveData;
    }
}

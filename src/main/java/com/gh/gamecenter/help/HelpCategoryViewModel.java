/*
 * Loads a list of help categories from the network and exposes it as a LiveData of Resource
 * values. The constructor starts the load at once: loadCategories chooses between the full
 * category list and the list for one category key. Both request paths post to the same categories
 * LiveData, either a success resource with the returned list or an error resource. The nested
 * factory builds instances with the app-wide Application and a fixed key, so each key a screen
 * passes in gets its own view model.
 */
package com.gh.gamecenter.help;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.entity.HelpCategoryEntity;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import java.util.List;

import retrofit2.HttpException;

public final class HelpCategoryViewModel extends AndroidViewModel {
    /**
     * Selects the request path: a null or empty key fetches all categories, and any other value is
     * sent as the argument of getQaCategories.
     */
    private final String categoryKey;
    private final MutableLiveData<Resource<List<HelpCategoryEntity>>> categories;
    private final GameCenterApi api;

    public HelpCategoryViewModel(Application application, String categoryKey) {
        super(application);
        this.categoryKey = categoryKey;
        // The api must be assigned before loadCategories runs at the end of the constructor,
        // because both load paths read it; the LiveData is created first as well, so every result
        // has a target.
        final RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        final GameCenterApi gameCenterApi = instance.getApi();
        this.api = gameCenterApi;
        this.categories = new MutableLiveData<Resource<List<HelpCategoryEntity>>>();
        this.loadCategories();
    }

    public final MutableLiveData<Resource<List<HelpCategoryEntity>>> getCategories() {
        return this.categories;
    }

    @SuppressLint({"CheckResult"})
    public final void loadAllCategories() {
        final GameCenterApi mApi = this.api;
        // The request runs on the RxJava io scheduler and its callbacks are delivered on the main
        // thread; the returned subscription is not stored, hence the CheckResult suppression.
        mApi.getHelpCategories().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<List<HelpCategoryEntity>>() {
            @Override
            public void onSuccess(final List<HelpCategoryEntity> helpCategoryEntities) {
                HelpCategoryViewModel.this.getCategories().postValue(Resource.success(helpCategoryEntities));
            }

            @Override
            public void onFailure(final Exception ex) {
                super.onFailure(ex);
                // Only an HttpException is carried into the error resource; any other failure
                // becomes Resource.error(null), so observers must accept a null exception.
                Throwable exception = ex;
                if (!(exception instanceof HttpException)) {
                    exception = null;
                }
                HelpCategoryViewModel.this.getCategories().postValue(Resource.error((HttpException)exception));
            }
        });
    }

    @SuppressLint({"CheckResult"})
    public final void loadCategoriesById() {
        this.api.getQaCategories(this.categoryKey).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BiResponse<List<HelpCategoryEntity>>() {
            @Override
            public void onSuccess(final List<HelpCategoryEntity> helpCategoryEntities) {
                HelpCategoryViewModel.this.getCategories().postValue(Resource.success(helpCategoryEntities));
            }

            @Override
            public void onFailure(final Exception ex) {
                super.onFailure(ex);
                Throwable exception = ex;
                if (!(exception instanceof HttpException)) {
                    exception = null;
                }
                HelpCategoryViewModel.this.getCategories().postValue(Resource.error((HttpException)exception));
            }
        });
    }

    public final void loadCategories() {
        // A null key or "" sets isEmpty to true and loads every category, while a key such as
        // "abc" loads only the categories for that key.
        final CharSequence charSequence = this.categoryKey;
        boolean isEmpty = false;
        Label_0022: {
            if (charSequence != null) {
                final CharSequence charSequence2 = charSequence;
                if (charSequence2.length() != 0) {
                    isEmpty = false;
                    break Label_0022;
                }
            }
            isEmpty = true;
        }
        if (!isEmpty) {
            this.loadCategoriesById();
        }
        else {
            this.loadAllCategories();
        }
    }

    public static final class HelpCategoryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String categoryKey;

        public HelpCategoryViewModelFactory(final String categoryKey) {
            this.categoryKey = categoryKey;
        }

        @Override
        public <T extends ViewModel> T create(final Class<T> clazz) {
            // The requested class is ignored and a HelpCategoryViewModel is always returned, so
            // this factory fits only that type; the Application comes from the HaloApp singleton,
            // not from the caller.
            final HaloApp instance = HaloApp.getInstance();
            final Application application = instance.asApplication();
            return (T)new HelpCategoryViewModel(application, this.categoryKey);
        }
    }
}

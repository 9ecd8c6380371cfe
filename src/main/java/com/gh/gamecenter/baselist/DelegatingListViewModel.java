/*
 * A list view model whose pages come from the DataProvider given at construction, such as the list
 * fragment itself; both data methods forward to it. DelegatingViewModelFactory builds this class,
 * or a NormalListViewModel when that class is requested, around the same application and provider,
 * because a plain NewInstanceFactory can only call a no-argument constructor.
 */
package com.gh.gamecenter.baselist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public class DelegatingListViewModel<T> extends ListViewModel2<T, T> {

    private DataProvider provider;

    public DelegatingListViewModel(Application application, DataProvider provider) {
        super(application);
        this.provider = provider;
    }

    @Override
    protected void mergeResultLiveData() {
        // Item and list types are both T, so each list from mListLiveData is posted to
        // mResultLiveData unchanged.
        mResultLiveData.addSource(mListLiveData, mResultLiveData::postValue);
    }

    @Override
    @Deprecated
    public Observable<List<T>> provideDataObservable(int page) {
        return provider.provideDataObservable(page);
    }

    @Override
    public Single<List<T>> provideDataSingle(int page) {
        return provider.provideDataSingle(page);
    }

    public static class DelegatingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final Application application;
        private final DataProvider provider;

        public DelegatingViewModelFactory(Application application, DataProvider provider) {
            this.application = application;
            this.provider = provider;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // A NormalListViewModel when that is asked for, else a DelegatingListViewModel.
            if (NormalListViewModel.class.isAssignableFrom(modelClass)) {
                return (T) new NormalListViewModel(application, provider);
            }
            return (T) new DelegatingListViewModel(application, provider);
        }
    }
}

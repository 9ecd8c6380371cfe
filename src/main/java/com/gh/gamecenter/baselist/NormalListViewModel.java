/*
 * A list view model that adds nothing to DelegatingListViewModel: the constructor and both
 * factories only pass the application and the DataProvider up to their parents.
 */
package com.gh.gamecenter.baselist;

import android.app.Application;

/**
 * The list view model most screens use: its pages come from the DataProvider it is built with
 * (usually the hosting fragment or activity), as in DelegatingListViewModel.
 */
public class NormalListViewModel<T> extends DelegatingListViewModel<T> {

    public NormalListViewModel(Application application, DataProvider provider) {
        super(application, provider);
    }

    /**
     * Builds a NormalListViewModel with the given provider.
     */
    public static class Factory extends DelegatingListViewModel.DelegatingViewModelFactory {

        public Factory(Application application, DataProvider provider) {
            super(application, provider);
        }
    }

    /**
     * A subclass of Factory under the parent factory's simple name, so code that names
     * NormalListViewModel.DelegatingViewModelFactory takes the same construction path.
     */
    public static class DelegatingViewModelFactory extends Factory {

        public DelegatingViewModelFactory(Application application, DataProvider provider) {
            super(application, provider);
        }
    }
}

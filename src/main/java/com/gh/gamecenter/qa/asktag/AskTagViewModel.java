/*
 * Exposes the repository's shared tag LiveData to screens and forwards refresh requests to it. The
 * Factory obtains the singleton repository from the application context and passes it to every
 * view model it creates. All instances therefore observe the same LiveData.
 */
package com.gh.gamecenter.qa.asktag;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;

import java.util.List;

public class AskTagViewModel extends AndroidViewModel {

    private MutableLiveData<List<AskTagGroupsEntity>> tagsLiveData = new MutableLiveData<>();
    private AskTagRepository repository;


    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;

        private final AskTagRepository repository;

        public Factory(Application application) {
            this.application = application;
            repository = AskTagRepository.getInstance(application);
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The requested model class is not checked; every call yields an AskTagViewModel.
            return (T) new AskTagViewModel(application, repository);
        }
    }

    public AskTagViewModel(Application application, AskTagRepository repository) {
        super(application);
        this.repository = repository;
        // Replaces the field's initial instance, so observers attach to the repository's LiveData
        // and get the cached list it re-posts.
        tagsLiveData = repository.getTagsLiveData();
    }

    public LiveData<List<AskTagGroupsEntity>> getTags() {
        return tagsLiveData;
    }

    /**
     * Runs the repository's full two-request reload. New results arrive through the same LiveData
     * returned by getTags.
     */
    public void refresh() {
        repository.reload();
    }
}

/*
 * Gives a screen the repository's tag group LiveData and forwards refresh calls to the repository,
 * which the Factory supplies.
 */
package com.gh.gamecenter.qa.tags;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AskQuestionsNewViewModel extends AndroidViewModel {

    private MutableLiveData<List<AskTagGroupsEntity>> tagGroupsLiveData = new MutableLiveData<>();

    private AskQuestionsNewRepository repository;

    public AskQuestionsNewViewModel(@NonNull Application application, AskQuestionsNewRepository repository) {
        super(application);
        this.repository = repository;
        // Replaces the field's initial LiveData, so every view model observes the repository's
        // single stream.
        tagGroupsLiveData = repository.getTagGroupsLiveData();
    }

    public LiveData<List<AskTagGroupsEntity>> getTagGroups() {
        return tagGroupsLiveData;
    }


    /**
     * Results come later through getTagGroups, not as a return value.
     */
    public void refresh() {
        this.repository.refresh();
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final AskQuestionsNewRepository repository;

        public Factory(Application application) {
            this.application = application;
            // getInstance returns the same repository to every factory.
            this.repository = AskQuestionsNewRepository.getInstance(application);
        }

        @NotNull
        @Override
        public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
            // modelClass is not checked; this view model is always built and cast.
            return (T) new AskQuestionsNewViewModel(application, repository);
        }
    }
}

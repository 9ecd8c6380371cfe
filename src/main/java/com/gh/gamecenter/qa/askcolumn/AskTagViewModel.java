/*
 * Gives the column screen access to the repository's shared tag list and passes reorder, save and
 * reset requests on to it. The factory hands every view model the same singleton repository. So
 * getTagGroups returns the repository's own LiveData, and all screens observe one list. The
 * constructor reloads the tags unless the repository already holds tags for the current user and
 * community.
 */
package com.gh.gamecenter.qa.askcolumn;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.user.UserManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AskTagViewModel extends AndroidViewModel {

    private   MutableLiveData<List<AskTagGroupsEntity>> tagGroupsLiveData;
    private final AskColumnRepository repository;

    public AskTagViewModel(Application application, AskColumnRepository repository) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(repository, "repository");
        // Replaced on the next line by the repository's LiveData.
        this.tagGroupsLiveData = new MutableLiveData<>();
        this.repository = repository;
        // getTagGroupsObservable also publishes the current list again, so a new observer gets it
        // at once.
        this.tagGroupsLiveData = repository.getTagGroupsObservable();
        // A refresh is skipped only when the stored tags were loaded for the current user and the
        // current community; in every other case the tags are reloaded.
        if (!TextUtils.isEmpty(repository.getUserId())) {
            String storedUserId = repository.getUserId();
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            if (Intrinsics.areEqual(storedUserId, userManager.getUserId())
                    && Intrinsics.areEqual(repository.getCommunityId(), userManager.getCommunity().getId())) {
                return;
            }
        }

        this.refreshTags();
    }

    public final void updateTagGroups(List<AskTagGroupsEntity> tagGroups) {
        // Updates the shared list locally without uploading anything (null clears it).
        this.repository.setTagGroups(tagGroups);
    }

    public final LiveData<List<AskTagGroupsEntity>> getTagGroups() {
        return tagGroupsLiveData;
    }

    public final void refreshTags() {
        this.repository.refresh();
    }

    public final void saveTagOrder(List<AskTagGroupsEntity> entity) {
        // Upload happens only for signed-in users; the passed entities get new order values in
        // place either way.
        Intrinsics.checkNotNullParameter(entity, "entity");
        this.repository.uploadTagOrder(entity);
    }

    public final void reset() {
        // Publishes the server's default order again and, when signed in, deletes the saved order
        // on the server.
        this.repository.reset();
    }

    /**
     * Builds each view model with the process-wide repository, so every instance it creates shares
     * that state.
     */
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final AskColumnRepository repository;

        public ViewModelFactory(Application mApplication) {
            super();
            Intrinsics.checkNotNullParameter(mApplication, "mApplication");
            this.application = mApplication;
            // The first call here also creates the repository and starts its load.
            AskColumnRepository columnRepository = AskColumnRepository.getInstance(mApplication);
            Intrinsics.checkNotNullExpressionValue(columnRepository, "AskColumnRepository.getInstance(mApplication)");
            this.repository = columnRepository;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            return (T) (new AskTagViewModel(this.application, this.repository));
        }
    }
}

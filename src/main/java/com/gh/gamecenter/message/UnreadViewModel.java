package com.gh.gamecenter.message;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.entity.AddonsUnreadEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;

/**
 * A screen's view of the app-wide unread counts ({@link MessageUnreadRepository}).
 */
public class UnreadViewModel extends AndroidViewModel {

    public enum UnreadType {
        FANS("fans"),
        SERVICE("service"),
        INVITED("invited"),
        SYSTEM_INVITED("system_invited"),
        VOTE("vote");

        private final String value;

        UnreadType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final MessageUnreadRepository repository = MessageUnreadRepository.instance;
    private final LiveData<Boolean> officialUnreadFlag;

    /**
     * Whether the next unread load may still show the in-app notice of a new answer.
     */
    private boolean shouldShowAnswerNotice = true;

    public UnreadViewModel(@NonNull Application application) {
        super(application);
        officialUnreadFlag = Transformations.map(repository.getUnreadLiveData(),
                unread -> unread != null && unread.getTotal() > 0);
    }

    public LiveData<MessageUnreadEntity> getUnreadLiveData() {
        return repository.getUnreadLiveData();
    }

    public LiveData<AddonsUnreadEntity> getAddonsUnreadLiveData() {
        return repository.getAddonsUnreadLiveData();
    }

    public LiveData<Boolean> getGameDynamicLiveData() {
        return repository.getGameDynamicLiveData();
    }

    /**
     * True while the user has unread messages in the message centre.
     */
    public LiveData<Boolean> getOfficialUnreadFlag() {
        return officialUnreadFlag;
    }

    /**
     * Loads the unread counts again from the server.
     */
    public void resetUnread() {
        repository.loadMessageUnreadData();
    }

    /**
     * Forgets the counts (the user logged out).
     */
    public void clearUnread() {
        repository.clear();
    }

    /**
     * The list of this kind was shown: its unread count goes to zero.
     */
    public void markRead(UnreadType type) {
        repository.markRead(type.getValue());
    }

    public boolean shouldShowAnswerNotice() {
        return shouldShowAnswerNotice;
    }

    public void setShouldShowAnswerNotice(boolean show) {
        shouldShowAnswerNotice = show;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;

        public Factory(Application application) {
            this.application = application;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new UnreadViewModel(application);
        }
    }
}

/*
 * Exposes LoginManager's shared LiveData and actions to screens as a ViewModel. It keeps no state
 * of its own beyond references, so every instance shares the singleton's LiveData and profile, and
 * an edit or login made through one is seen by all. The factory fetches the singleton once and
 * create returns a UserInfoViewModel for any class it is asked for.
 */
package com.gh.gamecenter.login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MediatorLiveData;

import com.gh.gamecenter.entity.UserInfoEntity;

import org.json.JSONObject;

public class UserInfoViewModel extends AndroidViewModel {

    private final LiveData<Resource<UserInfoEntity>> userInfoLiveData;
    private final LiveData<Resource<UserInfoEntity>> userInfoUpdatesLiveData;
    private final MediatorLiveData<Boolean> backgroundUpdatesLiveData;
    private final MediatorLiveData<Boolean> iconBorderUpdatesLiveData;
    private LoginManager loginManager;

    public UserInfoViewModel(Application application, LoginManager loginManager) {
        super(application);
        this.loginManager = loginManager;

        // Calling getUserInfoLiveData here re-posts the in-memory or saved profile, so a newly
        // attached observer soon receives the current user.
        userInfoLiveData = loginManager.getUserInfoLiveData();

        userInfoUpdatesLiveData = loginManager.getUserInfoUpdates();

        backgroundUpdatesLiveData = loginManager.getBackgroundUpdates();

        iconBorderUpdatesLiveData = loginManager.getIconBorderUpdates();
    }


    public LiveData<Resource<UserInfoEntity>> getUserInfoUpdates() {
        return userInfoUpdatesLiveData;
    }

    public LiveData<Resource<UserInfoEntity>> getUserInfo() {
        return userInfoLiveData;
    }

    public MediatorLiveData<Boolean> getIconBorderUpdates() {
        return iconBorderUpdatesLiveData;
    }

    public MediatorLiveData<Boolean> getBackgroundUpdates() {
        return backgroundUpdatesLiveData;
    }

    /**
     * Forwards to the singleton; the result arrives on getUserInfoUpdates and, for background or
     * icon_border, on the matching flag.
     */
    public void updateUserInfo(String value, String updateKey) {
        loginManager.updateUserInfo(value, updateKey);
    }

    /**
     * No result is returned here; success or failure shows up on getUserInfo.
     */
    public void login(JSONObject params, LoginType type) {
        loginManager.login(params, type);
    }

    /**
     * Reloads the token from preferences and may start a validation request or log out completely.
     */
    public void restoreSession() {
        loginManager.restoreSession();
    }


    public static class UserInfoViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final LoginManager loginManager;

        public UserInfoViewModelFactory(Application application) {
            this.application = application;
            // Passing the Application means the singleton, if first built here, keeps an
            // application context.
            loginManager = LoginManager.getInstance(this.application);
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new UserInfoViewModel(application, loginManager);
        }
    }
}

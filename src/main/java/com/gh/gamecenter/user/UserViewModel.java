/*
 * Thin AndroidViewModel over the shared UserRepository. The constructor captures the repository's
 * LiveData streams once, and the remaining methods forward login, profile edits and session
 * restore to it. Factory supplies the singleton repository, so every instance observes the same
 * session state.
 */
package com.gh.gamecenter.user;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.entity.UserInfoEntity;

import org.json.JSONObject;

public class UserViewModel extends AndroidViewModel {

    // Live data fields
    private final LiveData<ApiResponse<UserInfoEntity>> userInfo;
    private final LiveData<ApiResponse<UserInfoEntity>> userInfoUpdate;
    private final MediatorLiveData<Boolean> backgroundLiveData;
    private final MediatorLiveData<Boolean> iconBorderLiveData;

    // 这里 是用来 持有 各种 数据的
    private UserRepository repository; // 这里使用了 仓库的 模式。仓库里面不仅控制了 信息的 流向，还调用了 请求网络进行 加载的情况。

    public UserViewModel(Application application, UserRepository repository) {
        super(application);
        this.repository = repository;
        // observeUserInfo also posts the cached or stored profile again, so a new screen gets
        // current data when it starts observing.
        this.userInfo = repository.observeUserInfo();
        this.userInfoUpdate = repository.getUserInfoUpdateLiveData();
        this.backgroundLiveData = repository.getBackgroundLiveData();
        this.iconBorderLiveData = repository.getIconBorderLiveData();
    }

    public void restoreSession() {
        repository.restoreSession();
    }

    public LiveData<ApiResponse<UserInfoEntity>> getUserInfo() {
        return userInfo;
    }

    public LiveData<ApiResponse<UserInfoEntity>> getUserInfoUpdate() {
        return userInfoUpdate;
    }

    public MediatorLiveData<Boolean> getBackgroundLiveData() {
        return backgroundLiveData;
    }

    public MediatorLiveData<Boolean> getIconBorderLiveData() {
        return iconBorderLiveData;
    }

    /**
     * 代理login这个 方法
     * @param params JSONObject 参数
     * @param tag 用来区分不同的 登录 方式
     */
    public void login(JSONObject params, LoginTag tag) {
        repository.login(params, tag);
    }

    /**
     * 更新用户的 相关的 信息 的 操作
     * @param value 新的信息
     * @param key 改变的key
     */
    public void updateUserInfo(String value, String key) {
        repository.updateUserInfo(value, key);
    }


    /**
     * The repository is fetched once when the factory is built. create ignores modelClass and
     * always builds a UserViewModel, so this factory must only be used to request that class.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application application;

        private final UserRepository repository;

        public Factory(Application application) {
            this.application = application;
            this.repository = UserRepository.getInstance(application);
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new UserViewModel(application, repository);
        }
    }
}

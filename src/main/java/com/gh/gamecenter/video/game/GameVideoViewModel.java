/*
 * Fetches a game's video summary once per instance and exposes it through videoInfo as a Resource.
 * The constructor starts the request on the IO scheduler, and the result arrives on the main
 * thread, wrapped either as success with the data or as error with no data. ViewModelFactory
 * carries the application and the game id into that constructor, which the provider's default
 * factory could not supply.
 */
package com.gh.gamecenter.video.game;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.entity.GameVideoInfo;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class GameVideoViewModel extends AndroidViewModel {
    private final String gameId;
    private final MutableLiveData<Resource<GameVideoInfo>> videoInfo;

    public GameVideoViewModel(Application application, String gameId) {
        super(application);
        this.gameId = gameId;
        this.videoInfo = new MutableLiveData<>();
        loadGameVideo();
    }

    public final MutableLiveData<Resource<GameVideoInfo>> getVideoInfo() {
        return this.videoInfo;
    }

    @SuppressLint("CheckResult")
    private final void loadGameVideo() {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        instance.getApi().getGameVideoInfo(this.gameId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<GameVideoInfo>() {
            @Override
            public void onSuccess(GameVideoInfo data) {
                getVideoInfo().postValue(Resource.success(data));
            }

            @Override
            public void onFailure(Exception exception) {
                // The exception is dropped, so observers see only an ERROR status with null data.
                getVideoInfo().postValue(Resource.error(null));
            }
        });
    }

    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String gameId;

        public ViewModelFactory(Application mApplication, String gameId) {
            super();
            this.application = mApplication;
            this.gameId = gameId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored, so this factory works only for GameVideoViewModel requests;
            // any other class would fail the unchecked cast at the caller.
            return (T) new GameVideoViewModel(this.application, this.gameId);
        }
    }
}

/*
 * Loads the activity labels for one location from the API as soon as it is constructed and exposes
 * them as LiveData. The request runs on the io scheduler and its result is delivered on the main
 * thread. A failed HTTP call posts null, so observers must handle null as well as a list. The
 * nested factory is needed because the constructor takes a location string, which the default
 * no-argument factory cannot supply.
 */
package com.gh.gamecenter.video.label;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import java.util.ArrayList;

import retrofit2.HttpException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class LabelViewModel extends AndroidViewModel {
    private final String location;
    private final MutableLiveData<ArrayList<ActivityLabelEntity>> activityLabels;

    public LabelViewModel(Application application, String location) {
        super(application);
        this.location = location;
        this.activityLabels = new MutableLiveData<>();

        // The fetch starts in the constructor, so each new instance issues exactly one request.
        loadActivityLabels();
    }

    private final void loadActivityLabels() {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        instance.getApi().getActivityLabels(location).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ArrayList<ActivityLabelEntity>>() {
            @Override
            public void onResponse(ArrayList<ActivityLabelEntity> response) {
                super.onResponse(response);
                activityLabels.postValue(response);
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                // Null signals failure, which keeps it distinct from an empty list returned by a
                // successful call.
                activityLabels.postValue(null);
            }
        });
    }

    public final MutableLiveData<ArrayList<ActivityLabelEntity>> getActivityLabels() {
        return this.activityLabels;
    }

    public static final class LabelViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String location;

        public LabelViewModelFactory(String location) {
            super();
            this.location = location;
        }

        /**
         * Ignores modelClass and always builds a LabelViewModel, using the app instance as the
         * Application.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            return (T) new LabelViewModel(app, this.location);
        }
    }
}

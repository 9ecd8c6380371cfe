/*
 * Loads the list of avatar border categories as soon as it is created and holds the result in
 * LiveData for observers. loadCategories can be called again to refresh the list. Each call runs
 * the request on an IO thread and posts either the list or, on failure, null.
 */
package com.gh.gamecenter.personalhome.border;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.entity.AvatarBorderCategoryEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;

public final class AvatarBorderViewModel extends AndroidViewModel {

    public AvatarBorderViewModel(Application application) {
        super(application);

        // This runs after the field initializers, so categories already exists here even though it
        // is declared below the constructor.
        loadCategories();
    }

    private final MutableLiveData<ArrayList<AvatarBorderCategoryEntity>> categories = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<AvatarBorderCategoryEntity>> getCategories() {
        return categories;
    }

    @SuppressLint("CheckResult")
    public final void loadCategories() {
        RetrofitManager.getInstance(getApplication())
                .getApi()
                .getAvatarBorderCategories()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ArrayList<AvatarBorderCategoryEntity>>() {
                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                        // A null value marks a failed load, so observers must check for it before
                        // using the list.
                        getCategories().postValue(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<AvatarBorderCategoryEntity> data) {
                        getCategories().postValue(data);
                    }
                });
    }
}

/*
 * Runs a list request on the io scheduler and publishes the outcome through one LiveData: the list
 * on success, or null on an HTTP failure. Every load call subscribes separately and posts to the
 * same LiveData, so observers see results in the order they arrive.
 */
package com.gh.gamecenter.info;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.gh.gamecenter.retrofit.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.HttpException;

public class NewsViewsRepository<T> {

    private final MediatorLiveData<List<T>> liveData = new MediatorLiveData<>();

    public void load(Observable<List<T>> response) {

        response
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Response<List<T>>() {
                @Override
                public void onResponse(List<T> response) {
                    postResult(response);
                }

                public void postResult(List<T> response) {
                    liveData.postValue(response);
                }


                @Override
                public void onFailure(HttpException apiResult) {
                    // Observers receive null here, so they must treat a null list as meaning no
                    // data.
                    liveData.postValue((List<T>) null);
                }


            });
    }

    public LiveData<List<T>> getLiveData() {
        return liveData;
    }


}

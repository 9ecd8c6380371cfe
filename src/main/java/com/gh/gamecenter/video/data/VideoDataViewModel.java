/*
 * Loads a user's video statistics as a chain of three requests, each run on the IO scheduler with
 * results delivered on the main thread: overview, then the fans map, then the play statistics map.
 * Each stage appends one VideoDataItem to the shared items list and posts success with that same
 * list, so observers see it grow to one, two, then three entries. An HTTP failure at any stage
 * posts an error and stops the chain. A null overview posts nothing and also stops it.
 */
package com.gh.gamecenter.video.data;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.TimeUtils;
import com.gh.gamecenter.entity.VideoDataItem;
import com.gh.gamecenter.entity.VideoDataOverViewEntity;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.HttpException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class VideoDataViewModel extends AndroidViewModel {
    private final GameCenterApi apiService;
    /**
     * Owned here and mutated only in main-thread callbacks; every success post hands out this same
     * instance.
     */
    public ArrayList<VideoDataItem> items;
    private MutableLiveData<Resource<ArrayList<VideoDataItem>>> liveData;

    public VideoDataViewModel(Application application) {
        super(application);
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        this.apiService = retrofitManager.getApi();
        this.items = new ArrayList();
        this.liveData = new MutableLiveData();
    }

    public final MutableLiveData<Resource<ArrayList<VideoDataItem>>> getLiveData() {
        return this.liveData;
    }

    private final void loadOverview() {
        GameCenterApi api = this.apiService;
        UserManager userManager = UserManager.getInstance();
        api.getVideoDataOverview(userManager.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<VideoDataOverViewEntity>() {
            @Override
            public void onResponse(VideoDataOverViewEntity response) {
                super.onResponse(response);
                if (response != null) {
                    // Clearing at the start of the chain makes a reload replace the previous
                    // results rather than append to them.
                    items.clear();
                    // The "yesterday" counters only apply when the overview is dated today
                    if (!Objects.equals(response.getDate(), TimeUtils.getTodayDate())) {
                        // For example, if the overview's date differs from today's date, all six
                        // yesterday counters reach the list as 0.
                        response.setYesterdayFan(0);
                        response.setYesterdayPlay(0);
                        response.setYesterdayVote(0);
                        response.setYesterdayComment(0);
                        response.setYesterdayShare(0);
                        response.setYesterdayFavorite(0);
                    }

                    // The overview entity fills only the first of the item's three slots.
                    items.add(new VideoDataItem(response, null, null));
                    getLiveData().postValue(Resource.success(items));
                    // The next stage starts only after a non-null overview response.
                    loadVideoRank();
                }

            }

            @Override
            public void onFailure(HttpException e) {
                super.onFailure(e);
                // The list is left as it was; the fragment reacts to the error by showing its
                // no-connection view.
                getLiveData().postValue(Resource.error(e));
            }
        });
    }

    public final void loadVideoRank() {
        GameCenterApi api = this.apiService;
        UserManager userManager = UserManager.getInstance();
        api.getVideoFans(userManager.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<LinkedHashMap<String, Integer>>() {
            @Override
            public void onResponse(LinkedHashMap<String, Integer> response) {
                super.onResponse(response);
                // A null or empty map adds no item and posts nothing, but the chain still moves on
                // to the last stage.
                if (response != null && !response.isEmpty()) {
                    items.add(new VideoDataItem(null, response, null));
                    getLiveData().postValue(Resource.success(items));
                }

                // Called outside the null check, so the last request runs even when this stage
                // added no item.
                loadVoteRank();
            }

            @Override
            public void onFailure(HttpException e) {
                super.onFailure(e);
                getLiveData().postValue(Resource.error(e));
            }
        });
    }

    /**
     * The last stage; no further request follows, whatever the response.
     */
    public final void loadVoteRank() {
        GameCenterApi api = this.apiService;
        UserManager userManager = UserManager.getInstance();
        api.getVideoPlayStats(userManager.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<LinkedHashMap<String, Integer>>() {
            @Override
            public void onResponse(LinkedHashMap<String, Integer> response) {
                super.onResponse(response);
                if (response != null && !response.isEmpty()) {
                    items.add(new VideoDataItem(null, null, response));
                    getLiveData().postValue(Resource.success(items));
                }

            }

            @Override
            public void onFailure(HttpException e) {
                super.onFailure(e);
                getLiveData().postValue(Resource.error(e));
            }
        });
    }

    /**
     * Single entry point for the first load, pull-to-refresh and retry, each starting the chain at
     * the overview.
     */
    public final void loadData() {
        this.loadOverview();
    }
}

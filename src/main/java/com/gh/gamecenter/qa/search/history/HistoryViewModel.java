/*
 * Holds the community hot-search list and loads it on request from the game center API for the
 * current community. The request runs on an IO thread and its result is delivered on the main
 * thread. There a non-null list is posted to the LiveData that the fragment observes.
 */
package com.gh.gamecenter.qa.search.history;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.qa.entity.CommunityHotSearch;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;

import java.util.List;

public final class HistoryViewModel extends AndroidViewModel {

    private final MutableLiveData<List<CommunityHotSearch>> hotSearchLiveData = new MutableLiveData<>();

    public final MutableLiveData<List<CommunityHotSearch>> getHotSearchLiveData() {
        return this.hotSearchLiveData;
    }

    public final void fetchHotSearches() {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        GameCenterApi api = instance.getApi();
        UserManager userManager = UserManager.getInstance();
        api.getCommunityHotSearch(userManager.getCommunity().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<List<CommunityHotSearch>>() {
            @Override
            public void onResponse(List<CommunityHotSearch> items) {
                // A null response is ignored, so the last posted value, if any, stays in place and
                // observers are not notified.
                if (items != null) {
                    HistoryViewModel.this.getHotSearchLiveData().postValue(items);
                }

            }
        });
    }

    public HistoryViewModel(Application application) {
        super(application);
    }
}

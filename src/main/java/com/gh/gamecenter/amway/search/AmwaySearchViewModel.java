/*
 * Keeps the state of a keyword game search and a short recommendation list for the screens that
 * share this ViewModel. The constructor starts loading recommendations. search() stores the key,
 * publishes INIT_LOADING, then publishes a final status followed by the result list on the main
 * thread. retrySearch reruns the stored key, which is kept only while a request has not succeeded.
 * findTargetPackage separately picks an installed package for a game using GamePackageFilter's
 * lists.
 */
package com.gh.gamecenter.amway.search;

import android.annotation.SuppressLint;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.GamePackageFilter;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public final class AmwaySearchViewModel extends AndroidViewModel {
    /**
     * Holds the key of the last search that has not yet succeeded. search() sets it and a
     * successful response empties it.
     */
    public String searchKey;
    private MutableLiveData<List<GameEntity>> searchResultLiveData;
    private MutableLiveData<LoadStatus> stateLiveData;
    private MutableLiveData<List<GameEntity>> recommendLiveData;

    public AmwaySearchViewModel(Application application) {
        super(application);
        this.searchKey = "";
        this.stateLiveData = new MutableLiveData<>();
        this.recommendLiveData = new MutableLiveData<>();
        this.searchResultLiveData = new MutableLiveData<>();
        // Recommendations start loading once, when the ViewModel is created.
        loadRecommend();
    }

    // Returns the first installed package of the game that is on neither blacklist
    public final String findTargetPackage(GameEntity gameEntity) {
        // Two passes. The first keeps, in APK order, the non-empty package names that are on
        // neither blacklist. The second returns the first kept name found among the local package
        // names. Example: for APKs a, b, c where b is blacklisted and only c is local, the result
        // is c. With no APKs or no local match, the result is null.
        ArrayList<String> apkList = new ArrayList<>();
        for (ApkEntity apk : gameEntity.getApk()) {
            String packageName = apk.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                GamePackageFilter gamePackageFilter = GamePackageFilter.instance;
                if (!gamePackageFilter.getGameCommentBlackList().contains(packageName)) {
                    if (!gamePackageFilter.getGameDownloadBlackList().contains(packageName)) {
                        apkList.add(packageName);
                    }
                }
            }
        }
        for (String it : apkList) {
            GamePackageFilter gamePackageFilter2 = GamePackageFilter.instance;
            if (gamePackageFilter2.getLocalPackageNames().contains(it)) {
                return it;
            }
        }
        return null;
    }

    public final MutableLiveData<List<GameEntity>> getSearchResultLiveData() {
        return this.searchResultLiveData;
    }

    public final MutableLiveData<LoadStatus> getStateLiveData() {
        return this.stateLiveData;
    }

    public final MutableLiveData<List<GameEntity>> getRecommendLiveData() {
        return this.recommendLiveData;
    }

    @SuppressLint({"CheckResult"})
    public final void loadRecommend() {
        RetrofitManager rmgr = RetrofitManager.getInstance(getApplication());
        GameCenterApi gameCenterApi = rmgr.getApi();
        UserManager userManager = UserManager.getInstance();
        // Requests the played games for the current user id with the fixed argument 1 and the
        // server time in seconds. The work runs on the io scheduler and the callback arrives on
        // the main thread.
        gameCenterApi.getPlayedGames(userManager.getUserId(), 1, Utils.getServerTimeSeconds(getApplication())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<List<GameEntity>>() {
            @Override
            public void onSuccess(List<GameEntity> data) {
                // The stable sort moves games with showComment set to the front and keeps the
                // server order inside each group. For example A(no), B(yes), C(no), D(yes) becomes
                // B, D, A, C, and take then keeps at most five.
                List sortedData = CollectionsKt.sortedWith(data, new ShowCommentComparator<>());
                AmwaySearchViewModel.this.getRecommendLiveData().setValue(CollectionsKt.take(sortedData, 5));
            }
        });
    }

    public final void search(String searchKey) {
        this.searchKey = searchKey;
        // setValue is called directly here, so search must be called on the main thread.
        this.stateLiveData.setValue(LoadStatus.INIT_LOADING);
        RetrofitManager rmgr = RetrofitManager.getInstance(getApplication());
        GameCenterApi gameCenterApi = rmgr.getApi();
        HaloApp companion = HaloApp.getInstance();
        // Only the keyword varies and it is URI-encoded. The view, channel and version query
        // parameters are fixed per app.
        String fullUrl = "https://search.service.example/v5d0d0/games:search?keyword=" + Uri.encode(searchKey) + "&view=anliwall&channel=" + companion.getChannel() + "&version=5.1.6";
        gameCenterApi.getGamesByUrl(fullUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<List<GameEntity>>() {
            @Override
            public void onResponse(List<GameEntity> response) {
                super.onResponse(response);
                // Emptying the key after success makes retrySearch do nothing until the next
                // search.
                AmwaySearchViewModel.this.searchKey = "";
                // A null or empty response becomes INIT_EMPTY. The status is set before the list
                // so that observers see the state change first.
                if (response != null && !response.isEmpty()) {
                    AmwaySearchViewModel.this.getStateLiveData().setValue(LoadStatus.INIT_LOADED);
                } else {
                    AmwaySearchViewModel.this.getStateLiveData().setValue(LoadStatus.INIT_EMPTY);
                }
                // The response is published even when it is null or empty, which replaces any
                // earlier results.
                AmwaySearchViewModel.this.getSearchResultLiveData().setValue(response);
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                // A failure changes only the status. The earlier results stay in
                // searchResultLiveData and the key stays stored for retrySearch.
                AmwaySearchViewModel.this.getStateLiveData().setValue(LoadStatus.INIT_FAILED);
            }
        });
    }

    public final void retrySearch() {
        // With an empty key nothing is sent and the state stays as it is.
        if (this.searchKey.length() > 0) {
            search(this.searchKey);
        }
    }
}

/*
 * Supplies the forum list data and the follow actions for one list type. type, which defaults to
 * "follow", decides which API call provideDataObservable makes for each page. mergeResultLiveData
 * forwards each loaded list unchanged to the result LiveData. followForum and unfollowForum send
 * the request on an IO thread and pass a success to the given callback on the main thread, where
 * the click listeners update the row.
 */
package com.gh.gamecenter.forum.list;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.Observer;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.ForumEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ForumListViewModel extends ListViewModel2<ForumEntity, ForumEntity> {
    /**
     * Field initializers run after super(application) returns, so getApplication is already usable
     * here.
     */
    private final GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
    /**
     * Stays "follow" unless setType is called; ForumListFragment sets it before the base onCreate.
     */
    private String type = "follow";

    public ForumListViewModel(Application application) {
        super(application);
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @SuppressLint({"CheckResult"})
    public final void followForum(String bbsId, Function0<Unit> onSuccess) {
        // subscribeOn moves the request off the main thread, and observeOn brings the result back
        // to it. That lets the success callback change views directly.
        this.api.followBbs(bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowCallback(onSuccess));
    }

    @SuppressLint({"CheckResult"})
    public final void unfollowForum(String bbsId, Function0<Unit> onSuccess) {
        this.api.unfollowBbs(bbsId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnfollowCallback(onSuccess));
    }

    /**
     * page is the page number; the followed list ignores it and always fetches every followed forum
     * for the current user.
     */
    @Override
    public Observable<List<ForumEntity>> provideDataObservable(int page) {
        Observable<List<ForumEntity>> observable;
        String type = this.type;
        int hashCode = type.hashCode();
        // Any other type, the empty string included, falls through to hot forums with the same
        // page. For example, type "" with page 2 requests page 2 of the hot forums.
        if (hashCode != -1268958287) {
            if (hashCode != -765289749) {
                if (hashCode == 103501 && type.equals("hot")) {
                    observable = this.api.getHotForums(page);
                    return observable;
                }
            } else if (type.equals("official")) {
                observable = this.api.getOfficialForums(page);
                return observable;
            }
        } else if (type.equals("follow")) {
            GameCenterApi gameCenterApi = this.api;
            UserManager instance = UserManager.getInstance();
            // The followed list passes no page and uses the current user's id, read each time a
            // page is requested.
            observable = gameCenterApi.getUserFollowedForums(instance.getUserId());
            return observable;
        }
        observable = this.api.getHotForums(page);
        return observable;
    }

    @Override
    protected void mergeResultLiveData() {
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<ForumEntity>>() {
            @Override
            public final void onChanged(List<ForumEntity> list) {
                // postValue hands the unchanged list to the result LiveData, which delivers it on
                // the main thread.
                ForumListViewModel.this.mResultLiveData.postValue(list);
            }
        });
    }
}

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

/**
 * Loads forums for one list type and sends follow and unfollow requests; the type defaults to
 * "follow".
 */
public final class ForumListViewModel extends ListViewModel2<ForumEntity, ForumEntity> {
    private final GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();
    private String type = "follow";

    public ForumListViewModel(Application application) {
        super(application);
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String str) {
        this.type = str;
    }

    @SuppressLint({"CheckResult"})
    public final void followForum(String str, Function0<Unit> onSuccess) {
        // Runs the request on a background scheduler and delivers the result on the main thread,
        // where onSuccess touches views.
        this.api.followBbs(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowCallback(onSuccess));
    }

    @SuppressLint({"CheckResult"})
    public final void unfollowForum(String str, Function0<Unit> onSuccess) {
        this.api.unfollowBbs(str).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UnfollowCallback(onSuccess));
    }

    /**
     * i is the page number; the followed list ignores it and always fetches every followed forum
     * for the current user.
     */
    @Override
    public Observable<List<ForumEntity>> provideDataObservable(int i) {
        Observable<List<ForumEntity>> observable;
        String str = this.type;
        int hashCode = str.hashCode();
        if (hashCode != -1268958287) {
            if (hashCode != -765289749) {
                if (hashCode == 103501 && str.equals("hot")) {
                    observable = this.api.getHotForums(i);
                    return observable;
                }
            } else if (str.equals("official")) {
                observable = this.api.getOfficialForums(i);
                return observable;
            }
        } else if (str.equals("follow")) {
            GameCenterApi gameCenterApi = this.api;
            UserManager instance = UserManager.getInstance();
            observable = gameCenterApi.getUserFollowedForums(instance.getUserId());
            return observable;
        }
        // Any unrecognised type, including an empty one, falls back to the hot list.
        observable = this.api.getHotForums(i);
        return observable;
    }

    @Override
    protected void mergeResultLiveData() {
        // Passes the loaded list through unchanged as the result.
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<ForumEntity>>() {
            @Override
            public final void onChanged(List<ForumEntity> list) {
                ForumListViewModel.this.mResultLiveData.postValue(list);
            }
        });
    }
}

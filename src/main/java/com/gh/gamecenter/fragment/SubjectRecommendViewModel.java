/*
 * Loads the home tab list once at construction and keeps pager state that the UI reads and writes:
 * the current position, the default tab index, and the forum tab's index and link. The tabs
 * request uses the app channel. On success every entity is scanned in order before the list is
 * published; on failure the exception goes to the error LiveData instead. An empty successful
 * response becomes a one-element list holding a tab of type "home", so a successful load never
 * publishes an empty list.
 */
package com.gh.gamecenter.fragment;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import kotlin.Pair;

public final class SubjectRecommendViewModel extends AndroidViewModel {
    private int currentPosition;
    /**
     * Starts at 1 and changes only when a loaded tab is flagged default; if several tabs are
     * flagged, the last one wins.
     */
    private int defaultIndex = 1;
    /**
     * Null until a tab of type "bbs" is seen; it then holds that tab's index and link, and a later
     * load without such a tab does not clear it.
     */
    private Pair<Integer, String>
            bbsLink;
    private final MutableLiveData<ArrayList<SubjectRecommendEntity>> recommendList;
    private final MutableLiveData<Exception> error;

    public final int getCurrentPosition() {
        return this.currentPosition;
    }

    public final void setCurrentPosition(int i) {
        this.currentPosition = i;
    }

    public final int getDefaultIndex() {
        return this.defaultIndex;
    }

    public final void setDefaultIndex(int i) {
        this.defaultIndex = i;
    }

    public final MutableLiveData<Exception> getError() {
        return this.error;
    }

    public final Pair<Integer, String> getBbsLink() {
        return this.bbsLink;
    }

    public final void setBbsLink(Pair
            <Integer, String> bbsLink) {
        this.bbsLink = bbsLink;
    }

    public final MutableLiveData<ArrayList<SubjectRecommendEntity>> getRecommendList() {
        return this.recommendList;
    }

    @SuppressLint({"CheckResult"})
    public final void loadSubjects() {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        GameCenterApi api = instance.getApi();
        HaloApp app = HaloApp.getInstance();
        String channel = app.getChannel();
        api.getHomeTabs(channel, "5.1.6").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<ArrayList<SubjectRecommendEntity>>() {
            @Override
            public void onFailure(Exception exception) {
                // Runs the base class's failure handling before publishing the exception.
                super.onFailure(exception);
                SubjectRecommendViewModel.this.getError().setValue(exception);
            }

            @Override
            public void onSuccess(ArrayList<SubjectRecommendEntity> data) {
                // The index counts every entity, so stored positions match list positions: for
                // tabs [home, top_game_comment, bbs flagged default], bbsLink becomes (2, link)
                // and defaultIndex becomes 2.
                int index = 0;
                for (SubjectRecommendEntity entity : data) {
                    if ("top_game_comment".equals(entity.getType())) {
                        // Comment tabs get a fixed primary color and the light style, which the
                        // tab scroll listener reads when blending the header.
                        entity.setPrimaryColor(CommonUtilsKt.toColor(R.color.amway_primary_color));
                        entity.setUseLightStyle(true);
                    }
                    if ("bbs".equals(entity.getType())) {
                        String link = entity.getLink();
                        SubjectRecommendViewModel.this.setBbsLink(new Pair<>(index, link == null ? "" : link));
                    }
                    if (entity.getDefault()) {
                        SubjectRecommendViewModel.this.setDefaultIndex(index);
                    }
                    index++;
                }
                // Fall back to a single home tab when the server returns no tabs
                if (data.size() == 0) {
                    SubjectRecommendEntity homeTab = new SubjectRecommendEntity();
                    homeTab.setType("home");
                    data.add(homeTab);
                }
                SubjectRecommendViewModel.this.getRecommendList().setValue(data);
            }
        });
    }

    public SubjectRecommendViewModel(Application application) {
        super(application);
        this.recommendList = new MutableLiveData<>();
        this.error = new MutableLiveData<>();
        loadSubjects();
    }
}

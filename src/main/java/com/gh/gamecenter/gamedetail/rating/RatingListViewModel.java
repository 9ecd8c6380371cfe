/*
 * Backs a game's rating page: a paged list of rating comments, the rating summary for the main
 * list, and like and unlike actions on single comments. For RatingType.RATING the constructor
 * calls loadInitial, which resets paging and requests the rating; only after the rating arrives
 * does it request the first comment page, while package names are gathered on an IO thread.
 * applyFilter rewrites sortParams and reloads from page 1, and provideDataObservable reads those
 * params on every page request. The folded list skips the summary and filters and asks for
 * fold=true comments directly.
 */
package com.gh.gamecenter.gamedetail.rating;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.gh.common.AppExecutors;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.GamePackageFilter;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadParams;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ErrorEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.Rating;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import com.fenvifen.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public final class RatingListViewModel extends ListViewModel2<RatingComment, RatingComment> {

    public enum RatingType {
        RATING,
        FOLD_RATING
    }

    /**
     * Carries the application, game and list type so a ViewModelProvider can build this view model
     * with them.
     */
    public static final class RatingListViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final Application application;
        private final GameEntity gameEntity;
        private final RatingType ratingType;

        public RatingListViewModelFactory(Application mApplication, GameEntity game, RatingType type) {
            application = mApplication;
            gameEntity = game;
            ratingType = type;
        }

        /**
         * Returns a RatingListViewModel whatever modelClass is passed, so the unchecked cast holds
         * only when this class is requested.
         */
        @Override
        public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new RatingListViewModel(application, gameEntity, ratingType);
        }

    }

    private final GameCenterApi api;
    /**
     * Appended to by collectPackageNames on an IO thread and read by findInstalledPackage; it is
     * never cleared, so each loadInitial call appends the qualifying names again.
     */
    private ArrayList<String> packageNames;
    /**
     * Built by applyFilter: "sort" is always set there, while "device" and "star" are set only for
     * matching filters. Before the first applyFilter it is empty, so each get returns null.
     */
    private final HashMap<String, String> sortParams;
    private final androidx.lifecycle.MutableLiveData<Rating> ratingLiveData;
    private final GameEntity gameEntity;
    private final RatingType ratingType;

    public RatingListViewModel(Application application, GameEntity game, RatingType type) {
        super(application);

        this.gameEntity = game;
        this.ratingType = type;
        RetrofitManager retrofitManager = RetrofitManager.getInstance(getApplication());
        api = retrofitManager.getApi();
        ratingLiveData = new androidx.lifecycle.MutableLiveData<>();
        sortParams = new HashMap<>();
        packageNames = new ArrayList<>();

        // Only the main list sets the over-limit size to 1; the folded list keeps the base class
        // value.
        if (type == RatingType.RATING) {
            setOverLimitSize(1);
        }

        // The main list loads the rating before any comment page; the folded list requests its
        // first page at once.
        if (type == RatingType.RATING) {
            loadInitial();
        } else {
            load(LoadType.NORMAL);
        }
    }

    /**
     * Requests the rating for this game and the device model. Comments are loaded only after the
     * rating succeeds, so a failed rating reaches loadStatusControl and no page request is made.
     */
    private void loadRating() {
        api.getGameRating(gameEntity.getId(), Build.MODEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<Rating>() {
                    @Override
                    public void onResponse(Rating rating) {
                        getRatingLiveData().setValue(rating);
                        load(LoadType.NORMAL);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        // A 404 passes 0 to loadStatusControl; any other failure, including a null
                        // exception, passes -100.
                        if (exception != null && exception.code() == 404) {
                            loadStatusControl(0);
                        } else {
                            loadStatusControl(-100);
                        }
                    }
                });
    }

    /**
     * Keeps each non-empty APK package name that is in neither the ignored nor the blocked set of
     * GamePackageFilter. For example, for APKs a, b and c with b ignored, the list gets a and then
     * c.
     */
    private void collectPackageNames() {
        AppExecutors.getIoExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                for (ApkEntity entity : RatingListViewModel.this.getGame().getApk()) {
                    String packageName = entity.getPackageName();
                    if (!TextUtils.isEmpty(packageName)) {
                        GamePackageFilter filter = GamePackageFilter.INSTANCE;
                        if (!filter.getIgnoredPackages().contains(packageName) && !filter.getBlockedPackages().contains(packageName)) {
                            RatingListViewModel.this.getPackageNames().add(packageName);
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the first collected name, in APK order, that is in the installed set, or null. It
     * sees only names that collectPackageNames has added so far.
     */
    public final String findInstalledPackage() {
        Iterator<String> it = packageNames.iterator();
        while (it.hasNext()) {
            String next  = it.next();
            if (GamePackageFilter.INSTANCE.getInstalledPackages().contains(next)) {
                return next;
            }
        }
        return null;
    }

    /**
     * The sort label maps as follows: "热门" gives "vote:-1", "默认" gives an empty sort, and null or
     * any other label gives "time:-1".
     */
    public final void applyFilter(String sort, String filter) {
        // Clearing first drops any previous "device" or "star" entry, so a new filter never
        // combines with the old one.
        sortParams.clear();
        if (sort != null) {
            // The hash only picks a branch and equals confirms the label, so a different string
            // with a colliding hash still gets "time:-1".
            int hashCode = sort.hashCode();
            if (hashCode != 934555) {
                if (hashCode != 1296332 || !sort.equals("默认")) {
                    sortParams.put("sort", "time:-1");
                } else {
                    sortParams.put("sort", "");
                }
            } else if (sort.equals("热门")) {
                sortParams.put("sort", "vote:-1");
            } else {
                sortParams.put("sort", "time:-1");
            }
        } else {
            sortParams.put("sort", "time:-1");
        }

        // "同设备" adds the manufacturer and model joined by "|". A label containing "星" becomes a
        // star value with that character removed, so "4星" gives star "4". Any other label adds no
        // filter.
        if ("同设备".equals(filter)) {
            sortParams.put("device", Build.MANUFACTURER + "|" + Build.MODEL);
        } else if (filter != null && filter.contains("星")) {
            sortParams.put("star", filter.replace("星", ""));
        }
        // Paging restarts at page 1, so the reload asks for the first page of the new query.
        mCurLoadParams = new LoadParams(1);
        androidx.lifecycle.MutableLiveData<LoadStatus> mLoadStatusLiveData = this.mLoadStatusLiveData;
        mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADED);
        load(LoadType.NORMAL);
    }

    public final HashMap<String, String> getParams() {
        return this.sortParams;
    }

    public final GameEntity getGame() {
        return gameEntity;
    }

    public final int getCurrentPage() {
        LoadParams mCurLoadParams = this.mCurLoadParams;
        return mCurLoadParams.getPage();
    }

    public final ArrayList<String> getPackageNames() {
        return this.packageNames;
    }

    public final androidx.lifecycle.MutableLiveData<Rating> getRatingLiveData() {
        return this.ratingLiveData;
    }

    public final RatingType getType() {
        return this.ratingType;
    }

    /**
     * initLoadParams runs before loadRating, so the page load that loadRating triggers on success
     * uses the reset params.
     */
    public final void loadInitial() {
        initLoadParams();
        loadRating();
        collectPackageNames();
    }

    @Override
    protected void mergeResultLiveData() {
        // Item and result types are both RatingComment, so each list is forwarded to
        // mResultLiveData unchanged.
        mResultLiveData.addSource(mListLiveData, new androidx.lifecycle.Observer<List<RatingComment>>() {
            @Override
            public final void onChanged(List<RatingComment> list) {
                RatingListViewModel.this.mResultLiveData.setValue(list);
            }
        });
    }

    /**
     * On success this shows a toast and runs callback. On failure it shows the raw error body text
     * as an error toast, with a null message when there is no body.
     */
    public final void cancelLike(String commentId, final Function0<Unit> callback) {
        api.unvoteGameComment(gameEntity.getId(), commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        ResponseBody body;
                        String errorMessage = null;
                        if (exception != null) {
                            retrofit2.Response<?> errorResponse = exception.response();
                            body = errorResponse != null ? errorResponse.errorBody() : null;
                        } else {
                            body = null;
                        }
                        if (body != null) {
                            try {
                                errorMessage = body.string();
                            } catch (IOException e) {
                                // An IOException while reading the error body is rethrown
                                // unchecked, and no toast is shown.
                                throw new RuntimeException(e);
                            }
                        }
                        Application application = RatingListViewModel.this.getApplication();
                        ToastUtils2.showError(application, errorMessage, false);
                    }

                    @Override
                    public void onResponse(ResponseBody body) {
                        super.onResponse(body);
                        Utils.showToast(RatingListViewModel.this.getApplication(), "取消点赞");
                        callback.invoke();
                    }
                });
    }

    /**
     * On success this shows a toast, runs callback and then records a "vote_game_comment" action
     * with the comment id.
     */
    public final void like(final String commentId, final Function0<Unit> callback) {
        api.voteGameComment(gameEntity.getId(), commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        ResponseBody body;
                        String errorMessage = null;
                        if (exception != null) {
                            retrofit2.Response<?> errorResponse = exception.response();
                            body = errorResponse != null ? errorResponse.errorBody() : null;
                        } else {
                            body = null;
                        }
                        if (body != null) {
                            try {
                                errorMessage = body.string();
                            } catch (IOException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        ErrorEntity entity = null;
                        if (errorMessage != null) {
                            try {
                                // If the body is not such JSON, the exception is only logged and
                                // entity stays null, so the raw text is shown instead.
                                entity = GsonUtils.getGson().fromJson(errorMessage, new ErrorEntityTypeToken().getType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // A missing entity or code, or any code other than 403008, shows the raw
                        // error text and returns.
                        Integer code = entity != null ? entity.getCode() : null;
                        if (code == null || code.intValue() != 403008) {
                            Application application = RatingListViewModel.this.getApplication();
                            ToastUtils2.showError(application, errorMessage, false);
                            return;
                        }
                        // error code 403008 is handled like a successful vote
                        onResponse(null);
                    }

                    @Override
                    public void onResponse(ResponseBody body) {
                        Utils.showToast(RatingListViewModel.this.getApplication(), "点赞成功");
                        callback.invoke();

                        ActionTracker.trackActionWithId("vote_game_comment", commentId);
                    }
                });
    }

    /**
     * For RATING, device and star come from sortParams (null when absent), together with the sort
     * value. For example, after applyFilter("热门", "4星"), page 2 asks with star "4", device null
     * and sort "vote:-1".
     */
    @Override
    public io.reactivex.Observable<List<RatingComment>> provideDataObservable(int page) {

        if (ratingType == RatingType.RATING) {
            return api.getGameComments(gameEntity.getId(),
                    page,
                    MapUtils.mapOf("device", sortParams.get("device"), "star", sortParams.get("star")),
                    sortParams.get("sort"));
        } else {
            // Folded comments ignore sortParams and always ask with fold "true" and an empty sort.
            return api.getGameComments(gameEntity.getId(), page, MapUtils.mapOf("fold", "true"), "");
        }
    }

}

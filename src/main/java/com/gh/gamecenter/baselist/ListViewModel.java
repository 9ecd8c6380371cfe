/*
 * Pages through list data and reports its progress as LoadStatus values. loadData takes the page
 * from the retry params or the current params and asks the subclass for an Observable or Single.
 * It returns early unless the status is unset, INIT, INIT_LOADED or LIST_LOADED. Results arrive on
 * the main thread, pass through filterData and reach handleSuccess, which appends the page to
 * mListLiveData or starts a new list. Failures go to handleFailure. Both end in loadStatusControl,
 * which chooses the next status and either advances the page or keeps it for a retry. REFRESH
 * starts again from page 1.
 */
package com.gh.gamecenter.baselist;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.filter.RegionFilter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ResponseMapper;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public abstract class ListViewModel<LD, ID> extends BaseListViewModel<ID> implements DataProvider<LD> {

    /**
     * The size handed to loadStatusControl for a failed load.
     */
    public static final int REQUEST_FAILURE_SIZE = -100;


    /**
     * The accumulated list across pages, which is replaced on page 1 and after a refresh.
     */
    public final MutableLiveData<List<LD>> mListLiveData = new MutableLiveData<>();
    protected final MutableLiveData<HttpException> mLoadExceptionLiveData = new MutableLiveData<>();
    /**
     * Params for the page to fetch next. initLoadParams replaces the object, and in-flight
     * requests compare their saved reference against it to decide whether their answer still
     * counts.
     */
    protected LoadParams mCurLoadParams;
    @Nullable
    protected LoadParams mRetryParams;
    /**
     * A first page with fewer items than this ends the list at once with INIT_OVER.
     */
    protected int mOverLimitSize;

    /**
     * mergeResultLiveData runs inside this constructor before the subclass's own field
     * initializers, so fields those initializers set are still null while it runs. mOverLimitSize
     * becomes half the page size using integer division; for example, a page size of 20 gives 10.
     */
    public ListViewModel(Application application) {
        super(application);
        mergeResultLiveData();

        initLoadParams();

        // 用于判断什么时候是没有更多数据了
        mOverLimitSize = mCurLoadParams.getPageSize() / 2;
    }

    protected abstract void mergeResultLiveData();

    public MutableLiveData<List<LD>> getListLiveData() {
        return mListLiveData;
    }

    public MutableLiveData<HttpException> getLoadExceptionLiveData() {
        return mLoadExceptionLiveData;
    }


    /**
     * Runs on the main thread for each page before handleSuccess. Override it to drop or change
     * items.
     */
    protected List<LD> filterData(@NonNull List<LD> list) {
        return list;
    }

    /**
     * Also sets the status to INIT, which lets loadData proceed and makes handleSuccess start a
     * new list.
     */
    protected void initLoadParams() {
        mCurLoadParams = new LoadParams(1);
        mRetryParams = null;
        mLoadStatusLiveData.setValue(LoadStatus.INIT);
    }

    @Override
    public Single<List<LD>> provideDataSingle(int page) {
        return null;
    }

    @Override
    public void load(LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            // REFRESH discards the old params, so any answer still in flight for them is ignored.
            initLoadParams();
        } else if (loadType == LoadType.RETRY) {
            // loadData() 中检测不到加载状态变化，手动设置加载状态
            mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADED);
        }
        loadData();
    }

    @SuppressLint("CheckResult")
    public void loadData() {
        // Both providers are asked for the page first. If both return a source, the Observable is
        // used and the Single is never subscribed to.
        if (mCurLoadParams == null) {
            initLoadParams();
        }
        LoadParams curLoadParams;
        if (mRetryParams != null) {
            curLoadParams = mRetryParams;
        } else {
            curLoadParams = mCurLoadParams;
        }
        Observable<List<LD>> originObs = provideDataObservable(curLoadParams.getPage());
        Single<List<LD>> originSingle = provideDataSingle(curLoadParams.getPage());

        // This status snapshot is taken before the loading status below is set. handleSuccess
        // receives it, and INIT there means starting a new list.
        LoadStatus status = mLoadStatusLiveData.getValue();
        // A refresh (a new search, say) while this request is in flight starts new load params:
        // this request's answer is then dropped, so an older answer cannot take the list's place.
        LoadParams requestParams = mCurLoadParams;

        // With no source from either provider, the call returns without changing the status.
        if (originObs == null && originSingle == null) return;
        // Acts as the in-flight guard. While INIT_LOADING or LIST_LOADING, or after an empty,
        // failed or over status, nothing is fetched until REFRESH or RETRY resets the status.
        if (status != null
                && status != LoadStatus.INIT_LOADED
                && status != LoadStatus.LIST_LOADED
                && status != LoadStatus.INIT) {
            return;
        }

        // Uses mCurLoadParams's page even during a retry. mRetryParams is the same object, so the
        // page is the same.
        if (mCurLoadParams.getPage() == 1) {
            mLoadStatusLiveData.setValue(LoadStatus.INIT_LOADING);
        } else {
            mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADING);
        }

        if (originObs != null) {
            originObs.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::filterData)
                    .subscribe(new Response<List<LD>>() {
                        @Override
                        public void onResponse(List<LD> list) {
                            if (requestParams == mCurLoadParams) handleSuccess(list, status);
                        }

                        @Override
                        public void onFailure(HttpException exception) {
                            if (requestParams == mCurLoadParams) handleFailure(exception);
                        }
                    });
        } else if (originSingle != null) {
            originSingle.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(this::filterData)
                    .subscribe(new BiResponse<List<LD>>() {
                        @Override
                        public void onSuccess(List<LD> data) {
                            if (requestParams == mCurLoadParams) handleSuccess(data, status);
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            if (requestParams == mCurLoadParams) handleFailure(exception);
                        }
                    });
        }

    }

    public void handleSuccess(List<LD> list, LoadStatus status) {
        List<LD> target = mListLiveData.getValue();
        // A new list is started when nothing is held yet, when this is page 1, or when the load
        // began from INIT.
        if (target == null || mCurLoadParams.getPage() == 1 || status == LoadStatus.INIT) {
            target = new ArrayList<>();
        }

        // The size is taken before region filtering and is the value passed to loadStatusControl.
        int size = list.size();
        // Filter games and set entry map
        if (list.size() > 0 && list.get(0) instanceof GameEntity) {
            list = (List<LD>) RegionFilter.filterGames((List<GameEntity>) list);
            if (!list.isEmpty()) {
                for (GameEntity gameEntity : (List<GameEntity>) (List) list) {
                    HaloApp app = HaloApp.getInstance();
                    app.getApplication();
                    gameEntity.setEntryMap(DownloadManager.getInstance(app).
                            getDownloadGroup(gameEntity.getName()));

                    // Welcome-dialog info is set only when mEntrance contains the "(启动弹窗)" marker
                    // and at most one "+".
                    if (mEntrance.contains("(启动弹窗)") && CommonUtilsKt.countOccurrences(mEntrance, "+") <= 1) {
                        gameEntity.setWelcomeDialogInfoIfAvailable();
                    }
                    
                    ResponseMapper.mapEntity(gameEntity);
                }
            }
        }

        target.addAll(list);
        // postValue delivers later on the main thread, while loadStatusControl's setValue applies
        // at once, so status observers can see the new status before the new list.
        mListLiveData.postValue(target);
        // The size is the count before the region filter, but a page reduced to nothing by the
        // region filter ends the list.
        loadStatusControl(list.isEmpty() ? 0 : size);
    }

    /**
     * A 404 counts as the end of the data (size 0) and moves the page forward. Any other error
     * counts as a failure (-100), keeps the page for a retry, and publishes HttpExceptions.
     */
    public void handleFailure(Exception exception) {
        if (exception instanceof HttpException && ((HttpException) exception).code() == 404) {
            loadStatusControl(0);
        } else {
            loadStatusControl(-100);
            if (exception instanceof HttpException) {
                mLoadExceptionLiveData.postValue((HttpException) exception);
            }
        }
    }

    /**
     * For example, on page 1 a size of 0 gives INIT_EMPTY, and 7 with a limit of 10 gives
     * INIT_OVER. On page 3, 0 gives LIST_OVER, and any positive size gives LIST_LOADED, however
     * short the page.
     */
    public void loadStatusControl(int size) {
        // 自动加载时的，底部加载图和显示隐藏开关
        if (mCurLoadParams.getPage() == 1) {
            if (size == 0) {
                mLoadStatusLiveData.setValue(LoadStatus.INIT_EMPTY);
            } else if (size == -100) {
                mLoadStatusLiveData.setValue(LoadStatus.INIT_FAILED);
            } else if (size < mOverLimitSize) {
                mLoadStatusLiveData.setValue(LoadStatus.INIT_OVER);
            } else {
                mLoadStatusLiveData.setValue(LoadStatus.INIT_LOADED);
            }
        } else {
            if (size == -100) {
                mLoadStatusLiveData.setValue(LoadStatus.LIST_FAILED);
            } else if (size == 0) {
                mLoadStatusLiveData.setValue(LoadStatus.LIST_OVER);
            } else {
                mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADED);
            }
        }

        // On failure the page stays the same and mRetryParams points to the same params object.
        // Otherwise the page advances; for example, after page 2 succeeds the next load asks for
        // page 3.
        if (size == -100) {
            mRetryParams = mCurLoadParams;
        } else {
            mRetryParams = null;
            mCurLoadParams.setPage(mCurLoadParams.getPage() + 1);
        }
    }

    /**
     * Overrides the half-page default for ending the list on a short first page.
     */
    public void setOverLimitSize(int overLimitSize) {
        mOverLimitSize = overLimitSize;
    }
}

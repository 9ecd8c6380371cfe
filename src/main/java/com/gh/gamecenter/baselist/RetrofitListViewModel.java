/*
 * A paged list view model that first fetches one extra value (HD) from provideObservable and only
 * then loads list pages. load sends REFRESH, and any load made before that value arrives, through
 * initLoadParams and requestData, while later loads go straight to loadData. The fetched value or
 * the error is published on resultLiveData. loadStatusControl turns each page's size into a
 * LoadStatus and either advances the page or keeps it for a retry.
 */
package com.gh.gamecenter.baselist;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public abstract class RetrofitListViewModel<LD, ID, HD> extends ListViewModel2<LD, ID> {

    public final MutableLiveData<Resource<HD>> resultLiveData;

    /**
     * True once provideObservable has succeeded; a failure resets it, so the next load fetches the
     * value again.
     */
    private boolean mHeaderLoaded;

    public GameCenterApi api;

    public RetrofitListViewModel(Application application) {
        super(application);
        resultLiveData = new MutableLiveData<>();
        api = RetrofitManager.getInstance(application).getApi();
    }

    protected abstract Observable<HD> provideObservable();

    private void requestData() {
        // The value is fetched on the io scheduler and delivered on the main thread, where
        // setValue on the status LiveData may be called.
        provideObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<HD>() {
                    @Override
                    public void onFailure(HttpException e) {
                        // A 404 is treated as no data (INIT_EMPTY); any other failure, including a
                        // null exception, is treated as INIT_FAILED.
                        if (e != null && e.code() == 404) {
                            mLoadStatusLiveData.setValue(LoadStatus.INIT_EMPTY);
                        } else {
                            mLoadStatusLiveData.setValue(LoadStatus.INIT_FAILED);
                        }
                        mHeaderLoaded = false;
                        resultLiveData.postValue(Resource.error(e));
                    }

                    @Override
                    public void onResponse(HD hd) {
                        mHeaderLoaded = true;
                        resultLiveData.postValue(Resource.success(hd));
                        // 在 loadData() 中会统一设置加载状态
                        mLoadStatusLiveData.setValue(LoadStatus.INIT_LOADED);
                        loadData();
                    }
                });
    }

    @Override
    public void load(LoadType loadType) {
        if (loadType != LoadType.REFRESH && mHeaderLoaded) {
            if (loadType == LoadType.RETRY) {
                // loadData() 中检测不到加载状态变化，手动设置加载状态
                mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADED);
                loadData();
                return;
            }
            loadData();
        } else {
            initLoadParams();
            requestData();
        }
    }

    public MutableLiveData<Resource<HD>> getResultLiveData() {
        return resultLiveData;
    }

    @Override
    public void loadStatusControl(int size) {
        // A size of -100 sets LIST_FAILED and stores the current params in mRetryParams without
        // changing the page. Otherwise, with mOverLimitSize at 20 for instance, a page of 12 items
        // gives LIST_OVER and a page of 20 gives LIST_LOADED; in both cases the page number goes
        // up by one.
        if (size == -100) {
            mLoadStatusLiveData.setValue(LoadStatus.LIST_FAILED);
        } else if (size == 0 || size < mOverLimitSize) {
            mLoadStatusLiveData.setValue(LoadStatus.LIST_OVER);
        } else {
            mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADED);
        }
        if (size == -100) {
            mRetryParams = mCurLoadParams;
        } else {
            mRetryParams = null;
            mCurLoadParams.setPage(mCurLoadParams.getPage() + 1);
        }
    }
}

/*
 * Loads a header object first and only then pages of list data. load requests the head whenever it
 * is missing, failed or empty, and a successful head triggers loadData. Each page's result size
 * sets mLoadStatusLiveData and either advances the page or keeps the parameters for retry.
 * headLiveData carries the head outcome as a Resource for observers.
 */
package com.gh.gamecenter.baselist;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.mvvm.Resource;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.service.ApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;

public abstract class ListHeadViewModel<LD, ID, HD> extends ListViewModel2<LD, ID> {

    protected ApiService api;

    protected final MutableLiveData<Resource<HD>> headLiveData = new MutableLiveData<>();


    public ListHeadViewModel(Application application) {
        super(application);
        api = RetrofitManager.getInstance(application).getApi();
    }


    /**
     * Subscribes on the io scheduler and observes on the main thread, so setValue is allowed in
     * both callbacks. On success, status becomes INIT_LOADED before the first page is loaded. A
     * 404 counts as INIT_EMPTY; any other failure, including a null exception, counts as
     * INIT_FAILED.
     */
    private void requestHead() {

        Observable<HD> resultObservable = provideHeadObservable();

        resultObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<HD>() {
            @Override
            public void onResponse(HD data) {
                headLiveData.postValue(Resource.success(data));
                mLoadStatusLiveData.setValue(LoadStatus.INIT_LOADED);
                loadData();
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null && e.code() == 404) {
                    mLoadStatusLiveData.setValue(LoadStatus.INIT_EMPTY);
                } else {
                    mLoadStatusLiveData.setValue(LoadStatus.INIT_FAILED);
                }
                // Even a 404 posts an error Resource, so headLiveData is no longer null. The next
                // load still requests the head again because the status is INIT_EMPTY or
                // INIT_FAILED.
                headLiveData.postValue(Resource.error(e));
            }
        });
    }


    protected abstract Observable<HD> provideHeadObservable();


    @Override
    public void loadStatusControl(int resultSize) {
        if (resultSize == REQUEST_FAILURE_SIZE) {
            mLoadStatusLiveData.setValue(LoadStatus.LIST_FAILED);
        } else if (resultSize == 0 || resultSize < mOverLimitSize) {
            mLoadStatusLiveData.setValue(LoadStatus.LIST_OVER);
        } else {
            mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADED);
        }


        // After a failure, mCurLoadParams keeps its page so a retry asks for the same one. Any
        // other result moves the page up by one, so page 1 becomes 2 even when the list is over.
        if (resultSize == REQUEST_FAILURE_SIZE) {
            // 如果是错误加载，记录当前参数，尝试恢复时使用
            mRetryParams = mCurLoadParams;

        } else {
            // 如果不是，更新页参数啦
            mRetryParams = null;
            mCurLoadParams.setPage(mCurLoadParams.getPage() + 1);
        }
    }


    public MutableLiveData<Resource<HD>> getHeadLiveData() {
        return headLiveData;
    }


    @Override
    public void load(LoadType loadType) {

        // A refresh, a null from headLiveData.getValue(), or a head that did not succeed restarts from
        // page 1 and requests the head again before any list data.
        if (loadType == LoadType.REFRESH || headLiveData.getValue() == null
                || mLoadStatusLiveData.getValue() == LoadStatus.INIT_FAILED
                || mLoadStatusLiveData.getValue() == LoadStatus.INIT_EMPTY) {
            initLoadParams();
            // 这里需要加载HEAD参数
            requestHead();

        } else {

            // RETRY moves the status off LIST_FAILED to LIST_LOADED before loadData, so observers
            // leave the failed state while the page is fetched again.
            if (loadType == LoadType.RETRY) {
                // 如果是重试，需要先重置状态，以便重新加载
                mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADED);
                loadData();
            } else {
                loadData();
            }

        }

    }
}

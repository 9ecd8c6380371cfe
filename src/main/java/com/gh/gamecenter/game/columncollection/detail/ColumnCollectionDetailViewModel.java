/*
 * Holds a column collection's metadata in mCollectionLiveData and its paged LinkEntity list
 * through ListViewModel2. The metadata must load first: requestCollection stores it and then calls
 * loadData, and load goes back to requestCollection while no metadata is held. If that request
 * fails, the load status becomes INIT_EMPTY on HTTP 404 and INIT_FAILED otherwise. Pages come from
 * getCollectionContents with the same collection id, and the nested factory builds instances
 * around that id.
 */
package com.gh.gamecenter.game.columncollection.detail;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.GameColumnCollection;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

/**
 * description: 游戏专栏详情
 */
public final class ColumnCollectionDetailViewModel extends ListViewModel2<LinkEntity, LinkEntity> {

    /**
     * Fixed at construction and used by both the metadata request and the page request.
     */
    private final String mCollectionId;
    /**
     * Taken from RetrofitManager.getSensitiveApi and shared by both requests.
     */
    private final GameCenterApi mSensitiveApi;

    /**
     * Null until the first successful metadata response. load and getSpanCount both branch on this
     * value.
     */
    private final MutableLiveData<GameColumnCollection> mCollectionLiveData = new MutableLiveData<>();

    public ColumnCollectionDetailViewModel(Application application,  String mCollectionId) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(mCollectionId, "mCollectionId");

        this.mCollectionId = mCollectionId;

        HaloApp haloApp = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance()");
        haloApp.asApplication();
        RetrofitManager retrofit = RetrofitManager.getInstance(haloApp);
        Intrinsics.checkNotNullExpressionValue(retrofit, "RetrofitManager.getInsta…etInstance().application)");
        mSensitiveApi = retrofit.getSensitiveApi();
    }

    public final MutableLiveData<GameColumnCollection> getCollectionLiveData() {
        return this.mCollectionLiveData;
    }

    @SuppressLint("CheckResult")
    public final void requestCollection()
    {
        // The request runs on the io scheduler and delivers on the main thread, which setValue
        // requires.
        mSensitiveApi.getGameColumnCollection(mCollectionId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<GameColumnCollection>() {
            @Override
            public void onResponse(GameColumnCollection data) {
                super.onResponse(data);
                // Stored before loadData, so the style is readable when the first page arrives.
                mCollectionLiveData.setValue(data);
                loadData();
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                // Only HTTP 404 means the collection is absent. A null exception or any other code
                // is treated as a failure.
                if (exception != null && exception.code() == 404) {
                    mLoadStatusLiveData.setValue(LoadStatus.INIT_EMPTY);
                }
                    else {
                    mLoadStatusLiveData.setValue(LoadStatus.INIT_FAILED);
                }

            }
        });
    }

    public final int getSpanCount() {
        GameColumnCollection collection = mCollectionLiveData.getValue();
        String style = collection != null ? collection.getStyle() : null;
        // For example, style "1-2" gives 2. "top", any other style, or no metadata at all gives 1.
        return Intrinsics.areEqual(style, "1-2") ? 2:1;
    }

    @Override
    public void load(LoadType loadType) {
        Intrinsics.checkNotNullParameter(loadType, "loadType");

        // With no metadata yet, every load type, refresh included, fetches the metadata first. The
        // list then loads from its success callback.
        if (mCollectionLiveData.getValue() == null) {
            initLoadParams();
            requestCollection();
        } else if (loadType == LoadType.REFRESH) {
            initLoadParams();
            loadData();
        } else if (loadType == LoadType.RETRY) {
            MutableLiveData<LoadStatus> mLoadStatusLiveData = this.mLoadStatusLiveData;
            Intrinsics.checkNotNullExpressionValue(mLoadStatusLiveData, "mLoadStatusLiveData");
            // Retry marks the list as loaded before requesting the next data again.
            mLoadStatusLiveData.setValue(LoadStatus.LIST_LOADED);
            loadData();
        } else {
            loadData();
        }

    }

    @Override
    protected void mergeResultLiveData() {
        // Results mirror the raw list one-to-one, with no transformation.
        mResultLiveData.addSource(mListLiveData, (List<LinkEntity> list) -> mResultLiveData.setValue(list));
    }

    @Override
    public Observable<List<LinkEntity>> provideDataObservable(int page) {
        Observable<List<LinkEntity>> response;
        // The page number is passed through unchanged, with the same collection id as the metadata
        // request.
        response = mSensitiveApi.getCollectionContents(mCollectionId, page);
        Intrinsics.checkNotNullExpressionValue(response, "mSensitiveApi.getGameCol…List(mCollectionId, page)");
        return response;
    }

    /**
     * A plain NewInstanceFactory cannot pass constructor arguments, so this factory carries the
     * collection id.
     */
    public static final class CollectionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String mCollectionId;

        public CollectionViewModelFactory(String collectionId) {
            super();
            Intrinsics.checkNotNullParameter(collectionId, "collectionId");
            mCollectionId = collectionId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            HaloApp haloApp = HaloApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance()");
            haloApp.asApplication();
            Intrinsics.checkNotNullExpressionValue(haloApp, "HaloApp.getInstance().application");
            // Ignores modelClass and always builds this view model type with the application
            // instance.
            return (T) (new ColumnCollectionDetailViewModel(haloApp, mCollectionId));
        }
    }
}

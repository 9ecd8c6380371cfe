package com.gh.gamecenter.baselist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Base for paged list view models. Status and items are exposed only as read-only LiveData.
 * Subclasses write the mutable fields and implement load.
 */
public abstract class BaseListViewModel<ID> extends AndroidViewModel {

    protected final MutableLiveData<LoadStatus> mLoadStatusLiveData = new MutableLiveData<>();

    protected final MediatorLiveData<List<ID>> mResultLiveData = new MediatorLiveData<>();

    /**
     * 入口信息
     */
    protected String mEntrance = "";


    public BaseListViewModel(Application application) {
        super(application);
    }


    public LiveData<List<ID>> getObsListData() {
        return mResultLiveData;
    }


    public LiveData<LoadStatus> getLoadStatusLiveData() {
        return mLoadStatusLiveData;
    }


    public abstract void load(LoadType loadType);

}

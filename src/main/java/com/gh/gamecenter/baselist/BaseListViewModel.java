package com.gh.gamecenter.baselist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Base for list view models (这个类里应该只有list状态管理的逻辑, 获取list data等逻辑应该到具体的viewModel中具体实现).
 * Status and items are read through the two LiveData getters; subclasses write the fields and
 * implement load.
 */
public abstract class BaseListViewModel<ID> extends AndroidViewModel {

    public final MutableLiveData<LoadStatus> mLoadStatusLiveData = new MutableLiveData<>();

    public final MediatorLiveData<List<ID>> mResultLiveData = new MediatorLiveData<>();

    /**
     * 入口信息; ListFragment.onCreate overwrites this with its own mEntrance before the first load.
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


    /**
     * Called with NORMAL on create and whenever scrolling stops at the end, and with REFRESH after
     * showLoading.
     */
    public abstract void load(LoadType loadType);

}

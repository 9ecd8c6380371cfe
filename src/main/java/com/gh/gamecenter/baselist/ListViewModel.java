package com.gh.gamecenter.baselist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * 这个类里应该只有list状态管理的逻辑
 * 获取list data等逻辑应该到具体的viewModel中具体实现
 */
public abstract class ListViewModel<ID> extends AndroidViewModel {

    /**
     * ListFragment.onCreate overwrites this with its own mEntrance before the first load.
     */
    protected String mEntrance = "";
    public final MutableLiveData<LoadStatus> mLoadStatusLiveData = new MutableLiveData<>();
    public final MediatorLiveData<List<ID>> mResultLiveData = new MediatorLiveData<>();

    public LiveData<LoadStatus> getLoadStatusLiveData() {
        return mLoadStatusLiveData;
    }

    /**
     * Called with NORMAL on create and whenever scrolling stops at the end, and with REFRESH after
     * showLoading. Observers read data and statuses through the two getters.
     */
    public abstract void load(LoadType loadType);

    public LiveData<List<ID>> getObsListData() {
        return mResultLiveData;
    }

    public ListViewModel(Application application) {
        super(application);
    }

}

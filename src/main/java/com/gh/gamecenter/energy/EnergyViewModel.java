/*
 * Loads two lists for the energy page, commodity categories and rolling notices, from the
 * game-center API and exposes each through a MutableLiveData. Both requests start in the
 * constructor and run on the IO scheduler. Their results are delivered on the main thread, where
 * setValue may be called. The load methods can be called again to refresh; each call starts a new
 * request and replaces the held list only when that request succeeds.
 */
package com.gh.gamecenter.energy;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.entity.CommodityCategoryEntity;
import com.gh.gamecenter.entity.RollNoticeEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class EnergyViewModel extends AndroidViewModel {
    /**
     * Instance initializers run right after super(application), so getApplication() already
     * returns the application here.
     */
    private final GameCenterApi api = RetrofitManager.getInstance(getApplication()).getApi();

    private MutableLiveData<List<CommodityCategoryEntity>> commodityCategories = new MutableLiveData<>();

    private MutableLiveData<List<RollNoticeEntity>> rollNotices = new MutableLiveData<>();

    public EnergyViewModel(Application application) {
        super(application);

        loadRollNotices();
        loadCommodityCategories();
    }

    /**
     * Returns the mutable LiveData itself, so observers and any caller that sets it share the same
     * holder.
     */
    public final MutableLiveData<List<CommodityCategoryEntity>> getCommodityCategories() {
        return commodityCategories;
    }

    @SuppressLint("CheckResult")
    public final void loadCommodityCategories() {
        api.getCommodityCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<List<CommodityCategoryEntity>>() {
                    @Override
                    public void onSuccess(List<CommodityCategoryEntity> data) {
                        // Only onSuccess is overridden here, so a failed request leaves whatever
                        // the LiveData held before.
                        getCommodityCategories().setValue(data);
                    }
                });
    }

    public final MutableLiveData<List<RollNoticeEntity>> getRollNotices() {
        return rollNotices;
    }

    @SuppressLint("CheckResult")
    public final void loadRollNotices() {
        api.getRollNotices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<List<RollNoticeEntity>>() {
                    @Override
                    public void onSuccess(List<RollNoticeEntity> data) {
                        getRollNotices().setValue(data);
                    }
                });
    }
}

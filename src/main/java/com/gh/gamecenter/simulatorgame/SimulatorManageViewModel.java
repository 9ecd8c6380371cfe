/*
 * Loads the simulators for the management screen into listLiveData. With a network, simulators and
 * simulator type names are fetched together, and the result keeps the simulators whose type
 * appears among the names. Offline, the list comes from the local record DAO. filteredList holds
 * the current remote result, and removeByType drops one type from it.
 */
package com.gh.gamecenter.simulatorgame;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.NetworkUtils2;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.room.dao.SimulatorGameRecordDao;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class SimulatorManageViewModel extends AndroidViewModel {

    /**
     * Set from the simulator response during a remote load, and null until that response arrives.
     */
    public List<SimulatorEntity> simulatorList;

    /**
     * Set from the type-name response. When its size differs from the local record count,
     * simulator records are uploaded.
     */
    public List<String> typeNames;

    /**
     * Result of the last remote load or of removeByType; it is also posted when a load fails.
     */
    public ArrayList<SimulatorEntity> filteredList;

    private final GameCenterApi api;

    private MutableLiveData<List<SimulatorEntity>> listLiveData;

    private final SimulatorGameRecordDao simulatorGameDao;

    private MutableLiveData<Boolean> loadingLiveData;

    private boolean initialLoad;

    public SimulatorManageViewModel(Application application) {
        super(application);
        this.filteredList = new ArrayList<>();
        this.api = RetrofitManager.getInstance(getApplication()).getApi();
        this.listLiveData = new MutableLiveData<>();
        this.simulatorGameDao = AppDatabase.getInstance(HaloApp.getInstance()).simulatorGameRecordDao();
        this.loadingLiveData = new MutableLiveData<>();
        this.initialLoad = true;
    }

    @SuppressLint({"CheckResult"})
    private final void loadSimulatorsLocal() {
        // Each emission from the DAO replaces the list. On error, the current filteredList is
        // shown instead.
        simulatorGameDao.getSimulatorsFlow().compose(CommonUtilsKt.<List<SimulatorEntity>>getPassThroughFunction())
                .subscribe(new Consumer<List<SimulatorEntity>>() {
                    @Override
                    public final void accept(List<SimulatorEntity> it) {
                        listLiveData.setValue(it);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        listLiveData.setValue(filteredList);
                    }
                });
    }

    @SuppressLint({"CheckResult"})
    private void loadSimulatorsRemote() {
        // Both fields are reset so that completion filters only when this load delivered both
        // lists.
        simulatorList =  null;
        typeNames =  null;

        filteredList.clear();
        // merge emits each response as it arrives, in either order, and completes after both.
        // Everything runs on the io scheduler, so results are sent with postValue.
        Single.<List<?>>merge(api.getSimulators(), api.getSimulatorTypes(HaloApp.getInstance().getAppUserId()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<List<? extends Object>>() {
                    @Override
                    public final void accept(List<?> it) {
                        // Local records are read synchronously on the io thread for every
                        // emission, although only the type-name branch uses them.
                        List<SimulatorEntity> simulatorGameList = AppDatabase.getInstance(HaloApp.getInstance()).simulatorGameRecordDao().getSimulators();

                        // Both requests emit into one stream; tell the results apart by element type
                        if (!it.isEmpty()) {
                            Object first = it.get(0);
                            if (first instanceof SimulatorEntity) {
                                simulatorList = (List<SimulatorEntity>) it;
                            } else if (first instanceof String) {
                                typeNames = (List<String>) it;
                                if (simulatorGameList.size() != typeNames.size()) {
                                    SimulatorGameManager.uploadSimulatorRecords();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // A failed request posts filteredList, which was cleared at the start of
                        // the load, so the screen gets an empty list.
                        listLiveData.postValue(filteredList);
                    }
                }, new Action() {
                    @Override
                    public final void run() {
                        // Example: simulators of types A, B and C with type names [A, C] give the
                        // A and C simulators in response order.
                        if (simulatorList != null && typeNames != null) {
                            for (SimulatorEntity simulatorEntity : simulatorList) {
                                if (typeNames.contains(simulatorEntity.getType())) {
                                    filteredList.add(simulatorEntity);
                                }
                            }
                        }
                        listLiveData.postValue(filteredList);
                    }
                });
    }

    public final MutableLiveData<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    public final MutableLiveData<List<SimulatorEntity>> getListLiveData() {
        return this.listLiveData;
    }

    /**
     * Network availability is checked on each call, so repeated loads can switch between the
     * remote and local paths.
     */
    public final void load() {
        if (NetworkUtils2.isNetworkAvailable(HaloApp.getInstance())) {
            loadSimulatorsRemote();
        } else {
            loadSimulatorsLocal();
        }
    }

    public final void removeByType(String type) {
        // A new list is built instead of removing items in place, so listLiveData receives a
        // different list object. Because setValue is used, this must run on the main thread.
        Collection<SimulatorEntity> remaining = new ArrayList<>();
        for (SimulatorEntity entity : filteredList) {
            if (!Objects.equals(entity.getType(), type)) {
                remaining.add(entity);
            }
        }
        this.filteredList = new ArrayList<>(remaining);
        this.listLiveData.setValue(filteredList);
    }

    public final boolean isInitialLoad() {
        return this.initialLoad;
    }

    public final void setInitialLoad(boolean initialLoad) {
        this.initialLoad = initialLoad;
    }

}

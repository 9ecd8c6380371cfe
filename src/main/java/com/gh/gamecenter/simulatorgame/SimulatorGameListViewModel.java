/*
 * Loads one type of simulator games page by page: from the API when a network is available, and
 * from local Room records when not. Each list is filtered by download state before it reaches
 * mResultLiveData. Kept games get a position key, the INDEX location and their download group, and
 * are saved back to the DAO. Dropped games have their local file and their record deleted.
 * positionAndPackageMap is rebuilt on every list.
 */
package com.gh.gamecenter.simulatorgame;

import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.MapUtils;
import com.gh.common.util.NetworkUtils2;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.gh.gamecenter.entity.SimulatorGameRecordEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.room.dao.SimulatorGameRecordDao;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SimulatorGameListViewModel extends ListViewModel2<GameEntity, GameEntity> {

    private final GameCenterApi api;

    public final SimulatorGameRecordDao simulatorGameDao;

    /**
     * Maps the key built by addGamePositionAndPackage to the game's 1-based position among the
     * shown games.
     */
    private HashMap<String, Integer> positionAndPackageMap;

    private String type;

    public SimulatorGameListViewModel(Application application, String type) {
        super(application);
        this.type = type;
        this.api = RetrofitManager.getInstance(getApplication()).getApi();
        this.positionAndPackageMap = new HashMap<>();
        this.simulatorGameDao = AppDatabase.getInstance(HaloApp.getInstance()).simulatorGameRecordDao();
    }

    /**
     * The filter query that restricts the remote request to this view model's type.
     */
    private String getFilter2() {
        return MapUtils.getFilterQuery("type", type);
    }

    public final void addGamePositionAndPackage(GameEntity gameEntityInfo, int position) {
        // Key: all package names of the game and its simulator, followed by the position
        String combiningPackageName = "";
        for (ApkEntity apk : gameEntityInfo.getApk()) {
            combiningPackageName += apk.getPackageName();
        }

        SimulatorEntity simulatorEntity = gameEntityInfo.getSimulator();
        ApkEntity simulatorApk = simulatorEntity != null ? simulatorEntity.getApk() : null;
        combiningPackageName += simulatorApk != null ? simulatorApk.getPackageName() : null;

        // Example: APKs a.b and c.d, simulator package s.x and position 2 give the key a.bc.ds.x2,
        // mapped to 2.
        positionAndPackageMap.put(combiningPackageName + position, position);

        gameEntityInfo.setGameLocation(GameEntity.GameLocation.INDEX);

        // The game's entry map becomes the DownloadManager group registered under the game's name.
        gameEntityInfo.setEntryMap(DownloadManager
                .getInstance(getApplication())
                .getDownloadGroup(gameEntityInfo.getName()));
    }

    public final HashMap<String, Integer> getPositionAndPackageMap() {
        return this.positionAndPackageMap;
    }

    @Override
    protected void mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, new Observer<List<GameEntity>>() {
            @Override
            public final void onChanged(List<GameEntity> it) {
                // Cleared first so that keys from an earlier list don't remain.
                getPositionAndPackageMap().clear();

                List<GameEntity> list = new ArrayList<>();
                List<SimulatorGameRecordEntity> entityList = new ArrayList<>();

                int index = 0;
                for (GameEntity item : it) {
                    // The first APK's URL, or an empty string, is the key for looking up the
                    // download record.
                    ApkEntity apkEntity = CommonUtilsKt.safelyGetInRelease(item.getApk(), 0);
                    String url = apkEntity != null && apkEntity.getUrl() != null ? apkEntity.getUrl() : "";
                    DownloadEntity downloadEntity = DownloadManager.getInstance(getApplication()).getDownload(url);

                    // Keep games that are active or whose downloaded file still exists; drop the rest locally
                    if (downloadEntity != null && (item.getActive() || new File(downloadEntity.getPath()).exists())) {
                        // Positions are 1-based and count only the kept games: the first shown game gets 1.
                        addGamePositionAndPackage(item, ++index);
                        list.add(item);
                        entityList.add(item.convertSimulatorGameRecordEntity());
                    } else {
                        // Games without a download record are dropped too. Both deletions use the
                        // game's name, or an empty string when the name is null.
                        SimulatorGameManager.deleteLocalFile(item.getName() != null ? item.getName() : "");
                        simulatorGameDao.deleteByName(item.getName() != null ? item.getName() : "");
                    }
                }

                // The kept games are saved in one batch through the same DAO that the offline
                // branch reads from, and are then published in their original order.
                simulatorGameDao.insertAll(entityList);
                mResultLiveData.setValue(list);
            }
        });
    }

    @Override
    public Single<List<GameEntity>> provideDataSingle(int page) {
        // Offline pages are 1-based: page 1 reads from offset 0, and page 3 skips 80 records and
        // reads the next 40. Both branches filter by type.
        if (NetworkUtils2.isNetworkAvailable(HaloApp.getInstance())) {
            return api.getSimulatorGames(HaloApp.getInstance().getAppUserId(), page, getFilter2());
        } else {
            // Offline: read local records, 40 per page
            return simulatorGameDao.getPage(type, 40, (page - 1) * 40)
                    .map(ConvertToGameList.INSTANCE);
        }
    }

    @Override
    public Observable<List<GameEntity>> provideDataObservable(int page) {
        return null;
    }

    /**
     * Passes the list type into each new view model, because NewInstanceFactory alone calls a
     * no-argument constructor.
     */
    public static final class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application application;

        private final String type;

        public Factory(Application mApplication,
                       String mType) {
            super();
            this.application = mApplication;
            this.type = mType;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            SimulatorGameListViewModel model = new SimulatorGameListViewModel(application, type);

            return (T) model;
        }
    }

}

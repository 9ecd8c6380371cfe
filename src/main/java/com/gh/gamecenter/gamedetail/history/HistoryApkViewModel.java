/*
 * Pages through a game's historical apks and turns each apk into a copy of the game that carries
 * only that apk, which is what the list shows. When no game is supplied, the constructor fetches
 * it by id and only then starts the first load, whether the fetch succeeds or fails. The merge
 * step rebuilds the game rows from each apk list the base class emits and raises a visibility flag
 * when the first row's apk is downloadable. Factory carries the application, id and optional game
 * into the constructor.
 */
package com.gh.gamecenter.gamedetail.history;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Application;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.gamecenter.baselist.ListViewModel2;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.HttpException;

public final class HistoryApkViewModel extends ListViewModel2 {
    private String gameId;
    private GameEntity gameEntity;
    /**
     * Only TRUE is ever posted by this class; observers get no value until a non-empty page
     * arrives whose first apk status is not "off".
     */
    private final androidx.lifecycle.MutableLiveData<Boolean> visibilityLiveData = new androidx.lifecycle.MutableLiveData<>();

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String gameId;
        private final GameEntity gameEntity;

        public Factory(Application application, String gameId, GameEntity gameEntity) {
            Intrinsics.checkNotNullParameter(application, "mApplication");
            Intrinsics.checkNotNullParameter(gameId, "gameId");
            this.application = application;
            this.gameId = gameId;
            this.gameEntity = gameEntity;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            // The requested class is ignored; every call returns a new HistoryApkViewModel with
            // the stored arguments.
            return (T) new HistoryApkViewModel(this.application, this.gameId, this.gameEntity);
        }
    }

    @Override
    public Single<List<ApkEntity>> provideDataSingle(int i) {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
        Single<List<ApkEntity>> historyApks = instance.getSensitiveApi().getHistoryApks(this.gameId, i);
        Intrinsics.checkNotNullExpressionValue(historyApks, "RetrofitManager.getInsta…HistoryApks(gameId, page)");
        return historyApks;
    }

    @Override
    public Observable<List<ApkEntity>> provideDataObservable(int i) {
        return null;
    }

    @Override
    protected void mergeResultLiveData() {
        // Runs on every change of the apk list and rebuilds the whole row list from the list it
        // receives.
        this.mResultLiveData.addSource(this.mListLiveData, new Observer<List<ApkEntity>>() {
            @Override
            public final void onChanged(List<ApkEntity> apks) {
                ArrayList<GameEntity> games = new ArrayList<>();
                // each historical apk is listed as a copy of the game carrying only that apk
                for (ApkEntity apk : apks) {
                    // Requires the game entity to be loaded; the list load is only started after
                    // the game fetch finishes or fails, and apks are skipped if it failed.
                    GameEntity game = HistoryApkViewModel.this.getGameEntity();
                    if (game == null) {
                        continue;
                    }
                    Intrinsics.checkNotNull(game);
                    GameEntity copy = game.clone();
                    copy.setReservable(false);
                    StringBuilder builder = new StringBuilder();
                    GameEntity current = HistoryApkViewModel.this.getGameEntity();
                    String name = null;
                    // The row id is the game id, a colon and the apk version, e.g. id 123 and
                    // version 2.1 give 123:2.1; two apks with the same version get the same id.
                    copy.setId(builder.append(current != null ? current.getId() : null).append(":")
                            .append(apk.getVersion()).toString());
                    GameEntity named = HistoryApkViewModel.this.getGameEntity();
                    if (named != null) {
                        name = named.getName();
                    }
                    // A space is appended to the name; with no name, Kotlin's stringPlus yields
                    // the text null followed by a space.
                    copy.setName(Intrinsics.stringPlus(name, " "));
                    ApkEntity[] apkArray = new ApkEntity[1];
                    Intrinsics.checkNotNullExpressionValue(apk, "apk");
                    apkArray[0] = apk;
                    copy.setApk(CollectionsKt.arrayListOf(apkArray));
                    // getApk() reads the normal list where plugins are not allowed for the game.
                    copy.setApkNormal(CollectionsKt.arrayListOf(apkArray));
                    games.add(copy);
                }
                // Only the first apk of the first row is checked; later rows never affect the
                // flag.
                if (!games.isEmpty() && !Intrinsics.areEqual(CollectionsKt.first(CollectionsKt.first(games).getApk()).getDownloadStatus(), "off")) {
                    HistoryApkViewModel.this.getVisibilityLiveData().postValue(Boolean.TRUE);
                }
                // Posted even when empty, replacing any earlier result.
                HistoryApkViewModel.this.mResultLiveData.postValue(games);
            }
        });
    }

    public final GameEntity getGameEntity() {
        return this.gameEntity;
    }

    public final void setGameEntity(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
    }

    public final androidx.lifecycle.MutableLiveData<Boolean> getVisibilityLiveData() {
        return this.visibilityLiveData;
    }

    public HistoryApkViewModel(Application application, String gameId, GameEntity gameEntity) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(gameId, "gameId");
        this.gameId = gameId;
        this.gameEntity = gameEntity;
        // Without a game the list load waits for the fetch, which pairs with the fragment skipping
        // its load on create.
        if (this.gameEntity == null) {
            loadGameEntity();
        }
    }

    public final void loadGameEntity() {
        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        Intrinsics.checkNotNullExpressionValue(instance, "RetrofitManager.getInstance(getApplication())");
        // The request runs on an io thread and its callbacks on the main thread, where the list
        // load is started.
        instance.getSensitiveApi().getGameById(this.gameId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<GameEntity>() {
            @Override
            public void onResponse(GameEntity entity) {
                HistoryApkViewModel.this.setGameEntity(entity);
                HistoryApkViewModel.this.load(LoadType.NORMAL);
            }

            @Override
            public void onFailure(HttpException e) {
                // The list still loads on failure, so the screen gets a result, an empty one since
                // the game stays null.
                HistoryApkViewModel.this.load(LoadType.NORMAL);
            }
        });
    }
}

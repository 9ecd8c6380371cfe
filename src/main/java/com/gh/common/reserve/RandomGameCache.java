/*
 * Serves a random selection of games from a process-wide in-memory list. loadRandomGames fetches
 * the list from the API only while the cache is empty. On that path GameListStore stores the
 * packaged games through filterAndCache, and then pickRandomGames draws from the fresh cache. Once
 * the cache has entries, later calls emit a random pick from memory without a request. The cache
 * is a static field replaced on each fetch, so every caller shares it.
 */
package com.gh.common.reserve;

import com.gh.common.filter.RegionFilter;
import com.gh.common.util.LockCounterKt;
import com.gh.common.util.ResponseMapper;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.Api;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RandomGameCache {
    public static final RandomGameCache INSTANCE;
    private static ArrayList<GameEntity> cachedGames;				//  缓存快速随机的游戏列表

    //  加载快速随机的游戏列表
    public static final Observable<List<GameEntity>> loadRandomGames(final int size) {
        Observable observable;
        // An empty cache means nothing has been fetched yet, or the last fetch kept no games;
        // either way the network path runs.
        if (cachedGames.isEmpty()) {
            HaloApp app = HaloApp.getInstance();
            Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance()");
            app.asApplication();
            RetrofitManager retrofitManager = RetrofitManager.getInstance(app);
            Intrinsics.checkNotNullExpressionValue(retrofitManager, "RetrofitManager.getInsta\u2026etInstance().application)");
            Api sensitiveApi = retrofitManager.getSensitiveApi();
            Intrinsics.checkNotNullExpressionValue(sensitiveApi, "RetrofitManager.getInsta\u2026application).sensitiveApi");
            // Order matters: the region mapper runs first, then GameListStore fills the cache,
            // then the next step picks from that cache, and filterGameListApks runs last.
            observable = sensitiveApi.getFixedColumnGames().C(RegionFilter.gameListMapper).C(GameListStore.INSTANCE).C(new Function() {
                @Override
                public Object apply(Object o) {
                    return this.apply((List) o);
                }

                public final List<GameEntity> apply(List<GameEntity> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    // The mapped list is ignored; the pick reads cachedGames, which GameListStore
                    // has just replaced.
                    return INSTANCE.pickRandomGames(size);
                }
            }).C(ResponseMapper.filterGameListApks);
            Intrinsics.checkNotNullExpressionValue(observable, "RetrofitManager.getInsta\u2026veUtils.filterMapperList)");
        } else {
            // Served from memory; no request is made.
            observable = Observable.create(new ObservableOnSubscribe() {
                @Override
                public final void subscribe(ObservableEmitter emitter) {
                    Intrinsics.checkNotNullParameter(emitter, "emitter");
                    emitter.onNext(INSTANCE.pickRandomGames(size));
                }
            });
            Intrinsics.checkNotNullExpressionValue(observable, "Observable.create { emit\u2026RandomSizeEntity(size)) }");
        }
        return observable;
    }

    // 过滤没有安装包的游戏并缓存
    public final List<GameEntity> filterAndCache(List<GameEntity> gameList) {
        ArrayList<GameEntity> games = new ArrayList<>();
        for (GameEntity game : gameList) {
            if (game.getApk().size() != 0) {
                games.add(game);
            }
        }

        // The cache is replaced even when the result is empty. For example, 10 games with 3
        // lacking packages leave 7 cached; 10 without packages leave 0, so the next load fetches
        // again.
        cachedGames = games;
        return games;
    }

    public final List<GameEntity> pickRandomGames(int size) {
        // If more games are asked for than are cached, the cached list itself comes back whole and
        // in stored order. For example, size 5 with 3 cached returns those 3; size 3 with 3 cached
        // takes the random path.
        if (size > cachedGames.size()) {
            return cachedGames;
        }
        ArrayList<GameEntity> games = new ArrayList<>();

        // The indices come from LockCounterKt.randomUniqueIndices, given the wanted count and the
        // cache size.
        for (int index : LockCounterKt.randomUniqueIndices(size, cachedGames.size())) {
            games.add(cachedGames.get(index));
        }
        return games;
    }

    private RandomGameCache() {
    }

    static {
        INSTANCE = new RandomGameCache();
        // The cache starts empty, so the first load always goes to the network.
        cachedGames = new ArrayList<>();
    }
}

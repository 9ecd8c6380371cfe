/*
 * Looks up a game by id through the sensitive API, starts downloading one of its APKs, then runs a
 * caller-supplied callback. jumpToGameApk skips region-filtered games, sends the request on the IO
 * scheduler and hands the mapped GameEntity to GameJumpCallback. The callback picks the APK whose
 * package matches when several exist, or the only APK when there is one. It invokes the block
 * after starting a download or after a failed request.
 */
package com.gh.common.util;

import com.gh.common.filter.RegionFilter;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.HttpException;

public final class SensitiveGameJumper {
    private SensitiveGameJumper() {

    }

    public static final SensitiveGameJumper instance = new SensitiveGameJumper();

    /**
     * The block is not run when the game is filtered out, so callers get no callback in that case.
     */
    public static void jumpToGameApk(String game, String packageName, Function0<Unit> block) {
        if (RegionFilter.isFilteredGame(game)) {
            return;
        }

        HaloApp haloApp = HaloApp.getInstance();
        haloApp.getApplication();
        RetrofitManager.getInstance(haloApp).getSensitiveApi()
                .getGameDigestById(game)
                .map(ResponseMapper.mapper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new GameJumpCallback(packageName, block));
    }

    static final class GameJumpCallback extends Response<GameEntity> {


        GameJumpCallback(String packageName, Function0 block) {
            this.packageName = packageName;
            this.block = block;
        }

        final String packageName;
        final Function0 block;

        @Override
        public void onResponse(GameEntity response) {
            if (response != null) {
                // With several APKs, each entry whose package name equals packageName starts a
                // download and runs the block; if none match, nothing is downloaded and the block
                // is not run.
                if (response.getApk().size() > 1) {
                    for (ApkEntity apkEntity : response.getApk()) {
                        if (Objects.equals(this.packageName, apkEntity.getPackageName())) {
                            HaloApp haloApp = HaloApp.getInstance();
                            haloApp.getApplication();
                            DownloadManager.startDownload(
                                    haloApp,
                                    apkEntity,
                                    response,
                                    "",
                                    "(落地页)",
                                    "",
                                    false,
                                    null);
                            this.block.invoke();
                        }
                    }
                } else if (response.getApk().size() == 1) {
                    // A single APK is downloaded without checking its package name; an empty APK
                    // list or a null response leaves the block uncalled.
                    HaloApp haloApp = HaloApp.getInstance();
                    haloApp.getApplication();
                    DownloadManager.startDownloadFirstApk(
                            haloApp,
                            response,
                            "",
                            "(落地页)",
                            "",
                            false,
                            null);
                    this.block.invoke();
                }
            }
        }

        @Override
        public void onFailure(HttpException exception) {
            if (exception != null) {
                exception.printStackTrace();
            }
            // A failed request still runs the block, so the caller can continue even though no
            // download started.
            this.block.invoke();
        }

    }
}

/*
 * Starts a download for a game with no prompts. Unless region settings filter the game out, it
 * fetches the game digest on an IO thread and maps it through ApkActiveUtils.activeEntityFunction.
 * It then starts either the APK whose package name matches or the game's only APK. block runs
 * after a download is started or after an HTTP failure. It does not run when the game is filtered,
 * null, has no APKs, or has no matching package.
 */
package com.gh.common.util

import com.gh.common.filter.RegionSettingHelper
import com.gh.download.DownloadManager
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.Response
import com.fenrovio.assistant.HaloApp
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

object DownloadHelper {
    fun createABrandNewDownloadTaskQuietly(gameId: String?, packageName: String?, block: () -> Unit) {
        if (RegionSettingHelper.isFilterGame(gameId)) return

        val retrofitManager = RetrofitManager.getInstance(HaloApp.getInstance().application)
        retrofitManager.sensitiveApi.getGameDigestById(gameId)
                .map(ApkActiveUtils.activeEntityFunction)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<GameEntity?>() {
                    override fun onResponse(gameEntity: GameEntity?) {
                        if (gameEntity != null) {
                            // With several APKs, only entries whose package name equals
                            // packageName are started. With a single APK, packageName is ignored
                            // and the first APK is downloaded.
                            if (gameEntity.apk.size > 1) {
                                for (apkEntity in gameEntity.apk) {
                                    if (packageName == apkEntity.packageName) {
                                        DownloadManager.startDownload(HaloApp.getInstance().application, apkEntity, gameEntity, "", "(落地页)", "", false, null)
                                        block()
                                    }
                                }
                            } else if (gameEntity.apk.size == 1) {
                                DownloadManager.startDownloadFirstApk(HaloApp.getInstance().application, gameEntity, "", "(落地页)", "", false, null)
                                block()
                            }
                        }
                    }

                    // block runs on failure as well, so the caller's follow-up does not depend on
                    // the request succeeding.
                    override fun onFailure(e: HttpException?) {
                        e?.printStackTrace()
                        block()
                    }
                })
    }
}

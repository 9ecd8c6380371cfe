/*
 * Handles emulator games: it keeps the device's emulator-game records in step with the server,
 * deletes downloaded ROM files along with their download rows, and launches a downloaded ROM
 * inside a separate emulator app. The launch path starts in launchSimulatorGame. That method
 * starts a background cheat-config download and, if the installed emulator is older than required,
 * asks to download the emulator before continuing. loadIconAndLaunch then turns the game icon into
 * bytes, starts the emulator activity with an Intent, and calls reportGamePlayed. Network calls
 * are subscribed to and not kept; callbacks passed in run only from a success handler.
 * uploadPlayRecord chains into saveRecentlyPlayed, which rebuilds the local record list from the
 * server's game list for one type.
 */
package com.gh.common.simulator

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.fenvifen.utils.AppManager
import com.gh.common.json.RequestBodyBuilder
import com.gh.common.util.DualCallback
import com.gh.common.util.GameApkFilter
import com.gh.common.util.ImageFileUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.UrlFilterUtils
import com.gh.common.util.isSimulatorGame
import com.gh.common.util.passThroughSingle
import com.gh.common.util.toRequestBody
import com.gh.common.util.toRequestBodyFromAny
import com.gh.common.util.toRequestBodyFromJsonArray
import com.gh.download.DownloadManager
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.EmptyResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.room.AppDatabase
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadDao
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.FileUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONArray
import com.g00fy2.versioncompare.Version
import java.io.ByteArrayOutputStream
import java.io.File

object GameUtils {
    /**
     * Root directory for emulator files, computed once when the object is first used;
     * getEmulatorGamePath appends relative paths to it.
     */
    private val emulatorGamePath =
        FileUtils.getFilePathInDownloadDir(HaloApp.getInstance().application, "emulator_game")

    @JvmStatic
    @SuppressLint("CheckResult")
    fun syncEmulatorRecords() {
        // Sends only the device id to the batch-delete endpoint; EmptyResponse discards the
        // outcome, so callers get no signal of success or failure.
        RetrofitManager.getInstance(HaloApp.getInstance().application).api
            .batchDeleteSimulatorGames(HaloApp.getInstance().appDeviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyResponse())
    }

    @JvmStatic
    fun deleteDownloadedRom(name: String) {
        // Takes the first download entity with an exactly matching name. If there is no match, or
        // its file is missing, nothing happens, so the download row is removed only when a file
        // existed.
        val downloadEntities = DownloadManager.getInstance(HaloApp.getInstance().application).allDownloadEntity
        downloadEntities.find { it.name == name }?.apply {
            val file = File(path)
            if (file.exists()) {
                file.delete()
                DownloadDao.getInstance(HaloApp.getInstance().application).deleteById(url)
            }
        }
    }

    @JvmStatic
    fun deleteDownloadedRoms(names: List<String>) {
        // Same rule as deleteDownloadedRom for each name, but the download list is read once up
        // front. A duplicate name finds the same entity again, whose file is already gone, so the
        // repeat does nothing.
        val downloadEntities = DownloadManager.getInstance(HaloApp.getInstance().application).allDownloadEntity
        names.forEach { name ->
            downloadEntities.find { it.name == name }?.apply {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                    DownloadDao.getInstance(HaloApp.getInstance().application).deleteById(url)
                }
            }
        }
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun reportGameIds(gameIds: List<String>, callback: () -> Unit) {
        val builder = HashMap<String, Any>()
        // The ids go in as a JSON list under "game_ids"; the callback runs on the main thread and
        // only after a successful response.
        builder["game_ids"] = gameIds
        RetrofitManager.getInstance(HaloApp.getInstance().application).api
            .batchDeleteDeviceSimulatorGames(HaloApp.getInstance().appDeviceId, builder.toRequestBodyFromAny())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    callback()
                }
            })
    }

    /**
     * 查找已下载完成的模拟器游戏下载内容
     */
    @JvmStatic
    fun findInstalledDownload(name: String?): DownloadEntity? {
        // The name is the lookup key for both the DAO row and isCompleted. A result is returned
        // only when the row exists, the download manager reports it complete, and the entity is a
        // simulator game; otherwise the result is null.
        val download = DownloadDao.getInstance(HaloApp.getInstance().application)
            .queryById(name)
            ?.takeIf {
                DownloadManager.getInstance(HaloApp.getInstance().application)
                    .isCompleted(name)
            } ?: return null

        return if (download.isSimulatorGame()) {
            download
        } else {
            null
        }
    }

    private fun buildTypeQuery(type: String): String {
        // Builds the filter query on the "type" field that saveRecentlyPlayed sends to the game
        // list endpoint.
        return UrlFilterUtils.getFilterQuery("type", type)
    }

    @JvmStatic
    fun getEmulatorGamePath(type: String): String {
        // For example, type "FBA" gives the root plus "/FBA"; fetchCheatConfig passes a deeper
        // relative path such as "FBA/cheat/<package>.ini".
        return "$emulatorGamePath/$type"
    }

    @JvmStatic
    fun isSimulatorGame(gameEntity: GameEntity): Boolean {
        // Only the exact, case-sensitive category "simulator" counts.
        return gameEntity.category == "simulator"
    }

    @JvmStatic
    fun launchSimulatorGame(downloadEntity: DownloadEntity, gameEntity: GameEntity) {
        val versionName = PackageUtils.getInstalledVersionName(gameEntity.simulator?.apk?.packageName)
        // shouldUpdate is true when the emulator version the game requires is higher than the
        // installed emulator's version name.
        val shouldUpdate = Version(gameEntity.simulator?.apk?.version).isHigherThan(versionName)
        // The cheat config download starts before the version check and runs on its own; the
        // launch does not wait for it.
        fetchCheatConfig(gameEntity.id)
        // 已安装的模拟器版本低于要求时，先提示下载模拟器
        if (shouldUpdate) {
            // The game launches from this callback, so it runs only if SimulatorDownloadManager
            // invokes it after the download prompt.
            SimulatorDownloadManager.instance.confirmDownload(
                AppManager.getInstance().topRunningActivity,
                gameEntity.simulator, SimulatorDownloadManager.EntryLocation.LAUNCH,
                gameId = gameEntity.id, gameName = gameEntity.name.orEmpty()
            ) {
                loadIconAndLaunch(downloadEntity, gameEntity)
            }
        } else {
            loadIconAndLaunch(downloadEntity, gameEntity)
        }
    }

    @SuppressLint("CheckResult")
    fun uploadGamePackage(gameId: String, packageName: String) {
        // Nothing is posted for an empty game id or a logged-out user, because the record is
        // stored under the user's id.
        if (gameId.isEmpty() || !UserManager.getInstance().isLoggedIn) return
        val playRecordMap: MutableMap<String, String> = HashMap()
        playRecordMap["game_id"] = gameId
        playRecordMap["package"] = packageName
        val body = playRecordMap.toRequestBodyFromAny()
        RetrofitManager.getInstance(HaloApp.getInstance().application).api
            .postPlayedGames(UserManager.getInstance().userId, body)
            .compose(passThroughSingle())
            .subscribe(EmptyResponse())
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun uploadPlayRecord(gameId: String, type: String) {
        val map = HashMap<String, String>()
        map["game_id"] = gameId
        // The package field is always the literal "-" here; the game is identified only by
        // game_id.
        map["package"] = "-"
        RetrofitManager.getInstance(HaloApp.getInstance().application).api
            .postDownloadSimulatorGames(HaloApp.getInstance().appDeviceId, map.toRequestBody())
            .compose(passThroughSingle())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // The local recent-played list is refreshed only after the upload succeeds.
                    saveRecentlyPlayed(gameId, type)
                }
            })
    }

    /**
     * 上传模拟器记录
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun uploadSimulatorRecords() {
        // Records flagged as deleted are dropped first; if none remain the method returns, so an
        // empty array is never posted.
        val records = AppDatabase.getInstance(HaloApp.getInstance())
            .simulatorGameDao()
            .getRecords()
            .filter { !it.isDeleted }

        if (records.isEmpty()) {
            return
        }

        // Each record becomes one object with game_id and package "-", and the whole list is sent
        // as a single JSON array.
        val jsonItems = records.map {
            RequestBodyBuilder.buildJson {
                put("game_id", it.id)
                put("package", "-")
            }
        }
        val body = JSONArray(jsonItems).toRequestBodyFromJsonArray()
        RetrofitManager.getInstance(HaloApp.getInstance().application).api
            .updateDeviceSimulatorGames(HaloApp.getInstance().appDeviceId, body)
            .compose(passThroughSingle())
            .subscribe(EmptyResponse())
    }

    /**
     * 获取模拟器游戏配置文件
     */
    private fun fetchCheatConfig(gameId: String) {
        // Subscribed on the io scheduler with no observeOn, so both the response and the file
        // download run off the main thread.
        RetrofitManager.getInstance(HaloApp.getInstance().application).api.getGameDigestDetail(gameId)
            .compose(GameApkFilter)
            .subscribeOn(Schedulers.io())
            .subscribe(object : Response<GameEntity>() {
                override fun onResponse(data: GameEntity?) {
                    // Games without a config URL are skipped, and nothing is downloaded for them.
                    if (data != null && !data.simulatorGameConfig.isNullOrEmpty()) {
                        val url = data.simulatorGameConfig
                        // For example, simulatorType "FBA" and a first apk package "abc" give the
                        // root plus "/FBA/cheat/abc.ini".
                        val path = getEmulatorGamePath("${data.simulatorType}/cheat/${data.getApk().firstOrNull()?.packageName}.ini")
                        FileUtils.downloadDirect(url, path)
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun requestGame(gameId: String, callback: () -> Unit) {
        // Deletes one game from this device's emulator records; the callback runs on the main
        // thread only after success.
        RetrofitManager.getInstance(HaloApp.getInstance().application).api
            .deleteDeviceSimulatorGame(HaloApp.getInstance().appDeviceId, gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    callback()
                }
            })
    }

    fun loadIconBitmap(icon: String): Single<Bitmap> {
        // Adapts the callback-based decoder to a Single: the first callback emits the bitmap, and
        // the second fails the Single with an error.
        return Single.create { emitter: SingleEmitter<Bitmap> ->
            ImageUtils.decodeBitmap(icon, object : DualCallback<Bitmap, Boolean> {
                override fun onFirst(first: Bitmap) {
                    emitter.onSuccess(first)
                }

                override fun onSecond(second: Boolean) {
                    emitter.onError(Throwable("获取bitmap失败"))
                }
            })
        }
    }

    @SuppressLint("CheckResult")
    fun loadIconAndLaunch(downloadEntity: DownloadEntity, gameEntity: GameEntity) {
        // A null icon becomes an empty string before decoding. The bitmap is resized with
        // compressToSize and then encoded as WEBP at quality 100. Any failure in the chain shows a
        // toast and skips the launch.
        Single.just(gameEntity.icon.orEmpty())
            .flatMap { icon -> loadIconBitmap(icon) }
            .map { bitmap -> ImageFileUtils.compressToSize(bitmap, 100) }
            .map { bitmap ->
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, byteArrayOutputStream)
                val iconBitmapByteArray = byteArrayOutputStream.toByteArray()

                return@map iconBitmapByteArray
            }
            .compose(passThroughSingle())
            .subscribe({ iconBitmapByteArray ->
                val intent = Intent()
                // The Intent's data URI points at the downloaded ROM file itself.
                intent.data = Uri.fromFile(File(downloadEntity.path))
                // FBA/FBN 模拟器需要传入 rom 名称
                if (gameEntity.simulatorType == "FBA" || gameEntity.simulatorType == "FBN") {
                    // Only FBA and FBN games get a rom_name, taken from the package name of the
                    // game's first apk.
                    intent.putExtra("rom_name", gameEntity.getApk()[0].packageName)
                }
                // Passes the ROM's directory: a path of "/a/b/game.zip" gives "/a/b".
                intent.putExtra("default_path", downloadEntity.path.substring(0, downloadEntity.path.lastIndexOf('/')))
                intent.putExtra("game_type", gameEntity.simulatorType)
                intent.putExtra("title", downloadEntity.name)
                intent.putExtra("icon", gameEntity.icon.orEmpty())
                intent.putExtra("iconStream", iconBitmapByteArray)
                intent.putExtra("meta", TrackUtils.buildMeta().toString())
                intent.putExtra("simulatorId", gameEntity.simulator?.id)
                intent.putExtra("simulatorName", gameEntity.simulator?.name)
                intent.putExtra("gameId", gameEntity.id)

                // The target activity class name is fixed inside the emulator's package. If it
                // cannot be started, the ActivityNotFoundException is caught below and a toast is
                // shown.
                intent.setClassName(gameEntity.simulator?.apk?.packageName.orEmpty(), "com.gh.emu.RequestPermissionActivity")

                try {
                    AppManager.getInstance().topRunningActivity?.startActivity(intent)
                } catch (anf: ActivityNotFoundException) {
                    ToastUtils.showShortToast("模拟器安装错误")
                }
                // The play is reported after the start attempt, whether or not an activity was
                // started.
                reportGamePlayed(gameEntity.id)
            }, {
                ToastUtils.showShortToast("跳转失败")
            })
    }

    @SuppressLint("CheckResult")
    fun reportGamePlayed(gameId: String) {
        val builder = HashMap<String, String>()
        builder["game_id"] = gameId
        // Like uploadPlayRecord, this sends game_id with the package "-", but it posts to the
        // played-games endpoint and ignores the result.
        builder["package"] = "-"
        RetrofitManager.getInstance(HaloApp.getInstance().application).api.postPlayedSimulatorGames(HaloApp.getInstance().appDeviceId,
            builder.toRequestBody())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyResponse())
    }

    @SuppressLint("CheckResult")
    fun saveRecentlyPlayed(gameId: String, type: String) {
        // The DAO is obtained before the request so that the success handler can write to it.
        val recordDao = AppDatabase.getInstance(HaloApp.getInstance())
            .simulatorGameDao()
        RetrofitManager.getInstance(HaloApp.getInstance().application).api
            .getGamesByFilterSort(HaloApp.getInstance().appDeviceId, 1, buildTypeQuery(type))
            .compose(passThroughSingle())
            .subscribe(object : BiResponse<List<GameEntity>>() {
                override fun onSuccess(data: List<GameEntity>) {
                    val recordsList =
                        data.map { gameEntity ->
                            gameEntity.convertSimulatorGameRecordEntity().apply {
                                // Each game in the page is converted to a record, and only the one
                                // whose id equals gameId is marked recentlyPlayed.
                                recentlyPlayed = gameEntity.id == gameId
                            }
                        }
                    // The converted list is handed to replaceRecords in a single call.
                    recordDao.replaceRecords(recordsList)
                }
            })
    }
}

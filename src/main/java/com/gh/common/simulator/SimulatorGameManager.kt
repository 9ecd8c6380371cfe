/*
 * Handles emulator game files on the device and their records on the server. Local deletion
 * matches DownloadDao records by name and removes the file and then the record. Launching compares
 * the installed simulator's version with the server's before it starts an activity in the
 * simulator package with the ROM file. Downloads, plays and deletes are reported over Retrofit on
 * the io scheduler and delivered on the main thread, except in uploadSimulatorRecords, which stays
 * on io. Replies are ignored except in the two delete methods that take a callback, which they run
 * only on success.
 */
package com.gh.common.simulator

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.g00fy2.versioncompare.Version
import com.gh.common.util.LogUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.createRequestBodyAny
import com.gh.common.util.isSimulatorGame
import com.gh.common.util.toRequestBody
import com.gh.download.DownloadManager
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.EmptyResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadDao
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.FileUtils
import com.fenvifen.utils.AppManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File
import com.gh.gamecenter.room.AppDatabase
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONObject

/**
 * 模拟器游戏管理
 * 1. 游戏列表中删除本地文件
 * 2. 判断启动游戏
 * 3. 告诉服务器下载、游玩和删除记录
 */
object SimulatorGameManager {

    /**
     * Resolved once, when the object is first accessed, and not read again; getTypeDirectory nests
     * each platform under it, so type "FBA" gives "<gamesDir>/FBA".
     */
    private val gamesDir =
        FileUtils.getFilePathInDownloadDir(HaloApp.getInstance().application, "emulator_game")

    /**
     * 平台文件路径
     */
    @JvmStatic
    fun getTypeDirectory(type: String) = "$gamesDir/$type"

    /**
     * 删除本地游戏
     */
    @JvmStatic
    fun deleteLocalFiles(names: List<String>) {
        val dao = DownloadDao.getInstance(HaloApp.getInstance().application)

        // Read once before the loop, so every name is matched against the same snapshot, and a
        // record deleted earlier in the loop is still in this list.
        val entities = dao.queryAll()

        // Only the first record with a matching name is handled for each name; a repeated name
        // finds that record again, but its file is already gone, so nothing more happens.
        names.forEach { name ->
            val entity = entities.find { it.name == name }
            if (entity != null) {
                val file = File(entity.path)
                // The database record is removed only when the file existed, so a record whose
                // file is already missing stays in the database.
                if (file.exists()) {
                    file.delete()
                    // Records are deleted by download url, not by the name they were matched on.
                    DownloadDao.getInstance(HaloApp.getInstance().application).deleteById(entity.url)
                }
            }
        }
    }

    /**
     * Single-name form of deleteLocalFiles with the same rules: the first record matching the name
     * is used, and it is removed only if its file existed.
     */
    @JvmStatic
    fun deleteLocalFile(name: String) {
        val dao = DownloadDao.getInstance(HaloApp.getInstance().application)

        val entities = dao.queryAll()

        entities.find { it.name == name }
            ?.let { entity ->
                File(entity.path).run {
                    if (exists()) {
                        delete()
                        DownloadDao.getInstance(HaloApp.getInstance().application).deleteById(entity.url)
                    }
                }
            }
    }

    /**
     * 获取模拟器游戏已下载实体
     */
    @JvmStatic
    fun getDownloadedEntity(name: String?): DownloadEntity? {
        // The passed name is used as the record id; a record that is not a simulator game, or
        // whose file was removed outside the app, yields null just like a missing record, so
        // callers can treat null as not downloaded.
        return DownloadDao.getInstance(HaloApp.getInstance().application)
            .queryById(name)
            ?.let { entity ->
                // 判断是否为模拟器游戏，同时检查一下文件是否存在
                val fileExists = File(entity.path).exists()
                if (entity.isSimulatorGame() && fileExists) {
                    entity
                } else {
                    null
                }
            }
    }

    /**
     * 判断是否是模拟器游戏入口
     */
    @JvmStatic
    fun isSimulatorGame(gameEntity: GameEntity): Boolean {
        // Exact, case-sensitive match on the category string; any other category, or null, gives
        // false.
        return gameEntity.category == "simulator"
    }

    /**
     * 已安装的模拟器版本低于服务器版本时先弹出下载对话框，否则直接启动游戏
     */
    @JvmStatic
    fun launchSimulatorGame(downloadEntity: DownloadEntity, gameEntity: GameEntity) {
        // The package name passed here is null when gameEntity.simulator or its apk is null.
        val simulatorInstalledVersionName = PackageUtils.getVersionNameByPackageName(
            gameEntity.simulator?.apk?.packageName
        )
        val simulatorVersionName = gameEntity.simulator?.apk?.version
        // A null installed version name (simulator not installed) is passed straight to the
        // comparison; only when the server version is higher does the download dialog open, and
        // the game then starts when the user puts the simulator update off.
        if (Version(simulatorVersionName).isHigherThan(simulatorInstalledVersionName)) {
            // On this branch the game is not started directly; it starts only if confirmDownload
            // invokes the onLater callback.
            SimulatorDownloadManager.getInstance().confirmDownload(
                AppManager.getInstance().topRunningActivity,
                gameEntity.simulator,
                SimulatorDownloadManager.EntryLocation.LAUNCH,
                gameEntity.id,
                gameEntity.name ?: "", onLater = {
                    startEmulatorActivity(downloadEntity, gameEntity)
                }
            )
        } else {
            startEmulatorActivity(downloadEntity, gameEntity)
        }
    }

    /**
     * Builds an explicit intent to RequestPermissionActivity inside the simulator's package,
     * passing the ROM file as data and the game details as extras, then reports the play.
     */
    private fun startEmulatorActivity(
        downloadEntity: DownloadEntity,
        gameEntity: GameEntity
    ) {
        val intent = Intent()
        intent.data = Uri.fromFile(File(downloadEntity.path))
        if (gameEntity.simulatorType == "FBA") {
            // For FBA games the ROM name comes from the first apk entry's packageName, so
            // gameEntity.apk must not be empty here.
            intent.putExtra("rom_name", gameEntity.apk[0].packageName)
        }
        // Directory part of the ROM path: /storage/emulator_game/FBA/kof.zip gives
        // /storage/emulator_game/FBA; the path must contain a '/', since lastIndexOf returns -1
        // otherwise and substring(0, -1) throws.
        intent.putExtra(
            "default_path",
            downloadEntity.path.substring(
                0,
                downloadEntity
                    .path
                    .lastIndexOf('/')
            )
        )
        intent.putExtra("game_type", gameEntity.simulatorType)
        intent.putExtra("title", downloadEntity.name)
        intent.putExtra("icon", gameEntity.icon ?: "")
        intent.putExtra("meta", LogUtils.buildMetaJson().toString())
        intent.putExtra("simulatorId", gameEntity.simulator?.id)
        intent.putExtra("simulatorName", gameEntity.simulator?.name)
        intent.putExtra("gameId", gameEntity.id)
        // An empty package name is used when the simulator or its apk is null.
        intent.setClassName(
            gameEntity.simulator?.apk?.packageName ?: "",
            "com.gh.emu.RequestPermissionActivity"
        )

        // Only ActivityNotFoundException is caught, so a simulator lacking that activity shows a
        // toast instead of crashing; any other exception still propagates.
        try {
            AppManager.getInstance().topRunningActivity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast("模拟器安装错误")
        }

        // Placed after the try, so the play is reported even when the activity could not be
        // started.
        reportSimulatorGamePlayed(gameEntity.id)
    }

    /**
     * 服务器交互
     */
    /**
     * 下载模拟器游戏告诉服务器的接口
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun downloadSimulatorGame(gameId: String) {
        // Recorded against the device id with no login check; EmptyResponse receives the reply, so
        // the caller learns nothing of success or failure.
        val map = HashMap<String, String>()
        map["game_id"] = gameId
        // 包名固定传 "-"
        map["package"] = "-"
        val requestBody = map.createRequestBodyAny()
        RetrofitManager.getInstance(HaloApp.getInstance().application)
            .api.downloadSimulatorGames(HaloApp.getInstance().appDeviceId, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyResponse())
    }

    /**
     * 点击模拟器游戏告诉服务器的接口
     */
    @SuppressLint("CheckResult")
    fun reportPlayedGame(gameId: String, packageName: String) {
        // Unlike the device-keyed reports, this one is keyed by user id, so it is skipped for a
        // logged-out user as well as for an empty game id.
        if (TextUtils.isEmpty(gameId) || !UserManager.getInstance().isLogin()) return

        val map = HashMap<String, String>()
        map["game_id"] = gameId
        map["package"] = packageName
        val requestBody = map.toRequestBody()
        RetrofitManager.getInstance(HaloApp.getInstance().application)
            .api.postPlayedGame(UserManager.getInstance().getUserId(), requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyResponse())
    }

    /**
     * 点击模拟器游戏告诉服务器的接口，仅供模拟器使用，packageName 传递 '-'
     */
    @SuppressLint("CheckResult")
    fun reportSimulatorGamePlayed(gameId: String) {
        // Same body as downloadSimulatorGame but sent to the played endpoint;
        // startEmulatorActivity calls it on every launch attempt.
        val map = HashMap<String, String>()
        map["game_id"] = gameId
        // 包名固定传 "-"
        map["package"] = "-"
        val requestBody = map.createRequestBodyAny()
        RetrofitManager.getInstance(HaloApp.getInstance().application)
            .api.playedSimulatorGames(HaloApp.getInstance().appDeviceId, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyResponse())
    }

    /**
     * 删除模拟器游戏告诉服务器的接口
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun deleteSimulatorGame(gameId: String, callback: () -> Unit) {
        // The game id goes as a plain argument with no body; the callback runs on the main thread
        // and only from onSuccess, so a failed delete never calls it.
        RetrofitManager.getInstance(HaloApp.getInstance().application)
            .api.deleteSimulatorGame(HaloApp.getInstance().appDeviceId, gameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    callback()
                }
            })
    }

    /**
     * 批量删除模拟器游戏告诉服务器的接口
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun deleteSimulatorGames(gameIds: List<String>, callback: () -> Unit) {
        // The list is not checked, so the request is sent even when gameIds is empty.
        val map = HashMap<String, List<String>>()
        map["game_ids"] = gameIds
        val requestBody = map.toRequestBody()
        RetrofitManager.getInstance(HaloApp.getInstance().application)
            .api.deleteSimulatorGames(HaloApp.getInstance().appDeviceId, requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    callback()
                }
            })
    }

    /**
     * Clears every record for this device with no callback, so callers cannot tell whether it
     * succeeded.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun deleteAllSimulatorGames() {
        RetrofitManager.getInstance(HaloApp.getInstance().application)
            .api.deleteAllSimulatorGame(HaloApp.getInstance().appDeviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyResponse())
    }

    /**
     * Clears the server-side simulator download records of this device (the "type=all" batch
     * delete); run at startup so the server list matches a fresh local state.
     */
    @JvmStatic
    fun syncEmulatorRecords() = deleteAllSimulatorGames()

    /**
     * Reports the ids of simulator games deleted locally (batch delete with {"game_ids": ids});
     * the callback runs on the main thread after the server accepted them, never on failure.
     */
    @JvmStatic
    fun reportGameIds(gameIds: List<String>, callback: () -> Unit) = deleteSimulatorGames(gameIds, callback)

    /**
     * 上传模拟器记录: sends the device's non-deleted simulator game records (game_id, package "-")
     * to the server (PUT download_simulator_games), so its simulator type list matches the local
     * one again. The database is read on the io scheduler; nothing is sent for an empty list.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun uploadSimulatorRecords() {
        // fromCallable defers the database read until subscription, which subscribeOn moves onto
        // the io scheduler, off the main thread.
        Single.fromCallable {
            AppDatabase.getInstance(HaloApp.getInstance().application)
                .simulatorGameRecordDao()
                .getAll()
                .filter { !it.isDeleted }
        }
            .subscribeOn(Schedulers.io())
            .subscribe({ records ->
                if (records.isEmpty()) return@subscribe
                // With no observeOn, this success handler also runs on an io thread; records with
                // ids a and b give [{"game_id":"a","package":"-"},{"game_id":"b","package":"-"}].
                val items = JSONArray()
                records.forEach {
                    items.put(JSONObject().apply {
                        put("game_id", it.id)
                        put("package", "-")
                    })
                }
                // The printStackTrace handler covers only the database read; failures of this
                // request go to EmptyResponse.
                RetrofitManager.getInstance(HaloApp.getInstance().application)
                    .api.updateDeviceSimulatorGames(HaloApp.getInstance().appDeviceId, items.toRequestBody())
                    .subscribeOn(Schedulers.io())
                    .subscribe(EmptyResponse())
            }, { it.printStackTrace() })
    }
}

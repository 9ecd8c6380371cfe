/*
 * Keeps the in-memory picture of installed games: the device's user package names, the installed
 * games the server recognises, and the updates offered for them. initialize fills all three once.
 * The package names are set at once; each package is then looked up on a background thread, and
 * the results go to the main thread, which replaces the installed games and updates and posts the
 * update list. All lookups and filters read these shared lists, so they give empty or false
 * answers until initialize has finished.
 */
package com.gh.gamecenter.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.fenrovio.assistant.HaloApp
import com.gh.common.constant.Config
import com.gh.common.util.MapUtils
import com.gh.common.util.GameUtils
import com.gh.common.util.PackageUtils
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.GameInstall
import com.gh.gamecenter.entity.GameUpdateEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

object PackagesManager {

    /**
     * The only list wrapped for synchronized access; the other two are plain ArrayLists, which
     * initialize replaces from the main thread.
     */
    private val packageNames: MutableList<String> = Collections.synchronizedList(ArrayList())
    private val gameUpdates = ArrayList<GameUpdateEntity>()
    private val installedGames = ArrayList<GameInstall>()

    /**
     * The game updates as a live list; setGameUpdates posts every new list, and screens that
     * change the updates (e.g. "don't remind again") post the current list again.
     */
    val updateLiveData = MutableLiveData<List<GameUpdateEntity>>()

    fun setPackageNames(packageNames: ArrayList<String>) {
        this.packageNames.clear()
        this.packageNames.addAll(packageNames)
    }

    fun setGameUpdates(gameUpdates: ArrayList<GameUpdateEntity>) {
        this.gameUpdates.clear()
        this.gameUpdates.addAll(gameUpdates)
        // Posts a copy, so observers never hold the list that the next call clears and refills.
        updateLiveData.postValue(ArrayList(this.gameUpdates))
    }

    /**
     * Run once at start-up: reads the installed user apps, asks the server which games they
     * belong to (games?filter=package:<name>), and fills the package names, the installed games
     * and the game updates (GH version updates and pluggable ones) from the answers. A package the
     * server does not know adds nothing.
     */
    @JvmStatic
    fun initialize() {
        val app = HaloApp.getInstance().application
        val names = PackageUtils.getUserPackageNames(app)
        setPackageNames(names)
        val api = RetrofitManager.getInstance(app).api
        // concatMap runs one lookup at a time, in the order of names. onErrorReturnItem turns a
        // failed lookup into an empty list, so one bad package cannot fail toList and lose every
        // result.
        Observable.fromIterable(names)
                .concatMap { packageName ->
                    api.getGamesByFilter(MapUtils.buildFilter("package", packageName))
                            .map { games -> games.map { game -> Pair<GameEntity, String>(game, packageName) } }
                            .onErrorReturnItem(emptyList())
                }
                .toList()
                .subscribeOn(Schedulers.io())
                .subscribe({ results ->
                    val installs = ArrayList<GameInstall>()
                    val updates = ArrayList<GameUpdateEntity>()
                    // A game can come back for more than one package. It gets one GameInstall per
                    // package, but its updates are built only once: game g found for packages p1
                    // and p2 gives two installs and one set of updates.
                    val gameIds = HashSet<String?>()
                    for (pairs in results) {
                        for ((game, packageName) in pairs) {
                            installs.add(GameInstall.transformGameInstall(game, packageName))
                            if (gameIds.add(game.id)) {
                                updates.addAll(PackageUtils.buildUpdateList(game))
                                // An installed non-GH build of an apk that has a GH version offers its plugin.
                                game.apk.filter { PackageUtils.isCanPluggable(it) }
                                        .forEach { updates.add(GameUtils.buildUpdateEntity(game, it)) }
                            }
                        }
                    }
                    // Both lists are swapped together on the main thread, so readers there never
                    // see installs and updates from different runs.
                    Handler(Looper.getMainLooper()).post {
                        setInstalledGames(installs)
                        setGameUpdates(updates)
                    }
                }, { it.printStackTrace() })
    }

    fun setInstalledGames(games: ArrayList<GameInstall>) {
        installedGames.clear()
        installedGames.addAll(games)
    }

    @JvmStatic
    fun getInstalledGames(): ArrayList<GameInstall> {
        // Returns the live list, not a copy, so callers see later replacements, and any change
        // they make lands here.
        return installedGames
    }

    @JvmStatic
    fun getFilteredInstalledGames(): ArrayList<GameInstall> {
        return distinctByPackage(installedGames)
    }

    fun getGameUpdates(): ArrayList<GameUpdateEntity> {
        return gameUpdates
    }

    @JvmStatic
    fun isPackageInstalled(packageName: String?): Boolean {
        if (TextUtils.isEmpty(packageName)) return false
        // Checks the device's package names, so a package the server does not know still counts as
        // installed.
        return PackagesManager.packageNames.contains(packageName)
    }

    @JvmStatic
    fun isInstalledVersion(packageName: String?, versionName: String): Boolean {
        return if (TextUtils.isEmpty(packageName)) {
            false
        } else {
            // Needs both the package on the device and a recognised install with exactly this
            // version. An app the server did not match gives null from findInstalledByPackage, and
            // so false.
            isPackageInstalled(packageName) && findInstalledByPackage(packageName)?.let { it.version == versionName } ?: false
        }
    }

    @JvmStatic
    fun findInstalledByPackage(packageName: String?): GameInstall? {
        if (TextUtils.isEmpty(packageName)) {
            return null
        }

        // 需要用原版本，不要过过滤代码
        for (install in installedGames) {
            // When several installs share a package, the first in server order wins.
            if (install.packageName == packageName) {
                return install
            }
        }

        return null
    }

    fun hasNonPluggableUpdate(id: String?, packageName: String?): Boolean {
        for (gameUpdate in gameUpdates) {
            // Compares with ==, so a null id or package name matches an update whose field is also
            // null.
            if (!gameUpdate.isPluggable && gameUpdate.packageName == packageName && gameUpdate.id == id) {
                return true
            }
        }
        return false
    }

    fun hasPluggableUpdate(pluginId: String?, packageName: String?): Boolean {
        if (pluginId.isNullOrEmpty() || packageName.isNullOrEmpty()) return false
        return gameUpdates.any { it.isPluggable && pluginId == it.id && packageName == it.packageName }
    }

    /**
     * 根据gameId查找已安装游戏
     */
    @JvmStatic
    fun findInstalledById(id: String?): GameInstall? {
        if (TextUtils.isEmpty(id)) {
            return null
        }
        // Goes through filterBlacklisted, which removes blacklisted packages from installedGames
        // itself, so after this call those installs are gone for every reader.
        for (install in filterBlacklisted(installedGames) ?: emptyList<GameInstall>()) {
            if (id == install.id) {
                return install
            }
        }
        return null
    }

    @JvmStatic
    fun distinctByPackage(games: List<GameInstall>?): ArrayList<GameInstall> {
        val distinctMap = HashMap<String?, GameInstall>()
        if (games != null) {
            for (game in games) {
                // A later game with the same package replaces an earlier one, and the result
                // follows HashMap order, not input order: [A(p), B(p), C(q)] gives B and C.
                distinctMap[game.packageName] = game
            }
        }

        return ArrayList(distinctMap.values)
    }

    /**
     * Removes blacklisted packages from the given list itself and returns a copy of the result.
     */
    @JvmStatic
    fun filterBlacklisted(list: MutableList<GameInstall>?): List<GameInstall>? {
        if (list == null) {
            return ArrayList()
        }

        // 系统黑名单
        Config.getSettings2()?.gameDownloadBlackList?.let { blackList ->
            var index = 0
            while (index < list.size) {
                val install = list[index]
                if (blackList.contains(install.packageName)) {
                    list.remove(install)
                    // Steps back after a removal so the element that slid into this slot is
                    // checked too. In [a, b, c] with b blacklisted, index 1 removes b, drops to 0,
                    // then returns to 1 and checks c.
                    --index
                }

                ++index
            }

            return ArrayList(list)
        }

        // Without settings or a blacklist, the same list object comes back, not a copy.
        return list
    }

}

/*
 * Builds the rows of a game's download dialog from one GameEntity. On creation, a game with a
 * pluggable collection is only published through pluggableCollectionLiveData; any other game runs
 * initListData at once. initListData groups apks into collection entries, inserts apk links at
 * their sort positions, scores each entry by download and install state, and splits entries into
 * an installed group and an other group, each sorted by descending score. It then publishes the
 * rows in a fixed order: optional plugin link, installed section, other section and a final
 * platform request row. Factory passes the Application and GameEntity into the constructor.
 */
package com.gh.download.dialog

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.constant.Config
import com.gh.common.util.PackageUtils
import com.gh.download.DownloadManager
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameCollectionEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.PackagesManager
import com.fenvifen.download.DownloadStatus
import java.util.concurrent.ConcurrentHashMap

class DownloadViewModel(application: Application, val gameEntity: GameEntity): AndroidViewModel(application) {

    val refreshTrigger = MutableLiveData<Any>()

    /**
     * Replaced with a whole new list on each initListData call, not edited in place.
     */
    val dialogItems = MutableLiveData<List<DownloadDialogItemData>>()

    val pluggableCollectionLiveData = MutableLiveData<GameCollectionEntity>()

    private var apkEntities: MutableList<ApkEntity> = mutableListOf()

    private var installedApks: MutableList<ApkEntity> = mutableListOf()

    private var otherApks: MutableList<ApkEntity> = mutableListOf()

    /**
     * Stays -1 until a build has other apks, and initListData only assigns it in that case, so a
     * later build without other apks keeps the earlier index.
     */
    var otherSectionIndex = -1
        private set

    init {
        if (gameEntity.pluggableCollection != null) {
            pluggableCollectionLiveData.value = gameEntity.pluggableCollection
        } else {
            initListData()
        }
    }

    fun initListData() {
        // Starting from fresh lists keeps entries from a previous build from being counted twice.
        apkEntities = mutableListOf()
        installedApks = mutableListOf()
        otherApks = mutableListOf()

        // Collections must exist before addApkLinks runs, because links that carry a collection id
        // are attached to the matching collection entry.
        collectApkCollections()
        addApkLinks()

        apkEntities.forEach { apkEntity ->
            assignOrder(apkEntity)

            // A collection entry counts as installed when any of its apks passes isAllowedPackage,
            // and a collection with a null apk list counts as other. A standalone entry is checked
            // by its own package name.
            val isAllowedPackage = apkEntity.apkCollection?.let { apkCollectionEntity ->
                // 表示这个是apk合集，需要单独遍历处理
                apkCollectionEntity.saveApkEntity?.run {
                    for (apk in this) {
                        if (isAllowedPackage(apk.packageName)) {
                            return@run true
                        }
                    }
                    false
                } ?: false
            } ?: isAllowedPackage(apkEntity.packageName)

            if (isAllowedPackage) {
                installedApks.add(apkEntity)
            } else {
                otherApks.add(apkEntity)
            }
        }

        // The hint is written on the last apk of each installed collection. It is true only when
        // some apk is an unofficial one and no apk maps to this game's id. Because of the else-if,
        // an unofficial apk is never checked against the game id.
        installedApks.forEach { apkEntity ->
            var showPluginHint = false
            var hasMainGame = false

            apkEntity.apkCollection?.saveApkEntity?.forEach { apk ->
                if (PackageUtils.isUnofficialGhApk(apk)) {
                    showPluginHint = true
                } else if (PackageUtils.getGhId(apk.packageName) == gameEntity.id) {
                    hasMainGame = true
                }

                // 最后一个 apk 是否显示可安装提示.
                if (apkEntity.apkCollection?.saveApkEntity?.last() == apk) {
                    apkEntity.apkCollection?.showPluggableHint = showPluginHint && !hasMainGame
                }
            }
        }

        // Descending by score, so an entry scored 10 comes before one scored 1.
        installedApks.sortWith(Comparator { apkEntity1, apkEntity2 ->
            apkEntity2.order - apkEntity1.order
        })

        otherApks.sortWith(Comparator { apkEntity1, apkEntity2 ->
            apkEntity2.order - apkEntity1.order
        })

        val newDialogItems = mutableListOf<DownloadDialogItemData>()

        val pluginLink = gameEntity.pluginLink
        if (pluginLink.isNotEmpty()) {
            newDialogItems.add(DownloadDialogItemData(links = pluginLink))
        }

        if (installedApks.isNotEmpty()) {
            newDialogItems.add(DownloadDialogItemData(section = DownloadDialogSectionType.INSTALLED))
        }

        installedApks.forEach {
            newDialogItems.add(DownloadDialogItemData(installed = it))
        }

        if (otherApks.isNotEmpty()) {
            // Equals the number of rows before the header. For example, a plugin link row, the
            // installed header and two installed rows give index 4.
            otherSectionIndex = newDialogItems.size
            newDialogItems.add(DownloadDialogItemData(section = DownloadDialogSectionType.OTHER))
        }

        otherApks.forEach {
            newDialogItems.add(DownloadDialogItemData(normal = it))
        }

        // Added on every build, so the list is never empty and this row is always last.
        newDialogItems.add(DownloadDialogItemData(platformRequest = Any()))

        dialogItems.value = newDialogItems
    }



    /**
     * A collection takes the highest score among its member apks. The entry's own score is
     * computed only when order is still 0, which covers standalone apks and collections whose
     * members all scored 0.
     */
    private fun assignOrder(apkEntity: ApkEntity) {

        apkEntity.apkCollection?.saveApkEntity?.forEach {
            val order = computeOrder(it)
            if (apkEntity.order < order) {
                apkEntity.order = order
            }
        }

        if (apkEntity.order == 0) {
            apkEntity.order = computeOrder(apkEntity)
        }
    }

    // 数值越大，在列表中越靠前
    private fun computeOrder(apkEntity: ApkEntity): Int {
        val gamePackageName = apkEntity.packageName
        // The download record is looked up by the apk's url.
        val entity = DownloadManager.getInstance(getApplication()).getDownload(apkEntity.url)
        if (entity == null) {
            return if (PackagesManager.isPackageInstalled(gamePackageName)) {
                if (PackageUtils.isUnofficialGhApk(apkEntity)) {
                    8
                } else if (PackageUtils.isGhUpdateAvailable(apkEntity, gameEntity.id)) {
                    5
                } else if (PackageUtils.getGhId(gamePackageName) == gameEntity.id) {
                    2
                } else {
                    1               // apk 未下载
                }
            } else {
                1                   // apk 未下载
            }
        }

        return if (entity.status == DownloadStatus.done) {
            if (entity.isPluggable) {
                10
            } else if (entity.isPlugin) {
                7
            } else {
                4
            }
        } else {
            if (entity.isPluggable) {
                9
            } else if (entity.isPlugin) {
                6
            } else {
                3
            }
        }
    }

    /**
     * Each apk whose package name appears in a collection's packages is added to that collection's
     * entry, and an apk listed in several collections joins each one. An apk matched by no
     * collection is added as a standalone entry. The first match creates a wrapper ApkEntity and
     * overwrites the collection's saveApkEntity with a new list.
     */
    private fun collectApkCollections() {
        val apkEntities = mutableListOf<ApkEntity>()
        val apkCollectionsMap = ConcurrentHashMap<String, Int>()

        gameEntity.apk.forEach { apkEntity ->

            var addStandAlone = false

            gameEntity.collection.forEach { apkCollectionEntity ->
                apkCollectionEntity.packages.forEach { pkg ->
                    if (pkg == apkEntity.packageName) {
                        // Entries are keyed by collection name, with a null name mapped to "", so
                        // collections sharing a name merge into the entry created first.
                        val itemPos = apkCollectionsMap[apkCollectionEntity.name ?: ""]
                        if (itemPos != null) {
                            (apkEntities[itemPos].apkCollection?.saveApkEntity as? MutableList<ApkEntity>)?.add(apkEntity)
                        } else {
                            val newEntity = ApkEntity()
                            apkCollectionEntity.saveApkEntity = mutableListOf(apkEntity)
                            newEntity.apkCollection = apkCollectionEntity
                            apkEntities.add(newEntity)
                            apkCollectionsMap[apkCollectionEntity.name ?: ""] = apkEntities.size - 1
                        }

                        addStandAlone = true
                    }
                }
            }

            if (!addStandAlone) {
                apkEntities.add(apkEntity)
            }
        }

        this.apkEntities = apkEntities
    }

    /**
     * A link with a collection id is inserted into the matching collection's apk list, and a link
     * without one goes into the top-level list. In both cases the link is placed at index sort
     * when the list is longer than sort, and appended otherwise. For example, sort 2 on five
     * entries inserts at index 2, while sort 7 appends.
     */
    private fun addApkLinks() {
        gameEntity.apkLink?.forEach { apkLinkEntity ->
            val itemId = apkLinkEntity.collection
            if (itemId.isNotEmpty()) {
                apkEntities.forEach {
                    // The lists are built here (mutableListOf) or by Gson (ArrayList), so they can grow.
                    val saveApkEntity = it.apkCollection?.saveApkEntity as? MutableList<ApkEntity>
                    if (saveApkEntity != null && itemId == it.apkCollection?.id) {
                        val newEntity = ApkEntity()
                        newEntity.apkLink = apkLinkEntity
                        if (saveApkEntity.size > apkLinkEntity.sort) {
                            saveApkEntity.add(apkLinkEntity.sort, newEntity)
                        } else {
                            saveApkEntity.add(newEntity)
                        }
                    }
                }
            } else {
                val apkEntity = ApkEntity()
                apkEntity.apkLink = apkLinkEntity
                if (apkEntities.size > apkLinkEntity.sort) {
                    apkEntities.add(apkLinkEntity.sort, apkEntity)
                } else {
                    apkEntities.add(apkEntity)
                }
            }
        }
    }

    /**
     * Allowed means the package is installed, has no game id or one equal to this game's id, and
     * is not on the settings download blacklist. When there are no settings or no blacklist, every
     * installed package that passes the id check is allowed.
     */
    private fun isAllowedPackage(packageName: String): Boolean {
        val gameId = PackageUtils.getGhId(packageName)
        if (PackagesManager.isPackageInstalled(packageName) && (gameId == null || gameId == gameEntity.id)) {
            // 该包不在黑名单中
            val blackList = Config.getSettings2()?.gameDownloadBlackList
            return blackList == null || !blackList.contains(packageName)
        }
        return false
    }

    class Factory(private val mApplication: Application,
                  private val gameEntity: GameEntity): ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return DownloadViewModel(mApplication, gameEntity) as T
        }
    }

    companion object
}

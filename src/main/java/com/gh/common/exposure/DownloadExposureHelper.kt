/*
 * Classifies a game download against what is installed, then builds exposure events for a download
 * and for a finished download and hands them to ExposureReporter. Both event methods clone the
 * GameEntity and stamp platform and type on the clone. They take source and trace from an optional
 * referring ExposureEvent. Only the completion path reads and updates recentGameIds, which
 * persists across calls to drop repeats, and it flushes right away.
 */
package com.gh.common.exposure

import android.text.TextUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.PackageUtils
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp

object DownloadExposureHelper {
    /**
     * Game ids from reported completions, shared by every reportDownloadComplete call and built
     * with a bound of 3.
     */
    private val recentGameIds = ExposureReporter.BoundedSet<String>(3)

    @JvmStatic
    fun resolveDownloadType(apkEntity: ApkEntity, gameId: String): DownloadType {
        if (PackageUtils.isLaunchable(HaloApp.getInstance().getApplication(), apkEntity.packageName)) {
            if (PackageUtils.isOfficialSignature(HaloApp.getInstance().getApplication(), apkEntity.packageName)) {
                return if (PackageUtils.isGhUpdateAvailable(apkEntity, gameId)) {
                    DownloadType.PLUGIN_UPDATE
                } else if (com.g00fy2.versioncompare.Version(apkEntity.version).isHigherThan(PackageUtils.getInstalledVersionName(apkEntity.packageName))) {
                    DownloadType.UPDATE
                } else {
                    DownloadType.DOWNLOAD
                }
            } else {
                return if (!TextUtils.isEmpty(apkEntity.ghVersion)) {
                    DownloadType.PLUGIN_DOWNLOAD
                } else {
                    DownloadType.UPDATE
                }
            }
        }
        return DownloadType.DOWNLOAD
    }

    @JvmStatic
    fun reportDownloadComplete(entity: GameEntity, platform: String?, refs: String?,
                               host: String?, path: String?, downloadType: DownloadType) {
        val clonedEntity = entity.clone()
        clonedEntity.platform = platform
        clonedEntity.downloadCompleteType = downloadType.toString()

        var refsExposureEvent: ExposureEvent? = null
        if (refs != null) {
            try {
                // refs holds a JSON ExposureEvent; a parse failure is printed and treated as no
                // referrer, so source is empty.
                refsExposureEvent = GsonUtils.getGson().fromJson(refs, object : TypeToken<ExposureEvent?>(){}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Games with an empty id are never reported.
        if (TextUtils.isEmpty(entity.id)) {
            return
        }
        // Skip when the set already holds the referring event's id.
        if (recentGameIds.contains(refsExposureEvent?.id)) {
            return
        }

        // 曝光游戏下载事件去重
        refsExposureEvent?.payload?.gameId?.let {
            recentGameIds.add(it)
        }

        val source = refsExposureEvent?.source ?: arrayListOf()
        val event = ExposureEvent.createEvent(
            clonedEntity,
            source,
            ExposureTraceFlattener.flatten(refsExposureEvent),
            EventType.DOWNLOAD_COMPLETE
        )
        event.payload.host = host
        event.payload.path = path
        ExposureReporter.report(event)
        // Flushes at once, while createDownloadEvent only calls report.
        ExposureReporter.flush(true)
    }

    @JvmStatic
    fun createDownloadEvent(entity: GameEntity, platform: String?,
                            refsExposureEvent: ExposureEvent?, downloadType: DownloadType): ExposureEvent {
        val clonedEntity = entity.clone()
        // An id such as "123:abc" is reported as "123"; only the clone changes.
        if (entity.id.contains(":")) {
            // 下载上报的 gameId 取冒号前半段
            val splits = entity.id.split(":")
            clonedEntity.id = splits[0]
        }
        // Takes the version from the first apk; with an empty apk list the clone keeps its own
        // gameVersion.
        clonedEntity.gameVersion = entity.apk.getOrNull(0)?.version ?: clonedEntity.gameVersion
        clonedEntity.platform = platform
        clonedEntity.downloadType = downloadType.toString()
        val source = refsExposureEvent?.source ?: arrayListOf()
        val event = ExposureEvent.createEvent(
            clonedEntity,
            source,
            ExposureTraceFlattener.flatten(refsExposureEvent),
            EventType.DOWNLOAD
        )
        // The event is built and returned even when an empty id stops the report.
        if (!TextUtils.isEmpty(entity.id)) {
            ExposureReporter.report(event)
        }

        return event
    }

    @JvmStatic
    fun assignSequence(list: List<GameEntity>?) {
        if (list != null) {
            var sequence = 0
            for (item in list) {
                item.sequence = sequence++
            }
        }
    }

    enum class DownloadType {
        DOWNLOAD,
        UPDATE,         // 游戏已安装，更新
        PLUGIN_UPDATE,
        PLUGIN_DOWNLOAD
    }
}

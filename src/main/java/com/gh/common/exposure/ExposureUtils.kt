/*
 * Builds and logs exposure events for game downloads. createDownloadEvent and
 * reportDownloadComplete both set fields on entity.clone() rather than on the entity itself. Both
 * take source and trace from the originating event and hand the new event to
 * ExposureManager.logEvent. The completion path first parses that event from JSON and also records
 * the deep-link host and path. getDownloadType picks the DownloadType that callers pass into these
 * methods, from the package's installed state.
 */
package com.gh.common.exposure

import com.g00fy2.versioncompare.Version
import com.gh.common.util.GsonUtils
import com.gh.common.util.PackageUtils
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import android.text.TextUtils

object ExposureUtils {
    /**
     * @param entity: 游戏
     * @param packageName: 下载的apk的packageName
     * @param event: 来源曝光事件
     * @param downloadType: [DownloadType]
     */
    @JvmStatic
    fun createDownloadEvent(entity: GameEntity, packageName: String?, event: ExposureEvent?, downloadType: DownloadType): ExposureEvent {
        // The id keeps only what comes before the first colon, so "123:abc" becomes "123". The
        // version comes from the first apk, falling back to the clone's own gameVersion.
        val cloneEntity = entity.clone().apply {
            id = if (entity.id.contains(":")) {
                entity.id.split(":").toTypedArray()[0]
            } else entity.id
            gameVersion = entity.apk.getOrNull(0)?.version ?: gameVersion
            platform = packageName
            this.downloadType = downloadType.toString()
        }
        // Without an originating event, both source and trace are empty, since buildTrace(null)
        // returns an empty list.
        val source = event?.source ?: arrayListOf()
        return ExposureEvent.createEvent(cloneEntity, source, ExposureTraceUtils.buildTrace(event), EventType.DOWNLOAD).apply {
            ExposureManager.logEvent(this)
        }
    }

    @JvmStatic
    fun reportDownloadComplete(entity: GameEntity, packageName: String?, eventJson: String?, deepLinkHost: String?, deepLinkPath: String?, downloadType: DownloadType) {
        fun getEvent(eventJson: String?): ExposureEvent? {
            var event: ExposureEvent? = null
            if (eventJson != null) {
                try {
                    // Malformed JSON is caught and printed, leaving null, so the completion is
                    // still logged, just without source or trace.
                    event = GsonUtils.getGson().fromJson(eventJson, object : TypeToken<ExposureEvent>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return event
        }
        val cloneEntity = entity.clone().apply {
            platform = packageName
            this.downloadCompleteType = downloadType.toString()
        }
        val event = getEvent(eventJson)
        val source = event?.source ?: arrayListOf()
        ExposureEvent.createEvent(cloneEntity, source, ExposureTraceUtils.buildTrace(event), EventType.DOWNLOAD_COMPLETE)
            .apply {
                payload.host = deepLinkHost
                payload.path = deepLinkPath
                ExposureManager.logEvent(this)
            }
        ExposureManager.commitSavedEvents(true)
    }

    /**
     * Not installed gives DOWNLOAD. Installed with a matching signature gives PLUGIN_UPDATE if
     * plugin-updatable; otherwise it gives UPDATE when the apk version is higher, e.g. 1.3.0 over
     * an installed 1.2.0, and DOWNLOAD if not. A signature mismatch gives PLUGIN_DOWNLOAD when
     * ghVersion is set, else UPDATE.
     */
    @JvmStatic
    fun getDownloadType(apkEntity: ApkEntity, gameId: String): DownloadType {
        val haloApp = HaloApp.getInstance()
        val context = haloApp.application
        return if (PackageUtils.isInstalled(context, apkEntity.packageName)) {
            if (PackageUtils.isSignatureMatched(context, apkEntity.packageName)) {
                if (PackageUtils.isPluginUpdatable(apkEntity, gameId)) {
                    DownloadType.PLUGIN_UPDATE
                } else {
                    if (Version(apkEntity.version).isHigherThan(PackageUtils.getVersionNameByPackageName(apkEntity.packageName))) {
                        DownloadType.UPDATE
                    } else {
                        DownloadType.DOWNLOAD
                    }
                }
            } else {
                if (!TextUtils.isEmpty(apkEntity.ghVersion)) {
                    DownloadType.PLUGIN_DOWNLOAD
                } else {
                    DownloadType.UPDATE
                }
            }
        } else {
            DownloadType.DOWNLOAD
        }
    }

    /**
     * 下载类型：
     *
     * 原包下载：[DOWNLOAD]
     * 原包更新：[UPDATE]
     * 插件更新：[PLUGIN_UPDATE]
     * 插件安装：[PLUGIN_DOWNLOAD]
     */
    enum class DownloadType {
        DOWNLOAD, UPDATE, PLUGIN_UPDATE, PLUGIN_DOWNLOAD
    }
}

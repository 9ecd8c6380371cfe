/*
 * Decides whether APKs should be installed through the device browser, and drives that path. The
 * decision reads installModel from SettingsManager.newSettings and a cached list of the other
 * installed packages, and showInstallMethodDialog offers the switch once, recording that in
 * preferences. To hand an APK to the browser, serveFileForBrowser starts a local ApkHttpServer on
 * demand, records the file name in pendingFiles and opens the file's URL externally.
 * removePendingFile drops the name and stops the server once nothing is pending, so the two calls
 * are meant to be paired. The log methods build JSON events for LogUploader.
 */
package com.gh.download.browser

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Base64
import com.gh.common.settings.SettingsManager
import com.gh.common.exposure.ExposureEntity
import com.gh.common.exposure.ExposureEvent
import com.gh.common.loghub.LogUploader
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogHelper
import com.gh.common.util.GsonUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.SimpleCallback
import com.gh.common.util.TrackUtils
import com.gh.gamecenter.ShellActivity
import com.google.gson.JsonObject
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder
import java.util.Locale

object BrowserInstallHelper {

    /**
     * Event types for logInstallEvent, which sends each constant's name in lower case.
     */
    enum class InstallTrackEvent {
        SWITCH_INSTALL_DIALOG, // 切换安装方式弹窗曝光
        SWITCH_INSTALL_DIALOG_QUIT, // 弹窗选择“继续下载”
        SWITCH_INSTALL_DIALOG_ACCESS, // 弹窗选择“切换安装方式”
        SWITCH_INSTALL_GUIDE_ACCESS,
        SWITCH_INSTALL_GUIDE_QUIT,
        SWITCH_INSTALL_SETTING,
        SWITCH_INSTALL_SETTING_APP,
        SWITCH_INSTALL_SETTING_WEB,
    }

    /**
     * Created on first use, which first happens in serveFileForBrowser, so createDownloadServer
     * runs at most once.
     */
    private val downloadServer by lazy { createDownloadServer() }
    /**
     * File names handed to the browser that have not yet been removed; the server is stopped only
     * when this set is empty.
     */
    private val pendingFiles by lazy { HashSet<String>() }
    private val appContext by lazy { HaloApp.getInstance().asApplication() }

    /**
     * Serializes the entity with Gson, adds uni_filename as the id plus .apk, and converts the
     * result to an org.json object so it can be nested in the event.
     */
    private fun buildPayloadJson(entity: ExposureEntity, fileName: String): JSONObject {
        val json = GsonUtils.gson.toJsonTree(entity) as JsonObject
        json.addProperty("uni_filename", "$fileName.apk")

        return JSONObject(json.toString())
    }

    /**
     * 是否应该使用浏览器安装模式
     */
    @JvmStatic
    fun shouldUseBrowserInstall(): Boolean {
        // The install model comes with the "new settings" (SettingsManager.newSettings).
        val installModel = SettingsManager.newSettings?.installModel ?: return false

        // 后台渠道匹配开启浏览器安装，则使用浏览器安装
        if (installModel.status == "matched") {
            // A matched status wins, even when none of the listed packages is installed.
            return true
        }

        // 只要设备安装了渠道包就使用浏览器安装
        return installModel.packages?.any {
            // A null package list counts as no match, so the method returns false.
            installedPackages.contains(it)
        } ?: false
    }

    /**
     * 是否存在能够使用浏览器安装模式的渠道包
     */
    @JvmStatic
    fun hasCompatiblePackage(): Boolean {
        val installModel = SettingsManager.newSettings?.installModel ?: return false

        // 只要设备安装了渠道包就使用浏览器安装
        return installModel.packages?.any {
            installedPackages.contains(it)
        } ?: false
    }

    /**
     * 是否应该弹窗提示用户使用浏览器安装模式
     */
    private fun shouldShowBrowserHint(): Boolean {
        // Shown only when browser install applies, is not already on, and the hint flag (default
        // true) has not been cleared.
        if (!shouldUseBrowserInstall()) return false

        if (isBrowserInstallEnabled()) return false
        return PreferenceUtils.getBooleanWithDefault("should_show_use_browser_to_install_hint", true)
    }

    /**
     * 是否已经开启浏览器安装模式
     */
    @JvmStatic
    fun isBrowserInstallEnabled(): Boolean {
        return PreferenceUtils.getBoolean("use_browser_to_install")
    }

    /**
     * 显示弹窗，询问用户是否需要更换为浏览器安装模式
     */
    @JvmStatic
    fun showInstallMethodDialog(context: Context, callback: SimpleCallback) {
        // When no hint is due, the caller continues at once through the callback.
        if (!shouldShowBrowserHint()) {
            callback.onCallback()
            return
        }
        logInstallEvent(InstallTrackEvent.SWITCH_INSTALL_DIALOG)

        // Cleared before the dialog appears, so it is offered at most once, whichever button is
        // chosen.
        PreferenceUtils.putBoolean("should_show_use_browser_to_install_hint", false)

        // OPPO and VIVO devices get a message about password or fingerprint checks; all others get
        // the generic message.
        val content = if (Build.MANUFACTURER.uppercase(Locale.CHINA) == "OPPO"
                || Build.MANUFACTURER.uppercase(Locale.CHINA) == "VIVO") {
            "当前安装方式为助手安装，下载安装游戏需要验证账户密码或指纹。如需免密码安装，可选择切换安装方式为“浏览器安装”"
        } else {
            "当前安装方式为助手安装，如果出现游戏无法安装的问题，可选择切换安装方式为“浏览器安装”"
        }
        // Only the 继续下载 button calls the callback; choosing 切换安装方式 opens the settings screen and
        // does not resume the caller's flow.
        DialogHelper.instance.showCustomDialog(
                context, "温馨提示", content, "切换安装方式", "继续下载",
                {
                    // ShellActivity picks its fragment from the "intent_type" extra.
                    val intent = Intent(context, ShellActivity::class.java)
                    intent.putExtra("intent_type", ShellActivity.ShellType.SWITCH_INSTALL_METHOD.value)
                    context.startActivity(intent)
                    logInstallEvent(InstallTrackEvent.SWITCH_INSTALL_DIALOG_ACCESS)
                },
                {
                    callback.onCallback()
                    logInstallEvent(InstallTrackEvent.SWITCH_INSTALL_DIALOG_QUIT)
                },
                DialogHelper.DialogConfig("修改路径：我的光环-设置-切换安装方式", false, false, false),
                null, false, "", "")
    }

    private fun startDownloadServer() {
        try {
            downloadServer.start()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed start leaves the server down; the browser URL is still opened afterwards.
            Utils.showToast(appContext, "浏览器下载服务开启失败")
        }
    }

    private fun stopServerIfIdle() {
        if (pendingFiles.isEmpty()) {
            downloadServer.stop()
        }
    }

    fun serveFileForBrowser(filePath: String) {
        // Takes the last path segment; on a normal device /sdcard/x/abc.apk is served as abc, but
        // on a buggyDevice it stays abc.apk.
        var fileName = filePath.substringAfterLast(File.separator)
        // 非 base64 模式下去掉 .apk 后缀
        if (!downloadServer.buggyDevice) {
            fileName = fileName.removeSuffix(".apk")
        }
        // Must use the same port that createDownloadServer gives ApkHttpServer.
        val address = "http://127.0.0.1:40705/$fileName"

        if (!downloadServer.isAlive) {
            startDownloadServer()
        }

        pendingFiles.add(fileName)

        // On a buggyDevice the address is URL-encoded, Base64-encoded without line wraps and
        // passed to an external redirect page instead of being opened directly.
        if (downloadServer.buggyDevice) {
            val base64FinalUrl = Base64.encodeToString(URLEncoder.encode(address).trim().toByteArray(), Base64.NO_WRAP)
            AppRouter.openExternalUrl(appContext, "https://download.example/redirect?location=base64($base64FinalUrl)")
        } else {
            AppRouter.openExternalUrl(appContext, address)
        }
    }

    /**
     * Computed once on first use and kept for the life of the process.
     */
    private val installedPackages by lazy {
        PackageUtils.getPackageNamesExcludingSelf(HaloApp.getInstance().applicationContext)
    }

    fun createDownloadServer(): ApkHttpServer {
        val downloadServer = ApkHttpServer(40705)
        for (packageName in installedPackages) {
            // Either prefix among the installed packages marks the device as buggy; the loop stops
            // at the first match.
            if (packageName.startsWith("com.freeme") || packageName.startsWith("com.zhuoyi")) {
                downloadServer.buggyDevice = true
                break
            }
        }

        return downloadServer
    }

    fun resetGameDetailHint() {
        // Once set to false, shouldShowGameDetailHint returns false from then on.
        PreferenceUtils.putBoolean("should_show_gamedetail_use_browser_to_install_hint", false)
    }

    fun logInstallEvent(type: InstallTrackEvent) {
        val logJson = JSONObject()
        try {
            // SWITCH_INSTALL_DIALOG becomes switch_install_dialog; the timestamp is in seconds,
            // and a failing put is ignored, so a partial object is still uploaded.
            logJson.put("event", type.toString().lowercase(Locale.CHINA))
            logJson.put("meta", TrackUtils.getMeta())
            logJson.put("timestamp", System.currentTimeMillis() / 1000)
        } catch (ignore: Throwable) {}

        LogUploader.logJson(logJson, "event", false)
    }

    fun logWebDownload(exposureEvent: ExposureEvent, downloadId: String, complete: Boolean) {
        val logJson = JSONObject()
        try {
            // 事件类型
            logJson.put("event", if (complete) "web_download_complete" else "web_download")
            // 负载
            logJson.put("payload", buildPayloadJson(exposureEvent.payload, downloadId))
            // 元数据
            logJson.put("meta", TrackUtils.getMeta())
            // 事件源
            logJson.put("source", JSONArray(GsonUtils.toJson(exposureEvent.source)))
            // 时间戳
            logJson.put("timestamp", System.currentTimeMillis() / 1000)
        } catch (ignore: Throwable) {}

        LogUploader.logJson(logJson, "event", false)
    }

    fun removePendingFile(filePath: String?) {
        if (filePath != null) {
            // Strips .apk to match the names added on normal devices; a null path leaves the set
            // and the server untouched.
            val fileName = filePath.substringAfterLast(File.separator).removeSuffix(".apk")
            pendingFiles.remove(fileName)
            stopServerIfIdle()
        }
    }

    fun shouldShowGameDetailHint(): Boolean {
        if (!shouldUseBrowserInstall()) return false

        // Unlike shouldShowBrowserHint, this does not check whether browser install is already
        // enabled.
        return PreferenceUtils.getBooleanWithDefault("should_show_gamedetail_use_browser_to_install_hint", true)
    }
}

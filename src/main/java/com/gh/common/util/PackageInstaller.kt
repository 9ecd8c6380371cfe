/*
 * Starts installs and uninstalls through system intents. install sends .xapk files to
 * XapkInstaller and everything else to installFromPath, which checks the file and fires
 * getInstallIntent's intent. createDownloadPath builds <download dir>/<toFileName(name)>_<current
 * millis>.<format, default apk>, so repeated downloads of one game never share a name.
 */
package com.gh.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.FileUtils
import com.gh.common.xapk.XapkInstaller
import java.io.File

/**
 * Hands downloaded packages to the system installer: an .xapk is unzipped first (XapkInstaller),
 * an .apk opens the installer through this app's FileProvider.
 */
object PackageInstaller {

    private const val APK_MIME = "application/vnd.android.package-archive"

    @JvmStatic
    @JvmOverloads
    fun install(context: Context, downloadEntity: DownloadEntity, showUnzipTip: Boolean = true) {
        // Only an extension equal to "xapk" takes the XAPK route; any other result is installed as
        // an APK.
        if ("xapk" == substringAfterLastDot(downloadEntity.path)) {
            XapkInstaller.install(context, downloadEntity, showUnzipTip)
        } else {
            installFromPath(context, downloadEntity.path)
        }
    }

    @JvmStatic
    fun install(context: Context, path: String) = installFromPath(context, path)

    /** isPluggable is the caller's flag for plug-in packages; both kinds open the installer. */
    @JvmStatic
    fun install(context: Context, isPluggable: Boolean, path: String) = installFromPath(context, path)

    @JvmStatic
    fun installPluggable(context: Context, path: String) = installFromPath(context, path)

    @JvmStatic
    fun installFromPath(context: Context, path: String?) {
        if (path.isNullOrEmpty() || !File(path).exists()) {
            ToastUtils.showShortToast("安装包不存在")
            return
        }
        try {
            context.startActivity(getInstallIntent(context, path))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun getInstallIntent(context: Context, path: String): Intent {
        val file = File(path)
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK lets a context that is not an Activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority is the package name itself, so the manifest's provider must be
            // declared with exactly that authority.
            FileProvider.getUriForFile(context, context.packageName, file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, APK_MIME)
        return intent
    }

    @JvmStatic
    fun uninstall(context: Context, packageName: String) {
        // Opens the system uninstall screen for the package; a missing handler is only logged.
        val intent = Intent(Intent.ACTION_DELETE, Uri.parse("package:$packageName"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /** A new file path in the download folder for the game: name_time.format. */
    @JvmStatic
    fun createDownloadPath(name: String?, format: String?): String =
            FileUtils.getDownloadDir(HaloApp.getInstance().application) + File.separator +
                    FileNameUtils.toFileName(name) + "_" + System.currentTimeMillis() + "." + (format ?: "apk")
}

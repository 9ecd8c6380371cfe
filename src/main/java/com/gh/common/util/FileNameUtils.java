/*
 * Turns a display name into a file-safe download id and a path in the download folder, and routes
 * install, open and uninstall requests. createDownloadId builds on toFileName, and createFilePath
 * puts an id into the download folder. Install and uninstall methods are one-line aliases for
 * PackageInstaller, except installXapk, which goes to XapkInstaller; openFile builds its own
 * viewing intent.
 */
package com.gh.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.FileUtils;
import com.gh.common.xapk.XapkInstaller;

import java.io.File;

/**
 * Download file names and paths, and the install, open and uninstall steps on them (installs go
 * through {@link PackageInstaller}).
 */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** The name with the characters a file name cannot hold replaced by "_". */
    public static String toFileName(String name) {
        // Null or empty input still yields a usable name, so createDownloadId never begins with an
        // empty part.
        if (name == null || name.isEmpty()) return "download";
        // Backslash, slash, colon, star, question mark, quote, angle brackets, bar and any
        // whitespace are each replaced one for one: "A/B: C" becomes "A_B__C".
        return name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    public static String toFileBaseName(String name) {
        return toFileName(name);
    }

    /** A download id for the name: the file name plus the current time. */
    public static String createDownloadId(String name) {
        // The millisecond time keeps ids for the same name apart: "My Game" gives "My_Game_"
        // followed by the time, but two calls within the same millisecond give the same id.
        return toFileName(name) + "_" + System.currentTimeMillis();
    }

    /** The path in the download folder of the file with this id and format. */
    public static String createFilePath(String downloadId, String format) {
        // A null format falls back to "apk": id "x_1" with a null format gives the download
        // folder, the separator, then "x_1.apk".
        return FileUtils.getDownloadDir(HaloApp.getInstance().getApplication()) + File.separator
                + downloadId + "." + (format == null ? "apk" : format);
    }

    public static String buildFileName(String downloadId, String format) {
        return createFilePath(downloadId, format);
    }

    /**
     * Unlike createFilePath, this takes a game name rather than an id and leaves the path rules to
     * PackageInstaller.
     */
    public static String getDownloadPath(String gameName, String format) {
        return PackageInstaller.createDownloadPath(gameName, format);
    }

    public static void deleteDownloadFiles(Context context, DownloadEntity entity) {
        // Does nothing for a null entity or a null path; the file is removed by its path alone.
        if (entity != null && entity.getPath() != null) {
            FileUtils.deleteFile(entity.getPath());
        }
    }

    public static Intent getInstallIntent(Context context, String path) {
        return PackageInstaller.getInstallIntent(context, path);
    }

    public static void install(Context context, String path) {
        PackageInstaller.installFromPath(context, path);
    }

    public static void install(Context context, DownloadEntity entity) {
        PackageInstaller.install(context, entity);
    }

    public static void install(Context context, boolean isPluggable, String path) {
        PackageInstaller.install(context, isPluggable, path);
    }

    public static void installApk(Context context, DownloadEntity entity) {
        // Only this variant checks for a null entity before handing it on.
        if (entity != null) PackageInstaller.install(context, entity);
    }

    public static void installApkFromPath(Context context, boolean isPluggable, String path) {
        PackageInstaller.install(context, isPluggable, path);
    }

    public static void installDownloadEntity(Context context, DownloadEntity entity) {
        PackageInstaller.install(context, entity);
    }

    public static void installDownloadedApk(Context context, DownloadEntity entity) {
        PackageInstaller.install(context, entity);
    }

    public static void installDownloadedApkWithFlag(Context context, DownloadEntity entity, boolean showUnzipTip) {
        PackageInstaller.install(context, entity, showUnzipTip);
    }

    public static void installDownloadedFile(Context context, DownloadEntity entity) {
        PackageInstaller.install(context, entity);
    }

    public static void installXapk(Context context, DownloadEntity entity, boolean showUnzipTip) {
        // showUnzipTip is passed to XapkInstaller unchanged.
        XapkInstaller.install(context, entity, showUnzipTip);
    }

    /** Opens the file with the app the system picks for its type. */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-activity context, such as the application, start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName(), file);
        } else {
            uri = Uri.fromFile(file);
        }
        // The MIME type taken from the path lets the system pick an app for that type.
        intent.setDataAndType(uri, FileUtils.getMimeType(context, path));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the type, the user gets a short toast instead of a crash.
            ToastUtils.showShortToast("无法打开此文件");
        }
    }

    public static void uninstallApp(Context context, String packageName) {
        // uninstallApp and uninstallApk make the same call.
        PackageInstaller.uninstall(context, packageName);
    }

    public static void uninstallApk(Context context, String packageName) {
        PackageInstaller.uninstall(context, packageName);
    }
}

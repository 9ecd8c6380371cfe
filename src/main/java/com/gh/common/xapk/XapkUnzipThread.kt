/*
 * Extracts an XAPK archive on a background thread. `.obb` entries go under the external storage
 * root, `.apk` entries go into the download directory with the archive's base name as a prefix,
 * and all other entries are skipped. `run()` first sums the entry sizes with `java.util.zip` to
 * check free space, then streams each entry and reports progress, each finished file, cancel,
 * success or failure to the listener. If that first read of the archive throws, extraction falls
 * back to zip4j, which extracts on its own worker while this thread polls its progress monitor.
 * Each destination must resolve inside its base directory, and files already present with the
 * expected length are skipped, so a rerun resumes.
 */
package com.gh.common.xapk

import android.os.Environment
import com.gh.common.util.substringAfterLastDot
import com.gh.common.util.throwRuntimeIf
import com.gh.common.util.validateMessage
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.FileUtils
import com.fenvifen.utils.Utils
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.progress.ProgressMonitor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.zip.ZipFile

class XapkUnzipThread(private val mDownloadEntity: DownloadEntity, private val mUnzipListener: IXapkUnzipListener) : Thread() {

    // 1mb
    private val mBuffer = 1048576

    /**
     * Set from outside through `setCancelled` and read inside the copy and poll loops; once true,
     * the next check reports `onCancel` and stops extraction.
     */
    private var mCancelled = false

    fun setCancelled(cancelled: Boolean) {
        this.mCancelled = cancelled
    }

    override fun run() {
        super.run()
        try {
            val filePath = mDownloadEntity.path
            val userSize: Long
            try {
                // Also acts as a probe: if `java.util.zip` cannot open the archive, this throws
                // and the zip4j path takes over.
                userSize = getTotalSize(filePath = filePath)
            } catch (e : Exception) {
                // 无法读取压缩包时改用 zip4j 解压
                unzipByZip4j()
                // The zip4j path reports success or cancel itself, so returning here avoids a
                // second `onSuccess`; its exceptions still reach the outer catch and become
                // `onFailure`.
                return
            }
            val context = HaloApp.getInstance()
            // A non-empty result means there is not enough space. The check uses the full
            // uncompressed total, even though files already complete will be skipped.
            val checkStorageError = FileUtils.checkStorageForBytes(context.application, userSize)
            if (!checkStorageError.isNullOrEmpty()) {
                Utils.showToast(context.application, "设备存储空间不足，请清理后重试！")
                mUnzipListener.onCancel(mDownloadEntity)
                return
            }

            val mountedStorageRootPath = Environment.getExternalStorageDirectory().absolutePath

            val file = File(filePath)

            val zipFile = ZipFile(file)
            zipFile.use { zipFile ->
                var progressSize = 0L
                // `progressSize` counts both the sizes of skipped complete files and the bytes
                // copied, so a full pass ends at `userSize`.
                Collections.list(zipFile.entries()).forEach {
                    val extension = substringAfterLastDot(it.name)
                    val destFile = when (extension) {
                        "obb" -> {
                            // The obb keeps its in-archive path, e.g. an entry
                            // `Android/obb/p/main.obb` lands at `<root>/Android/obb/p/main.obb`.
                            File(mountedStorageRootPath + File.separator + it.name)
                        }
                        "apk" -> {
                            val downloadPath = HaloApp.getInstance().application
                            // E.g. archive `game.xapk` with entry `base.apk` gives
                            // `game_base.apk`.
                            val inTargetSubZipApkFullPath = "${file.nameWithoutExtension}_${it.name}"
                            val targetFilePath = FileUtils.getFilePathInDownloadDir(
                                downloadPath,
                                inTargetSubZipApkFullPath
                            )
                            File(targetFilePath)
                        }
                        else -> {
                            // 可能是一些文件夹或其他, 直接跳过
                            return@forEach
                        }
                    }
                    if (extension == "obb") {
                        // Entry names with `..` could resolve elsewhere; `requireInsideDir` then
                        // throws `IOException`, which the outer catch turns into `onFailure`.
                        requireInsideDir(mountedStorageRootPath, destFile)
                    } else {
                        requireInsideDir(FileUtils.getDownloadDir(HaloApp.getInstance().application), destFile)
                    }
                    // Only directory entries whose names end in `.obb` or `.apk` get here; the
                    // rest were skipped above.
                    if (it.isDirectory) {
                        if (!destFile.exists()) {
                            throwRuntimeIf("unzip create file path failure", !destFile.mkdirs())
                        }
                    } else {
                        if (!destFile.parentFile.exists()) {
                            throwRuntimeIf("unzip create file path failure", !destFile.parentFile.mkdirs())
                        }
                        // A file counts as done when only its length matches; its content is not
                        // compared.
                        if(destFile.exists() && destFile.length() == it.size) {
                            progressSize += it.size // 跳过已解压完成的
                            mUnzipListener.onProgress(mDownloadEntity, destFile.path, userSize, progressSize)
                        } else {
                            // A leftover partial file from an interrupted run has a different
                            // length, so it is deleted and rewritten from the start.
                            if (destFile.exists()) {
                                throwRuntimeIf("unzip delete existing file failure", !destFile.delete())
                            }
                            throwRuntimeIf("unzip create file failure", !destFile.createNewFile())
                            zipFile.getInputStream(it).use { input->
                                FileOutputStream(destFile).use{output ->
                                    val bytes = ByteArray(mBuffer)
                                    var count = input.read(bytes)
                                    while (count >= 0) {
                                        output.write(bytes, 0, count)
                                        progressSize += count

                                        count = input.read(bytes)

                                        // Checked after each write and the following read. The
                                        // `return` leaves `run()` entirely, and the `use` blocks
                                        // close both streams and the archive. The partial file
                                        // stays and is redone on the next run.
                                        if (mCancelled) {
                                            // 已取消, 停止解压
                                            mUnzipListener.onCancel(mDownloadEntity)
                                            return
                                        }

                                        // Reported once per buffer, with the running total across
                                        // all entries.
                                        mUnzipListener.onProgress(mDownloadEntity, destFile.path, userSize, progressSize)
                                    }
                                }
                            }
                        }
                        // Also fires for skipped complete files, so the listener hears about every
                        // obb and apk.
                        mUnzipListener.onUnzipped(mDownloadEntity, destFile.path)
                    }
                }
            }

            // Reached only when every entry was handled without cancel or error.
            mUnzipListener.onSuccess(mDownloadEntity)
        } catch (e: Exception) {
            mUnzipListener.onFailure(mDownloadEntity, e)
        }
    }

    @Throws(ZipException::class)
    private fun unzipByZip4j() {
        var unzipPath: String = ""
        val filePath = mDownloadEntity.path
        val mountedStorageRootPath = Environment.getExternalStorageDirectory().absolutePath
        val zip4jFile= net.lingala.zip4j.ZipFile(filePath)
        val progressMonitor = zip4jFile.progressMonitor
        // With this set, `extractFile` returns at once and extraction runs on a zip4j worker,
        // hence the polling loop below.
        zip4jFile.setRunInThread(true)
        val fileHeaders = zip4jFile.fileHeaders
        var userSize = 0L
        // The total is summed from the zip4j headers because `getTotalSize` failed on this
        // archive.
        fileHeaders.forEach{ header ->
            userSize += header.uncompressedSize
        }
        var progressSize = 0L
        fileHeaders.forEach{ header ->
            if (mCancelled) {
                // 已取消, 停止解压
                mUnzipListener.onCancel(mDownloadEntity)
                // In this path, cancellation is checked before each entry as well as while
                // polling.
                return
            }
            val extension = substringAfterLastDot(header.fileName)
            when (extension) {
                "obb" -> {
                    unzipPath = mountedStorageRootPath + File.separator+header.fileName
                    requireInsideDir(mountedStorageRootPath, File(unzipPath))

                    // Same resume rule as in `run()`: an existing file of the uncompressed size is
                    // not extracted again.
                    if (isFileComplete(filePath = unzipPath, fileSize = header.uncompressedSize)) {
                        mUnzipListener.onUnzipped(mDownloadEntity, unzipPath)
                        return@forEach
                    }
                    // Extracting into the storage root keeps the entry's folder path, matching the
                    // path checked above.
                    zip4jFile.extractFile(header.fileName,mountedStorageRootPath) // 解压 obb 文件
                }
                "apk" -> {
                    val downloadPath = HaloApp.getInstance().application
                    val downloadDir = FileUtils.getDownloadDir(downloadPath)
                    val file = File(filePath)
                    val zipApkFullPath: String = header.fileName
                    val inTargetSubZipApkFullPath = "${file.nameWithoutExtension}_${zipApkFullPath}"
                    unzipPath = downloadDir +File.separator+ inTargetSubZipApkFullPath
                    // The target name is the same prefixed name as in `run()`, so both paths
                    // resume the same files.
                    requireInsideDir(downloadDir, File(unzipPath))
                    if (isFileComplete(filePath = unzipPath, fileSize = header.uncompressedSize)) {
                        mUnzipListener.onUnzipped(mDownloadEntity, unzipPath)
                        return@forEach
                    } else {
                        // 解压 apk 文件
                        zip4jFile.extractFile(
                            zipApkFullPath,
                            downloadDir,
                            inTargetSubZipApkFullPath // 设置解压后的apk名称
                        )
                    }
                }
                else -> {
                    return@forEach  // 不是apk和obb, 跳过
                }
            }
             validateMessage(
                 "check unzipPath",
                 unzipPath.isEmpty()
             )
            var count  = 0
                // Busy-waits until zip4j's monitor returns to READY. Progress and cancel are
                // handled only every 10240 iterations, which limits listener calls.
                while ( progressMonitor.state !== ProgressMonitor.State.READY){
                    count +=1
                    if (count % 10240 == 0) {
                        // `workCompleted` covers the current entry only, so it is added to the
                        // sizes of the entries already finished.
                        val currentSize = progressSize + progressMonitor.workCompleted
                        mUnzipListener.onProgress(mDownloadEntity, unzipPath, userSize, currentSize)
                        if (mCancelled) {
                            // 已取消, 停止解压
                            progressMonitor.setCancelAllTasks(true)
                            mUnzipListener.onCancel(mDownloadEntity)
                            return
                        }
                    }
                }
            if (progressMonitor.result == ProgressMonitor.Result.ERROR) {
                // The error reaches `run()`'s catch and becomes `onFailure`; the generic
                // `ZipException` is used when zip4j supplies no exception.
                throw progressMonitor.exception ?: ZipException("unzip failure: ${header.fileName}")
            }
            // The full entry size is added only after it finishes, replacing the partial
            // `workCompleted` figure.
            progressSize += header.uncompressedSize
            mUnzipListener.onUnzipped(mDownloadEntity, unzipPath)
        }

        mUnzipListener.onSuccess(mDownloadEntity)
    }

    @Throws(IOException::class)
    private fun requireInsideDir(baseDir: String, target: File) {
        // The trailing separator keeps a sibling such as `/sdcard2/x` from matching base
        // `/sdcard`. Canonical paths resolve `..` and symlinks before the comparison.
        val basePath = File(baseDir).canonicalPath + File.separator
        if (!target.canonicalPath.startsWith(basePath)) {
            throw IOException("zip entry is outside of the target directory: ${target.path}")
        }
    }

    private fun isFileComplete(
        filePath:String,
        fileSize: Long
    ) : Boolean {
        val exist = File(filePath).exists()
        // Only existence and exact length are compared; any mismatch means the entry is extracted
        // again.
        return exist && File(filePath).length() == fileSize
    }

    @Throws(IOException::class)
    private fun getTotalSize(filePath: String?): Long {
        val f = File(filePath)
        var size: Long = 0
        // `ZipEntry.size` is -1 for unknown sizes, which would lower the total. `use` closes the
        // archive even when the loop throws.
        ZipFile(f).use { zip ->
            val entries = zip.entries()
            val fileEntries = Collections.list(entries)
            for (fileEntry in fileEntries) {
                size += fileEntry.size
            }
        }
        return size
    }
}

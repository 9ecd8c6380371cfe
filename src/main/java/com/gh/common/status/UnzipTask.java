/*
 * Extracts the .obb and .apk entries of a downloaded zip on a background thread and reports
 * progress, each finished file, cancellation, completion and errors to an UnzipListener. run()
 * first sums the entry sizes with java.util.zip and checks free storage. If that size pass throws,
 * it switches to zip4j, which extracts each file on its own worker thread while this thread polls
 * it. Otherwise ZipExtractor copies the entries itself, and ZipSizeCounter supplies the total.
 * Another thread stops the work with setCancelled(true), and both paths check that flag while they
 * copy.
 */
package com.gh.common.status;

import android.os.Build;
import android.os.Environment;

import com.gh.common.util.CommonUtilsKt;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.FileUtils;

import com.fenvifen.utils.Utils;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.progress.ProgressMonitor;

/**
 * A single-use worker: each UnzipTask handles one DownloadEntity and sends every outcome through
 * listener instead of returning it.
 */
public final class UnzipTask extends Thread {
    /**
     * Set from outside through setCancelled. It is read between zip4j entries, in the zip4j poll
     * loop, after each buffer copied by ZipExtractor, and once more at the end of run().
     */
    private boolean cancelled;
    public DownloadEntity downloadEntity;
    public final int bufferSize;
    public UnzipListener listener;

    public final boolean isCancelled() {
        return this.cancelled;
    }

    public final void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public UnzipTask(DownloadEntity mDownloadEntity, UnzipListener mUnzipListener) {
        super();
        this.downloadEntity = mDownloadEntity;
        this.listener = mUnzipListener;
        // 1048576 bytes (1 MiB) is the copy buffer size. ZipExtractor allocates a new buffer of
        // this size for every entry it writes.
        this.bufferSize = 1048576;
    }

    /**
     * Returns the sum of ZipEntry.getSize() over every entry, not only the obb and apk ones that
     * get extracted. An entry whose size is unknown reports -1, and that -1 is added as is. Any
     * failure to open or read the archive propagates, and run() takes that as its cue to use
     * zip4j.
     */
    private final long getUncompressedSize(String filePath) throws IOException {
        Ref.LongRef totalSize = new Ref.LongRef();
        totalSize.element = 0L;
        Function1 sizeCounter = new ZipSizeCounter(totalSize);
        // ZipFile is only Closeable from API 19 on
        if (Build.VERSION.SDK_INT >= 19) {
            ZipFile zipFile = new ZipFile(new File(filePath));
            Throwable cause = null;

            try {
                sizeCounter.invoke(zipFile);
            } catch (Throwable throwable) {
                cause = throwable;
                throw throwable;
            } finally {
                CloseableKt.closeFinally(zipFile, cause);
            }
        } else {
            sizeCounter.invoke(new ZipFile(new File(filePath)));
        }

        return totalSize.element;
    }

    /**
     * Guards against entry names that climb out of the target directory. For example, with base
     * "/sdcard" and entry "../x.obb", the canonical target "/x.obb" does not start with "/sdcard/"
     * and is rejected. Adding the separator also rejects "/sdcardX/a". An IOException counts as
     * outside.
     */
    private static boolean isWithinDir(String baseDir, File file) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException exception) {
            return false;
        }
    }

    /**
     * A file that already exists with exactly the expected length counts as done, so a rerun skips
     * it. An empty entry matches an empty existing file.
     */
    private final boolean isOutputReady(String path, long expectedSize) {
        File file = new File(path);
        return file.exists() && file.length() == expectedSize;
    }

    /**
     * The fallback path. Entries are handled one at a time: each extractFile starts zip4j's
     * worker, and this thread spins on the shared ProgressMonitor until the worker is READY before
     * moving to the next header.
     */
    private final void unzipWithZip4j() throws ZipException {
        String zipPath = this.downloadEntity.getPath();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        String storagePath = externalStorageDirectory.getAbsolutePath();
        net.lingala.zip4j.ZipFile zipFile = new net.lingala.zip4j.ZipFile(zipPath);
        ProgressMonitor progressMonitor = zipFile.getProgressMonitor();
        // Makes extractFile return at once, which is why the busy-wait loop below is needed to
        // learn when each file is finished.
        zipFile.setRunInThread(true);
        List<FileHeader> fileHeaders = zipFile.getFileHeaders();
        Iterator<FileHeader> sizeIterator = fileHeaders.iterator();
        long extractedSize = 0L;
        long totalSize = 0L;

        // The total covers every header, including the entries skipped below, so progress can end
        // below totalSize.
        while (sizeIterator.hasNext()) {
            FileHeader fileHeader = sizeIterator.next();
            totalSize += fileHeader.getUncompressedSize();
        }

        Iterator<FileHeader> headerIterator = fileHeaders.iterator();

        while (headerIterator.hasNext()) {
            FileHeader fileHeader = headerIterator.next();
            // Checked before each entry, so a cancel between files stops at once with onCancel and
            // without onAllExtracted.
            if (this.cancelled) {
                this.listener.onCancel(this.downloadEntity);
                return;
            }

            String extension = CommonUtilsKt.substringAfterLastDot(fileHeader.getFileName());
            if (!extension.equals("obb") && !extension.equals("apk")) {
                continue;
            }

            String unzipPath;
            if (extension.equals("obb")) {
                unzipPath = storagePath + File.separator + fileHeader.getFileName();
                // An obb path that escapes external storage is skipped without a callback.
                if (!isWithinDir(storagePath, new File(unzipPath))) {
                    continue;
                }
                // A file already in place is reported as extracted without being added to
                // extractedSize.
                if (this.isOutputReady(unzipPath, fileHeader.getUncompressedSize())) {
                    this.listener.onFileExtracted(this.downloadEntity, unzipPath);
                    continue;
                }

                zipFile.extractFile(fileHeader.getFileName(), storagePath);
            } else {
                // Placeholder for non-obb entries. The only other case reaching here is apk, which
                // assigns the real path below.
                unzipPath = "";
            }

            if (extension.equals("apk")) {
                HaloApp app = HaloApp.getInstance();
                app.asApplication();
                String downloadDir = FileUtils.getDownloadDir(app);
                // Prefixes the archive's base name. For example, "/dl/game.zip" with entry
                // "base.apk" gives "game_base.apk" in the download directory.
                String fileName = FilesKt.getNameWithoutExtension(new File(zipPath)) + "_" + fileHeader.getFileName();
                unzipPath = downloadDir + File.separator + fileName;
                if (!isWithinDir(downloadDir, new File(unzipPath))) {
                    continue;
                }
                if (this.isOutputReady(unzipPath, fileHeader.getUncompressedSize())) {
                    this.listener.onFileExtracted(this.downloadEntity, unzipPath);
                    continue;
                }

                zipFile.extractFile(fileHeader.getFileName(), downloadDir, fileName);
            }

            int pollCount = 0;
            CommonUtilsKt.logMessage("check unzipPath", unzipPath.length() == 0);

            // extraction runs in its own thread, poll its progress until it is done
            while (true) {
                if (progressMonitor.getState() == ProgressMonitor.State.READY) {
                    break;
                }

                pollCount++;
                // Only every 10240th spin reports progress and checks the cancel flag. Progress is
                // the bytes of earlier finished entries plus the worker's count for the current
                // one. For example, 300 done plus 50 gives 350 of totalSize.
                if (pollCount % 10240 == 0) {
                    long progress = extractedSize + progressMonitor.getWorkCompleted();
                    this.listener.onProgress(this.downloadEntity, unzipPath, totalSize, progress);
                    if (this.cancelled) {
                        // Asks zip4j's worker to stop, then reports the cancel and leaves without
                        // onFileExtracted for this entry.
                        progressMonitor.setCancelAllTasks(true);
                        this.listener.onCancel(this.downloadEntity);
                        return;
                    }
                }
            }

            // Worker failures only show up here, after the monitor returns to READY. They are
            // rethrown as ZipException, which run() turns into onError.
            if (progressMonitor.getResult() == ProgressMonitor.Result.ERROR) {
                throw new ZipException(progressMonitor.getException());
            }

            extractedSize += fileHeader.getUncompressedSize();
            this.listener.onFileExtracted(this.downloadEntity, unzipPath);
        }

        this.listener.onAllExtracted(this.downloadEntity);
    }

    @Override
    public void run() {
        // Thread.run() does nothing here, because the task was built with no Runnable target.
        super.run();

        try {
            String path = this.downloadEntity.getPath();
            Ref.LongRef totalSize = new Ref.LongRef();
            totalSize.element = 0L;

            try {
                totalSize.element = getUncompressedSize(path);
            } catch (Exception exception) {
                // Any failure in the java.util.zip size pass sends the whole job to zip4j. The
                // storage check below is then skipped.
                this.unzipWithZip4j();
                return;
            }

            HaloApp app = HaloApp.getInstance();
            app.asApplication();
            // A non-empty message aborts before anything is written: a toast is shown and onCancel
            // is reported instead of onError.
            CharSequence storageMessage = FileUtils.checkStorageForSize(app, totalSize.element);
            if (storageMessage != null && storageMessage.length() != 0) {
                HaloApp toastApp = HaloApp.getInstance();
                toastApp.asApplication();
                Utils.showToast(toastApp, "设备存储空间不足，请清理后重试！");
                this.listener.onCancel(this.downloadEntity);
                return;
            }

            Ref.LongRef extractedSize = new Ref.LongRef();
            extractedSize.element = 0L;
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String storagePath = externalStorageDirectory.getAbsolutePath();
            File sourceFile = new File(path);
            // extractedSize and totalSize are passed by reference, so the extractor's running
            // count and the total stay visible to the progress callbacks.
            Function1 extractor = new ZipExtractor(this, storagePath, sourceFile, extractedSize, totalSize);
            // ZipFile is only Closeable from API 19 on
            if (Build.VERSION.SDK_INT >= 19) {
                ZipFile zipFile = new ZipFile(new File(path));
                Throwable cause = null;

                try {
                    extractor.invoke(zipFile);
                } catch (Throwable throwable) {
                    cause = throwable;
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(zipFile, cause);
                }
            } else {
                extractor.invoke(new ZipFile(new File(path)));
            }

            // A cancel seen inside the copy loop has already sent onCancel. Here it only
            // suppresses onAllExtracted.
            if (this.cancelled) {
                return;
            }

            this.listener.onAllExtracted(this.downloadEntity);
        } catch (Exception exception) {
            // Receives IO failures from the java.util.zip path, runtime exceptions raised while
            // creating files, and ZipException from the zip4j path.
            this.listener.onError(this.downloadEntity, exception);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and has no runtime effect, so the original throwable leaves
        // unchanged. The RuntimeException return type only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }

    /**
     * Function1 that receives the opened java.util.zip archive from run() and writes the obb and
     * apk entries to disk. It adds each copied byte to the shared extractedBytes.
     */
    final class ZipExtractor extends Lambda implements Function1 {
        final UnzipTask unzipTask;
        final String outputDir;
        final File sourceFile;
        final Ref.LongRef extractedBytes;
        final Ref.LongRef totalBytes;

        public final void extractEntries(ZipFile zip) {
            try {
                Enumeration entries = zip.entries();
                Iterator iterator = SequencesKt.asSequence(CollectionsKt.iterator(entries)).iterator();

                while (iterator.hasNext()) {
                    ZipEntry zipEntry = (ZipEntry) iterator.next();
                    File outputFile;
                    // obb entries keep their path inside the archive, placed under outputDir, the
                    // external storage root.
                    if (CommonUtilsKt.substringAfterLastDot(zipEntry.getName()).equals("obb")) {
                        String outputPath = this.outputDir + File.separator + zipEntry.getName();
                        outputFile = new File(outputPath);
                        if (!UnzipTask.isWithinDir(this.outputDir, outputFile)) {
                            continue;
                        }
                    } else {
                        if (!CommonUtilsKt.substringAfterLastDot(zipEntry.getName()).equals("apk")) {
                            continue;
                        }

                        String fileName = FilesKt.getNameWithoutExtension(this.sourceFile) + "_" + zipEntry.getName();
                        HaloApp app = HaloApp.getInstance();
                        app.asApplication();
                        // The path comes from getDownloadPath, but containment is checked against
                        // getDownloadDir. An apk whose path falls outside that directory is
                        // skipped.
                        String outputPath = FileUtils.getDownloadPath(app, fileName);
                        outputFile = new File(outputPath);
                        if (!UnzipTask.isWithinDir(FileUtils.getDownloadDir(app), outputFile)) {
                            continue;
                        }
                    }

                    // A directory entry that passed the filters only gets its folder created. It
                    // is neither reported nor counted.
                    if (zipEntry.isDirectory()) {
                        if (!outputFile.exists()) {
                            CommonUtilsKt.throwRuntimeExceptionIf("unzip create file path failure", !outputFile.mkdirs());
                        }
                        continue;
                    }

                    // Missing parent folders are created first. A failed mkdirs or createNewFile
                    // goes through throwRuntimeExceptionIf with a descriptive message.
                    if (!outputFile.getParentFile().exists()) {
                        CommonUtilsKt.throwRuntimeExceptionIf("unzip create file path failure", !outputFile.getParentFile().mkdirs());
                    }

                    if (!outputFile.exists()) {
                        CommonUtilsKt.throwRuntimeExceptionIf("unzip create file failure", !outputFile.createNewFile());
                    } else {
                        // A size-matching existing file is counted as fully extracted and reported
                        // without copying. Because getSize() can be -1, an entry of unknown size
                        // never matches and is always rewritten.
                        if (outputFile.length() == zipEntry.getSize()) {
                            this.extractedBytes.element += zipEntry.getSize();
                            this.unzipTask.listener.onProgress(this.unzipTask.downloadEntity, outputFile.getPath(), this.totalBytes.element, this.extractedBytes.element);
                            this.unzipTask.listener.onFileExtracted(this.unzipTask.downloadEntity, outputFile.getPath());
                            continue;
                        }

                        // A file of the wrong length is deleted and recreated empty before
                        // copying, so no stale bytes remain past the new data.
                        CommonUtilsKt.throwRuntimeExceptionIf("unzip delete existing file failure", !outputFile.delete());
                        CommonUtilsKt.throwRuntimeExceptionIf("unzip create file failure", !outputFile.createNewFile());
                    }

                    InputStream inputStream = zip.getInputStream(zipEntry);
                    Throwable inputCause = null;

                    try {
                        FileOutputStream outputStream = new FileOutputStream(outputFile);
                        Throwable outputCause = null;

                        try {
                            byte[] buffer = new byte[this.unzipTask.bufferSize];
                            int read = inputStream.read(buffer);

                            // read() returns -1 only at the end of the entry, which ends the loop.
                            // Each pass writes, counts the bytes, fetches the next chunk, then
                            // checks for a cancel.
                            while (read >= 0) {
                                outputStream.write(buffer, 0, read);
                                this.extractedBytes.element += (long) read;
                                read = inputStream.read(buffer);
                                // On cancel the whole extraction stops. The partly written file is
                                // kept but not reported as extracted, and no later entry is
                                // processed.
                                if (this.unzipTask.isCancelled()) {
                                    this.unzipTask.listener.onCancel(this.unzipTask.downloadEntity);
                                    return;
                                }

                                // Progress reports pass through runIfNotDebounced with 500L rather
                                // than firing on every buffer. The callback reads the shared
                                // totals at the moment it runs.
                                CommonUtilsKt.runIfNotDebounced(-1, 500L, new ExtractProgressCallback(inputStream, this, outputFile));
                            }
                        } catch (Throwable throwable) {
                            outputCause = throwable;
                            throw throwable;
                        } finally {
                            CloseableKt.closeFinally(outputStream, outputCause);
                        }
                    } catch (Throwable throwable) {
                        inputCause = throwable;
                        throw throwable;
                    } finally {
                        CloseableKt.closeFinally(inputStream, inputCause);
                    }

                    // Sent only after both streams are closed, so listeners see a complete file.
                    this.unzipTask.listener.onFileExtracted(this.unzipTask.downloadEntity, outputFile.getPath());
                }
            } catch (Throwable throwable) {
                // Every throwable, including a checked IOException, propagates unchanged through
                // Function1.invoke to run().
                throw UnzipTask.<RuntimeException>rethrow(throwable);
            }
        }

        @Override
        public Object invoke(Object zip) {
            this.extractEntries((ZipFile) zip);
            return Unit.INSTANCE;
        }

        ZipExtractor(UnzipTask unzipTask, String outputDir, File sourceFile, Ref.LongRef extractedBytes, Ref.LongRef totalBytes) {
            super(1);
            this.unzipTask = unzipTask;
            this.outputDir = outputDir;
            this.sourceFile = sourceFile;
            this.extractedBytes = extractedBytes;
            this.totalBytes = totalBytes;
        }

        /**
         * Deferred progress report for one output file. It reads the extractor's byte counters
         * when invoked, not when created.
         */
        final class ExtractProgressCallback extends Lambda implements Function0 {
            final InputStream inputStream;
            final File outputFile;
            final ZipExtractor extractor;

            @Override
            public Object invoke() {
                this.reportProgress();
                return Unit.INSTANCE;
            }

            public final void reportProgress() {
                this.extractor.unzipTask.listener.onProgress(this.extractor.unzipTask.downloadEntity, this.outputFile.getPath(), this.extractor.totalBytes.element, this.extractor.extractedBytes.element);
            }

            ExtractProgressCallback(InputStream inputStream, ZipExtractor extractor, File outputFile) {
                super(0);
                this.inputStream = inputStream;
                this.extractor = extractor;
                this.outputFile = outputFile;
            }
        }
    }

    /**
     * Function1 used by getUncompressedSize to accumulate every entry's declared size into a
     * shared LongRef.
     */
    final class ZipSizeCounter extends Lambda implements Function1 {
        final Ref.LongRef totalSize;

        /**
         * Walks the ZipFile enumeration once. An archive with no entries leaves the total at 0.
         */
        public final void sumEntrySizes(ZipFile zip) {
            Enumeration entries = zip.entries();
            Iterator iterator = CollectionsKt.iterator(entries);

            while (iterator.hasNext()) {
                ZipEntry entry = (ZipEntry) iterator.next();
                Ref.LongRef size = this.totalSize;
                long current = size.element;
                size.element = current + entry.getSize();
            }
        }

        @Override
        public Object invoke(Object zip) {
            this.sumEntrySizes((ZipFile) zip);
            return Unit.INSTANCE;
        }

        ZipSizeCounter(Ref.LongRef totalSize) {
            super(1);
            this.totalSize = totalSize;
        }
    }
}
